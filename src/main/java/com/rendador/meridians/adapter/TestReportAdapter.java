/*
 * Lists the members of a user group with name, mobile number and round avatar, and gives each row
 * three tap targets. Two of them open report screens, FamilyJLReportActivity with type "1" and
 * FamilyTestReportActivity with type "2", and both pass the group name, du_id, mobile, name, head
 * image and the whole GroupUserBean. The third opens UpdateGroupUserActivity with only the group
 * name and the bean. The group name is read from a static field of GroupUsersHistoryActivity, not
 * from the adapter's data.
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
import com.rendador.meridians.activity.GroupUsersHistoryActivity;
import com.rendador.meridians.activity.UpdateGroupUserActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.io.Serializable;
import java.util.List;

public class TestReportAdapter extends RecyclerView.Adapter<TestReportAdapter.MyViewHolder> {
    /**
     * Must be a GroupUsersHistoryActivity: every click handler casts it, so any other activity
     * would throw ClassCastException on the first tap.
     */
    private Activity context;
    private List<GroupUserBean> groupUserBeanList;

    public TestReportAdapter(Activity context, List<GroupUserBean> groupUserBeanList) {
        this.context = context;
        this.groupUserBeanList = groupUserBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_test_report_users, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_name,groupUserBeanList.get(position).getName(),"");
        TextIsNull.initIsNull(holder.tv_phone,groupUserBeanList.get(position).getMobile(),"");
        // The avatar is loaded in round form into a RoundImageView.
        ImageInit.initIsNullByGlideRound(context,holder.iv_userhead,groupUserBeanList.get(position).getHead_img());

        holder.llyt_presentation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apart from the target screen, type "1" here and "2" in the testing handler are
                // the only difference between the extras of the two report launches.
                Intent intent = new Intent(context, FamilyJLReportActivity.class);
                intent.putExtra("type","1");
                GroupUsersHistoryActivity activity = (GroupUsersHistoryActivity) context;
                intent.putExtra("group_name",GroupUsersHistoryActivity.group_name);
                intent.putExtra("du_id",groupUserBeanList.get(position).getDu_id());
                intent.putExtra("mobile",groupUserBeanList.get(position).getMobile());
                intent.putExtra("name",groupUserBeanList.get(position).getName());
                intent.putExtra("head_img",groupUserBeanList.get(position).getHead_img());
                // The bean is cast to Serializable so it can travel as an intent extra.
                // GroupUserBean must implement Serializable, or this cast throws.
                intent.putExtra("groupUserBean", (Serializable) groupUserBeanList.get(position));
                context.startActivity(intent);
            }
        });
        holder.llyt_testing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FamilyTestReportActivity.class);
                intent.putExtra("type","2");
                GroupUsersHistoryActivity activity = (GroupUsersHistoryActivity) context;
                intent.putExtra("group_name",GroupUsersHistoryActivity.group_name);
                intent.putExtra("du_id",groupUserBeanList.get(position).getDu_id());
                intent.putExtra("mobile",groupUserBeanList.get(position).getMobile());
                intent.putExtra("name",groupUserBeanList.get(position).getName());
                intent.putExtra("head_img",groupUserBeanList.get(position).getHead_img());
                intent.putExtra("groupUserBean", (Serializable) groupUserBeanList.get(position));
                context.startActivity(intent);
            }
        });
        holder.llyt_group_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen gets only the group name and the bean, not the separate id,
                // mobile, name and avatar extras.
                Intent intent = new Intent(context, UpdateGroupUserActivity.class);
                GroupUsersHistoryActivity activity = (GroupUsersHistoryActivity) context;
                intent.putExtra("group_name",GroupUsersHistoryActivity.group_name);
                intent.putExtra("groupUserBean", (Serializable) groupUserBeanList.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return groupUserBeanList == null ? 0 : groupUserBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_report_type;
        private ImageView iv_report_type;
        private RoundImageView iv_userhead;
        private LinearLayout llyt_presentation;
        private LinearLayout llyt_testing;
        private LinearLayout llyt_group_user;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_report_type = (TextView) itemView.findViewById(R.id.tv_report_type);
            iv_report_type = (ImageView) itemView.findViewById(R.id.iv_report_type);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            iv_userhead = (RoundImageView) itemView.findViewById(R.id.iv_userhead);
            llyt_group_user = (LinearLayout) itemView.findViewById(R.id.llyt_group_user);
            llyt_presentation = (LinearLayout) itemView.findViewById(R.id.llyt_presentation);
            llyt_testing = (LinearLayout) itemView.findViewById(R.id.llyt_testing);
        }
    }

}
