/*
 * Binds integral-exchange items for detection times into rows showing title, detection count,
 * sales and the integral price. Tapping a row's exchange area checks the login state first. A
 * logged-in user gets a confirmation dialog, and confirming hands the row position to the owning
 * fragment's addIntegralExchange. Otherwise the login screen opens and a short toast appears. The
 * fragment supplies both the Context, through getActivity(), and the exchange logic, so it must be
 * attached while rows are created or clicked.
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
import com.rendador.meridians.bean.IntegralDetectBean;
import com.rendador.meridians.fragment.DetectionTimesFragment;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

//兑换积分-检测次数
public class JccsAdapter extends RecyclerView.Adapter<JccsAdapter.MyViewHolder> {

    /**
     * Owns the exchange action; the adapter only reports which position was confirmed.
     */
    private DetectionTimesFragment detectionTimesFragment;
    private List<IntegralDetectBean>integralDetectBeanList;

    public JccsAdapter(DetectionTimesFragment detectionTimesFragment, List<IntegralDetectBean> integralDetectBeanList) {
        this.detectionTimesFragment = detectionTimesFragment;
        this.integralDetectBeanList = integralDetectBeanList;
    }


    @Override
    public JccsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getActivity() returns null once the fragment is detached, so inflation here depends on
        // the fragment still being attached.
        View view = LayoutInflater.from(detectionTimesFragment.getActivity()).inflate(R.layout.adapter_detection_times,parent,false);
        return new JccsAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(JccsAdapter.MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_title,integralDetectBeanList.get(position).getTitle(),"");

        // Count, sales and integral are each passed to TextIsNull helpers together with fixed
        // label strings and an empty-string fallback.
        TextIsNull.initIsNullAB(holder.tv_goods_name,"检测",                "次",integralDetectBeanList.get(position).getDetec_num(),"");
        TextIsNull.initIsNullAB(holder.tv_sales_sum, "销量",              "件",integralDetectBeanList.get(position).getSales(),"");
        TextIsNull.initIsNullBehind(holder.tv_exchange_integral,"积分",              integralDetectBeanList.get(position).getIntegral(),"");

        holder.llyt_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs at click time rather than bind time, so logging in after
                // the list is shown takes effect without rebinding.
                if (IsLoginUtil.isLoginHyphenate()) {
                    final NormalDialog dialog = new NormalDialog(detectionTimesFragment.getActivity());
                    // The dialog is shown first and given its listeners afterwards; the two button
                    // texts pair in order with the two listeners below.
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

                    // The first listener only closes the dialog, so cancelling leaves the data
                    // untouched.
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
                                    // The dialog is closed before the exchange starts; the
                                    // position used is the one captured when the row was last
                                    // bound.
                                    dialog.superDismiss();
                                    detectionTimesFragment.addIntegralExchange(position);
                                }
                            });
                } else {
                    // Without a login no dialog appears; the login screen starts and a toast asks
                    // the user to log in.
                    detectionTimesFragment.getActivity().startActivity(new Intent(detectionTimesFragment.getActivity(), LoginActivity.class));
                    Toast.makeText(detectionTimesFragment.getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return integralDetectBeanList == null ? 0 : integralDetectBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private TextView tv_sales_sum;
        private TextView tv_exchange_integral;
        private TextView tv_title;
        private LinearLayout llyt_duihuan;

        public MyViewHolder(View view) {
            super(view);
            tv_goods_name = (TextView)view.findViewById(R.id.tv_goods_name);
            tv_sales_sum = (TextView)view.findViewById(R.id.tv_sales_sum);
            tv_exchange_integral = (TextView) view.findViewById(R.id.tv_exchange_integral);
            tv_title = (TextView)view.findViewById(R.id.tv_title);
            llyt_duihuan = (LinearLayout)view.findViewById(R.id.llyt_duihuan);
        }
    }
}
