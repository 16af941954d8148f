/*
 * Shows article entries as rows with a thumbnail and a title, and opens the article detail screen
 * for a result when a row is tapped. The image comes from the first attached article image when
 * there is one, and otherwise from the entry's thumb.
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
import com.rendador.meridians.activity.ArticleInfoActivity;
import com.rendador.meridians.bean.CasesBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.MyViewHolder> {
    private Activity activity;
    private List<CasesBean> casesBeanList;

    public StoreAdapter(Activity activity, List<CasesBean> casesBeanList) {
        this.activity = activity;
        this.casesBeanList = casesBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_store, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getArticleImage has to return a list, not null, because its size is read here; an empty
        // list falls back to the thumb URL.
        if (0 == casesBeanList.get(position).getArticleImage().size()){
            ImageInit.initIsNullByGlide(activity,holder.iv_thumb,casesBeanList.get(position).getThumb());
        }else {
            ImageInit.initIsNullByGlide(activity,holder.iv_thumb,casesBeanList.get(position).getArticleImage().get(0).getImage_url());
        }

        TextIsNull.initIsNull(holder.tv_title,casesBeanList.get(position).getTitle(),"");

        holder.llyt_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ArticleInfoActivity.class);
                // Sends the row position along with the category, collect and article ids. The
                // result comes back to the hosting activity under request code 111.
                intent.putExtra("position",position);
                intent.putExtra("goods_cat_id",casesBeanList.get(position).getGoods_cat_id());
                intent.putExtra("collect_id",casesBeanList.get(position).getCollect_id());
                intent.putExtra("article_id",casesBeanList.get(position).getArticle_id());
                activity.startActivityForResult(intent,111);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return casesBeanList == null ? 0 : casesBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout llyt_store;
        private ImageView iv_thumb;

        public MyViewHolder(View itemView) {
            super(itemView);
            llyt_store = (LinearLayout) itemView.findViewById(R.id.llyt_store);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
        }
    }

}
