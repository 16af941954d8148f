package com.rendador.meridians.bean;

/**
 * One line of the points history: what it was for, when, how many points and whether they came in (type "1") or went out.
 */
public class IntegralLogBean {
    private String note;
    private String add_time;
    private String exchange_integral;
    private String type;

    public String getNote() {
        return note;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getExchange_integral() {
        return exchange_integral;
    }

    public String getType() {
        return type;
    }
}
