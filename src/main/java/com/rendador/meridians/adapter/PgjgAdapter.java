/*
 * Shows a list of HealthCheckBean entries as plain text rows, each displaying its entry's title.
 * The list is kept by reference and read by position when a row is bound. A null list gives no
 * rows, and rows have no click handling.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.HealthCheckBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

// 评估结果 适配器
public class PgjgAdapter extends RecyclerView.Adapter<PgjgAdapter.MyViewHolder> {

    private Activity activity;
    private List<HealthCheckBean> healthCheckBeanList;

    /**
     * The Activity is used only as the source for the layout inflater.
     */
    public PgjgAdapter(Activity activity, List<HealthCheckBean> healthCheckBeanList) {
        this.activity = activity;
        this.healthCheckBeanList = healthCheckBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_pgjg, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The title of the item at this position is passed with "" as the helper's last argument.
        TextIsNull.initIsNull(holder.tv_pgjg, healthCheckBeanList.get(position).getTitle(), "");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding is never attempted.
        return healthCheckBeanList == null ? 0 : healthCheckBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_pgjg;// 评估结果

        public MyViewHolder(View view) {
            super(view);
            tv_pgjg = view.findViewById(R.id.tv_pgjg);
        }
    }

}
