/*
 * Lists meridian report records for a fragment, one row per ReportRecordsBean, showing the
 * record's add time under a label that is the same for every row. A tap first stores a
 * jingluo_type value through SPUtils, chosen by serviceType. It then asks the fragment to load
 * that record's report by rl_id and copies the record's add time into the fragment's add_time
 * field.
 */
package com.rendador.meridians.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ReportRecordsBean;
import com.rendador.meridians.fragment.FamilyJLReportFragment;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class FamilyJLReportAdapter extends RecyclerView.Adapter<FamilyJLReportAdapter.MyViewHolder> {

    private FamilyJLReportFragment familyJLReportFragment;
    private List<ReportRecordsBean> reportRecordsBeanList;
    /**
     * A value of 0 stores "jingtiao"; any other value, such as 1 or -1, stores "yangsheng".
     */
    private int serviceType;

    public FamilyJLReportAdapter(FamilyJLReportFragment familyJLReportFragment, List<ReportRecordsBean> reportRecordsBeanList, int serviceType) {
        this.familyJLReportFragment = familyJLReportFragment;
        this.reportRecordsBeanList = reportRecordsBeanList;
        this.serviceType = serviceType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(familyJLReportFragment.getActivity).inflate(R.layout.adapter_family_test_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_add_time, reportRecordsBeanList.get(position).getAdd_time(), "");
        // Every row gets the same label; only the add time differs between rows.
        holder.tv_report_type.setText("经络检测报告");
        holder.llyt_family_test_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is stored before getReportLogJL is called, so it is already saved when
                // that call starts.
                if (serviceType == 0) {
                    SPUtils.put(familyJLReportFragment.getActivity, "jingluo_type", "jingtiao");
                } else {
                    SPUtils.put(familyJLReportFragment.getActivity, "jingluo_type", "yangsheng");
                }
                familyJLReportFragment.getReportLogJL(reportRecordsBeanList.get(position).getRl_id());
                // This field is overwritten on each tap, so it holds the add time of the row
                // tapped last.
                familyJLReportFragment.add_time = reportRecordsBeanList.get(position).getAdd_time();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return reportRecordsBeanList == null ? 0 : reportRecordsBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llyt_family_test_report;
        private TextView tv_add_time, tv_report_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_add_time = itemView.findViewById(R.id.tv_add_time);
            tv_report_type = itemView.findViewById(R.id.tv_report_type);
            llyt_family_test_report = itemView.findViewById(R.id.llyt_family_test_report);
        }
    }
}
