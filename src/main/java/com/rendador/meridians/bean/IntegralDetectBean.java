package com.rendador.meridians.bean;

/**
 * A pack of test credits of the points mall: its title, how many tests, how many went and its price in points.
 */
public class IntegralDetectBean {
    private String du_id;
    private String title;
    private String detec_num;
    private String sales;
    private String integral;

    public String getDu_id() {
        return du_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetec_num() {
        return detec_num;
    }

    public String getSales() {
        return sales;
    }

    public String getIntegral() {
        return integral;
    }
}
