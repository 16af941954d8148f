/*
 * Binds category beans to label rows, each label a quarter of the screen width, and keeps one
 * label marked selected through the shared oldTv and oldArticleCateBean fields. Binding restores
 * selection from each bean's isSlect flag. A tap clears the previous label and bean and marks the
 * tapped one. It then writes loadStyle 1, page 1 and the tapped cat_id into the fragment before
 * calling the fragment's getArticleList.
 */
package com.rendador.meridians.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ArticleCateBean;
import com.rendador.meridians.fragment.ArticleCateFragment;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class ArticleCateAdapter extends RecyclerView.Adapter<ArticleCateAdapter.MyViewHolder> {
    private ArticleCateFragment articleCateFragment;
    private List<ArticleCateBean> articleCateBeanList;
    /**
     * Last label seen as selected, during bind or on tap; all rows share it so any tap can unmark
     * it.
     */
    private TextView oldTv;
    private ArticleCateBean oldArticleCateBean;

    public ArticleCateAdapter(ArticleCateFragment articleCateFragment,
                             List<ArticleCateBean> articleCateBeanList) {
        this.articleCateFragment = articleCateFragment;
        this.articleCateBeanList = articleCateBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(articleCateFragment.getActivity()).inflate(R.layout.adapter_articlecate_cat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_cat_name, articleCateBeanList.get(position).getCat_name(), "");

        int width = articleCateFragment.getActivity().getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.tv_cat_name.getLayoutParams();
        // Four labels fit across the screen: a 1080-pixel-wide display gives each label 270
        // pixels.
        linearParams.width = width / 4;
        holder.tv_cat_name.setLayoutParams(linearParams);

        // Selection is read from the bean, not the view, so recycled holders show the right state;
        // binding a selected bean also moves the shared fields to it.
        if(articleCateBeanList.get(position).isSlect()){
            oldTv = holder.tv_cat_name;
            oldTv.setSelected(true);
            oldArticleCateBean = articleCateBeanList.get(position);
        }else {
            holder.tv_cat_name.setSelected(false);
        }

        holder.llyt_cat_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes a selected item was bound before any tap, because the stored label and
                // bean are cleared before the tapped ones replace them.
                oldTv.setSelected(false);
                oldArticleCateBean.setSlect(false);

                oldTv = holder.tv_cat_name;
                oldTv.setSelected(true);
                oldArticleCateBean = articleCateBeanList.get(position);
                oldArticleCateBean.setSlect(true);

                // Puts the fragment back on page 1 with the tapped category's cat_id, then asks it
                // to fetch the list.
                articleCateFragment.loadStyle = 1;
                articleCateFragment.page = 1;
                articleCateFragment.cat_id = articleCateBeanList.get(position).getCat_id();

                articleCateFragment.getArticleList();
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleCateBeanList == null ? 0 : articleCateBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cat_name;
        private LinearLayout llyt_cat_name;

        public MyViewHolder(View view) {
            super(view);
            tv_cat_name = (TextView) view.findViewById(R.id.tv_cat_name);
            llyt_cat_name = (LinearLayout) view.findViewById(R.id.llyt_cat_name);
        }
    }
}
