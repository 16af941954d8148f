/*
 * Manages the user's saved delivery addresses. Each row shows the joined address, the consignee
 * and the mobile number, plus a checkbox that mirrors whether the address is the default. Setting
 * the default, choosing an address for an order and deleting all call methods on the hosting
 * MyAddressActivity, so those taps require that host and otherwise throw ClassCastException.
 * Editing opens UpdateAddressActivity with the bean as a Serializable extra. The forRes value
 * decides what a tap on the row's detail area does.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.MyAddressActivity;
import com.rendador.meridians.activity.UpdateAddressActivity;
import com.rendador.meridians.bean.MyAddressBean;
import com.rendador.meridians.util.TextIsNull;

import java.io.Serializable;
import java.util.List;

public class ManageSouHuoAddressAdapter extends RecyclerView.Adapter<ManageSouHuoAddressAdapter.MyViewHolder> {
	private Activity activity;
	/**
	 * When equal to "querendingdan", detail taps hand the address back to MyAddressActivity; any
	 * other value, including null, opens the edit screen instead.
	 */
	private String forRes;
	private List<MyAddressBean> myAddressBeanList;

	public ManageSouHuoAddressAdapter(Activity activity, String forRes, List<MyAddressBean> myAddressBeanList) {
		this.activity = activity;
		this.forRes = forRes;
		this.myAddressBeanList = myAddressBeanList;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.adapter_mangersouhuo, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// Province, city, district and street are concatenated with no separator. Java string
		// concatenation turns any null part into the text "null", so the result is never null. The
		// "未填写收货地址" fallback can therefore apply only if TextIsNull treats the joined string as
		// empty, for example when all four parts are empty strings.
		String address = myAddressBeanList.get(position).getProvince() + myAddressBeanList.get(position).getCity()
				+ myAddressBeanList.get(position).getDistrict() + myAddressBeanList.get(position).getAddress();
		TextIsNull.initIsNull(holder.tv_manger_address, address, "未填写收货地址");
		TextIsNull.initIsNull(holder.tv_manger_name, myAddressBeanList.get(position).getConsignee(), "未填写收货人");
		TextIsNull.initIsNull(holder.tv_manger_phone, myAddressBeanList.get(position).getMobile(), "未填写收货人手机号");
		// Both branches set the checkbox because recycled holders keep the checked state of
		// whatever row they showed before.
		if ("1".equals(myAddressBeanList.get(position).getIs_default())) {
			holder.chk_default.setChecked(true);
		} else {
			holder.chk_default.setChecked(false);
		}
		holder.llyt_default.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a non-default address triggers the request; tapping the current default
				// does nothing.
				if (!"1".equals(myAddressBeanList.get(position).getIs_default())) {
					((MyAddressActivity) activity).setDefaultAddress(myAddressBeanList.get(position).getAddress_id());
				}
			}
		});
		holder.llyt_manger_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, UpdateAddressActivity.class);
				// The cast requires MyAddressBean to implement Serializable; otherwise the tap
				// throws ClassCastException.
				intent.putExtra("myAddressBean", (Serializable) myAddressBeanList.get(position));
				activity.startActivity(intent);
			}
		});
		// The same tap area either picks the address for the caller or opens it for editing,
		// depending on forRes.
		holder.llyt_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("querendingdan".equals(forRes)){
					((MyAddressActivity) activity).changeAddress(myAddressBeanList.get(position));
				}else{
					Intent intent = new Intent(activity, UpdateAddressActivity.class);
					intent.putExtra("myAddressBean", (Serializable) myAddressBeanList.get(position));
					activity.startActivity(intent);
				}
			}
		});
		// Passes only the address id; this adapter asks for no confirmation and does not remove
		// the row itself.
		holder.llyt_manger_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MyAddressActivity)activity).delUserAddress(myAddressBeanList.get(position).getAddress_id());
			}
		});
	}

	@Override
	public int getItemCount() {
		if (myAddressBeanList == null) {
			return 0;
		}
		return myAddressBeanList.size();
	}

	/**
	 * Caches the row's checkbox, three text fields and four tap areas, looked up once per inflated
	 * row.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		private CheckBox chk_default;
		private LinearLayout llyt_default;
		private LinearLayout llyt_manger_edit;
		private LinearLayout llyt_detail;
		private LinearLayout llyt_manger_delete;
		private TextView tv_manger_name;
		private TextView tv_manger_phone;
		private TextView tv_manger_address;

		public MyViewHolder(View itemView) {
			super(itemView);
			chk_default = (CheckBox) itemView.findViewById(R.id.chk_default);
			tv_manger_name = (TextView) itemView.findViewById(R.id.tv_manger_name);
			tv_manger_phone = (TextView) itemView.findViewById(R.id.tv_manger_phone);
			tv_manger_address = (TextView) itemView.findViewById(R.id.tv_manger_address);
			llyt_default = (LinearLayout) itemView.findViewById(R.id.llyt_default);
			llyt_manger_edit = (LinearLayout) itemView.findViewById(R.id.llyt_manger_edit);
			llyt_manger_delete = (LinearLayout) itemView.findViewById(R.id.llyt_manger_delete);
			llyt_detail = (LinearLayout) itemView.findViewById(R.id.llyt_detail);
		}
	}
}
