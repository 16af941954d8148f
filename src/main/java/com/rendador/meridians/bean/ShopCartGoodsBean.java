/*
 * Holds one cart row: its ids, name, price, image and quantity as text, plus a selection flag that
 * the cart screen can change.
 */
package com.rendador.meridians.bean;

/**
 * A cart row from GETSHOPCARTGOODS_URL; slect is the row's selection on the cart screen.
 */
public class ShopCartGoodsBean {
    private String sc_id;
    private String goods_id;
    private String goods_name;
    private String shop_price;
    private String original_img;
    /**
     * The quantity is kept as text, so a caller that changes the count must parse it and write it
     * back as a string through setNumber.
     */
    private String number;
    /**
     * No initial value is given, so every row starts unselected until setSlect is called.
     */
    private boolean slect;

    public String getSc_id() {
        return sc_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }
}
