/*
 * Holds one detection record as text fields. They are protected so that GroupUserBean's
 * constructor can set them all directly, and this class has no setters and no constructor besides
 * the implicit one. Serializable, so a whole record can be passed in an Intent or Bundle.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;

/**
 * The user's own detection record (User/getMyDetectUser); du_type "1", in no group.
 */
public class MydetectuserBean implements Serializable {
    /**
     * Each field stays null unless it is set from outside or by GroupUserBean's constructor.
     */
    protected String du_id;
    protected String duc_id;
    protected String user_id;
    protected String head_img;
    protected String name;
    protected String sex;
    /**
     * age, weight and height are kept as text, so any calculation on them needs parsing first.
     */
    protected String age;
    protected String weight;
    protected String mobile;
    protected String address;
    protected String height;
    protected String remark;
    protected String du_type;
    protected String figure;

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
