package com.rendador.meridians.bean;

/**
 * One family binding (Family/getFamilyBindList): the other user, the view type cf_type
 * (1 one-way, 2 both ways), cf_status (1 asked, 2 accepted, 3 refused), and type, the side this
 * user is on (1 asked, 2 was asked).
 */
public class FamilyBindListBean {
    private String cf_id;
    private String cf_status;
    private String cf_type;
    private String type;
    private String nickname;
    private String mobile;
    private String head_pic;

    public String getCf_id() {
        return cf_id;
    }

    public String getCf_status() {
        return cf_status;
    }

    public String getCf_type() {
        return cf_type;
    }

    public String getType() {
        return type;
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
}
