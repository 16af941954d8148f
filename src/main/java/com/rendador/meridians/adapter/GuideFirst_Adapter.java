/*
 * Pages through a fixed list of guide ImageViews, using each ImageView as its own page object.
 * instantiateItem adds the view to the container, destroyItem removes it, and isViewFromObject
 * matches by identity. Only a tap on the last image opens HomepageActivity and finishes the guide
 * activity.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendador.meridians.activity.HomepageActivity;

import java.util.List;

public class GuideFirst_Adapter extends PagerAdapter {
	private List<ImageView> arrayImages;
	private Activity activity;//上下文物件

	public GuideFirst_Adapter(List<ImageView> arrayImages, Activity activity) {
		this.arrayImages = arrayImages;
		this.activity = activity;
	}

	/* 获得适配器中的项目总数 */
	@Override
	public int getCount() {
		// Unlike the RecyclerView adapters, there is no null check, so the list must be non-null.
		return arrayImages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// 将图片加入容器.
		ImageView img = arrayImages.get(position);
		// A view can have only one parent, so the same ImageView can be added again only after
		// destroyItem has removed it.
		container.addView(img);
		/*如果当前显示图片是最后一张图片则该图片可以点击*/
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断是否是最后一张图片 如果是那么跳转, 否则不需要处理.
				if (position == arrayImages.size() - 1) {
					// With a null activity, the tap on the last page does nothing.
					if (activity != null) {
						Intent intent = new Intent(activity, HomepageActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			}
		});

		return img;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 从容器中删除页面
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Identity works because instantiateItem returns the ImageView itself as the page key.
		return view == object;
	}
}
