/*
 * Serializable report with two lists: ReportData, whose Report items each hold a title and an info
 * string, and Param, whose Param items each hold rl_id, du_id, add_time and their own list of
 * strings. The getters return and the setters store the list references directly, without copying.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;
import java.util.List;

public class TemReportBean implements Serializable {
    private List<Report> ReportData;

    public List<Param> getParam() {
        return Param;
    }

    public void setParam(List<Param> param) {
        Param = param;
    }

    /**
     * Param names both this field and the nested class, and the nested class reuses the name for
     * its own List<String> field; the declared type tells them apart.
     */
    private List<Param>Param;

    public List<Report> getReportData() {
        return ReportData;
    }

    public void setReportData(List<Report> reportData) {
        ReportData = reportData;
    }

    public static class Report implements Serializable {
        private String info;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
    /**
     * One parameter entry holding two identifiers, add_time and a string list, all null until set.
     */
    public static class Param implements Serializable {
        private String rl_id;

        public String getRl_id() {
            return rl_id;
        }

        public void setRl_id(String rl_id) {
            this.rl_id = rl_id;
        }

        public String getDu_id() {
            return du_id;
        }

        public void setDu_id(String du_id) {
            this.du_id = du_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public List<String> getParam() {
            return Param;
        }

        public void setParam(List<String> param) {
            Param = param;
        }

        private String du_id;
        private String add_time;
        private List<String>Param;
    }
}
