/*
 * Binds one order's goods to RecyclerView rows, each showing the name, price, quantity and image
 * of the OrderGoods item at that position. The order id and status come from the constructor and
 * are shared by every row. When the id is non-empty, tapping a row opens OrderDetailsActivity with
 * "order_id". When the status is "4", each row also shows a review entry that opens
 * EditEvaluationActivity with that item's rec_id.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.EditEvaluationActivity;
import com.rendador.meridians.activity.OrderDetailsActivity;
import com.rendador.meridians.bean.OrderListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

// 订单 商品列表适配器
public class OrderShangPinAdapter extends RecyclerView.Adapter<OrderShangPinAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, to load images through Glide and to start both activities from the
     * click handlers.
     */
    private Context context;
    private String order_id;// 订单号
    /**
     * Held by reference and read by position at bind time and again inside click handlers; a null
     * list gives zero rows.
     */
    private List<OrderListBean.OrderGoods> orderGoodsList;
    private String order_status;// 订单状态

    /**
     * The order id and status apply to the whole adapter, so every row gets the same click and
     * review behaviour.
     */
    public OrderShangPinAdapter(Context context, List<OrderListBean.OrderGoods> orderGoodsList, String order_id, String order_status) {
        this.context = context;
        this.order_id = order_id;
        this.orderGoodsList = orderGoodsList;
        this.order_status = order_status;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout's params, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_shangpin, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each text comes from the item at this position and is passed to the helper with "" as
        // its last argument.
        TextIsNull.initIsNull(holder.tv_goods_name, orderGoodsList.get(position).getGoods_name(), "");
        TextIsNull.initIsNull(holder.tv_goods_price, orderGoodsList.get(position).getGoods_price(), "");
        TextIsNull.initIsNull(holder.tv_goods_num, orderGoodsList.get(position).getGoods_num(), "");
        ImageInit.initIsNullByGlide(context, holder.iv_original_img, orderGoodsList.get(position).getOriginal_img());

        // Because order_id is the same for all rows, either every row gets this listener or none
        // does.
        if (!TextUtils.isEmpty(order_id)) {
            holder.llyt_order_shangpin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("order_id", order_id);
                    context.startActivity(intent);
                }
            });
        }

        // 状态 "4" 时显示评价入口
        if ("4".equals(order_status)) {
            // Both branches set visibility explicitly, so a recycled holder never keeps the review
            // entry from an earlier bind.
            holder.llyt_pinglun.setVisibility(View.VISIBLE);
            holder.llyt_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EditEvaluationActivity.class);
                    // The position captured at bind time picks which item's rec_id is sent when
                    // the entry is tapped.
                    intent.putExtra("rec_id", orderGoodsList.get(position).getRec_id());
                    context.startActivity(intent);
                }
            });

        } else {
            holder.llyt_pinglun.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never called, so binding never
        // reads from a missing list.
        return orderGoodsList == null ? 0 : orderGoodsList.size();
    }

    /**
     * Looks up the row's views once per holder, so rebinding a recycled row does no repeated
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_original_img;
        private TextView tv_goods_name;// 商品名称
        private TextView tv_goods_price;// 单价
        private TextView tv_goods_num;// 购买数量
        private LinearLayout llyt_order_shangpin;
        private LinearLayout llyt_pinglun;// 评论

        public MyViewHolder(View view) {
            super(view);
            iv_original_img = view.findViewById(R.id.iv_original_img);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            llyt_order_shangpin = view.findViewById(R.id.llyt_order_shangpin);
            llyt_pinglun = view.findViewById(R.id.llyt_pinglun);
        }
    }

}
