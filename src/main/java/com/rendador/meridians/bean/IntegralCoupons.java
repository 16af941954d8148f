package com.rendador.meridians.bean;

/**
 * A coupon of the points mall: its value, the order total it needs, how many went and its price in points.
 */
public class IntegralCoupons {
    private String id;
    private String money;
    private String condition;
    private String sales_num;
    private String integral;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getIntegral() {
        return integral;
    }
}
