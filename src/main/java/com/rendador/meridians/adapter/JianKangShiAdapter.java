/*
 * Binds questions to rows, each showing the question title above a nested two-column grid of its
 * options. Every bind builds a fresh layout manager and a fresh JianKangShiOptionAdapter for the
 * row's inner XRecyclerView, so a recycled row never keeps a previous question's options. The
 * option beans are passed by reference, and the option adapter changes their choose flags in
 * place, so answers survive scrolling away and back.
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
import com.rendador.meridians.bean.QuestionBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

/**
 * The outer list; each row's inner grid renders and edits that question's options.
 */
public class JianKangShiAdapter extends RecyclerView.Adapter<JianKangShiAdapter.MyViewHolder> {

    private Activity activity;
    private List<QuestionBean>questionBeanList;

    public JianKangShiAdapter(Activity activity, List<QuestionBean> questionBeanList) {
        this.activity = activity;
        this.questionBeanList = questionBeanList;
    }

    @Override
    public JianKangShiAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_jiankangshi,parent,false);
        return new JianKangShiAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JianKangShiAdapter.MyViewHolder holder, int position) {
        // getQuestion() is dereferenced directly, so every QuestionBean must carry a question.
        TextIsNull.initIsNull(holder.tv_title,questionBeanList.get(position).getQuestion().getTitle(),"");

        // options grid does not scroll on its own inside the outer list
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.xrecy_option.setLayoutManager(layoutManager);
        holder.xrecy_option.setRefreshProgressStyle(22);
        holder.xrecy_option.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh and load-more are turned off and no-more is set, leaving the inner list
        // as a fixed grid of all options.
        holder.xrecy_option.setPullRefreshEnabled(false);
        holder.xrecy_option.setLoadingMoreEnabled(false);
        holder.xrecy_option.setNoMore(true);
        // The question's ques_type is handed on so the option adapter can choose single or
        // multiple selection.
        holder.jianKangShiOptionAdapter = new JianKangShiOptionAdapter(activity,questionBeanList.get(position).getOption(),questionBeanList.get(position).getQuestion().getQues_type());
        holder.xrecy_option.setAdapter(holder.jianKangShiOptionAdapter);
    }

    @Override
    public int getItemCount() {
        return questionBeanList == null ? 0 : questionBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept in the holder and replaced on each bind.
         */
        private JianKangShiOptionAdapter jianKangShiOptionAdapter;
        private TextView tv_title;
        private XRecyclerView xrecy_option;

        public MyViewHolder(View view) {
            super(view);
            tv_title   = (TextView)view.findViewById(R.id.tv_title);
            xrecy_option = (XRecyclerView) view.findViewById(R.id.xrecy_option);
        }
    }
}
