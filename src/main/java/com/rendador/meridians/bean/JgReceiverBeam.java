/*
 * Holder for six string fields (push_type, mobile, article_id, ad_code, message_id and
 * goods_cat_id), with one getter and one setter each. Nothing is checked or converted, so a field
 * that was never set stays null, and callers must handle that before using it.
 */
package com.rendador.meridians.bean;

public class JgReceiverBeam {
    private String goods_cat_id;

    public String getGoods_cat_id() {
        return goods_cat_id;
    }

    public void setGoods_cat_id(String goods_cat_id) {
        this.goods_cat_id = goods_cat_id;
    }

    /**
     * Declared after the first accessor pair; position in the class body does not change
     * initialisation, and all of these start null.
     */
    private String push_type;
    private String mobile;
    private String article_id;
    private String ad_code;
    private String message_id;

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
}
