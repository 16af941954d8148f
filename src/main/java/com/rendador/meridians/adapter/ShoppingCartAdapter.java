/*
 * Binds each shopping-cart goods entry to a row with a selection checkbox, name, price, image and
 * a quantity counter, and writes every selection or quantity change back into the bean list before
 * calling back into ShoppingCartActivity. A selection toggle calls the activity's isAllSelect,
 * jisuanNumChanged and notifyXrecyAdapterChanged in that order. A quantity edit updates the bean,
 * calls settlement, updates the shown count, and then calls setShopCartGoods with the entry's
 * sc_id and the new count. Quantities change through the row's plus and minus buttons or through
 * an EditQuantityDialog opened by tapping the count, and those buttons never step a count to 0 or
 * to 10000.
 */
package com.rendador.meridians.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.ShoppingCartActivity;
import com.rendador.meridians.activity.SpxqActivity;
import com.rendador.meridians.bean.ShopCartGoodsBean;
import com.rendador.meridians.dialog.EditQuantityDialog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.MyViewHolder> {
    /**
     * Activity that owns this list; it is used to inflate rows, load images, start the detail
     * screen and receive every cart callback.
     */
    private ShoppingCartActivity shoppingCartActivity;
    /**
     * The adapter keeps this list reference and changes selection and number directly in these
     * beans.
     */
    private List<ShopCartGoodsBean> shopCartGoodsBeanList;

    public ShoppingCartAdapter(ShoppingCartActivity shoppingCartActivity, List<ShopCartGoodsBean> shopCartGoodsBeanList) {
        this.shoppingCartActivity = shoppingCartActivity;
        this.shopCartGoodsBeanList = shopCartGoodsBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(shoppingCartActivity).inflate(R.layout.item_shopping_cart, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The checkbox is set both ways from the bean's isSlect, because a recycled holder may
        // still show the previous row's state.
        if (shopCartGoodsBeanList.get(position).isSlect()){
            holder.chk_select_product.setChecked(true);
        }else {
            holder.chk_select_product.setChecked(false);
        }

        // The quantity text set here is what the plus, minus and dialog handlers later read and
        // parse, so it has to hold an integer.
        TextIsNull.initIsNull(holder.tv_goods_name,shopCartGoodsBeanList.get(position).getGoods_name(),"");
        TextIsNull.initIsNullPrevious(holder.tv_price,"￥",shopCartGoodsBeanList.get(position).getShop_price(),"0");
        TextIsNull.initIsNull(holder.tv_changNum,shopCartGoodsBeanList.get(position).getNumber(),"1");
        ImageInit.initIsNullByGlide(shoppingCartActivity,holder.iv_shop_cart_img,shopCartGoodsBeanList.get(position).getOriginal_img());

        // Tapping anywhere in the selection area flips the bean's flag and then calls three
        // activity methods in a fixed order; the checkbox itself is not touched here and only
        // changes when the row is bound again.
        holder.llyt_select_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCartGoodsBeanList.get(position).isSlect()){
                    shopCartGoodsBeanList.get(position).setSlect(false);
                }else {
                    shopCartGoodsBeanList.get(position).setSlect(true);
                }
                shoppingCartActivity.isAllSelect();
                shoppingCartActivity.jisuanNumChanged();
                shoppingCartActivity.notifyXrecyAdapterChanged();

            }
        });

        holder.im_numPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read from the text view, not from the bean. Example:
                // showing 9999, num becomes 10000 and the click does nothing; showing 5, the bean,
                // the text and the setShopCartGoods call all get 6.
                int num = Integer.parseInt(holder.tv_changNum.getText().toString());
                num = num+1;
                // Quantity is capped below 10000
                if (10000 != num){
                    shopCartGoodsBeanList.get(position).setNumber(""+num);
                    // settlement runs after the bean is updated, so it sees the new count; the
                    // text and the setShopCartGoods call follow it.
                    shoppingCartActivity.settlement();
                    holder.tv_changNum.setText(""+num);

                    shoppingCartActivity.setShopCartGoods(shopCartGoodsBeanList.get(position).getSc_id(),""+num);

                }
            }
        });


        holder.im_numMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the plus handler but with a floor instead of a cap: at 1, num becomes
                // 0 and nothing changes, so a row can never reach zero through this button.
                int num = Integer.parseInt(holder.tv_changNum.getText().toString());
                num = num-1;
                if (num != 0){
                    shopCartGoodsBeanList.get(position).setNumber(""+num);
                    shoppingCartActivity.settlement();
                    holder.tv_changNum.setText(""+num);
                    shoppingCartActivity.setShopCartGoods(shopCartGoodsBeanList.get(position).getSc_id(),""+num);
                }
            }
        });

        // Tapping the count opens a dialog whose single click listener handles its confirm, minus
        // and plus buttons by view id; the dialog is kept on the holder so these handlers can
        // reach its input field.
        holder.tv_changNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.editQuantityDialog = new EditQuantityDialog(shoppingCartActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.llyt_quding:
                                // Confirm accepts the input only when it is non-empty and parses
                                // to a positive number; otherwise the quantity is reset to 1. In
                                // both cases settlement runs after the bean changes.
                                if (!"".equals(holder.editQuantityDialog.et_changNum.getText().toString()) && Integer.parseInt(holder.editQuantityDialog.et_changNum.getText().toString()) > 0) {
                                    shopCartGoodsBeanList.get(position).setNumber(holder.editQuantityDialog.et_changNum.getText().toString());
                                    shoppingCartActivity.settlement();
                                    holder.tv_changNum.setText(holder.editQuantityDialog.et_changNum.getText().toString());
                                } else {
                                    shopCartGoodsBeanList.get(position).setNumber("1");
                                    shoppingCartActivity.settlement();
                                    holder.tv_changNum.setText("1");
                                }

                                // The dialog is dismissed and cleared from the holder before the
                                // new count, now held in tv_changNum, is sent with the entry's
                                // sc_id.
                                holder.editQuantityDialog.dismiss();
                                holder.editQuantityDialog = null;
                                shoppingCartActivity.setShopCartGoods(shopCartGoodsBeanList.get(position).getSc_id(),holder.tv_changNum.getText().toString());
                                break;
                            case R.id.im_numMinus:
                                String minusText = holder.editQuantityDialog.et_changNum.getText().toString();
                                // Dialog minus treats an empty field as 1 and never goes below 1:
                                // "1" and "" both stay at 1, and "5" becomes 4. Only the input
                                // field changes here; the bean is updated on confirm.
                                int num = "".equals(minusText) ? 1 : Integer.parseInt(minusText);
                                num = num - 1;
                                if (num == 0){
                                    num = 1;
                                }
                                holder.editQuantityDialog.et_changNum.setText("" + num);
                                // Moves the cursor to the end of the rewritten text.
                                holder.editQuantityDialog.et_changNum.setSelection(holder.editQuantityDialog.et_changNum.getText().toString().length());
                                break;
                            case R.id.im_numPlus:
                                String plusText = holder.editQuantityDialog.et_changNum.getText().toString();
                                // Dialog plus treats an empty field as 0, so "" becomes 1. A value
                                // of 9999 stays 9999, because the resulting 10000 is pulled back
                                // by one.
                                int numPlus = "".equals(plusText) ? 0 : Integer.parseInt(plusText);
                                numPlus = numPlus + 1;
                                if (10000 == numPlus){
                                    numPlus = 10000 -1;
                                }

                                holder.editQuantityDialog.et_changNum.setText("" + numPlus);
                                holder.editQuantityDialog.et_changNum.setSelection(holder.editQuantityDialog.et_changNum.getText().toString().length());
                                break;
                            default:
                                break;
                        }

                    }
                });
                // The field is filled after show(), and the watcher is added after that, so the
                // initial copy of the count does not pass through the watcher.
                holder.editQuantityDialog.show();
                holder.editQuantityDialog.et_changNum.setText(holder.tv_changNum.getText().toString());
                holder.editQuantityDialog.et_changNum.setSelection(holder.editQuantityDialog.et_changNum.getText().toString().length());
                holder.editQuantityDialog.et_changNum.addTextChangedListener(mTextWatcher);
            }
        });

        // Tapping the row opens the goods detail screen with this entry's goods_id.
        holder.llyt_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(shoppingCartActivity, SpxqActivity.class);
                intent.putExtra("goods_id",shopCartGoodsBeanList.get(position).getGoods_id());
                shoppingCartActivity.startActivity(intent);
            }
        });



        // settlement also runs on every bind, so scrolling recomputes it as well as each quantity
        // change.
        shoppingCartActivity.settlement();


    }

    // Clears the input when it starts with a leading zero
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher instance is shared by every dialog this adapter opens. Text starting
            // with 0, such as "0" or "05", is cleared, and confirm then turns the empty field into
            // 1.
            if (s.toString().startsWith("0")) {
                s.clear();
            }
        }
    };

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return shopCartGoodsBeanList == null ? 0 : shopCartGoodsBeanList.size();
    }


    /**
     * Holds the row's views, looked up once when the holder is created, plus the quantity dialog
     * currently open from this row, if there is one.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llyt_gouwuche;
        private LinearLayout llyt_select_product;
        private CheckBox chk_select_product;
        private ImageView iv_shop_cart_img;
        private TextView tv_price;
        private ImageView im_numMinus;
        private TextView tv_changNum;
        private ImageView im_numPlus;
        private TextView tv_goods_name;

        /**
         * Set when the count is tapped and cleared to null on confirm; the dialog's handlers reach
         * its et_changNum through this field.
         */
        private EditQuantityDialog editQuantityDialog;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            llyt_gouwuche = (LinearLayout) itemView.findViewById(R.id.llyt_gouwuche);
            llyt_select_product = (LinearLayout) itemView.findViewById(R.id.llyt_select_product);
            chk_select_product = (CheckBox) itemView.findViewById(R.id.chk_select_product);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_changNum = (TextView) itemView.findViewById(R.id.tv_changNum);
            im_numPlus = (ImageView) itemView.findViewById(R.id.im_numPlus);
            im_numMinus = (ImageView) itemView.findViewById(R.id.im_numMinus);
            iv_shop_cart_img = (ImageView) itemView.findViewById(R.id.iv_shop_cart_img);
        }
    }

}
