/*
 * Lists goods that can be exchanged for points, one row each showing name, sales count, point
 * price and image. Tapping a row's exchange area checks login through IsLoginUtil at click time.
 * If logged in, it opens JfdhActivity with the whole item passed as a Serializable extra under
 * "integralGoodsShiWu". Otherwise it opens LoginActivity and shows a toast. The list is kept by
 * reference and read by position.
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
import android.widget.Toast;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.JfdhActivity;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.bean.IntegralGoodsShiWu;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.TextIsNull;

import java.io.Serializable;
import java.util.List;

// 积分实物兑换列表 适配器
public class ShiWuAdapter extends RecyclerView.Adapter<ShiWuAdapter.MyViewHolder> {

    /**
     * The Activity inflates rows, loads images, starts both activities and shows the toast.
     */
    private Activity context;
    private List<IntegralGoodsShiWu> integralGoodsShiWuList;

    public ShiWuAdapter(Activity context, List<IntegralGoodsShiWu> integralGoodsShiWuList) {
        this.context = context;
        this.integralGoodsShiWuList = integralGoodsShiWuList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_jifen, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_goods_name, integralGoodsShiWuList.get(position).getGoods_name(), "");
        // The sales count is shown with the labels "销量" and "件", and the points with "积分", each
        // given "" as the helper's last argument.
        TextIsNull.initIsNullAB(holder.tv_sales_sum, "销量", "件", integralGoodsShiWuList.get(position).getSales_sum(), "");
        TextIsNull.initIsNullBehind(holder.tv_exchange_integral, "积分", integralGoodsShiWuList.get(position).getExchange_integral(), "");
        ImageInit.initIsNullByGlide(context, holder.iv_original_img, integralGoodsShiWuList.get(position).getOriginal_img());

        // Login is checked on each tap rather than at bind time, so logging in after the list is
        // shown takes effect without rebinding.
        holder.llyt_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsLoginUtil.isLoginHyphenate()) {
                    Intent intent = new Intent(context, JfdhActivity.class);
                    // The cast needs IntegralGoodsShiWu to implement Serializable at run time, or
                    // it throws ClassCastException. The key string must match the one the
                    // receiving activity reads.
                    intent.putExtra("integralGoodsShiWu", (Serializable) integralGoodsShiWuList.get(position));
                    context.startActivity(intent);
                } else {
                    // Starting the login page leaves this screen on the back stack, and the toast
                    // tells the user why they were sent there.
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the click handler never indexes into a missing list.
        return integralGoodsShiWuList == null ? 0 : integralGoodsShiWuList.size();
    }

    /**
     * Caches the row's views once, so each bind only sets texts, the image and the click listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_original_img;// 商品图片
        private TextView tv_goods_name;// 商品名称
        private TextView tv_sales_sum;// 销量
        private TextView tv_exchange_integral;// 积分
        private LinearLayout llyt_duihuan;// 兑换

        public MyViewHolder(View view) {
            super(view);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_sales_sum = view.findViewById(R.id.tv_sales_sum);
            tv_exchange_integral = view.findViewById(R.id.tv_exchange_integral);
            iv_original_img = view.findViewById(R.id.iv_original_img);
            llyt_duihuan = view.findViewById(R.id.llyt_duihuan);
        }
    }

}
