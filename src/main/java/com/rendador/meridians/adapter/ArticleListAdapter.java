/*
 * Binds article beans for an ArticleCateFragment in one of two row layouts, chosen once by
 * serviceType. Type 1 uses the knowledge layout, which shows no author. Any other type adds the
 * nickname and avatar and sizes the thumbnail to a third of the screen height. A row tap opens
 * ArticleInfoActivity for a result. The collect icon shows the bean's collected state, and on tap
 * it either sends the user to login or calls back into the fragment to add or delete the
 * collection for that position.
 */
package com.rendador.meridians.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.ArticleInfoActivity;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.fragment.ArticleCateFragment;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.MyViewHolder> {
    private ArticleCateFragment articleCateFragment;
    private List<ArticleListBean> articleListBeanList;
    /**
     * 1 selects the knowledge layout; the constructor, the holder and bind all test the same
     * value, so it must not change after the adapter is built.
     */
    private int serviceType;
    /**
     * Screen height in pixels, captured only when the non-1 layout is inflated, which is also the
     * only case that reads it.
     */
    private int height;

    public ArticleListAdapter(ArticleCateFragment articleCateFragment,
                              List<ArticleListBean> articleListBeanList, int serviceType) {
        this.articleCateFragment = articleCateFragment;
        this.articleListBeanList = articleListBeanList;
        this.serviceType = serviceType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(1 == serviceType) {
            view = LayoutInflater.from(articleCateFragment.getActivity).inflate(R.layout.adapter_articlelist_knowledge, parent, false);
        }else {
            view = LayoutInflater.from(articleCateFragment.getActivity).inflate(R.layout.adapter_articlelist, parent, false);

            height = articleCateFragment.getActivity().getResources().getDisplayMetrics().heightPixels;
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_title, articleListBeanList.get(position).getTitle(), "");
        TextIsNull.initIsNull(holder.tv_add_time, articleListBeanList.get(position).getAdd_time(), "");

        // A bean with no article images falls back to its thumb; otherwise the first image's URL
        // is shown. The size call expects a non-null image list.
        if(articleListBeanList.get(position).getArticleImage().size() == 0) {
            ImageInit.initIsNullByGlide(articleCateFragment.getActivity, holder.riv_thumb, articleListBeanList.get(position).getThumb());
        }else {
            ImageInit.initIsNullByGlide(articleCateFragment.getActivity, holder.riv_thumb, articleListBeanList.get(position).getArticleImage().get(0).getImage_url());
        }

        if(1 != serviceType) {
            TextIsNull.initIsNull(holder.tv_nickname, articleListBeanList.get(position).getNickname(), "");

            ImageInit.initIsNullByGlide(articleCateFragment.getActivity(), holder.riv_head_pic, articleListBeanList.get(position).getHead_pic());

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.riv_thumb.getLayoutParams();
            // For a 1920-pixel-tall screen this makes the thumbnail 640 pixels high.
            linearParams.height = height * 1 / 3;
            holder.riv_thumb.setLayoutParams(linearParams);
        }

        // The position is captured at bind time, so the extras describe the row as it was last
        // bound; the caller receives the result under request code 111.
        holder.llyt_quanzi_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(articleCateFragment.getActivity, ArticleInfoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("goods_cat_id", articleListBeanList.get(position).getGoods_cat_id());
                intent.putExtra("collect_id", articleListBeanList.get(position).getCollect_id());
                intent.putExtra("article_id", articleListBeanList.get(position).getArticle_id());
                articleCateFragment.getActivity.startActivityForResult(intent, 111);
            }
        });

        // An empty collect_id means the article is not collected; the same test decides below
        // whether a tap adds or deletes.
        if(TextUtils.isEmpty(articleListBeanList.get(position).getCollect_id())) {
            holder.iv_quanzi_share.setImageResource(R.mipmap.ic_collected);
        }else {
            holder.iv_quanzi_share.setImageResource(R.mipmap.ic_already_collected);
        }
        holder.iv_quanzi_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the tap opens LoginActivity and shows a toast instead of
                // changing the collection.
                if(IsLoginUtil.isLoginHyphenate()) {
                    if(TextUtils.isEmpty(articleListBeanList.get(position).getCollect_id())) {
                        articleCateFragment.addGoodsCollect(position);
                    }else {
                        articleCateFragment.delArticleCollect(position);
                    }
                }else {
                    articleCateFragment.getActivity.startActivity(new Intent(articleCateFragment.getActivity, LoginActivity.class));

                    Toast.makeText(articleCateFragment.getActivity, "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return articleListBeanList == null ? 0 : articleListBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_add_time;
        private ImageView riv_thumb;
        private LinearLayout llyt_quanzi_article;
        private ImageView iv_quanzi_share;
        private TextView tv_nickname;
        private ImageView riv_head_pic;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
            riv_thumb = (ImageView) view.findViewById(R.id.riv_thumb);
            llyt_quanzi_article = (LinearLayout) view.findViewById(R.id.llyt_quanzi_article);
            iv_quanzi_share = (ImageView) view.findViewById(R.id.iv_quanzi_share);

            // Nickname and avatar views are looked up only for non-1 types and stay null
            // otherwise; bind touches them only under the same test.
            if(1 != serviceType) {
                tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                riv_head_pic = (RoundImageView) view.findViewById(R.id.riv_head_pic);
            }
        }
    }
}
