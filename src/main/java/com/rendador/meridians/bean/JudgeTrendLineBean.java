/*
 * Serializable holder for six string values (max_min, yin_yan, up_down, left_right, rl_id and
 * pows), each with a plain getter and setter. Because the class implements Serializable and every
 * field is a String, an instance can be written whole with Java serialization, for example as a
 * Bundle extra.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;

public class JudgeTrendLineBean implements Serializable {
    private String max_min;

    public String getMax_min() {
        return max_min;
    }

    public void setMax_min(String max_min) {
        this.max_min = max_min;
    }


    public String getYin_yan() {
        return yin_yan;
    }

    public void setYin_yan(String yin_yan) {
        this.yin_yan = yin_yan;
    }

    /**
     * Fields here are declared after their accessors; their order in the class body does not
     * matter.
     */
    private String yin_yan;

    public String getUp_down() {
        return up_down;
    }

    public void setUp_down(String up_down) {
        this.up_down = up_down;
    }

    private String up_down;

    public String getLeft_right() {
        return left_right;
    }

    public void setLeft_right(String left_right) {
        this.left_right = left_right;
    }

    private String left_right;


    public String getRl_id() {
        return rl_id;
    }

    public void setRl_id(String rl_id) {
        this.rl_id = rl_id;
    }

    private String rl_id;

    public String getPows() {
        return pows;
    }

    public void setPows(String pows) {
        this.pows = pows;
    }

    private String pows;
}
