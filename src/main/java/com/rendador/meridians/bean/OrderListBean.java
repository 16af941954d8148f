/*
 * Holds one order at two depths: the list fields (id, status, time, total and goods lines) and,
 * when it is fetched in detail, an OrderInfo with the prices, delivery address and shipping. Java
 * serialization needs every object the bean reaches to be Serializable, so both nested classes are
 * Serializable too. That lets an order travel whole in an Intent or Bundle. Every value is text
 * and read-only, as there are no setters.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the user: in the order list its status ("1" unpaid to "8" refused, as
 * AllOrderAdapter reads it), total and goods; from GETORDERINFO_URL also its orderInfo.
 */
public class OrderListBean implements Serializable {
    private String order_id;
    private String order_status;
    private String add_time;
    private String total_amount;
    /**
     * Null unless the details answer filled it, so code given a bean from the list must check it
     * before reading it.
     */
    private OrderInfo orderInfo;
    private List<OrderGoods> orderGoods;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<OrderGoods> getOrderGoods() {
        return orderGoods;
    }

    /**
     * The detailed order: it repeats four fields of the outer bean and adds order_sn, the price
     * parts, the address split into region names, a note, and the shipping name and code.
     */
    public static class OrderInfo implements Serializable {
        private String order_id;
        private String order_sn;
        private String order_status;
        private String add_time;
        private String total_amount;
        /**
         * The three price parts are text, so working out a sum from them needs parsing.
         */
        private String goods_price;
        private String freight;
        private String coupon_price;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        private String user_note;
        private String shipping_name;
        private String shipping_code;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getFreight() {
            return freight;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getUser_note() {
            return user_note;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_code() {
            return shipping_code;
        }
    }

    /**
     * One goods line of an order; rec_id is the line's own id, and no goods_id is kept. The tick_
     * fields describe its e-ticket, if it has one. They are named differently from the dizipiao_
     * fields of ConfirmOrderBean.GoodsList, so copying between the two goes field by field.
     */
    public static class OrderGoods implements Serializable {
        private String rec_id;
        private String goods_name;
        /**
         * goods_num and goods_price are text, so a line total needs both parsed and multiplied,
         * e.g. "2" and "59.00" give 118.00.
         */
        private String goods_num;
        private String goods_price;
        private String original_img;
        private String tid;
        private String tick_title;
        private String tick_username;
        private String tick_num;
        private String tick_mobile;

        public String getRec_id() {
            return rec_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getTid() {
            return tid;
        }

        public String getTick_title() {
            return tick_title;
        }

        public String getTick_username() {
            return tick_username;
        }

        public String getTick_num() {
            return tick_num;
        }

        public String getTick_mobile() {
            return tick_mobile;
        }
    }
}
