/*
 * Binds a list of IntegralLogBean records into rows of the adapter_my_integral layout for a
 * RecyclerView, one row per record, showing note, add time, exchange integral and a sign. The list
 * is kept by reference as given, so the owner must call the adapter's notify methods after
 * changing it for the rows to match.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.IntegralLogBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class MyIntegralAdapter extends RecyclerView.Adapter<MyIntegralAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so no bind happens.
     */
    private List<IntegralLogBean> integralLogBeanList;

    public MyIntegralAdapter(Context context, List<IntegralLogBean> integralLogBeanList) {
        this.context = context;
        this.integralLogBeanList = integralLogBeanList;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_note;
        private TextView tv_add_time;
        private TextView tv_type;
        private TextView tv_exchange_integral;
        public MyViewHolder(View view) {
            super(view);
            tv_note = (TextView) view.findViewById(R.id.tv_note);
            tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_exchange_integral = (TextView) view.findViewById(R.id.tv_exchange_integral);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_my_integral, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        TextIsNull.initIsNull(holder.tv_note, integralLogBeanList.get(position).getNote(), "");
        TextIsNull.initIsNull(holder.tv_add_time, integralLogBeanList.get(position).getAdd_time(), "");
        TextIsNull.initIsNull(holder.tv_exchange_integral, integralLogBeanList.get(position).getExchange_integral(), "");
        // Type "1" shows "+"; any other value, null included, shows "-", because equals is called
        // on the literal and never on the possibly null type.
        if ("1".equals(integralLogBeanList.get(position).getType())) {
            holder.tv_type.setText("+");
        } else {
            holder.tv_type.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty: null gives 0 rows, and a list of 3 gives 3.
        return integralLogBeanList == null ? 0 : integralLogBeanList.size();
    }
}
