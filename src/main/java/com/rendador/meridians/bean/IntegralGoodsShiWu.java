package com.rendador.meridians.bean;

import java.io.Serializable;

/**
 * A physical item of the points mall, handed whole to the exchange screen, so it is Serializable.
 */
public class IntegralGoodsShiWu implements Serializable {
    private String goods_id;
    private String goods_name;
    private String sales_sum;
    private String exchange_integral;
    private String original_img;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public String getExchange_integral() {
        return exchange_integral;
    }

    public String getOriginal_img() {
        return original_img;
    }
}
