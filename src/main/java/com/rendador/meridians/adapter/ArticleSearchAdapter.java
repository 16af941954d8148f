/*
 * Binds article search results to the same two row layouts as the category list, chosen by
 * serviceType, but works from a plain Activity. Besides title and time it shows a description,
 * guards against a null image list, and loads avatars with the round Glide loader. A row tap opens
 * ArticleInfoActivity for a result. The collect icon is given its state image and then hidden, so
 * search rows offer no collect action.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.ArticleInfoActivity;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class ArticleSearchAdapter extends RecyclerView.Adapter<ArticleSearchAdapter.MyViewHolder> {
    private Activity activity;
    private List<ArticleListBean> articleListBeanList;
    /**
     * 1 selects the knowledge layout without nickname and avatar; the holder reads the same value
     * when looking up views.
     */
    private int serviceType;

    public ArticleSearchAdapter(Activity activity,
                              List<ArticleListBean> articleListBeanList, int serviceType) {
        this.activity = activity;
        this.articleListBeanList = articleListBeanList;
        this.serviceType = serviceType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(1 == serviceType) {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_articlelist_knowledge, parent, false);
        }else {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_articlelist, parent, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_title, articleListBeanList.get(position).getTitle(), "");
        TextIsNull.initIsNull(holder.tv_description, articleListBeanList.get(position).getDescription(), "");
        TextIsNull.initIsNull(holder.tv_add_time, articleListBeanList.get(position).getAdd_time(), "");
        //加载图片
        if(null != articleListBeanList.get(position).getArticleImage()) {
            if(articleListBeanList.get(position).getArticleImage().size() == 0){
                ImageInit.initIsNullByGlide(activity, holder.riv_thumb, articleListBeanList.get(position).getThumb());
            }else {
                ImageInit.initIsNullByGlide(activity, holder.riv_thumb, articleListBeanList.get(position).getArticleImage().get(0).getImage_url());
            }
        }else {
            ImageInit.initIsNullByGlide(activity, holder.riv_thumb, articleListBeanList.get(position).getThumb());
        }

        // Only non-1 layouts have nickname and avatar views, so these calls are skipped for type
        // 1, where the holder left them null.
        if(1 != serviceType) {
            TextIsNull.initIsNull(holder.tv_nickname, articleListBeanList.get(position).getNickname(), "");
            //加载用户头像
            ImageInit.initIsNullByGlideRound(activity, holder.riv_head_pic, articleListBeanList.get(position).getHead_pic());
        }

        // The position is captured when the row is bound, so the extras describe the row at that
        // time.
        holder.llyt_quanzi_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("collect_id", articleListBeanList.get(position).getCollect_id());
                intent.putExtra("article_id", articleListBeanList.get(position).getArticle_id());
                intent.putExtra("goods_cat_id", articleListBeanList.get(position).getGoods_cat_id());
                // The Activity passed in receives the result under request code 111.
                activity.startActivityForResult(intent, 111);
            }
        });

        // An empty collect_id picks ic_collected, a non-empty one ic_already_collected.
        if(TextUtils.isEmpty(articleListBeanList.get(position).getCollect_id())) {
            holder.iv_quanzi_share.setImageResource(R.mipmap.ic_collected);
        }else {
            holder.iv_quanzi_share.setImageResource(R.mipmap.ic_already_collected);
        }
        // The icon is hidden on every bind, so the image set above is never seen in this list.
        holder.iv_quanzi_share.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return articleListBeanList == null ? 0 : articleListBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_description;
        private TextView tv_add_time;
        private ImageView riv_thumb;
        private LinearLayout llyt_quanzi_article;
        private ImageView iv_quanzi_share;
        private TextView tv_nickname;
        private ImageView riv_head_pic;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
            riv_thumb = (ImageView) view.findViewById(R.id.riv_thumb);
            llyt_quanzi_article = (LinearLayout) view.findViewById(R.id.llyt_quanzi_article);
            iv_quanzi_share = (ImageView) view.findViewById(R.id.iv_quanzi_share);

            // For type 1 these stay null, matching the guarded use in bind.
            if(1 != serviceType) {
                tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                riv_head_pic = (RoundImageView) view.findViewById(R.id.riv_head_pic);
            }
        }
    }
}
