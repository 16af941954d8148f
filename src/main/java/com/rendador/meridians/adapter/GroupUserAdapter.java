/*
 * Lists the members of one group, each with name, mobile, avatar and a report button whose label
 * and icon follow testType ("jingluo" or anything else). There are three tap targets. The report
 * button opens FamilyJLReportActivity or FamilyTestReportActivity with the member's data. The
 * testing button hands the position to the host's isConn_testing. The row itself opens
 * UpdateGroupUserActivity. Each handler casts the Activity to GroupUsersActivity to read
 * group_name or call back, so this adapter only works when that activity hosts it.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.FamilyJLReportActivity;
import com.rendador.meridians.activity.FamilyTestReportActivity;
import com.rendador.meridians.activity.GroupUsersActivity;
import com.rendador.meridians.activity.UpdateGroupUserActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.io.Serializable;
import java.util.List;

public class GroupUserAdapter extends RecyclerView.Adapter<GroupUserAdapter.MyViewHolder> {
	private List<GroupUserBean> groupUserBeanList;
	private Activity context;
	/**
	 * Compared only with "jingluo"; every other value, null included, is handled as the 腹温 case.
	 */
	private String testType;//jingluo:经络     fuwen:腹温
	public GroupUserAdapter(Activity context, List<GroupUserBean> groupUserBeanList, String testType) {
		this.context = context;
		this.groupUserBeanList = groupUserBeanList;
		this.testType = testType;
	}


	@Override
	public GroupUserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_group_users, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		TextIsNull.initIsNull(holder.tv_name, groupUserBeanList.get(position).getName(), "");
		TextIsNull.initIsNull(holder.tv_phone, groupUserBeanList.get(position).getMobile(), "");
		ImageInit.initIsNullByGlideRound(context, holder.iv_userhead, groupUserBeanList.get(position).getHead_img());

		// Calling equals on the literal keeps a null testType from throwing, and both branches set
		// text and icon, so a recycled holder never keeps the other type's look.
		if ("jingluo".equals(testType)){
			holder.tv_report_type.setText("经络报告");
			holder.iv_report_type.setImageResource(R.mipmap.ic_report_jingluo);
		}else{
			holder.tv_report_type.setText("腹温报告");
			holder.iv_report_type.setImageResource(R.mipmap.ic_report_fuwen);
		}

		holder.llyt_presentation.setOnClickListener(new View.OnClickListener() {//健康报告
			@Override
			public void onClick(View v) {
				Intent intent = null;
				// The same jingluo-or-other split picks the report screen, tagged with "type" "1"
				// for 经络 and "2" for the other case.
				if ("jingluo".equals(testType)) {
					intent = new Intent(context, FamilyJLReportActivity.class);
					intent.putExtra("type", "1");
				} else {
					intent = new Intent(context, FamilyTestReportActivity.class);
					intent.putExtra("type", "2");
				}
				// Throws ClassCastException if the adapter was built with an Activity other than
				// GroupUsersActivity.
				GroupUsersActivity groupUsersActivity = (GroupUsersActivity) context;
				intent.putExtra("group_name", groupUsersActivity.group_name);
				// The id, mobile, name and image go out as separate extras alongside the whole
				// bean below.
				intent.putExtra("du_id", groupUserBeanList.get(position).getDu_id());
				intent.putExtra("mobile", groupUserBeanList.get(position).getMobile());
				intent.putExtra("name", groupUserBeanList.get(position).getName());
				intent.putExtra("head_img", groupUserBeanList.get(position).getHead_img());
				// The cast picks the Serializable overload of putExtra; at runtime it needs
				// GroupUserBean to implement Serializable.
				intent.putExtra("groupUserBean", (Serializable) groupUserBeanList.get(position));
				context.startActivity(intent);
			}
		});
		// Only the position is passed, so the host must look up the member in the same list it
		// gave this adapter.
		holder.llyt_testing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//联网检测
				((GroupUsersActivity) context).isConn_testing(position);
			}
		});
		// Sends the group name from the host and the full bean so the member can be edited.
		holder.llyt_group_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//点击组内成员
				Intent intent = new Intent(context, UpdateGroupUserActivity.class);
				GroupUsersActivity groupUsersActivity = (GroupUsersActivity) context;
				intent.putExtra("group_name", groupUsersActivity.group_name);
				intent.putExtra("groupUserBean", (Serializable) groupUserBeanList.get(position));
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return groupUserBeanList == null ? 0 : groupUserBeanList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_report_type;//报告类型
		private ImageView iv_report_type;//报告类型
		private TextView tv_name;//名字
		private TextView tv_phone;//手机号
		private RoundImageView iv_userhead;//头像
		private LinearLayout llyt_group_user;//组内成员
		private LinearLayout llyt_presentation;//展示
		private LinearLayout llyt_testing;//测试
		public MyViewHolder(View itemView) {
			super(itemView);
			tv_report_type = itemView.findViewById(R.id.tv_report_type);
			iv_report_type = itemView.findViewById(R.id.iv_report_type);
			tv_name = itemView.findViewById(R.id.tv_name);
			tv_phone = itemView.findViewById(R.id.tv_phone);
			iv_userhead = itemView.findViewById(R.id.iv_userhead);
			llyt_group_user = itemView.findViewById(R.id.llyt_group_user);
			llyt_presentation = itemView.findViewById(R.id.llyt_presentation);
			llyt_testing = itemView.findViewById(R.id.llyt_testing);
		}

	}
}
