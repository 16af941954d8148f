/*
 * Lists articles with title, add time and an image. A row tap opens ArticleInfoActivity through
 * startActivityForResult with request code 111, so the result goes back to the host activity's
 * onActivityResult. The isShoucang flag, fixed at construction, decides whether collect_id is the
 * literal "1" or the bean's own value.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.ArticleInfoActivity;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class JLMotionAdapter extends RecyclerView.Adapter<JLMotionAdapter.MyViewHolder> {
	private List<ArticleListBean> articleListBeanList;
	private Activity activity;
	/**
	 * Only affects the collect_id extra; display is the same either way.
	 */
	private boolean isShoucang;//是否是收藏  true：收藏

	public JLMotionAdapter(Activity activity, List<ArticleListBean> articleListBeanList,boolean isShoucang) {
		this.activity = activity;
		this.articleListBeanList = articleListBeanList;
		this.isShoucang = isShoucang;
	}

	@Override
	public JLMotionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row layout is the resource named activity_jingluo_motion.
		View view = LayoutInflater.from(activity).inflate(R.layout.activity_jingluo_motion, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		TextIsNull.initIsNull(holder.tv_title, articleListBeanList.get(position).getTitle(), "");
		TextIsNull.initIsNull(holder.tv_add_time, articleListBeanList.get(position).getAdd_time(), "");
		// An empty image list uses the bean's thumb, otherwise the first image's URL is shown.
		// getArticleImage() must return a non-null list.
		if (articleListBeanList.get(position).getArticleImage().size() == 0){
			ImageInit.initIsNullByGlide(activity, holder.riv_head_pic, articleListBeanList.get(position).getThumb());
		}else{
			ImageInit.initIsNullByGlide(activity, holder.riv_head_pic, articleListBeanList.get(position).getArticleImage().get(0).getImage_url());
		}

		holder.llyt_motion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ArticleInfoActivity.class);
				// The bind-time position is sent along with the ids below.
				intent.putExtra("position",position);
				// In collection mode every article sends "1" as collect_id whatever the bean
				// holds; otherwise the bean's own collect_id is sent.
				if (isShoucang){
					intent.putExtra("collect_id","1");
				}else{
					intent.putExtra("collect_id",articleListBeanList.get(position).getCollect_id());
				}
				intent.putExtra("goods_cat_id",articleListBeanList.get(position).getGoods_cat_id());
				intent.putExtra("article_id",articleListBeanList.get(position).getArticle_id());
				// Request code 111 is what the host's onActivityResult receives for results from
				// the article screen.
				activity.startActivityForResult(intent,111);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return articleListBeanList == null ? 0 : articleListBeanList.size();
	}


	class MyViewHolder extends RecyclerView.ViewHolder {
		private RoundImageView riv_head_pic;//经络运动左上角图片
		private TextView tv_title;//经络标题
		private TextView tv_add_time;//添加时间
		private LinearLayout llyt_motion;//布局
		public MyViewHolder(View itemView) {
			super(itemView);
			riv_head_pic = itemView.findViewById(R.id.riv_head_pic);
			tv_title = itemView.findViewById(R.id.tv_title);
			tv_add_time = itemView.findViewById(R.id.tv_add_time);
			llyt_motion = itemView.findViewById(R.id.llyt_motion);
		}

	}

}
