/*
 * Holder for sign-in data: a calendar list of strings plus cumulative and continuous values kept
 * as strings. getCalendar returns the stored list itself, so changes made to it affect the bean.
 */
package com.rendador.meridians.bean;

import java.util.List;

public class SigninInfoBean {
    private List<String> calendar;

    public List<String> getCalendar() {
        return calendar;
    }

    public void setCalendar(List<String> calendar) {
        this.calendar = calendar;
    }

    public String getCumulative() {
        return cumulative;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public String getContinuous() {
        return continuous;
    }

    public void setContinuous(String continuous) {
        this.continuous = continuous;
    }

    private String cumulative;
    private String continuous;
}
