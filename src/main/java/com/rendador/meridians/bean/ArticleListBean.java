package com.rendador.meridians.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One article of a list (GETARTICLELIST_URL, the collections, the search). collect_id is empty
 * while the signed-in user hasn't collected it; articleImage holds its pictures, thumb stands in
 * when there are none. Serializable: the archive hands a whole bean to its edit screen.
 */
public class ArticleListBean implements Serializable {
    private String article_id;
    private String title;
    private String description;
    private String thumb;
    private String add_time;
    private String goods_cat_id;
    private String collect_id;
    private String nickname;
    private String head_pic;
    private List<ArticleImageBean> articleImage;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGoods_cat_id() {
        return goods_cat_id;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public List<ArticleImageBean> getArticleImage() {
        return articleImage;
    }

    /** One picture of an article. */
    public static class ArticleImageBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
