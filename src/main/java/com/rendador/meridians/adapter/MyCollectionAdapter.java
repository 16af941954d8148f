/*
 * Lists a user's collected goods with each item's name, shop price and original image, and opens
 * SpxqActivity for the item that is tapped. onCreateViewHolder inflates adapter_my_collection,
 * MyViewHolder finds its views once, and onBindViewHolder fills them and wires up the row click.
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
import com.rendador.meridians.activity.SpxqActivity;
import com.rendador.meridians.bean.GoodsCollectBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.MyViewHolder> {

    private Context context;
    private List<GoodsCollectBean> goodsCollectBeanList;

    public MyCollectionAdapter(Context context, List<GoodsCollectBean> goodsCollectBeanList) {
        this.context = context;
        this.goodsCollectBeanList = goodsCollectBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_collection, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_goods_name, goodsCollectBeanList.get(position).getGoods_name(), "");
        TextIsNull.initIsNull(holder.tv_shop_price, goodsCollectBeanList.get(position).getShop_price(), "");
        // The image is loaded through ImageInit.initIsNullByGlide using the adapter's context and
        // the bean's original_img value.
        ImageInit.initIsNullByGlide(context, holder.iv_original_img, goodsCollectBeanList.get(position).getOriginal_img());

        // The whole llyt_coll_shangpin container is the click target; each bind sets a new
        // listener, replacing any listener a recycled holder still carries.
        holder.llyt_coll_shangpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpxqActivity.class);
                // The goods id is the only extra passed, under the key "goods_id".
                intent.putExtra("goods_id", goodsCollectBeanList.get(position).getGoods_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return goodsCollectBeanList == null ? 0 : goodsCollectBeanList.size();
    }

    /**
     * Holds a row's name, price and image views plus its clickable container, looked up once when
     * the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_goods_name;
        private TextView tv_shop_price;
        private ImageView iv_original_img;

        private LinearLayout llyt_coll_shangpin;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_shop_price = itemView.findViewById(R.id.tv_shop_price);
            iv_original_img = itemView.findViewById(R.id.iv_original_img);

            llyt_coll_shangpin = itemView.findViewById(R.id.llyt_coll_shangpin);
        }
    }
}
