package com.rendador.meridians.bean;

import java.io.Serializable;

/**
 * One item of an assessment's result (UserHealthCheckBean.HealthCheck), shown in PgjgActivity's grid;
 * also one choice of a list that can be ticked (the trend charts' choices): its title, its id and
 * whether it is chosen.
 */
public class HealthCheckBean implements Serializable {
    private String title;
    private int id;
    private boolean checked;

    public HealthCheckBean(String title, int id, boolean checked) {
        this.title = title;
        this.id = id;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
