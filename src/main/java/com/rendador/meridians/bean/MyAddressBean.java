/*
 * Holds one delivery address, giving each region both as a name and as its id. Serializable, so
 * the whole bean can be put into an Intent or Bundle extra. ConfirmOrderBean also embeds this type
 * as its addressInfo.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;

/**
 * A delivery address of the user (is_default "1" for the default one).
 */
public class MyAddressBean implements Serializable {
    private String address_id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String province_id;
    private String city_id;
    private String district_id;
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * The only setter, so is_default is the one field that can be changed after the bean is built.
     * Nothing here clears the mark on other addresses, so keeping just one "1" is up to the
     * caller.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
