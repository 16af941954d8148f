package com.rendador.meridians.bean;

/**
 * A bill from GETPAYLOG_URL: what was paid (note), when, the amount, and the order it paid
 * (order_type "1" a shop order, which the bill list opens).
 */
public class ZhangDanBean {
    private String order_id;
    private String order_type;
    private String note;
    private String pay_time;
    private String amount;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getNote() {
        return note;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getAmount() {
        return amount;
    }
}
