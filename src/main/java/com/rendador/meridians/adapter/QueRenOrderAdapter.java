/*
 * Binds the goods of an order being confirmed to rows, and writes the user's per-row input back
 * into the same ConfirmOrderBean.GoodsList items so the caller can read it from its list. Each row
 * shows title, name, price, struck-through market price, quantity and image. Items with a
 * non-empty tid get an electronic-ticket section whose checkbox shows or hides a block of name,
 * mobile and quantity fields. The checkbox and the three fields update the item's dianzipiao_gone,
 * dizipiao_user_name, dizipiao_mobile and dizipiao_number. Each EditText keeps its current watcher
 * in its tag, so a rebind can remove it before adding one for the new position.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ConfirmOrderBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

// 确认订单 商品列表适配器
public class QueRenOrderAdapter extends RecyclerView.Adapter<QueRenOrderAdapter.MyViewHolder> {

    private Context context;
    /**
     * Serves as both display source and output: checkbox and text listeners mutate these items in
     * place.
     */
    private List<ConfirmOrderBean.GoodsList> goodsList;

    public QueRenOrderAdapter(Context context, List<ConfirmOrderBean.GoodsList> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_queren_order, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_title, goodsList.get(position).getTitle(), "");
        TextIsNull.initIsNull(holder.tv_goods_name, goodsList.get(position).getGoods_name(), "");
        // shop_price is shown as the paid price and market_price as the original price, both
        // prefixed with "￥" and given "0" as the helper's last argument.
        TextIsNull.initIsNullPrevious(holder.tv_pay_price, "￥", goodsList.get(position).getShop_price(), "0");
        TextIsNull.initIsNullPrevious(holder.tv_shop_price, "￥", goodsList.get(position).getMarket_price(), "0");
        // setFlags replaces every paint flag, so anti-aliasing is ORed in alongside strike-through
        // to keep the text smooth.
        holder.tv_shop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The quantity is prefixed with "x", with "x1" given as the helper's last argument.
        TextIsNull.initIsNullPrevious(holder.tv_number, "x", goodsList.get(position).getNumber(), "x1");
        ImageInit.initIsNullByGlide(context, holder.iv_original_img, goodsList.get(position).getOriginal_img());

        // Without a tid the section is hidden and the item is marked gone, so it is flagged as
        // having no ticket data. With a tid the section is shown, but the flag changes only when
        // the checkbox changes.
        if (TextUtils.isEmpty(goodsList.get(position).getTid())) {
            holder.llyt_dianzipiao.setVisibility(View.GONE);
            goodsList.get(position).setDianzipiao_gone(true);
        } else {
            holder.llyt_dianzipiao.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the one from any earlier bind, so a checked change writes only
        // to this holder's current position. Checking shows the bottom block and clears the gone
        // flag; unchecking hides the block and sets the flag.
        holder.chk_dianzipiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.llyt_bottom.setVisibility(View.VISIBLE);
                    goodsList.get(position).setDianzipiao_gone(false);
                } else {
                    holder.llyt_bottom.setVisibility(View.GONE);
                    goodsList.get(position).setDianzipiao_gone(true);
                }
            }
        });

        // 复用的 ViewHolder 先移除旧的监听，避免写入其他位置的数据
        if (holder.et_number.getTag() instanceof TextWatcher) {
            holder.et_number.removeTextChangedListener((TextWatcher) holder.et_number.getTag());
        }
        // Captures this holder and position, so edits are stored on the item the row currently
        // shows.
        TextWatcher numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unparseable input is ignored, so the last stored quantity stays. A value
                // of 0 or below is replaced by "1" in both the bean and the field, e.g. typing "0"
                // stores "1". The setText fires this watcher again, which then stores "1" and stops.
                if (!TextUtils.isEmpty(holder.et_number.getText().toString())) {
                    int number;
                    try {
                        // Values outside the int range throw here and are ignored like other
                        // unparseable text. For example, "99999999999" leaves the stored quantity
                        // unchanged.
                        number = Integer.parseInt(holder.et_number.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (number > 0) {
                        // The text is stored exactly as typed, so "007" is saved as "007" rather
                        // than "7".
                        goodsList.get(position).setDizipiao_number(holder.et_number.getText().toString());
                    } else {
                        goodsList.get(position).setDizipiao_number("1");
                        holder.et_number.setText("1");
                    }
                }
            }
        };
        holder.et_number.addTextChangedListener(numberWatcher);
        // The tag is the only record of this watcher, and the next bind on this holder uses it to
        // remove the watcher.
        holder.et_number.setTag(numberWatcher);

        // Same remove-then-add pattern as the quantity field. The mobile text is stored verbatim
        // with no checks, and clearing the field stores an empty string.
        if (holder.et_mobile.getTag() instanceof TextWatcher) {
            holder.et_mobile.removeTextChangedListener((TextWatcher) holder.et_mobile.getTag());
        }
        TextWatcher mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsList.get(position).setDizipiao_mobile(holder.et_mobile.getText().toString());
            }
        };
        holder.et_mobile.addTextChangedListener(mobileWatcher);
        holder.et_mobile.setTag(mobileWatcher);

        // Same pattern for the user name, which is also stored verbatim on every edit.
        if (holder.et_user_name.getTag() instanceof TextWatcher) {
            holder.et_user_name.removeTextChangedListener((TextWatcher) holder.et_user_name.getTag());
        }
        TextWatcher userNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsList.get(position).setDizipiao_user_name(holder.et_user_name.getText().toString());
            }
        };
        holder.et_user_name.addTextChangedListener(userNameWatcher);
        holder.et_user_name.setTag(userNameWatcher);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no listener ever indexes into it.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Looks up each row's display views and ticket inputs once per holder; bind-time listeners are
     * attached to these cached views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_original_img;// 商品图片
        private CheckBox chk_dianzipiao;// 电子票
        private TextView tv_title;// 标题
        private TextView tv_goods_name;// 商品名称
        private TextView tv_pay_price;// 商品价格
        private TextView tv_shop_price;// 原价
        private TextView tv_number;// 购买数量

        private LinearLayout llyt_dianzipiao;// 电子票 大布局
        private LinearLayout llyt_bottom;// 姓名 手机 数量
        private EditText et_user_name;// 姓名
        private EditText et_mobile;// 手机
        private EditText et_number;// 数量

        public MyViewHolder(View view) {
            super(view);
            chk_dianzipiao = view.findViewById(R.id.chk_dianzipiao);
            tv_title = view.findViewById(R.id.tv_title);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_pay_price = view.findViewById(R.id.tv_pay_price);
            tv_shop_price = view.findViewById(R.id.tv_shop_price);
            tv_number = view.findViewById(R.id.tv_number);
            iv_original_img = view.findViewById(R.id.iv_original_img);

            llyt_dianzipiao = view.findViewById(R.id.llyt_dianzipiao);
            llyt_bottom = view.findViewById(R.id.llyt_bottom);
            et_user_name = view.findViewById(R.id.et_user_name);
            et_mobile = view.findViewById(R.id.et_mobile);
            et_number = view.findViewById(R.id.et_number);
        }
    }

}
