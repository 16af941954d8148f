package com.rendador.meridians.bean;

/**
 * One group of detection users (User/getDetectUserCateList) and how many people it holds.
 */
public class DetectUserCateListBean {
    private String duc_id;
    private String group_name;
    private String head_img;
    private String num;

    public String getDuc_id() {
        return duc_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNum() {
        return num;
    }
}
