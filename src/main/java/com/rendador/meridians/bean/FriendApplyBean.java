package com.rendador.meridians.bean;

/**
 * A friend request (EasemobIm/getFriendApplyList): mobile asked mobile2; apply_type "2" when it
 * came to the user, "1" when the user sent it; ufa_status "0" waiting, "1" agreed, "2" refused.
 * nickname and head_pic are the other side's.
 */
public class FriendApplyBean {
    private String ufa_id;
    private String mobile;
    private String mobile2;
    private String nickname;
    private String head_pic;
    private String apply_type;
    private String ufa_status;

    public String getUfa_id() {
        return ufa_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile2() {
        return mobile2;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getApply_type() {
        return apply_type;
    }

    public String getUfa_status() {
        return ufa_status;
    }

    public void setUfa_status(String ufa_status) {
        this.ufa_status = ufa_status;
    }
}
