package com.rendador.meridians.bean;

/**
 * One picture of my examination reports (GETMEDICALREPORTLIST_URL); choice marks it for deletion.
 */
public class MyAlbumBean {
    private String mr_id;
    private String image_url;
    private boolean choice;

    public String getMr_id() {
        return mr_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
