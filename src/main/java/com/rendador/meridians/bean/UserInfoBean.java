/*
 * Carries the profile fields as strings, with getters only, so an instance is read exactly as it
 * was filled. Numeric values such as points, health value, age, height and weight stay as text,
 * and any field the answer lacks reads as null.
 */
package com.rendador.meridians.bean;

/**
 * The signed-in user's profile as GETUSERINFO_URL answers it (the me tab, my profile, membership).
 */
public class UserInfoBean {
    private String du_id;
    private String nickname;
    private String mobile;
    private String head_pic;
    private String user_type;
    private String level;
    /**
     * Points and health value are strings here, so callers must parse them before doing any
     * arithmetic.
     */
    private String pay_points;
    private String health_value;
    /**
     * Both membership times stay as raw text, and nothing in this class reads or checks their
     * format.
     */
    private String members_time;
    private String vip_members_time;
    /**
     * Sex, age, height and weight come through unchanged, so an empty or absent value reaches the
     * screen as it is.
     */
    private String sex;
    private String age;
    private String height;
    private String weight;
    private String address;

    public String getDu_id() {
        return du_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getLevel() {
        return level;
    }

    public String getPay_points() {
        return pay_points;
    }

    public String getHealth_value() {
        return health_value;
    }

    public String getMembers_time() {
        return members_time;
    }

    public String getVip_members_time() {
        return vip_members_time;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAddress() {
        return address;
    }
}
