package com.rendador.meridians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.MsgListBean;

import java.util.List;

/**
 * 消息列表记录
 */

public class XiaoXiAdapter extends RecyclerView.Adapter<XiaoXiAdapter.MyViewHolder> {

    private Context context;
    private List<MsgListBean> msgListBeanList;

    public XiaoXiAdapter(Context context,List<MsgListBean> msgListBean){
        this.context=context;
        this.msgListBeanList=msgListBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's own params while
        // RecyclerView does the attaching.
        View zzxz= LayoutInflater.from(context).inflate(R.layout.adapter_xiaoxi,parent,false);
        return new MyViewHolder(zzxz);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; otherwise there is one row per message bean.
        return msgListBeanList==null?0:msgListBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
