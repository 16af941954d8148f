package com.rendador.meridians.bean;

import java.io.Serializable;

/**
 * A coupon of the user: money off an order of at least condition.
 */
public class MyCouponsBean implements Serializable {
    private String cl_id;
    private String money;
    private String condition;
    private String send_time;
    private String end_time;

    public String getCl_id() {
        return cl_id;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
