/*
 * Binds integral-exchange coupons into rows showing amount, title, sales, integral price and the
 * usage condition. Tapping a row's exchange area checks the login state first. A logged-in user
 * gets a confirmation dialog, and confirming passes the row position to the owning fragment's
 * addIntegralExchange. Otherwise the login screen opens and a short toast appears. The fragment
 * supplies the Context through getActivity() and also runs the exchange, so it must stay attached
 * while rows are created or clicked.
 */
package com.rendador.meridians.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.bean.IntegralCoupons;
import com.rendador.meridians.fragment.JiFenFragment;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

//兑换积分
public class JiFenAdapter extends RecyclerView.Adapter<JiFenAdapter.MyViewHolder> {

    /**
     * Owns the exchange action; the adapter only reports the confirmed position.
     */
    private JiFenFragment jiFenFragment;
    private List<IntegralCoupons>integralCouponsList;

    public JiFenAdapter(JiFenFragment jiFenFragment, List<IntegralCoupons> integralCouponsList) {
        this.jiFenFragment = jiFenFragment;
        this.integralCouponsList = integralCouponsList;
    }

    @Override
    public JiFenAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getActivity() returns null once the fragment is detached, so inflation depends on the
        // fragment still being attached.
        View view = LayoutInflater.from(jiFenFragment.getActivity()).inflate(R.layout.adapter_coupon,parent,false);
        return new JiFenAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JiFenAdapter.MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_money,integralCouponsList.get(position).getMoney(),"");
        // The money value is used twice: shown alone in tv_money and, with a fixed label string,
        // as the title.
        TextIsNull.initIsNullBehind(holder.tv_title,"元优惠券",              integralCouponsList.get(position).getMoney(),"");
        TextIsNull.initIsNullAB(holder.tv_sales_num,"销量","件",integralCouponsList.get(position).getSales_num(),"");
        TextIsNull.initIsNullBehind(holder.tv_integral,"积分",              integralCouponsList.get(position).getIntegral(),"");
        // Sales, integral and condition are each passed to TextIsNull helpers with fixed label
        // strings and an empty-string fallback.
        TextIsNull.initIsNullAB(holder.tv_condition, "满",          "可使用",integralCouponsList.get(position).getCondition(),"");

        holder.llyt_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs at click time, so a login made after the list appears
                // applies without rebinding.
                if (IsLoginUtil.isLoginHyphenate()) {
                    final NormalDialog dialog = new NormalDialog(jiFenFragment.getActivity());
                    // The dialog is shown first and then given its listeners; the two button texts
                    // pair in order with the two listeners below.
                    dialog.content("确定积分兑换吗？")
                            .contentTextColor(Color.parseColor("#000000"))
                            .bgColor(Color.parseColor("#FFFFFF"))
                            .style(1)
                            .titleTextSize(20)
                            .titleTextColor(Color.parseColor("#000000"))
                            .btnText("取消","确定")
                            .btnTextColor(Color.parseColor("#318CF0"),Color.parseColor("#000000"))
                            .btnPressColor(Color.parseColor("#B6DA53"))
                            .btnTextSize(16f,16f)
                            .show();

                    // The first listener only closes the dialog, so cancelling changes nothing.
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The dialog closes before the exchange starts, using the
                                    // position captured at the last bind.
                                    dialog.superDismiss();
                                    jiFenFragment.addIntegralExchange(position);
                                }
                            });
                } else {
                    // Without a login no dialog appears; the login screen starts and a toast asks
                    // the user to log in.
                    jiFenFragment.getActivity().startActivity(new Intent(jiFenFragment.getActivity(), LoginActivity.class));
                    Toast.makeText(jiFenFragment.getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return integralCouponsList == null ? 0 : integralCouponsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_condition;
        private TextView tv_title;
        private TextView tv_sales_num;
        private TextView tv_integral;
        private LinearLayout llyt_duihuan;

        public MyViewHolder(View view) {
            super(view);
            tv_money     = (TextView)view.findViewById(R.id.tv_money);
            tv_condition = (TextView)view.findViewById(R.id.tv_condition);
            tv_title     = (TextView)view.findViewById(R.id.tv_title);
            tv_sales_num = (TextView)view.findViewById(R.id.tv_sales_num);
            tv_integral  = (TextView)view.findViewById(R.id.tv_integral);
            llyt_duihuan = (LinearLayout)view.findViewById(R.id.llyt_duihuan);
        }
    }
}
