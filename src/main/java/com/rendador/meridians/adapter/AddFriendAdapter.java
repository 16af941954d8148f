/*
 * Lists users found by a mobile-number search with nickname, mobile number and a rounded head
 * picture, using the same row layout as the family list. Each row has a button labelled 添加
 * ("add"). Pressing it sends the row's mobile number to AddFriendActivity.pushFamilyBind. The
 * Activity given to the constructor must be an AddFriendActivity, or the click fails with a
 * ClassCastException.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.AddFriendActivity;
import com.rendador.meridians.bean.SearchMobileUserBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter<AddFriendAdapter.MyViewHolder> {
    private Activity activity;
    private List<SearchMobileUserBean> searchMobileUserBeanList;

    public AddFriendAdapter(Activity activity, List<SearchMobileUserBean> searchMobileUserBeanList) {
        this.activity = activity;
        this.searchMobileUserBeanList = searchMobileUserBeanList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the adapter_add_family layout, so the view ids looked up in MyViewHolder must
        // exist in that layout.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.adapter_add_family, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_nickname, searchMobileUserBeanList.get(position).getNickname(), "");
        TextIsNull.initIsNullPrevious(holder.tv_mobile, "手机号：", searchMobileUserBeanList.get(position).getMobile(), "");
        ImageInit.initIsNullByGlideRound(activity, holder.iv_head_pic, searchMobileUserBeanList.get(position).getHead_pic());
        // Only the mobile number is passed; the button itself is not handed to the activity.
        holder.btn_guanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddFriendActivity) activity).pushFamilyBind(searchMobileUserBeanList.get(position).getMobile());
            }
        });
        // The button's label, background and clickable state are set again on each bind so a
        // recycled holder always starts from the same look.
        holder.btn_guanlian.setText("添加");
        holder.btn_guanlian.setBackgroundResource(R.drawable.em_btn_bottom_selector_souye_yuanjiao7);
        holder.btn_guanlian.setClickable(true);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return searchMobileUserBeanList == null ? 0 : searchMobileUserBeanList.size();
    }

    /**
     * Caches the views of adapter_add_family once per holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_head_pic;
        private Button btn_guanlian;
        private TextView tv_nickname, tv_mobile;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_head_pic = itemView.findViewById(R.id.iv_head_pic);
            btn_guanlian = itemView.findViewById(R.id.btn_guanlian);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
        }
    }
}
