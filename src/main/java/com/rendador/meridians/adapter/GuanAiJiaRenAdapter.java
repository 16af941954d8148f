/*
 * Lists bound family members, showing a name (nickname, or "n" plus the mobile when the nickname
 * is empty), an avatar and a label for one-way or two-way viewing. The report and testing buttons
 * are hidden only when both cf_type and type are "1". All clicks call back into
 * GuanAiJiaRenActivity: getDetectUserInfo with mode 1 for the report, mode 2 for testing, and
 * delFamilyBind with the binding's cf_id for delete. The adapter therefore needs that activity as
 * its host.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.GuanAiJiaRenActivity;
import com.rendador.meridians.bean.FamilyBindListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class GuanAiJiaRenAdapter extends RecyclerView.Adapter<GuanAiJiaRenAdapter.MyViewHolder> {
	private List<FamilyBindListBean> familyBindListBeanList;
	private Activity activity;

	public GuanAiJiaRenAdapter(Activity activity, List<FamilyBindListBean> familyBindListBeanList) {
		this.activity = activity;
		this.familyBindListBeanList = familyBindListBeanList;
	}

	@Override
	public GuanAiJiaRenAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.adapter_guanaijiaren, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// TextUtils.isEmpty treats null and "" the same, so either one falls back to the
		// "n"-prefixed mobile.
		if (!TextUtils.isEmpty(familyBindListBeanList.get(position).getNickname())) {
			TextIsNull.initIsNull(holder.tv_name, familyBindListBeanList.get(position).getNickname(), "");
		} else {
			TextIsNull.initIsNull(holder.tv_name, "n" + familyBindListBeanList.get(position).getMobile(), "");
		}
		// Both buttons are made visible again on every bind because holders are recycled. A row
		// reused after showing a hidden one-way binding would otherwise keep its buttons hidden.
		holder.llyt_testing.setVisibility(View.VISIBLE);
		holder.llyt_presentation.setVisibility(View.VISIBLE);
		// A cf_type of "1" shows 单向查看; any other value, null included, shows 双向查看. Only the
		// one-way case can hide the buttons, and only when type is also "1".
		if ("1".equals(familyBindListBeanList.get(position).getCf_type())) {
			holder.tv_isshuanxiang.setText("单向查看");
			if ("1".equals(familyBindListBeanList.get(position).getType())) {
				holder.llyt_testing.setVisibility(View.GONE);
				holder.llyt_presentation.setVisibility(View.GONE);
			}
		} else {
			holder.tv_isshuanxiang.setText("双向查看");
		}
		ImageInit.initIsNullByGlideRound(activity, holder.iv_guanaijiaren, familyBindListBeanList.get(position).getHead_pic());


		// The second argument tells the host which action was asked for: 1 for the report here, 2
		// for testing below.
		holder.llyt_presentation.setOnClickListener(new View.OnClickListener() {//健康报告
			@Override
			public void onClick(View v) {
				((GuanAiJiaRenActivity) activity).getDetectUserInfo(position, 1);

			}
		});

		holder.llyt_testing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//联网检测
				((GuanAiJiaRenActivity) activity).getDetectUserInfo(position, 2);
			}
		});
		// Delete passes the binding's cf_id rather than the position, so the host acts on the
		// record id and not on a list index.
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {//删除
			@Override
			public void onClick(View v) {
				((GuanAiJiaRenActivity) activity).delFamilyBind(familyBindListBeanList.get(position).getCf_id());
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return familyBindListBeanList == null ? 0 : familyBindListBeanList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_name;//姓名
		private TextView tv_isshuanxiang;//双向查看
		private LinearLayout llyt_presentation;//展示
		private LinearLayout llyt_testing;//测试
		private ImageView iv_delete;//关爱家人删除
		private RoundImageView iv_guanaijiaren;//头像
		public MyViewHolder(View itemView) {
			super(itemView);
			tv_name = itemView.findViewById(R.id.tv_name);
			tv_isshuanxiang = itemView.findViewById(R.id.tv_isshuanxiang);
			llyt_presentation = itemView.findViewById(R.id.llyt_presentation);
			llyt_testing = itemView.findViewById(R.id.llyt_testing);
			iv_delete = itemView.findViewById(R.id.iv_delete);
			iv_guanaijiaren = itemView.findViewById(R.id.iv_guanaijiaren);
		}

	}

}
