/*
 * Splits a product's details in two: a GoodsInfo with the name, prices, sales and collected mark,
 * and a list of GoodsImg that each hold one image address. Only collect has a setter, so it is the
 * one value that can change after the bean is built.
 */
package com.rendador.meridians.bean;

import java.util.List;

/**
 * A product's details from GETGOODSINFO_URL: its info (collect is "1" when the user
 * collected it) and its images.
 */
public class GoodsInfoBean {
    private GoodsInfo goodsInfo;
    /**
     * Null when the answer has no image list, as nothing here sets a default.
     */
    private List<GoodsImg> goodsImg;

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public List<GoodsImg> getGoodsImg() {
        return goodsImg;
    }

    public static class GoodsInfo {
        private String goods_name;
        private String shop_price;
        private String market_price;
        private String sales_sum;
        private String collect;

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

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }
    }

    public static class GoodsImg {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
