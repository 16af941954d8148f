package com.rendador.meridians.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One experience store (GETMERIDIANSEXPERTSLIST_URL): its name, address, distance in km from the
 * position sent, the chat user (mobile), the phone shown (mobile2), its picture and the banner
 * pictures. Serializable: the list hands the whole bean to StoreActivity.
 */
public class MeridiansExpertsBean implements Serializable {
    private String ce_id;
    private String shop_name;
    private String address;
    private String km;
    private String mobile;
    private String mobile2;
    private String head_pic;
    private List<String> imgurl;

    public String getCe_id() {
        return ce_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getAddress() {
        return address;
    }

    public String getKm() {
        return km;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile2() {
        return mobile2;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public List<String> getImgurl() {
        return imgurl;
    }
}
