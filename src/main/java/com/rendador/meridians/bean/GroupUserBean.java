package com.rendador.meridians.bean;

import java.io.Serializable;

/**
 * One person who is tested (a detection user), as the group lists and the report screens
 * hand it on: the fields of User/getDetectUserList and User/getDetectUserInfo.
 */
public class GroupUserBean implements Serializable {
    private String du_id;
    private String duc_id;
    private String user_id;
    private String head_img;
    private String name;
    private String sex;
    private String age;
    private String weight;
    private String mobile;
    private String address;
    private String height;
    private String remark;
    private String du_type;
    private String figure;

    public GroupUserBean(String du_id, String duc_id, String user_id, String head_img, String name,
                         String sex, String age, String weight, String mobile, String address,
                         String height, String remark, String du_type, String figure) {
        this.du_id = du_id;
        this.duc_id = duc_id;
        this.user_id = user_id;
        this.head_img = head_img;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.weight = weight;
        this.mobile = mobile;
        this.address = address;
        this.height = height;
        this.remark = remark;
        this.du_type = du_type;
        this.figure = figure;
    }

    public String getDu_id() {
        return du_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getWeight() {
        return weight;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getHeight() {
        return height;
    }

    public String getFigure() {
        return figure;
    }
}
