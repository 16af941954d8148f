/*
 * Lists charge options from MeridiansChargeBean, each row showing duration and price. A tap hands
 * only the row's position to GmscActivity.addMeridiansOrder, not the bean. The context passed in
 * is cast to GmscActivity on each tap, so it has to be that activity.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.GmscActivity;
import com.rendador.meridians.bean.MeridiansChargeBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class GmscAdapter extends RecyclerView.Adapter<GmscAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Held by reference. The index sent on a tap is only meaningful against this same list, so it
     * must not be replaced or reordered without notifying the adapter.
     */
    private List<MeridiansChargeBean> meridiansChargeBeanList;

    public GmscAdapter(Activity activity, List<MeridiansChargeBean> meridiansChargeBeanList) {
        this.activity = activity;
        this.meridiansChargeBeanList = meridiansChargeBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_gmsc, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The text is written only when both price and duration are non-empty; otherwise tv_price
        // is cleared. Example: 30 and 20 give "30分钟/20元".
        if (!TextUtils.isEmpty(meridiansChargeBeanList.get(position).getPrice()) &&
                !TextUtils.isEmpty(meridiansChargeBeanList.get(position).getTime_lenght())) {
            TextIsNull.initIsNull(holder.tv_price, meridiansChargeBeanList.get(position).getTime_lenght() + "分钟" + "/" +
                    meridiansChargeBeanList.get(position).getPrice() + "元", "");
        } else {
            // Clearing the text is needed because a recycled holder may still show the previous
            // row's price.
            holder.tv_price.setText("");
        }
        // The listener captures the bound position, so the activity receives the index of the
        // tapped option.
        holder.llyt_sf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GmscActivity) activity).addMeridiansOrder(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return meridiansChargeBeanList == null ? 0 : meridiansChargeBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_price;
        private LinearLayout llyt_sf;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            llyt_sf = itemView.findViewById(R.id.llyt_sf);
        }
    }
}
