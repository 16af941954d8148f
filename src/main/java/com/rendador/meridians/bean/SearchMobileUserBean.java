package com.rendador.meridians.bean;

/**
 * The user found by a phone number (User/searchMobileUser).
 */
public class SearchMobileUserBean {
    private String nickname;
    private String mobile;
    private String head_pic;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_pic() {
        return head_pic;
    }
}
