/*
 * Holds one goods entry as read-only text: the same fields as GoodsInfoBean.GoodsInfo without
 * collect, plus goods_id and original_img.
 */
package com.rendador.meridians.bean;

/**
 * One goods in a goods list (精品超市, 猜你喜欢, a category's list, search results).
 */
public class QualityGoodsBean {
    private String goods_id;
    private String goods_name;
    /**
     * Both prices are text, so showing the saving needs them parsed; e.g. market "99" and shop
     * "79" give 20.
     */
    private String shop_price;
    private String market_price;
    private String sales_sum;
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

    public String getMarket_price() {
        return market_price;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public String getOriginal_img() {
        return original_img;
    }
}
