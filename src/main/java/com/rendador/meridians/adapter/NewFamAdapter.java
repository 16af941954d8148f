/*
 * Shows family-binding requests as rows of the adapter_new_jiaren layout, each with avatar, name,
 * a view-mode label and either accept/refuse buttons or a result label. Clicks are not handled
 * here: onBindViewHolder wires both buttons to setFamilyBind on the hosting activity. Each click
 * passes the request id, a status code and the row's three status views, so the activity can
 * update them itself. The activity passed in must therefore be a NewJiaRenActivity, or the cast in
 * the listeners throws ClassCastException on the first click.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.NewJiaRenActivity;
import com.rendador.meridians.bean.FamilyBindListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class NewFamAdapter extends RecyclerView.Adapter<NewFamAdapter.MyViewHolder> {

    private List<FamilyBindListBean> familyBindListBeanList;
    /**
     * Used for inflation and image loading, and as the target of button clicks.
     */
    private Activity activity;

    public NewFamAdapter(Activity activity, List<FamilyBindListBean> familyBindListBeanList) {
        this.activity = activity;
        this.familyBindListBeanList = familyBindListBeanList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_isshuanxiang;
        private TextView tv_refuse;
        private TextView tv_accept;
        private TextView tv_accepted;
        private RoundImageView iv_new_jiaren;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_isshuanxiang = (TextView) view.findViewById(R.id.tv_isshuanxiang);
            tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
            tv_accept = (TextView) view.findViewById(R.id.tv_accept);
            tv_accepted = (TextView) view.findViewById(R.id.tv_accepted);
            iv_new_jiaren = (RoundImageView) view.findViewById(R.id.iv_new_jiaren);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.adapter_new_jiaren, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null or empty nickname falls back to the mobile number prefixed with "n", so mobile
        // 12345 shows as n12345; a null mobile becomes the text "nnull" through string
        // concatenation.
        if (!TextUtils.isEmpty(familyBindListBeanList.get(position).getNickname()))
            TextIsNull.initIsNull(holder.tv_name, familyBindListBeanList.get(position).getNickname(), "");
        else
            TextIsNull.initIsNull(holder.tv_name, "n" + familyBindListBeanList.get(position).getMobile(), "");
        // Cf_type "1" shows the one-way label "单向查看"; every other value, null included, shows the
        // two-way label.
        if ("1".equals(familyBindListBeanList.get(position).getCf_type())) {
            holder.tv_isshuanxiang.setText("单向查看");
        } else {
            holder.tv_isshuanxiang.setText("双向查看");
        }
        ImageInit.initIsNullByGlideRound(activity, holder.iv_new_jiaren, familyBindListBeanList.get(position).getHead_pic());
        // Cf_status selects the row state: "1" shows refuse and accept and hides the result label,
        // "2" shows only "已接受", and anything else, null included, shows only "已拒绝". Every branch
        // sets all three visibilities, so a recycled holder never keeps the previous row's state.
        if ("1".equals(familyBindListBeanList.get(position).getCf_status())) {
            holder.tv_refuse.setVisibility(View.VISIBLE);
            holder.tv_accept.setVisibility(View.VISIBLE);
            holder.tv_accepted.setVisibility(View.GONE);
        } else if ("2".equals(familyBindListBeanList.get(position).getCf_status())) {
            holder.tv_refuse.setVisibility(View.GONE);
            holder.tv_accept.setVisibility(View.GONE);
            holder.tv_accepted.setVisibility(View.VISIBLE);
            holder.tv_accepted.setText("已接受");
        } else {
            holder.tv_refuse.setVisibility(View.GONE);
            holder.tv_accept.setVisibility(View.GONE);
            holder.tv_accepted.setVisibility(View.VISIBLE);
            holder.tv_accepted.setText("已拒绝");
        }
        // Listeners are set on every bind, replacing those from the row this holder showed before.
        // They read the list at the position captured now, so the list must be rebound if items
        // move. Refuse sends "3", which the else branch above shows as refused, and accept sends
        // "2", the code shown as accepted.
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewJiaRenActivity) activity).setFamilyBind(familyBindListBeanList.get(position).getCf_id(), "3", holder.tv_refuse, holder.tv_accept, holder.tv_accepted);
            }
        });
        holder.tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewJiaRenActivity) activity).setFamilyBind(familyBindListBeanList.get(position).getCf_id(), "2", holder.tv_refuse, holder.tv_accept, holder.tv_accepted);
            }
        });


    }

    @Override
    public int getItemCount() {
        return familyBindListBeanList == null ? 0 : familyBindListBeanList.size();
    }
}
