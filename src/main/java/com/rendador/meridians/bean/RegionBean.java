package com.rendador.meridians.bean;

/**
 * A region (province, city or district) from GETREGION_URL, and the freight to an address.
 */
public class RegionBean {
    private String id;
    private String name;
    private String freight;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
