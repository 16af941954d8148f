/*
 * Shows symptom options as toggle tags. The background comes from the option's type, and the
 * selected state mirrors its checked flag. A tap flips the flag on the bean and the view's
 * selected state together, so the caller's list is changed in place and its checked flags hold the
 * user's picks.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ZzxzBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class HealthCheckAdapter extends RecyclerView.Adapter<HealthCheckAdapter.MyViewHolder> {
	private List<ZzxzBean.Options> options;
	private Activity activity;

	public HealthCheckAdapter(Activity activity, List<ZzxzBean.Options> options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public HealthCheckAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.adapter_healthcheck, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}


	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		TextIsNull.initIsNull(holder.tv_zzxz, options.get(position).getTitle(), "");
		// Any type other than 1 or 2 gets the third background, not only type 3.
		if (1 == options.get(position).getType()) {//标签选择 1：主症 2：兼症 3：慢病
			holder.tv_zzxz.setBackgroundResource(R.drawable.rh_zzxz_btn1);
		} else if (2 == options.get(position).getType()) {
			holder.tv_zzxz.setBackgroundResource(R.drawable.rh_zzxz_btn2);
		} else {
			holder.tv_zzxz.setBackgroundResource(R.drawable.rh_zzxz_btn3);
		}
		// Selection is set both ways because a recycled holder may still carry the previous
		// option's selected state.
		if (options.get(position).isChecked()) {
			holder.tv_zzxz.setSelected(true);
		} else {
			holder.tv_zzxz.setSelected(false);
		}
		holder.tv_zzxz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean and the view are updated directly, without a notify call, so the row is
				// not rebound. The next bind reads the same flag from the bean.
				if (options.get(position).isChecked()) {
					options.get(position).setChecked(false);
					holder.tv_zzxz.setSelected(false);
				} else {
					options.get(position).setChecked(true);
					holder.tv_zzxz.setSelected(true);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return options == null ? 0 : options.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_zzxz;//选择的名字
		public MyViewHolder(View itemView) {
			super(itemView);
			tv_zzxz = itemView.findViewById(R.id.tv_zzxz);
		}

	}

}
