/*
 * Lists a user's health check records, and each row shows the health value after a fixed label,
 * plus the time the record was added. Tapping a row does not start a screen itself; it asks the
 * hosting JglbActivity to fetch that record by its uhc_id.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.JglbActivity;
import com.rendador.meridians.bean.UserHealthBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class UserHealthAdapter extends RecyclerView.Adapter<UserHealthAdapter.MyViewHolder> {
    private List<UserHealthBean> userHealthBeanList;
    /**
     * Must be a JglbActivity, because the row click casts it in order to call getUserHealthInfo.
     */
    private Activity activity;

    public UserHealthAdapter(Activity activity, List<UserHealthBean> userHealthBeanList) {
        this.activity = activity;
        this.userHealthBeanList = userHealthBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_jglb, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The health value is shown after the fixed label 健康状况：.
        TextIsNull.initIsNullPrevious(holder.tv_jkzk,"健康状况：",userHealthBeanList.get(position).getHealth_value(),"");
        TextIsNull.initIsNull(holder.tv_time,userHealthBeanList.get(position).getAdd_time(),"");

        holder.llyt_jglb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((JglbActivity)activity).getUserHealthInfo(userHealthBeanList.get(position).getUhc_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return userHealthBeanList == null ? 0 : userHealthBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_jkzk;
        private LinearLayout llyt_jglb;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_jkzk = (TextView) itemView.findViewById(R.id.tv_jkzk);
            llyt_jglb = (LinearLayout) itemView.findViewById(R.id.llyt_jglb);
        }
    }

}
