package com.rendador.meridians.bean;

/**
 * One row of a person's report history (GETREPORTLOG_URL without rl_id): the test's id and time.
 */
public class ReportRecordsBean {
    private String rl_id;
    private String add_time;

    public String getRl_id() {
        return rl_id;
    }

    public String getAdd_time() {
        return add_time;
    }
}
