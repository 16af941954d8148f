/*
 * Holder for one charge option with price, time_lenght and mc_id, all strings with plain
 * accessors. price is not parsed, so any arithmetic on it needs a conversion by the caller.
 */
package com.rendador.meridians.bean;

public class MeridiansChargeBean {
    private String price;

    public String getTime_lenght() {
        return time_lenght;
    }

    public void setTime_lenght(String time_lenght) {
        this.time_lenght = time_lenght;
    }

    private String time_lenght;

    public String getMc_id() {
        return mc_id;
    }

    public void setMc_id(String mc_id) {
        this.mc_id = mc_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String mc_id;
}
