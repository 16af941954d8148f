/*
 * Shows bill records in a RecyclerView, with one adapter_zhangdan row per ZhangDanBean showing its
 * note, pay time and amount. Rows whose order type is "1" open OrderDetailsActivity with the
 * record's order_id when tapped, and all other rows are made non-clickable.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.OrderDetailsActivity;
import com.rendador.meridians.bean.ZhangDanBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

/**
 * 账单记录
 */

public class ZhangDanAdapter extends RecyclerView.Adapter<ZhangDanAdapter.MyViewHolder>{

    private Context context;
    /**
     * Kept by reference; a null list gives a count of 0.
     */
    private List<ZhangDanBean> zhangDanBeanList;


    public ZhangDanAdapter(Context context, List<ZhangDanBean> zhangDanBeanList){
        this.context=context;
        this.zhangDanBeanList=zhangDanBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View zhangdan= LayoutInflater.from(context).inflate(R.layout.adapter_zhangdan,parent,false);
        return new MyViewHolder(zhangdan);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_name, zhangDanBeanList.get(position).getNote(),"");
        TextIsNull.initIsNull(holder.tv_time, zhangDanBeanList.get(position).getPay_time(),"");
        // The sign is not taken from the bean: "-" is passed as a prefix for the amount on every
        // row.
        TextIsNull.initIsNullPrevious(holder.tv_jine,"-", zhangDanBeanList.get(position).getAmount(),"");
        // The literal "1" comes first in the equals call, so a null order type goes to the else
        // branch instead of throwing.
        if("1".equals(zhangDanBeanList.get(position).getOrder_type())){
            // Clickable is set explicitly to pair with the reset in the else branch.
            holder.llyt_zhangdan.setClickable(true);
            holder.llyt_zhangdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent orderDetailsActivity = new Intent(context, OrderDetailsActivity.class);
                    orderDetailsActivity.putExtra("order_id", zhangDanBeanList.get(position).getOrder_id());
                    context.startActivity(orderDetailsActivity);
                }
            });
        }else{
            // Needed for recycled rows: a holder bound earlier to a type "1" row keeps its
            // listener, and turning clickable off stops taps on this row from reaching that
            // listener.
            holder.llyt_zhangdan.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return zhangDanBeanList==null?0: zhangDanBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout llyt_zhangdan;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_jine;

        public MyViewHolder(View view) {
            super(view);
            llyt_zhangdan=view.findViewById(R.id.llyt_zhangdan);
            tv_name=view.findViewById(R.id.tv_name);
            tv_time=view.findViewById(R.id.tv_time);
            tv_jine=view.findViewById(R.id.tv_jine);
        }
    }
}
