/*
 * Binds goods beans to product cards showing name, selling price, struck-through market price,
 * sales count and image. The image is sized in two steps. At bind it gets a provisional height of
 * a third of the screen width less 40dp. A posted task then, after layout, makes it square at its
 * measured width and loads original_img with Glide. Tapping a card opens SpxqActivity with the
 * goods_id.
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

import com.bumptech.glide.Glide;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.SpxqActivity;
import com.rendador.meridians.bean.QualityGoodsBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CaiNinAdapter extends RecyclerView.Adapter<CaiNinAdapter.MyViewHolder> {
    private Activity activity;
    private List<QualityGoodsBean> qualityGoodsBeanList;

    public CaiNinAdapter(Activity activity, List<QualityGoodsBean> qualityGoodsBeanList) {
        this.activity = activity;
        this.qualityGoodsBeanList = qualityGoodsBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_cainin, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Example: 1080 pixels wide at density 3 gives 40dp as 120 pixels, w = 960, height = 320.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int w = width - DensityUtil.dip2px(40);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.iv_img.getLayoutParams();
        linearParams.height = w * 1 / 3;
        holder.iv_img.setLayoutParams(linearParams);

        TextIsNull.initIsNull(holder.tv_title, qualityGoodsBeanList.get(position).getGoods_name(), "");
        TextIsNull.initIsNullPrevious(holder.tv_shoujia, "￥", qualityGoodsBeanList.get(position).getShop_price(), "");
        TextIsNull.initIsNullPrevious(holder.tv_yuanjia, "￥", qualityGoodsBeanList.get(position).getMarket_price(), "");
        // setFlags replaces all paint flags, so anti-aliasing is passed again alongside the
        // strike-through.
        holder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The fallback argument here is "0" rather than the empty string used for the other
        // fields.
        TextIsNull.initIsNullAB(holder.tv_num, "销量", "件", qualityGoodsBeanList.get(position).getSales_sum(), "0");

        //商品热卖图片
        holder.iv_img.post(new Runnable() {
            @Override
            public void run() {
                holder.iv_img.setMinimumHeight(holder.iv_img.getWidth());
                holder.iv_img.setMinimumWidth(holder.iv_img.getWidth());

                // Fresh LayoutParams with width and height both set to the measured width replace
                // the provisional height set above.
                ViewGroup.LayoutParams paramsLinear = new LinearLayout.LayoutParams(holder.iv_img.getWidth(), holder.iv_img.getWidth());
                holder.iv_img.setLayoutParams(paramsLinear);

                Glide.with(holder.iv_img.getContext()).load(qualityGoodsBeanList.get(position).getOriginal_img()).into(holder.iv_img);
            }
        });

        holder.llyt_shangpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the goods_id comes from the row as it
                // was last bound.
                Intent intent = new Intent(activity, SpxqActivity.class);
                intent.putExtra("goods_id", qualityGoodsBeanList.get(position).getGoods_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return qualityGoodsBeanList == null ? 0 : qualityGoodsBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llyt_shangpin;
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_shoujia;
        private TextView tv_yuanjia;
        private TextView tv_num;

        public MyViewHolder(View view) {
            super(view);
            llyt_shangpin = (LinearLayout) view.findViewById(R.id.llyt_shangpin);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_shoujia = (TextView) view.findViewById(R.id.tv_shoujia);
            tv_yuanjia = (TextView) view.findViewById(R.id.tv_yuanjia);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
