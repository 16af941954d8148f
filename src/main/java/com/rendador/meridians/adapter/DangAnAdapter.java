/*
 * Lists article records, each showing a rounded image, title, description and time, with four tap
 * targets per row. The image is the first entry of getArticleImage() when that list has any, else
 * getThumb(). The same choice is made again on tap to open GalleryActivity2 with that one URL.
 * Tapping the row body opens ArticleInfoActivity for a result. The delete icon hands the article
 * id to the hosting DangAnActivity, and the edit icon sends the whole bean to AddFilesActivity.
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
import com.rendador.meridians.activity.AddFilesActivity;
import com.rendador.meridians.activity.ArticleInfoActivity;
import com.rendador.meridians.activity.DangAnActivity;
import com.rendador.meridians.activity.GalleryActivity2;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DangAnAdapter extends RecyclerView.Adapter<DangAnAdapter.MyViewHolder> {
    /**
     * Typed as Activity because startActivityForResult and the DangAnActivity cast both need one,
     * not just a Context.
     */
    private Activity activity;
    /**
     * Held by reference; each listener reads it by position when clicked, not when bound.
     */
    private List<ArticleListBean> articleListBeanList;

    public DangAnAdapter(Activity activity, List<ArticleListBean> articleListBeanList) {
        this.activity = activity;
        this.articleListBeanList = articleListBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_dangan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // For example, an article with two images shows the first image's URL; one with none falls
        // back to its thumb.
        if (articleListBeanList.get(position).getArticleImage().size() == 0) {
            ImageInit.initIsNullByGlideRound(activity, holder.iv_thumb, articleListBeanList.get(position).getThumb());
        } else {
            // Only index 0 is used here, so any further images are never shown in the row.
            ImageInit.initIsNullByGlideRound(activity, holder.iv_thumb, articleListBeanList.get(position).getArticleImage().get(0).getImage_url());
        }

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image choice is repeated at click time, so the gallery opens on the same
                // picture the row displays.
                List<String> imgs = new ArrayList<>();
                if (articleListBeanList.get(position).getArticleImage().size() == 0) {
                    imgs.add(articleListBeanList.get(position).getThumb());
                } else {
                    imgs.add(articleListBeanList.get(position).getArticleImage().get(0).getImage_url());
                }
                Intent intent = new Intent(activity, GalleryActivity2.class);
                intent.putExtra("ID", 0);
                intent.putExtra("imgs", (Serializable) imgs);
                activity.startActivity(intent);
            }
        });

        // Title, description and time each get an empty-string fallback.
        TextIsNull.initIsNull(holder.tv_title, articleListBeanList.get(position).getTitle(), "");
        TextIsNull.initIsNull(holder.tv_description, articleListBeanList.get(position).getDescription(), "");
        TextIsNull.initIsNull(holder.tv_add_time, articleListBeanList.get(position).getAdd_time(), "");

        // The whole row body is the target for opening the detail screen.
        holder.llyt_order_shangpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                // Position, category id, collect id and article id go out together so the detail
                // screen can identify the record.
                intent.putExtra("position", position);
                intent.putExtra("goods_cat_id", articleListBeanList.get(position).getGoods_cat_id());
                intent.putExtra("collect_id", articleListBeanList.get(position).getCollect_id());
                intent.putExtra("article_id", articleListBeanList.get(position).getArticle_id());
                // The detail screen's title is passed in as a fixed string rather than taken from
                // the data.
                intent.putExtra("title", "档案详情页");
                // Request code 111 lets the hosting activity tell this result apart in
                // onActivityResult.
                activity.startActivityForResult(intent, 111);
            }
        });

        // The cast assumes the adapter was built with a DangAnActivity; any other Activity throws
        // ClassCastException when delete is tapped.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DangAnActivity) activity).setArticleInfo(articleListBeanList.get(position).getArticle_id());
            }
        });

        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddFilesActivity.class);
                // The bean is serialized into the Intent, so the edit screen works on a copy, not
                // on this list's object.
                intent.putExtra("articleListBean", (Serializable) articleListBeanList.get(position));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return articleListBeanList == null ? 0 : articleListBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_delete, iv_edit, iv_thumb;
        private TextView tv_title, tv_description, tv_add_time;
        /**
         * The row container that receives the detail-screen tap.
         */
        private LinearLayout llyt_order_shangpin;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            iv_thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_add_time = (TextView) itemView.findViewById(R.id.tv_add_time);
            llyt_order_shangpin = (LinearLayout) itemView.findViewById(R.id.llyt_order_shangpin);
        }
    }
}
