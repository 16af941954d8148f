package com.rendador.meridians.bean;

import java.util.List;

/**
 * The report's settings from GETREPORTCONFIG_URL: X2 holds the names of the 12 meridians that
 * label the pairs of bars of the report chart.
 */
public class ReportConfigBean {
    private List<String> X2;

    public List<String> getX2() {
        return X2;
    }
}
