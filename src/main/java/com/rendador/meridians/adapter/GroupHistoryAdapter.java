/*
 * Lists detection user groups, each row showing the group name, the member count and a round head
 * image. A tap opens GroupUsersHistoryActivity and passes the group's duc_id, group_name and
 * head_img as extras. Rows are filled directly from the bean at each position, and the list is
 * kept by reference from the caller.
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
import com.rendador.meridians.activity.GroupUsersHistoryActivity;
import com.rendador.meridians.bean.DetectUserCateListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class GroupHistoryAdapter extends RecyclerView.Adapter<GroupHistoryAdapter.MyViewHolder> {

    private Context context;
    private List<DetectUserCateListBean> detectUserCateListBeanList;

    public GroupHistoryAdapter(Context context, List<DetectUserCateListBean> detectUserCateListBeanList) {
        this.context = context;
        this.detectUserCateListBeanList = detectUserCateListBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_group, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_group_name, detectUserCateListBeanList.get(position).getGroup_name(), "");
        // The count is joined to a fixed suffix before display, so a count of 12 is shown as
        // "12人".
        TextIsNull.initIsNull(holder.tv_group_num, detectUserCateListBeanList.get(position).getNum() + "人", "");
        // The image is loaded with the round variant, into the RoundImageView declared in the
        // holder.
        ImageInit.initIsNullByGlideRound(context, holder.iv_group, detectUserCateListBeanList.get(position).getHead_img());
        holder.llyt_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GroupUsersHistoryActivity.class);
                // All three extras come from the bean at the bound position when the row is
                // tapped.
                intent.putExtra("duc_id", detectUserCateListBeanList.get(position).getDuc_id());
                intent.putExtra("group_name", detectUserCateListBeanList.get(position).getGroup_name());
                intent.putExtra("head_img", detectUserCateListBeanList.get(position).getHead_img());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return detectUserCateListBeanList == null ? 0 : detectUserCateListBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_group_name, tv_group_num;
        /**
         * Typed as RoundImageView, so the layout's iv_img view must be of that class or a subclass
         * for the lookup to bind.
         */
        private RoundImageView iv_group;
        private LinearLayout llyt_group;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_group_num = itemView.findViewById(R.id.tv_group_num);
            iv_group = itemView.findViewById(R.id.iv_group);
            llyt_group = itemView.findViewById(R.id.llyt_group);
        }
    }
}
