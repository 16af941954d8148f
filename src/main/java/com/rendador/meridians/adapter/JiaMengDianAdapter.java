/*
 * Binds shop entries to rows showing distance, shop name, address and a head picture loaded
 * through Glide. Tapping a row opens StoreActivity and passes the whole bean as a Serializable
 * extra. The list is read and never changed here.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.StoreActivity;
import com.rendador.meridians.bean.MeridiansExpertsBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.io.Serializable;
import java.util.List;

//加盟店
public class JiaMengDianAdapter extends RecyclerView.Adapter<JiaMengDianAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference to the caller's list; a null list yields zero rows.
     */
    private List<MeridiansExpertsBean>meridiansExpertsBeanList;

    public JiaMengDianAdapter(Context context, List<MeridiansExpertsBean> meridiansExpertsBeanList) {
        this.context = context;
        this.meridiansExpertsBeanList = meridiansExpertsBeanList;
    }


    @Override
    public JiaMengDianAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_jiamengdian,parent,false);
        return new JiaMengDianAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JiaMengDianAdapter.MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_km,meridiansExpertsBeanList.get(position).getKm(),"");
        // only the first line of the shop name is shown
        String shopName = meridiansExpertsBeanList.get(position).getShop_name();
        // String.split keeps the text before the first newline, e.g. "Shop\nBranch" shows "Shop",
        // while "\nBranch" shows an empty name because the first piece is empty.
        holder.tv_shop_name.setText(shopName == null ? "" : shopName.split("\n")[0]);
        TextIsNull.initIsNull(holder.tv_address,meridiansExpertsBeanList.get(position).getAddress(),"");
        // Only head_pic is used for the picture.
        ImageInit.initIsNullByGlide(context,holder.iv_head_pic,meridiansExpertsBeanList.get(position).getHead_pic());

        holder.llyt_jiamengdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreActivity.class);
                // The cast means the bean must implement Serializable, or the click throws
                // ClassCastException; StoreActivity reads it under the key "meridiansExpertsBean".
                intent.putExtra("meridiansExpertsBean",(Serializable) meridiansExpertsBeanList.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return meridiansExpertsBeanList == null ? 0 : meridiansExpertsBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_km;
        private ImageView iv_head_pic;
        private TextView tv_shop_name;
        private TextView tv_address;
        private LinearLayout llyt_jiamengdian;

        public MyViewHolder(View view) {
            super(view);
            tv_km               = (TextView) view.findViewById(R.id.tv_km);
            iv_head_pic         = (ImageView) view.findViewById(R.id.iv_head_pic);
            tv_shop_name        = (TextView) view.findViewById(R.id.tv_shop_name);
            tv_address          = (TextView) view.findViewById(R.id.tv_address);
            llyt_jiamengdian    = (LinearLayout) view.findViewById(R.id.llyt_jiamengdian);
        }
    }
}
