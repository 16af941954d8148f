/*
 * Shows a list of orders. Each row has the order time, a status label, the total amount, and a
 * nested non-scrolling list of the order's goods driven by OrderShangPinAdapter. Tapping a row
 * opens OrderDetailsActivity for its order_id. The delete button posts the saved token and the
 * order_id to Http.DEL_ORDER_URL; when the response code is 1, it removes that bean from the
 * shared list and redraws. The action value given at construction decides whether the delete
 * button also shows for orders outside status "1".
 */
package com.rendador.meridians.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.OrderDetailsActivity;
import com.rendador.meridians.bean.OrderListBean;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * 功      能: 全部订单列表
 */
public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.MyViewHolder> {
    private List<OrderListBean> orderListBeanList;
    private Context context;
    /**
     * Display mode: 1 shows the delete button on every order, while any other value shows it only
     * on status "1" orders.
     */
    private int action;

    public AllOrderAdapter(int action, Context context, List<OrderListBean> orderListBeanList) {
        this.action = action;
        this.context = context;
        this.orderListBeanList = orderListBeanList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_all_order, viewGroup, false);
        return (new MyViewHolder(inflate));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        TextIsNull.initIsNullPrevious(holder.tv_add_time, "下单时间：", orderListBeanList.get(position).getAdd_time(), "");
        String order_status = orderListBeanList.get(position).getOrder_status();
        // Visibility is first set from action, then status "1" can force it visible. For example,
        // action 2 with status "1" shows delete, and action 2 with status "3" hides it.
        if (action != 1) {
            holder.btn_delete_order.setVisibility(View.GONE);
        } else {
            holder.btn_delete_order.setVisibility(View.VISIBLE);
        }
        // Maps status codes "1" to "8" to labels: awaiting payment, awaiting shipment, awaiting
        // receipt, awaiting review, refund requested, completed, refund succeeded, and refused by
        // seller. Any other value, including null, leaves the label with whatever text the holder
        // already had.
        if ("1".equals(order_status)) {
            holder.tv_order_status.setText("待付款");
            holder.btn_delete_order.setVisibility(View.VISIBLE);
        } else if ("2".equals(order_status)) {
            holder.tv_order_status.setText("待发货");
        } else if ("3".equals(order_status)) {
            holder.tv_order_status.setText("待收货");
        } else if ("4".equals(order_status)) {
            holder.tv_order_status.setText("待评价");
        } else if ("5".equals(order_status)) {
            holder.tv_order_status.setText("申请退款中...");
        } else if ("6".equals(order_status)) {
            holder.tv_order_status.setText("交易完成");
        } else if ("7".equals(order_status)) {
            holder.tv_order_status.setText("退款成功");
        } else if ("8".equals(order_status)) {
            holder.tv_order_status.setText("商家拒绝");
        }
        TextIsNull.initIsNull(holder.tv_total_amount, orderListBeanList.get(position).getTotal_amount(), "0");

        //订单中的商品
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        holder.xrecy_ordergoods.setLayoutManager(linearLayoutManager);
        holder.xrecy_ordergoods.setRefreshProgressStyle(22);
        holder.xrecy_ordergoods.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh and load-more are switched off, and setNoMore(true) marks the nested
        // list as complete.
        holder.xrecy_ordergoods.setPullRefreshEnabled(false);
        holder.xrecy_ordergoods.setLoadingMoreEnabled(false);
        holder.xrecy_ordergoods.setNoMore(true);
        // A new inner adapter is built on every bind from this order's goods, id and status,
        // replacing the one left from the holder's previous row.
        holder.orderShangPinAdapter = new OrderShangPinAdapter(context, orderListBeanList.get(position).getOrderGoods(), orderListBeanList.get(position).getOrder_id(), orderListBeanList.get(position).getOrder_status());
        holder.xrecy_ordergoods.setAdapter(holder.orderShangPinAdapter);
        // The nested list's height is fixed at 95dp per goods item; for example, 3 items at
        // density 3 give 3 * 285 = 855px. This requires getOrderGoods to be non-null and the
        // list's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.xrecy_ordergoods.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(95f) * orderListBeanList.get(position).getOrderGoods().size();
        holder.xrecy_ordergoods.setLayoutParams(layoutParams);

        holder.llyt_all_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("order_id", orderListBeanList.get(position).getOrder_id());
                context.startActivity(intent);
            }
        });
        holder.btn_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the bean object when tapped, so the response removes that order by
                // identity even if indexes shift while the request is in flight.
                final OrderListBean orderBean = orderListBeanList.get(position);
                OkHttpUtils.post().url(Http.DEL_ORDER_URL)
                        .addParams("token", SPUtils.get(context, "token", "").toString())
                        .addParams("order_id", orderBean.getOrder_id())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown and the list is left
                        // unchanged.
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 1 counts as success; any other code shows the server's msg
                            // text, and an unparsable response is only logged.
                            if (jsonObject.optInt("code") == 1) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                orderListBeanList.remove(orderBean);
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderListBeanList == null ? 0 : orderListBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * btn_delete_order is looked up as a TextView, so the layout may use any TextView subclass
         * for it.
         */
        private TextView tv_add_time, tv_order_status, tv_total_amount, btn_delete_order;
        private LinearLayout llyt_all_order;
        private XRecyclerView xrecy_ordergoods;
        private OrderShangPinAdapter orderShangPinAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            xrecy_ordergoods = itemView.findViewById(R.id.xrecy_ordergoods);
            tv_add_time = itemView.findViewById(R.id.tv_add_time);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            llyt_all_order = itemView.findViewById(R.id.llyt_all_order);
            btn_delete_order = itemView.findViewById(R.id.btn_delete_order);
        }
    }
}
