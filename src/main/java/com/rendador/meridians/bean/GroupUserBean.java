package com.rendador.meridians.bean;

/**
 * One person who is tested (a detection user), as the group lists and the report screens
 * hand it on: the fields of User/getDetectUserList and User/getDetectUserInfo, the same record as
 * MydetectuserBean.
 */
public class GroupUserBean extends MydetectuserBean {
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
}
