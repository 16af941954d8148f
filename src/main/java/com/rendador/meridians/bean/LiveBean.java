package com.rendador.meridians.bean;

/**
 * One live stream or replay (GETLIVELIST_URL): its picture, title, author, lstatus ("1" while it
 * is live) and the page that plays it (jump_url).
 */
public class LiveBean {
    private String img_url;
    private String title;
    private String author;
    private String lstatus;
    private String jump_url;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getLstatus() {
        return lstatus;
    }

    public String getJump_url() {
        return jump_url;
    }
}
