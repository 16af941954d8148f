/*
 * Lists messages in a RecyclerView, with one adapter_xiaoxi row per MsgListBean. Each row shows
 * the title and the description, and a tap starts MsgInfoActivity with that message's title and id
 * as extras.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.MsgInfoActivity;
import com.rendador.meridians.bean.MsgListBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

/**
 * 消息列表记录
 */

public class XiaoXiAdapter extends RecyclerView.Adapter<XiaoXiAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; a null list gives an item count of 0.
     */
    private List<MsgListBean> msgListBeanList;

    public XiaoXiAdapter(Context context,List<MsgListBean> msgListBean){
        this.context=context;
        this.msgListBeanList=msgListBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View zzxz= LayoutInflater.from(context).inflate(R.layout.adapter_xiaoxi,parent,false);
        return new MyViewHolder(zzxz);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The row shows the title and the short description; a tap opens the message by its id.
        TextIsNull.initIsNull(holder.tv_nickname,msgListBeanList.get(position).getTitle(),"");
        TextIsNull.initIsNull(holder.tv_mobile,msgListBeanList.get(position).getDescribe(),"");
        // A new listener is set on every bind and replaces the one that a recycled itemView
        // carried from its earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,MsgInfoActivity.class);
                // The extra keys "title" and "message_id" are plain strings, so the receiving
                // activity must read the same names.
                intent.putExtra("title",msgListBeanList.get(position).getTitle());
                intent.putExtra("message_id",msgListBeanList.get(position).getMessage_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return msgListBeanList==null?0:msgListBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_nickname,tv_mobile;

        /**
         * Caches the two TextViews: tv_nickname holds the title and tv_mobile holds the
         * description.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_nickname=view.findViewById(R.id.tv_nickname);
            tv_mobile=view.findViewById(R.id.tv_mobile);
        }
    }
}
