/*
 * Shows a list of goods as cards that fill the screen width. Each card has an image, the name, a
 * selling price and a struck-through market price (both prefixed with "￥"), and a sales count.
 * Tapping a card opens SpxqActivity for that item's goods_id. The adapter holds the caller's list
 * itself, not a copy, and reads it again on every bind and click.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.SpxqActivity;
import com.rendador.meridians.bean.QualityGoodsBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

import org.xutils.common.util.DensityUtil;

//精品推荐
public class JingpinAdapter extends RecyclerView.Adapter<JingpinAdapter.MyViewHolder> {
	/**
	 * Used to inflate rows, read the screen width, load images and start the detail screen.
	 */
	private Activity activity;
	/**
	 * May be null; getItemCount then reports no rows instead of failing.
	 */
	private List<QualityGoodsBean> qualityGoodsBeanList;

	public JingpinAdapter(Activity activity, List<QualityGoodsBean> qualityGoodsBeanList) {
		this.activity = activity;
		this.qualityGoodsBeanList = qualityGoodsBeanList;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.adapter_shangpin, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// The image height is half of the screen width minus 30dp. For example, on a 1080px screen
		// at density 3, 30dp is 90px, so width is 990 and the height is set to 495.
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int width = screenWidth - DensityUtil.dip2px(30);
		LinearLayout.LayoutParams para;
		// This cast requires the image's parent in adapter_shangpin to be a LinearLayout; any
		// other parent throws ClassCastException here.
		para = (LinearLayout.LayoutParams) holder.iv_img.getLayoutParams();
		para.height = width * 1 / 2;
		holder.iv_img.setLayoutParams(para);
		TextIsNull.initIsNull(holder.tv_title, qualityGoodsBeanList.get(position).getGoods_name(), "");
		TextIsNull.initIsNullPrevious(holder.tv_shoujia, "￥", qualityGoodsBeanList.get(position).getShop_price(), "");
		TextIsNull.initIsNullPrevious(holder.tv_yuanjia, "￥", qualityGoodsBeanList.get(position).getMarket_price(), "");
		// setFlags replaces every paint flag, so anti-aliasing is added back together with the
		// strike-through. It runs on every bind because recycled holders come back here.
		holder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The sales count is shown between "销量" and "件", with "0" passed as the fallback.
		TextIsNull.initIsNullAB(holder.tv_num, "销量", "件", qualityGoodsBeanList.get(position).getSales_sum(), "0");
		ImageInit.initIsNullByGlide(activity, holder.iv_img, qualityGoodsBeanList.get(position).getOriginal_img());
		// The listener reads the list at the position captured when the row was bound, so rows
		// must be rebound whenever the list's order or contents change.
		holder.llyt_shangpin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SpxqActivity.class);
				intent.putExtra("goods_id", qualityGoodsBeanList.get(position).getGoods_id());
				activity.startActivity(intent);
			}
		});

	}

	@Override
	public int getItemCount() {
		if (qualityGoodsBeanList == null) {
			return 0;
		}
		return qualityGoodsBeanList.size();
	}

	/**
	 * Looks up the card's views once per inflated row so binding does not search the view tree
	 * again.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout llyt_shangpin;
		private ImageView iv_img;
		private TextView tv_title;
		private TextView tv_shoujia;
		private TextView tv_yuanjia;
		private TextView tv_num;

		public MyViewHolder(View itemView) {
			super(itemView);
			llyt_shangpin = (LinearLayout) itemView.findViewById(R.id.llyt_shangpin);
			iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_shoujia = (TextView) itemView.findViewById(R.id.tv_shoujia);
			tv_yuanjia = (TextView) itemView.findViewById(R.id.tv_yuanjia);
			tv_num = (TextView) itemView.findViewById(R.id.tv_num);
		}
	}
}
