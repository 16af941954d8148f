/*
 * Binds a list of ReportDataBean.Meridian items into rows of the adapter_meridian_trend layout,
 * filling only their title and content text. MyViewHolder finds the two TextViews once per
 * inflated row, and onBindViewHolder fills them for each position; there is no click handling.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class MeridianTrendAdapter extends RecyclerView.Adapter<MeridianTrendAdapter.MyViewHolder> {

    private Context context;
    private List<ReportDataBean.Meridian> meridianTrend;

    public MeridianTrendAdapter(Context context, List<ReportDataBean.Meridian> meridianTrend) {
        this.context = context;
        this.meridianTrend = meridianTrend;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_meridian_trend, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both fields go through TextIsNull.initIsNull with an empty string as the third argument,
        // the same call the symptom rows use.
        TextIsNull.initIsNull(holder.tv_title, meridianTrend.get(position).getTitle(), "");
        TextIsNull.initIsNull(holder.tv_content, meridianTrend.get(position).getContent(), "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads from it.
        return meridianTrend == null ? 0 : meridianTrend.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);

        }
    }
}
