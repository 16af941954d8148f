/*
 * Shows a user's coupons, each with an amount, a spending condition, send and end times, and a
 * status label whose text and tap behaviour depend on tiaojian and forRes. When tiaojian is empty,
 * every coupon shows "立即使用" and can be tapped. Otherwise tiaojian is parsed as a number and
 * compared with each coupon's condition to decide whether that coupon can be used. Tapping a
 * usable coupon either passes it to MyCardActivity.changeCard or finishes the activity and clicks
 * HomepageActivity.tv_shangcheng, depending on forRes.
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
import com.rendador.meridians.activity.HomepageActivity;
import com.rendador.meridians.activity.MyCardActivity;
import com.rendador.meridians.bean.MyCouponsBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class MyCardAdapter extends RecyclerView.Adapter<MyCardAdapter.MyViewHolder> {

    private Activity activity;
    private String forRes;//判断是从哪个页面进入的
    /**
     * May be null or empty; when it is not, it and every coupon's condition must parse as doubles,
     * or binding throws NumberFormatException.
     */
    private String tiaojian;
    private List<MyCouponsBean> myCouponsBeanList;

    public MyCardAdapter(Activity activity, String forRes, String tiaojian, List<MyCouponsBean> myCouponsBeanList) {
        this.activity = activity;
        this.forRes = forRes;
        this.tiaojian = tiaojian;
        this.myCouponsBeanList = myCouponsBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_my_card, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (TextUtils.isEmpty(tiaojian)) {
            holder.tv_tiaojian.setText("立即使用");
            holder.llyt_my_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When forRes equals "querendingdan", the activity given to the constructor
                    // must be a MyCardActivity, or this cast throws ClassCastException.
                    if ("querendingdan".equals(forRes)) {
                        ((MyCardActivity) activity).changeCard(myCouponsBeanList.get(position));
                    } else {
                        // The current activity is finished before the static tv_shangcheng view on
                        // HomepageActivity is clicked.
                        activity.finish();
                        HomepageActivity.tv_shangcheng.performClick();
                    }
                }
            });
        } else {
            // A coupon can be used when tiaojian is at least its condition. With tiaojian "100", a
            // condition of "150" gives 100 < 150, so the coupon is blocked; a condition of "100"
            // is equal, so it passes.
            if (Double.parseDouble(tiaojian) < Double.parseDouble(myCouponsBeanList.get(position).getCondition())) {
                holder.tv_tiaojian.setText("未满足条件");
                // The listener is cleared explicitly because a recycled holder may still carry one
                // from a usable coupon bound at an earlier position.
                holder.llyt_my_card.setOnClickListener(null);
            } else {
                holder.tv_tiaojian.setText("立即使用");
                holder.llyt_my_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("querendingdan".equals(forRes)) {
                            ((MyCardActivity) activity).changeCard(myCouponsBeanList.get(position));
                        } else {
                            activity.finish();
                            HomepageActivity.tv_shangcheng.performClick();
                        }
                    }
                });
            }
        }

        TextIsNull.initIsNull(holder.tv_money, myCouponsBeanList.get(position).getMoney(), "");
        // The condition value is passed to TextIsNull.initIsNullAB together with the "满" and
        // "元可使用" strings and an empty-string last argument.
        TextIsNull.initIsNullAB(holder.tv_condition, "满", "元可使用", myCouponsBeanList.get(position).getCondition(), "");

        TextIsNull.initIsNull(holder.tv_send_time, myCouponsBeanList.get(position).getSend_time(), "");
        TextIsNull.initIsNull(holder.tv_end_time, myCouponsBeanList.get(position).getEnd_time(), "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero coupons.
        return myCouponsBeanList == null ? 0 : myCouponsBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_tiaojian;
        private TextView tv_money;
        private TextView tv_condition;
        private TextView tv_send_time;
        private TextView tv_end_time;

        private LinearLayout llyt_my_card;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_tiaojian = itemView.findViewById(R.id.tv_tiaojian);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_condition = itemView.findViewById(R.id.tv_condition);
            tv_send_time = itemView.findViewById(R.id.tv_send_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);

            llyt_my_card = itemView.findViewById(R.id.llyt_my_card);
        }
    }
}
