package com.rendador.meridians.bean;

/**
 * The user's own detection record (User/getMyDetectUser); du_type "1", in no group.
 */
public class MydetectuserBean {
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

    public String getDu_id() {
        return du_id;
    }

    public String getDuc_id() {
        return duc_id;
    }

    public String getUser_id() {
        return user_id;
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

    public String getRemark() {
        return remark;
    }

    public String getDu_type() {
        return du_type;
    }

    public String getFigure() {
        return figure;
    }
}
