package com.rendador.meridians.bean;

/**
 * One message of a list (GETMSGLIST_URL): its id, title and short description.
 */
public class MsgListBean {
    private String message_id;
    private String title;
    private String describe;

    public String getMessage_id() {
        return message_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
