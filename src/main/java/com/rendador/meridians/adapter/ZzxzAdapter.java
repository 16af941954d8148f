/*
 * Builds a list of self-check categories in which each adapter_zzxz row shows the category's
 * hcc_name and holds its own XRecyclerView. On every bind, that inner list gets a new three-column
 * vertical staggered grid and a new HealthCheckAdapter over the category's options, so each
 * category's options appear under its title.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.ZzxzBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

/**
 * 自诊选择适配器
 */

public class ZzxzAdapter extends RecyclerView.Adapter<ZzxzAdapter.MyViewHolder> {

    private Activity activity;
    private List<ZzxzBean> zzxzBeanList;

    public ZzxzAdapter(Activity activity,List<ZzxzBean> zzxzBeanList){
        this.activity=activity;
        this.zzxzBeanList=zzxzBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View zzxz= LayoutInflater.from(activity).inflate(R.layout.adapter_zzxz,parent,false);
        return new MyViewHolder(zzxz);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getCategory() is dereferenced directly, so each ZzxzBean must carry a category.
        TextIsNull.initIsNull(holder.tv_zzxz,zzxzBeanList.get(position).getCategory().getHcc_name(),"");
        // Vertical scrolling is turned off, so the nested grid does not scroll on its own and
        // vertical drags go to the outer list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.xrecy_zzxz.setLayoutManager(mLayoutManager);//xrecyclerview嵌套网格布局
        holder.xrecy_zzxz.setLoadingMoreProgressStyle(25);//加载更多的进度样式
        holder.xrecy_zzxz.setPullRefreshEnabled(false);//关闭下拉刷新
        holder.xrecy_zzxz.setLoadingMoreEnabled(false);//关闭加载更多
        holder.xrecy_zzxz.setNoMore(true);//设置没有更多数据
        // The adapter is stored on the holder and rebuilt on each bind, replacing whatever options
        // a recycled holder showed before.
        holder.healthCheckAdapter=new HealthCheckAdapter(activity,zzxzBeanList.get(position).getOptions());
        holder.xrecy_zzxz.setAdapter(holder.healthCheckAdapter);
    }

    @Override
    public int getItemCount() {
        return zzxzBeanList==null?0:zzxzBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_zzxz;
        private XRecyclerView xrecy_zzxz;
        private HealthCheckAdapter healthCheckAdapter;

        /**
         * Only the title and the inner list are looked up here; the adapter field is filled in
         * onBindViewHolder.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_zzxz=view.findViewById(R.id.tv_zzxz);
            xrecy_zzxz=view.findViewById(R.id.xrecy_zzxz);
        }
    }
}
