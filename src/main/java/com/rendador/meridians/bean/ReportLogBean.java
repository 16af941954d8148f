package com.rendador.meridians.bean;

import java.util.List;

/**
 * One stored abdominal temperature test (GETREPORTLOG_URL with type 2 and rl_id): its time, its
 * nine temperatures in the order they were measured, and its judgements.
 */
public class ReportLogBean {
    private String add_time;
    private List<String> Param;
    private List<TemReportBean.Report> ReportData;

    public String getAdd_time() {
        return add_time;
    }

    public List<String> getParam() {
        return Param;
    }

    public List<TemReportBean.Report> getReportData() {
        return ReportData;
    }
}
