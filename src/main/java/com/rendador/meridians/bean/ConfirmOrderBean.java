/*
 * Holds the order to confirm as plain fields read through getters. Only the e-ticket fields of a
 * goods line have setters, so they are the one part that can change after the bean is built.
 * Prices, counts and ids are all kept as text, so any sum or comparison needs them parsed first.
 */
package com.rendador.meridians.bean;

import java.util.List;

/**
 * The order to confirm from CONFIRMORDER_URL: its goods, their total, the default address
 * and the freight to it. A goods line with a tid carries an e-ticket, whose holder's name, mobile and
 * number of people the screen fills in (dianzipiao_gone: no ticket asked for).
 */
public class ConfirmOrderBean {
    /**
     * Null, not empty, when the answer carries no goods list, since nothing here gives it a
     * default.
     */
    private List<GoodsList> goodsList;
    private String total_amount;
    /**
     * Null when no address is sent; there is no setter, so a different address can't be put in
     * through this class.
     */
    private MyAddressBean addressInfo;
    private String freight;

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public MyAddressBean getAddressInfo() {
        return addressInfo;
    }

    public String getFreight() {
        return freight;
    }

    /**
     * One goods line: its id, names, prices, count, picture, and tid and title for the e-ticket.
     * The four fields after title start as false and null until their setters are called.
     */
    public static class GoodsList {
        private String goods_id;
        private String goods_name;
        private String shop_price;
        private String market_price;
        private String original_img;
        private String number;
        private String tid;
        private String title;
        /**
         * A primitive, so it starts false until setDianzipiao_gone is called, while the three
         * holder fields below start null.
         */
        private boolean dianzipiao_gone;
        private String dizipiao_user_name;
        private String dizipiao_mobile;
        private String dizipiao_number;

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

        public String getOriginal_img() {
            return original_img;
        }

        public String getNumber() {
            return number;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDianzipiao_gone() {
            return dianzipiao_gone;
        }

        public void setDianzipiao_gone(boolean dianzipiao_gone) {
            this.dianzipiao_gone = dianzipiao_gone;
        }

        public String getDizipiao_user_name() {
            return dizipiao_user_name;
        }

        public void setDizipiao_user_name(String dizipiao_user_name) {
            this.dizipiao_user_name = dizipiao_user_name;
        }

        public String getDizipiao_mobile() {
            return dizipiao_mobile;
        }

        public void setDizipiao_mobile(String dizipiao_mobile) {
            this.dizipiao_mobile = dizipiao_mobile;
        }

        public String getDizipiao_number() {
            return dizipiao_number;
        }

        public void setDizipiao_number(String dizipiao_number) {
            this.dizipiao_number = dizipiao_number;
        }
    }
}
