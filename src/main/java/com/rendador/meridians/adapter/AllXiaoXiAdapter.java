/*
 * Shows messages as rows with a title and a description taken from MsgListBean items. Tapping a
 * row opens MsgInfoActivity with that message's title and message_id as extras. The given Context
 * is used both to inflate rows and to start the activity.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.MsgInfoActivity;
import com.rendador.meridians.bean.MsgListBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

/**
 * 功      能: 消息
 */
public class AllXiaoXiAdapter extends RecyclerView.Adapter<AllXiaoXiAdapter.MyViewHolder> {
    private List<MsgListBean> msgListBeanList;
    private Context context;

    public AllXiaoXiAdapter(Context context, List<MsgListBean> msgListBeanList) {
        this.context = context;
        this.msgListBeanList = msgListBeanList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_all_xiaoxi, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The second line shows the bean's describe field, not a separate message body.
        TextIsNull.initIsNull(holder.tv_title, msgListBeanList.get(position).getTitle(), "");
        TextIsNull.initIsNull(holder.tv_message, msgListBeanList.get(position).getDescribe(), "");
        // The listener captures the bound position and reads the bean at that index when tapped.
        holder.llyt_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MsgInfoActivity.class);
                // MsgInfoActivity must read these extras under the same keys, "title" and
                // "message_id".
                intent.putExtra("title", msgListBeanList.get(position).getTitle());
                intent.putExtra("message_id", msgListBeanList.get(position).getMessage_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return msgListBeanList == null ? 0 : msgListBeanList.size();
    }

    /**
     * Caches the title, message and clickable container views of adapter_all_xiaoxi once per
     * holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_message;
        private LinearLayout llyt_xiaoxi;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_message = itemView.findViewById(R.id.tv_message);
            llyt_xiaoxi = itemView.findViewById(R.id.llyt_xiaoxi);
        }
    }
}
