package com.rendador.meridians.bean;

/**
 * A friend in the friends list (EasemobIm/getFriendsList); the mobile is the chat user name.
 */
public class FriendsBean {
    private String mobile;
    private String nickname;
    private String head_pic;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }
}
