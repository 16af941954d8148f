/*
 * Plain data holder for an advert entry: five string fields, each read and written only through
 * its getter and setter, and all null until set. Nothing is parsed, so identifiers such as
 * article_id stay as the text they were given.
 */
package com.rendador.meridians.bean;

public class AdBean {
    private String ad_code;
    private String article_id;
    private String collect_id;
    private String goods_cat_id;
    private String url;

    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public String getGoods_cat_id() {
        return goods_cat_id;
    }

    public void setGoods_cat_id(String goods_cat_id) {
        this.goods_cat_id = goods_cat_id;
    }


    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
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
}
