/*
 * Holds one collected product as read-only text fields. shop_price is a string, so it must be
 * parsed before any sum, and each getter returns null for a field never set.
 */
package com.rendador.meridians.bean;

/**
 * One collected product of my collections (GETGOODSCOLLECTLIST_URL).
 */
public class GoodsCollectBean {
    private String goods_id;
    private String goods_name;
    private String shop_price;
    private String original_img;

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
}
