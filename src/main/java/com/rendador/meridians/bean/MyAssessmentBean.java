/*
 * Holder pairing a string id and text with an int iv_id, built either empty or with all three
 * values at once. With the no-argument constructor, iv_id starts at 0 and both strings start at
 * null.
 */
package com.rendador.meridians.bean;

public class MyAssessmentBean {
    private String id;
    private int iv_id;
    private String wenzi;

    public MyAssessmentBean() {
    }

    public MyAssessmentBean(String id, int iv_id, String wenzi) {
        this.id = id;
        this.iv_id = iv_id;
        this.wenzi = wenzi;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIv_id() {
        return iv_id;
    }

    public void setIv_id(int iv_id) {
        this.iv_id = iv_id;
    }

    public String getWenzi() {
        return wenzi;
    }

    public void setWenzi(String wenzi) {
        this.wenzi = wenzi;
    }

}
