/*
 * Serializable report model: string identifiers and a time, a remark, lists of prompt entries,
 * coordinate strings, one ColumnarVal of seven column values and a list of ReportData items. Every
 * getter returns the stored reference and every setter stores its argument, so a list passed in or
 * out is shared with the bean, not copied. All three nested classes also implement Serializable,
 * so the whole graph can be serialized as long as the lists placed in it are serializable too, as
 * ArrayList is.
 */
package com.rendador.meridians.bean;

import java.io.Serializable;
import java.util.List;

public class ReportDataBean implements Serializable{
    private String user_id;

    /**
     * Returns user_id exactly as stored; it stays null until setUser_id is called.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * 经络特提示走向
     */
    private List<String> LineReport;
    /**
     * 经络交叉
     */
    private List<Meridian> MeridianCross;
    /**
     * 趋势生热化走向提示
     */
    private List<Meridian> MeridianTrend;
    /**
     * 症状报警组合提示
     */
    private List<Meridian> MeridianSymptom;
    /**
     * 经络组合提示
     */
    private List<Meridian> MeridianGroup;

    /**
     * LineReport holds plain strings, while the four lists beside it hold Meridian entries.
     */
    public List<String> getLineReport() {
        return LineReport;
    }

    /**
     * The field name starts with a capital letter, so the parameter lineReport is a different name
     * and the assignment needs no this.
     */
    public void setLineReport(List<String> lineReport) {
        LineReport = lineReport;
    }

    /**
     * Returns null until setMeridianCross has been called, so callers that iterate it must check
     * for null first; the same holds for the other list getters.
     */
    public List<Meridian> getMeridianCross() {
        return MeridianCross;
    }

    public void setMeridianCross(List<Meridian> meridianCross) {
        MeridianCross = meridianCross;
    }

    public List<Meridian> getMeridianTrend() {
        return MeridianTrend;
    }

    public void setMeridianTrend(List<Meridian> meridianTrend) {
        MeridianTrend = meridianTrend;
    }

    public List<Meridian> getMeridianSymptom() {
        return MeridianSymptom;
    }

    public void setMeridianSymptom(List<Meridian> meridianSymptom) {
        MeridianSymptom = meridianSymptom;
    }

    public List<Meridian> getMeridianGroup() {
        return MeridianGroup;
    }

    public void setMeridianGroup(List<Meridian> meridianGroup) {
        MeridianGroup = meridianGroup;
    }

    /**
     * One prompt entry, used by MeridianCross, MeridianTrend, MeridianSymptom and MeridianGroup;
     * it has eight string fields with direct accessors and no validation.
     */
    public static class Meridian implements Serializable{
        private String sort_id;
        private String content;
        private String ma_type;
        private String body_parts;
        private String symptom;
        private String direction;
        private String title;
        private String ma_id;

        public String getMa_id() {
            return ma_id;
        }

        public void setMa_id(String ma_id) {
            this.ma_id = ma_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMa_type() {
            return ma_type;
        }

        public void setMa_type(String ma_type) {
            this.ma_type = ma_type;
        }

        public String getBody_parts() {
            return body_parts;
        }

        public void setBody_parts(String body_parts) {
            this.body_parts = body_parts;
        }

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }

    /**
     * remark, rl_id, du_id and add_time are kept as the strings they were given; add_time is not
     * parsed into a date.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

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

    private String rl_id;
    private String du_id;
    private String add_time;
    /**
     * The field ColumnarVal has the same name as the nested type. Java reads the name as the type
     * in declarations and as this field in expressions, so getColumnarVal returns the field.
     */
    private List<String> Coordinate;
    private ColumnarVal ColumnarVal;

    public List<String> getCoordinate() {
        return Coordinate;
    }

    public void setCoordinate(List<String> coordinate) {
        Coordinate = coordinate;
    }

    public ColumnarVal getColumnarVal() {
        return ColumnarVal;
    }

    public void setColumnarVal(ColumnarVal columnarVal) {
        ColumnarVal = columnarVal;
    }

    public List<ReportData> getReportData() {
        return ReportData;
    }

    public void setReportData(List<ReportData> reportData) {
        ReportData = reportData;
    }

    /**
     * Same naming overlap as ColumnarVal: ReportData is both this list field and the nested item
     * class.
     */
    private List<ReportData>ReportData;


    /**
     * Seven string values named H1 to H3, L1 to L3 and M, each with a getter and setter and stored
     * without conversion.
     */
    public static class ColumnarVal implements Serializable {
        private String H1;

        /**
         *
         * @return
         * The H1
         */
        public String getH1() {
            return H1;
        }

        /**
         *
         * @param H1
         * The H1
         */
        public void setH1(String H1) {
            this.H1 = H1;
        }

        public String getH2() {
            return H2;
        }

        public void setH2(String H2) {
            this.H2 = H2;
        }

        public String getH3() {
            return H3;
        }

        public void setH3(String H3) {
            this.H3 = H3;
        }

        public String getL1() {
            return L1;
        }

        public void setL1(String L1) {
            this.L1 = L1;
        }

        public String getL2() {
            return L2;
        }

        public void setL2(String L2) {
            this.L2 = L2;
        }

        private String H2;
        private String H3;
        private String L1;
        private String L2;
        private String L3;

        public String getL3() {
            return L3;
        }

        public void setL3(String L3) {
            this.L3 = L3;
        }

        /**
         * Builds a debug string listing all seven values in the order H1, H2, H3, L1, L2, L3, M; a
         * null value prints as null. For example, with H1 set to "5" and the rest unset, it starts
         * ColumnarVal{H1='5', H2='null'.
         */
        @Override
        public String toString() {
            return "ColumnarVal{" +
                    "H1='" + H1 + '\'' +
                    ", H2='" + H2 + '\'' +
                    ", H3='" + H3 + '\'' +
                    ", L1='" + L1 + '\'' +
                    ", L2='" + L2 + '\'' +
                    ", L3='" + L3 + '\'' +
                    ", M='" + M + '\'' +
                    '}';
        }

        public String getM() {
            return M;
        }

        public void setM(String M) {
            this.M = M;
        }

        private String M;
    }
    /**
     * One item of the ReportData list, holding six strings: range, params, logo, Info, status and
     * title.
     */
    public static class ReportData implements Serializable {
        private String range;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String params;
        private String logo;
        private String Info;
        private String status;
        private String title;
        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getInfo() {
            return Info;
        }

        /**
         * The field is named Info with a capital letter, so the parameter info is distinct and the
         * assignment needs no this.
         */
        public void setInfo(String info) {
            Info = info;
        }
    }
}
