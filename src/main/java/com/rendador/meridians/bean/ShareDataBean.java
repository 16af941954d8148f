package com.rendador.meridians.bean;

/**
 * What an invitation shares (SHAREDATA_URL): the link, its title, description and picture.
 */
public class ShareDataBean {
    private String share_url;
    private String title;
    private String describe;
    private String image_url;

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
