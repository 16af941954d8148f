package com.rendador.meridians.bean;

/**
 * A goods category of the shop tab, as GETGOODSCATEGORY_URL lists it.
 */
public class GoodsCategoryBean {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
