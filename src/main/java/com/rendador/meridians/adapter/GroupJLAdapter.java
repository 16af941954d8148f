/*
 * Shows detection-user groups as RecyclerView rows, each with the group name, member count and a
 * rounded head image. Tapping a row starts GroupUsersActivity with that group's duc_id, name, head
 * image and the testType given to the constructor. The list is stored by reference, so the
 * caller's later changes to it show up after a notify call, and a null list shows no rows.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.GroupUsersActivity;
import com.rendador.meridians.bean.DetectUserCateListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class GroupJLAdapter extends RecyclerView.Adapter<GroupJLAdapter.MyViewHolder> {
	private List<DetectUserCateListBean> detectUserCateListBeanList;
	private Context context;
	/**
	 * Not used for display here; it is only forwarded as the "testType" extra when a row is
	 * tapped.
	 */
	private String testType;//jingluo:经络     fuwen:腹温

	public GroupJLAdapter(Context context, List<DetectUserCateListBean> detectUserCateListBeanList, String testType) {
		this.context = context;
		this.detectUserCateListBeanList = detectUserCateListBeanList;
		this.testType = testType;
	}

	@Override
	public GroupJLAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_group, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		TextIsNull.initIsNull(holder.tv_group_name, detectUserCateListBeanList.get(position).getGroup_name(), "");
		// The "人" suffix is added before TextIsNull sees the value, so a count of 5 is shown as
		// "5人".
		TextIsNull.initIsNull(holder.tv_group_num, detectUserCateListBeanList.get(position).getNum() + "人", "");
		ImageInit.initIsNullByGlideRound(context, holder.iv_group, detectUserCateListBeanList.get(position).getHead_img());

		// The listener keeps the bind-time position and reads the list again on click, so the
		// extras come from whatever bean is at that index when the row is tapped.
		holder.llyt_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GroupUsersActivity.class);
				intent.putExtra("duc_id", detectUserCateListBeanList.get(position).getDuc_id());
				intent.putExtra("group_name", detectUserCateListBeanList.get(position).getGroup_name());
				intent.putExtra("head_img", detectUserCateListBeanList.get(position).getHead_img());
				intent.putExtra("testType", testType);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows instead of throwing.
		return detectUserCateListBeanList == null ? 0 : detectUserCateListBeanList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_group_name;//分组名称
		private TextView tv_group_num;//人数
		private RoundImageView iv_group;//头像
		private LinearLayout llyt_group;//布局
		public MyViewHolder(View itemView) {
			super(itemView);
			tv_group_name = itemView.findViewById(R.id.tv_group_name);
			tv_group_num = itemView.findViewById(R.id.tv_group_num);
			iv_group = itemView.findViewById(R.id.iv_group);
			llyt_group = itemView.findViewById(R.id.llyt_group);
		}

	}

}
