/*
 * Shows HealthCheckBean titles as a single-choice list. The checked item's text is selected and
 * white, every other item unselected and black. The adapter remembers the last checked view and
 * bean in oldTv and oldHcb, so a tap can clear the old choice in place without a rebind. After a
 * new pick it reports the position to the host activity, which type chooses.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.DjzxtActivity;
import com.rendador.meridians.activity.PdzxtActivity;
import com.rendador.meridians.bean.HealthCheckBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class DjzxtAdapter extends RecyclerView.Adapter<DjzxtAdapter.MyViewHolder> {
    private Activity activity;
    private List<HealthCheckBean> healthCheckBeanList;
    /**
     * 1 reports to DjzxtActivity, 2 to PdzxtActivity; any other value only changes the selection.
     */
    private int type;
    /**
     * Both stay null until a checked item is bound or tapped, and are always set together.
     */
    private TextView oldTv;
    private HealthCheckBean oldHcb;

    public DjzxtAdapter(Activity activity, List<HealthCheckBean> healthCheckBeanList, int type) {
        this.activity = activity;
        this.healthCheckBeanList = healthCheckBeanList;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_djzxt, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_zzxz, healthCheckBeanList.get(position).getTitle(), "");
        // Binding a checked bean also records it as the current choice, so the first tap can clear
        // it.
        if (healthCheckBeanList.get(position).isChecked()) {
            holder.tv_zzxz.setSelected(true);
            holder.tv_zzxz.setTextColor(activity.getResources().getColor(R.color.white));
            oldTv = holder.tv_zzxz;
            oldHcb = healthCheckBeanList.get(position);
        } else {
            holder.tv_zzxz.setSelected(false);
            holder.tv_zzxz.setTextColor(activity.getResources().getColor(R.color.black));
        }

        holder.tv_zzxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the item that is already checked does nothing and sends no report.
                if (!healthCheckBeanList.get(position).isChecked()) {
                    // Only oldTv is tested because oldHcb is set in the same steps, so both are
                    // null or both are set.
                    if (oldTv != null) {
                        oldHcb.setChecked(false);
                        oldTv.setSelected(false);
                        oldTv.setTextColor(activity.getResources().getColor(R.color.black));
                    }

                    oldTv = holder.tv_zzxz;
                    oldHcb = healthCheckBeanList.get(position);
                    oldTv.setSelected(true);
                    oldTv.setTextColor(activity.getResources().getColor(R.color.white));
                    // The bean's flag is updated too, so a later rebind shows the same selection.
                    oldHcb.setChecked(true);

                    // The activity is cast to the class matching type; a mismatched host throws
                    // ClassCastException.
                    if (1 == type) {
                        ((DjzxtActivity) activity).changeDate(position);
                    } else if (2 == type) {
                        ((PdzxtActivity) activity).changeDate(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return healthCheckBeanList == null ? 0 : healthCheckBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_zzxz;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_zzxz = (TextView) itemView.findViewById(R.id.tv_zzxz);
        }
    }
}
