/*
 * Fills each comment row with nickname, time, text, a circular avatar, a star rating and an
 * optional picture. Each value is read from the list by position. Tapping the picture opens
 * GalleryActivity2 with that one image URL. The list reference is kept as given, so the caller's
 * later changes are seen on rebind.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.GalleryActivity2;
import com.rendador.meridians.bean.GoodsCommentsBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    private Context context;
    private List<GoodsCommentsBean> goodsCommentsBeanList;

    public CommentAdapter(Context context, List<GoodsCommentsBean> goodsCommentsBeanList) {
        this.context = context;
        this.goodsCommentsBeanList = goodsCommentsBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_comment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_nickname, goodsCommentsBeanList.get(position).getNickname(), "");
        TextIsNull.initIsNull(holder.tv_add_time, goodsCommentsBeanList.get(position).getAdd_time(), "");
        // A fixed fallback text is passed for the comment body; the name and time get an empty
        // string.
        TextIsNull.initIsNull(holder.tv_content, goodsCommentsBeanList.get(position).getContent(), "暂无评论");
        // The avatar is loaded through Glide in circular form.
        ImageInit.initIsNullByGlideCircular(context, holder.iv_head_pic, goodsCommentsBeanList.get(position).getHead_pic());
        // The score arrives as text, e.g. "4.5" gives 4.5f. Non-numeric text throws
        // NumberFormatException, and null throws NullPointerException.
        float score = Float.parseFloat(goodsCommentsBeanList.get(position).getScore());
        holder.rb_normal.setRating(score);

        // TextUtils.isEmpty is true for both null and "", so either hides the picture.
        if (TextUtils.isEmpty(goodsCommentsBeanList.get(position).getComment_img())) {
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep another row's state.
            holder.iv_comment_img.setVisibility(View.GONE);
        } else {
            holder.iv_comment_img.setVisibility(View.VISIBLE);
            ImageInit.initIsNullByGlide(context, holder.iv_comment_img, goodsCommentsBeanList.get(position).getComment_img());

            // The listener is attached only when a picture exists; a recycled holder may keep an
            // old listener, but its view is then GONE and cannot be tapped.
            holder.iv_comment_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery gets a one-element list holding this comment's image URL, with
                    // ID passed as 0.
                    List<String> imgs = new ArrayList<>();
                    imgs.add(goodsCommentsBeanList.get(position).getComment_img());
                    Intent intent = new Intent(context, GalleryActivity2.class);
                    intent.putExtra("ID", 0);
                    // The cast is needed because putExtra has no List overload; ArrayList
                    // implements Serializable.
                    intent.putExtra("imgs", (Serializable) imgs);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return goodsCommentsBeanList == null ? 0 : goodsCommentsBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * All six views are found once in the constructor and reused on every bind.
         */
        private ImageView iv_comment_img;
        private TextView tv_nickname;
        private TextView tv_add_time, tv_content;
        private ImageView iv_head_pic;
        private RatingBar rb_normal;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_comment_img = (ImageView) itemView.findViewById(R.id.iv_comment_img);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_add_time = (TextView) itemView.findViewById(R.id.tv_add_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_head_pic = (ImageView) itemView.findViewById(R.id.iv_head_pic);
            rb_normal = (RatingBar) itemView.findViewById(R.id.rb_normal);
        }
    }
}
