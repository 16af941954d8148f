/*
 * Holder for one health value record with health_value, uhc_id and add_time as strings and direct
 * accessors. Nothing is parsed, so health_value stays as text until a caller converts it.
 */
package com.rendador.meridians.bean;

public class UserHealthBean {
    private String health_value;
    private String uhc_id;

    public String getUhc_id() {
        return uhc_id;
    }

    public void setUhc_id(String uhc_id) {
        this.uhc_id = uhc_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    private String add_time;

    /**
     * @return The health_value
     */
    public String getHealth_value() {
        return health_value;
    }

    /**
     * @param health_value The health_value
     */
    public void setHealth_value(String health_value) {
        this.health_value = health_value;
    }
}
