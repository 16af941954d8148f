package com.rendador.meridians.bean;

import java.io.Serializable;

/**
 * One item of an assessment's result (UserHealthCheckBean.HealthCheck), shown in PgjgActivity's grid.
 */
public class HealthCheckBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
