package com.rendador.meridians.bean;

/**
 * An expert of the online consultation (MeridiansExperts/getMeridiansExperts); the mobile is the
 * chat user name, login_status "0" when offline.
 */
public class MeridiansExpertBean {
    private String me_id;
    private String mobile;
    private String nickname;
    private String head_pic;
    private String note;
    private String login_status;

    public String getMe_id() {
        return me_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getNote() {
        return note;
    }

    public String getLogin_status() {
        return login_status;
    }
}
