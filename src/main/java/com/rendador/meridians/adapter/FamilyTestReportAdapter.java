/*
 * Lists report records for FamilyTestReportActivity, with the type string choosing one of two
 * report kinds. With type "1", each row gets the first label, and a tap calls getReportLogJL and
 * also sets the activity's add_time. Any other type, including null, uses the second label and
 * calls getReportLogFW. The context is cast to FamilyTestReportActivity on each tap, so the
 * adapter must be created with that activity.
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
import com.rendador.meridians.activity.FamilyTestReportActivity;
import com.rendador.meridians.bean.ReportRecordsBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class FamilyTestReportAdapter extends RecyclerView.Adapter<FamilyTestReportAdapter.MyViewHolder> {

    private Activity context;
    private List<ReportRecordsBean> reportRecordsBeanList;
    /**
     * Checked with "1".equals(type), so a null type takes the else branches instead of throwing.
     */
    private String type;

    public FamilyTestReportAdapter(Activity context, List<ReportRecordsBean> reportRecordsBeanList, String type) {
        this.context = context;
        this.reportRecordsBeanList = reportRecordsBeanList;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_family_test_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_add_time, reportRecordsBeanList.get(position).getAdd_time(), "");
        // The label and the click route both test the same condition, so each row's label always
        // matches the loader it calls.
        if ("1".equals(type)) {
            holder.tv_report_type.setText("经络测试报告");
        } else {
            holder.tv_report_type.setText("腹温测试报告");
        }
        holder.llyt_family_test_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the "1" path records add_time on the activity; the other path passes the
                // rl_id alone.
                if ("1".equals(type)) {
                    ((FamilyTestReportActivity) context).getReportLogJL(reportRecordsBeanList.get(position).getRl_id());
                    ((FamilyTestReportActivity) context).add_time = reportRecordsBeanList.get(position).getAdd_time();
                } else {
                    ((FamilyTestReportActivity) context).getReportLogFW(reportRecordsBeanList.get(position).getRl_id());
                }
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
