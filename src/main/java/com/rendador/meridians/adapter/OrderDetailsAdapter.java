/*
 * Lists the goods of one order as rows of the adapter_details_order layout, each with image, name,
 * price and quantity taken from OrderListBean.OrderGoods entries. A row also shows a bottom block
 * with title, user name, number and mobile, but only when its entry has a non-empty tid; otherwise
 * the block is hidden.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.OrderListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read at the bound position on every bind; it may be null, which getItemCount treats as
     * empty.
     */
    private List<OrderListBean.OrderGoods> orderGoodsList;

    public OrderDetailsAdapter(Context context, List<OrderListBean.OrderGoods> orderGoodsList) {
        this.context = context;
        this.orderGoodsList = orderGoodsList;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_original_img;
        private TextView tv_goods_name;
        private TextView tv_goods_price;
        private TextView tv_goods_num;
        private LinearLayout llyt_bottom;
        private TextView tv_title;
        private TextView tv_user_name;
        private TextView tv_number;
        private TextView tv_mobile;
        public MyViewHolder(View view) {
            super(view);
            iv_original_img = (ImageView) view.findViewById(R.id.iv_original_img);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            tv_goods_num = (TextView) view.findViewById(R.id.tv_goods_num);
            llyt_bottom = (LinearLayout) view.findViewById(R.id.llyt_bottom);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_details_order, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_goods_name, orderGoodsList.get(position).getGoods_name(), "");
        TextIsNull.initIsNull(holder.tv_goods_price, orderGoodsList.get(position).getGoods_price(), "");
        TextIsNull.initIsNull(holder.tv_goods_num, orderGoodsList.get(position).getGoods_num(), "");

        // Loads the image through ImageInit's plain Glide helper, unlike the rounded variant the
        // request adapters use for avatars.
        ImageInit.initIsNullByGlide(context, holder.iv_original_img, orderGoodsList.get(position).getOriginal_img());

        // A null or empty tid hides llyt_bottom. Setting GONE here, rather than only skipping the
        // fills, keeps a recycled holder from still showing the previous row's block.
        if(TextUtils.isEmpty(orderGoodsList.get(position).getTid())){
            holder.llyt_bottom.setVisibility(View.GONE);
        } else {
            // With a tid, the block is made visible again, because the holder may come from a row
            // where it was hidden. Its four fields are then filled from the tick getters.
            holder.llyt_bottom.setVisibility(View.VISIBLE);
            TextIsNull.initIsNull(holder.tv_title, orderGoodsList.get(position).getTick_title(), "");
            TextIsNull.initIsNull(holder.tv_user_name, orderGoodsList.get(position).getTick_username(), "");
            TextIsNull.initIsNull(holder.tv_number, orderGoodsList.get(position).getTick_num(), "");
            TextIsNull.initIsNull(holder.tv_mobile, orderGoodsList.get(position).getTick_mobile(), "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so null gives 0 rows.
        return orderGoodsList == null ? 0 : orderGoodsList.size();
    }
}
