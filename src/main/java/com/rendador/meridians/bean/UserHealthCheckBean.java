/*
 * Serializable holder pairing a health_value string with a HealthCheck list of HealthCheckBean
 * entries; the getter returns the list itself, and the field is null until set.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;
import java.util.List;

public class UserHealthCheckBean implements Serializable {
    private String health_value;

    public String getHealth_value() {
        return health_value;
    }

    public void setHealth_value(String health_value) {
        this.health_value = health_value;
    }

    private List<HealthCheckBean> HealthCheck;

    public List<HealthCheckBean> getHealthCheck() {
        return HealthCheck;
    }

    public void setHealthCheck(List<HealthCheckBean> healthCheck) {
        HealthCheck = healthCheck;
    }


}
