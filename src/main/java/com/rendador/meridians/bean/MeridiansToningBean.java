/*
 * Serializable holder for one toning item with eight string fields (two titles, describe, details,
 * logo_img, meridians_order, trend_toning and mt_id), each with a getter and setter. Every
 * accessor reads or writes its field directly, so any field that was never set is null. Since
 * every field is a String, the whole instance can be passed through Java serialization, for
 * example as an Intent extra.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;

public class MeridiansToningBean implements Serializable {
    private String trend_toning;
    private String meridians_order;
    private String details;
    private String title;
    private String mt_id;
    private String describe;
    private String logo_img;
    private String title2;

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }


    public String getLogo_img() {
        return logo_img;
    }

    public void setLogo_img(String logo_img) {
        this.logo_img = logo_img;
    }

    public String getMt_id() {
        return mt_id;
    }

    public void setMt_id(String mt_id) {
        this.mt_id = mt_id;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrend_toning() {
        return trend_toning;
    }

    public void setTrend_toning(String trend_toning) {
        this.trend_toning = trend_toning;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Returns meridians_order exactly as stored; no sorting or ordering is applied here.
     */
    public String getMeridians_order() {

        return meridians_order;
    }

    public void setMeridians_order(String meridians_order) {
        this.meridians_order = meridians_order;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
