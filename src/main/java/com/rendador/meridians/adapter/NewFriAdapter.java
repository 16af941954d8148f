/*
 * Shows friend applications using the same adapter_new_jiaren layout and view ids as the family
 * requests. Each row has an avatar, a name, a second line holding a mobile number, and either
 * accept/refuse buttons or a status label. Apply_type decides the row's form: only type "2" rows
 * with a pending status offer buttons, and all others show just the label. Button clicks go to
 * handleFriendApply on the hosting activity with the whole bean, a status code and the row's three
 * status views. The activity passed in must therefore be a NewFriendsActivity.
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
import com.rendador.meridians.activity.NewFriendsActivity;
import com.rendador.meridians.bean.FriendApplyBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class NewFriAdapter extends RecyclerView.Adapter<NewFriAdapter.MyViewHolder> {

    private List<FriendApplyBean> friendApplyBeanList;
    private Activity activity;

    public NewFriAdapter(Activity activity, List<FriendApplyBean> friendApplyBeanList) {
        this.activity = activity;
        this.friendApplyBeanList = friendApplyBeanList;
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
        // A null or empty nickname falls back to "n" plus getMobile(), the same way the family
        // adapter does it.
        if (!TextUtils.isEmpty(friendApplyBeanList.get(position).getNickname()))
            TextIsNull.initIsNull(holder.tv_name, friendApplyBeanList.get(position).getNickname(), "");
        else
            TextIsNull.initIsNull(holder.tv_name, "n" + friendApplyBeanList.get(position).getMobile(), "");

        // Type "2" shows getMobile() on the second line, and any other type shows getMobile2();
        // the same test is repeated below for the buttons.
        if ("2".equals(friendApplyBeanList.get(position).getApply_type())) {
            TextIsNull.initIsNull(holder.tv_isshuanxiang, friendApplyBeanList.get(position).getMobile(), "");
        } else {
            TextIsNull.initIsNull(holder.tv_isshuanxiang, friendApplyBeanList.get(position).getMobile2(), "");
        }
        ImageInit.initIsNullByGlideRound(activity, holder.iv_new_jiaren, friendApplyBeanList.get(position).getHead_pic());

        // Type "2" with ufa_status "0" is the only case that shows the accept and refuse buttons.
        // Other statuses here hide them and show "已同意" for "1" or "已拒绝" for "2".
        if ("2".equals(friendApplyBeanList.get(position).getApply_type())) {
            if ("0".equals(friendApplyBeanList.get(position).getUfa_status())) {
                holder.tv_refuse.setVisibility(View.VISIBLE);
                holder.tv_accept.setVisibility(View.VISIBLE);
                holder.tv_accepted.setVisibility(View.GONE);
                holder.tv_accepted.setText("待处理");
            } else {
                holder.tv_refuse.setVisibility(View.GONE);
                holder.tv_accept.setVisibility(View.GONE);
                holder.tv_accepted.setVisibility(View.VISIBLE);
                if ("1".equals(friendApplyBeanList.get(position).getUfa_status())) {
                    holder.tv_accepted.setText("已同意");
                } else if ("2".equals(friendApplyBeanList.get(position).getUfa_status())) {
                    holder.tv_accepted.setText("已拒绝");
                }
            }
        } else {
            // Any other apply type never gets buttons; the label shows "待处理", "已同意" or "已拒绝" for
            // ufa_status "0", "1" or "2".
            holder.tv_refuse.setVisibility(View.GONE);
            holder.tv_accept.setVisibility(View.GONE);
            holder.tv_accepted.setVisibility(View.VISIBLE);
            if ("0".equals(friendApplyBeanList.get(position).getUfa_status())) {
                holder.tv_accepted.setText("待处理");
            } else if ("1".equals(friendApplyBeanList.get(position).getUfa_status())) {
                holder.tv_accepted.setText("已同意");
            } else if ("2".equals(friendApplyBeanList.get(position).getUfa_status())) {
                holder.tv_accepted.setText("已拒绝");
            }
        }
        // Listeners are replaced on each bind and use the position captured here. Refuse sends "2"
        // and accept sends "1", the same codes the status checks above show as refused and agreed.
        // They are attached even when the buttons are GONE, and in that state they cannot be
        // clicked.
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewFriendsActivity) activity).handleFriendApply(friendApplyBeanList.get(position), "2", holder.tv_refuse, holder.tv_accept, holder.tv_accepted);
            }
        });
        holder.tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewFriendsActivity) activity).handleFriendApply(friendApplyBeanList.get(position), "1", holder.tv_refuse, holder.tv_accept, holder.tv_accepted);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return friendApplyBeanList == null ? 0 : friendApplyBeanList.size();
    }
}
