/*
 * Shows goods categories four to a row, each cell with a name and an image. A tap opens
 * JccpActivity with the category's id and name as the cat_id and cat_name extras. The cell width
 * is computed again on every bind from the current screen width, so each cell gets an equal
 * quarter share.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.JccpActivity;
import com.rendador.meridians.bean.GoodsCategoryBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.MyViewHolder> {

    private Activity context;
    private List<GoodsCategoryBean> goodsCategoryBeanList;

    public GoodsCategoryAdapter(Activity context, List<GoodsCategoryBean> goodsCategoryBeanList) {
        this.context = context;
        this.goodsCategoryBeanList = goodsCategoryBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_goods_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Four categories per row
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 10dp is taken off as margin before the split. At 1080px and density 3, this gives (1080
        // - 30) / 4 = 262px per cell; the leftover half pixel is dropped by integer division.
        screenWidth = screenWidth - DensityUtil.dip2px(10);
        // The cast assumes llyt_goods_category carries LinearLayout.LayoutParams. Only the width
        // is changed here; the height stays as the layout file gives it.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.llyt_goods_category.getLayoutParams();
        para.width = screenWidth / 4;
        holder.llyt_goods_category.setLayoutParams(para);
        TextIsNull.initIsNull(holder.tv_name, goodsCategoryBeanList.get(position).getName(), "");
        ImageInit.initIsNullByGlide(context, holder.iv_image, goodsCategoryBeanList.get(position).getImage());
        holder.llyt_goods_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JccpActivity.class);
                // The id and name are read from the bean when the tap happens, so they match
                // whatever the list holds at that position then.
                intent.putExtra("cat_id", goodsCategoryBeanList.get(position).getId());
                intent.putExtra("cat_name", goodsCategoryBeanList.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return goodsCategoryBeanList == null ? 0 : goodsCategoryBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_image;
        private LinearLayout llyt_goods_category;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_image = itemView.findViewById(R.id.iv_image);
            llyt_goods_category = itemView.findViewById(R.id.llyt_goods_category);
        }
    }
}
