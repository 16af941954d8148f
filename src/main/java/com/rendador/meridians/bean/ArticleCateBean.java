package com.rendador.meridians.bean;

/**
 * One article category of the strip (GETARTICLECATE_URL). slect is the strip's own mark of the
 * category chosen, not sent by the server.
 */
public class ArticleCateBean {
    private String cat_id;
    private String cat_name;
    private boolean slect;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }
}
