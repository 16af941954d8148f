/*
 * Data holder for one health record: identifiers plus readings named pace_num, blood_sugar,
 * blood_pressure, sleep_time and weight, all kept as strings. Each getter returns the field as
 * stored and each setter replaces it, with no validation or unit conversion, so null and empty
 * values pass through unchanged.
 */
package com.rendador.meridians.bean;

public class HealthDataBean {
    private String pace_num;
    private String uhd_id;
    private String user_id;

    public String getUhd_id() {
        return uhd_id;
    }

    public void setUhd_id(String uhd_id) {
        this.uhd_id = uhd_id;
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPace_num() {
        return pace_num;
    }

    /**
     * Where a field is declared in the class body has no effect; these four start null like the
     * ones above.
     */
    private String blood_sugar;
    private String blood_pressure;
    private String sleep_time;
    private String weight;

    public void setPace_num(String pace_num) {
        this.pace_num = pace_num;
    }

    public String getBlood_sugar() {
        return blood_sugar;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public String getBlood_pressure() {
        return blood_pressure;
    }

    public void setBlood_pressure(String blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public String getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(String sleep_time) {
        this.sleep_time = sleep_time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
