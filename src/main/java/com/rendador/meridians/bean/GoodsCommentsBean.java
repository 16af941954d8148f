/*
 * Holds one review as text fields; none of them has a setter.
 */
package com.rendador.meridians.bean;

/**
 * A review of a product from GETGOODSCOMMENTSLIST_URL; score is numeric text.
 */
public class GoodsCommentsBean {
    private String nickname;
    private String head_pic;
    private String add_time;
    private String content;
    /**
     * Kept as text, so using it as a number means parsing it, and parsing fails on null or blank.
     */
    private String score;
    /**
     * One string, not a list like GoodsInfoBean's images.
     */
    private String comment_img;

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getComment_img() {
        return comment_img;
    }
}
