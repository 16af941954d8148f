/*
 * Binds article entries to rows of a list, showing each one's title, add time and a rounded
 * picture. Tapping a row opens ArticleInfoActivity for that article with startActivityForResult.
 * The adapter reads the list passed to its constructor and never changes it.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.ArticleInfoActivity;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

//经络动首页
public class JLMotionShouYeAdapter extends RecyclerView.Adapter<JLMotionShouYeAdapter.MyViewHolder> {
    /**
     * Held by reference to the caller's list, so the caller's changes show after a notify call;
     * getItemCount reports 0 when it is null.
     */
    private List<ArticleListBean>articleListBeanList;
    private Activity activity;

    public JLMotionShouYeAdapter(Activity activity, List<ArticleListBean> articleListBeanList) {
        this.activity = activity;
        this.articleListBeanList = articleListBeanList;
    }

    @Override
    public JLMotionShouYeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_jlmotion_shouye,parent,false);
        return new JLMotionShouYeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JLMotionShouYeAdapter.MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_title,articleListBeanList.get(position).getTitle(),"");
        TextIsNull.initIsNull(holder.tv_add_time,articleListBeanList.get(position).getAdd_time(),"");
        // Picks the image source: with an empty getArticleImage() list the thumb is used,
        // otherwise only the first entry's image_url, e.g. three images show image 0.
        if (articleListBeanList.get(position).getArticleImage().size() == 0) {
            ImageInit.initIsNullByGlideRound(activity,holder.riv_head_pic,articleListBeanList.get(position).getThumb());
        } else {
            ImageInit.initIsNullByGlideRound(activity,holder.riv_head_pic,articleListBeanList.get(position).getArticleImage().get(0).getImage_url());
        }

        // The listener is set again on every bind, so a recycled row always opens the article at
        // its current position.
        holder.llyt_motion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                // The position goes with the ids so the result can be matched to the row, and
                // request code 111 lets the launching activity recognise this result in
                // onActivityResult.
                intent.putExtra("position",position);
                intent.putExtra("goods_cat_id",articleListBeanList.get(position).getGoods_cat_id());
                intent.putExtra("collect_id",articleListBeanList.get(position).getCollect_id());
                intent.putExtra("article_id",articleListBeanList.get(position).getArticle_id());
                activity.startActivityForResult(intent,111);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleListBeanList == null ? 0 : articleListBeanList.size();
    }

    /**
     * Looks the row's views up once when the row is inflated, so binding does not search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView riv_head_pic;
        private TextView tv_title;
        private TextView tv_add_time;
        private LinearLayout llyt_motion;

        public MyViewHolder(View view) {
            super(view);
            riv_head_pic = (RoundImageView) view.findViewById(R.id.riv_head_pic);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
            llyt_motion = (LinearLayout) view.findViewById(R.id.llyt_motion);
        }
    }
}
