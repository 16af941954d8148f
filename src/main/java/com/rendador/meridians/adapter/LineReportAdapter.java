/*
 * Shows a list of report strings, one per row, and colors each row by the colored-line word it
 * contains.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class LineReportAdapter extends RecyclerView.Adapter<LineReportAdapter.MyViewHolder> {
	/**
	 * Used for inflating rows and resolving color resources.
	 */
	private Context context;
	/**
	 * May be null; getItemCount then reports no rows.
	 */
	private List<String> lineReport;

	public LineReportAdapter(Context context, List<String> lineReport) {
		this.context = context;
		this.lineReport = lineReport;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_line_report, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		TextIsNull.initIsNull(holder.tv_content, lineReport.get(position), "");
		// The checks run in order, so a string containing both "绿线" and "红线" is colored green. A
		// string containing none of the three words falls through to red, the same color as "红线".
		if (lineReport.get(position).contains("绿线")) {
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.greens));
		} else if (lineReport.get(position).contains("红线")) {
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.reds));
		} else if (lineReport.get(position).contains("黄线")) {
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.yellows));
		} else {
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.reds));
		}
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows rather than an exception.
		if (lineReport == null) {
			return 0;
		}
		return lineReport.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_content;

		public MyViewHolder(View itemView) {
			super(itemView);	
			tv_content = (TextView) itemView.findViewById(R.id.tv_content);
		}
	}
}
