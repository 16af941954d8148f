/*
 * The server stand-in's test reports (stubs/server): the Detect controller and the report config.
 * Tests are kept in the table "test", one row a test keyed by rl_id: du_id (the person tested),
 * user_id, type ("1" meridian, "2" abdominal temperature), version_type, readings (24 meridian
 * points or 9 temperatures), remark, add_time, and state ("measuring" while the points come in
 * one by one, "done" once the report is made). Every report is computed from a test's readings
 * when asked for; the texts, names and limit lines come from seed/report.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportApi {
    /** Index k of the 12 meridians holds coordinate 2k (left) and 2k+1 (right); even k are yin. */
    static final int POINTS = 24;
    /** Trend charts show this many tests, the last of them the one asked for. */
    static final int TREND_TESTS = 5;
    /** The paid reports' refusal to a user who isn't a member (SfbgActivity looks for "没有权限"). */
    static final String NO_RIGHT = "没有权限，请先开通会员";

    private final StubServer s;

    private ReportApi(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        ReportApi r = new ReportApi(s);
        s.on("Config/getReportConfig", req -> s.store.table("report_config").get(0));
        s.on("Detect/getOriginalValTest", r::originalVal);
        s.on("Detect/getReportDataTest", r::reportData);
        s.on("Detect/getTemReport", r::temReport);
        s.on("Detect/getReportLog", r::reportLog);
        s.on("Detect/get3DModel", req -> r.report(r.paid(req), false).with3DStates());
        s.on("Detect/getFinalValArray", req -> r.report(r.paid(req), false).finalVals());
        s.on("Detect/getMeridianTrendLine", r::meridianTrendLine);
        s.on("Detect/getJudgeTrendLine", r::judgeTrendLine);
        s.on("Detect/getMeridiansToning", r::meridiansToning);
        s.on("Detect/getAverageMeridian", r::averageMeridian);
    }

    // ---- the user and the test asked for

    private Map<String, Object> user(StubServer.Req req) {
        return AccountApi.user(s, req);
    }

    /** The paid reports' check: the user's stored level must be a member's ("2" or "3"). */
    private Map<String, Object> paid(StubServer.Req req) {
        Object level = user(req).get("level");
        if (!"2".equals(String.valueOf(level)) && !"3".equals(String.valueOf(level))) {
            throw new StubServer.Fail(NO_RIGHT);
        }
        return test(req.need("rl_id"), req.need("du_id"), "1");
    }

    private Map<String, Object> test(String rlId, String duId, String type) {
        Map<String, Object> t = s.store.find("test", "rl_id", rlId);
        if (t == null || !"done".equals(t.get("state")) || !duId.equals(t.get("du_id")) || !type.equals(t.get("type"))) {
            throw new StubServer.Fail("报告不存在");
        }
        return t;
    }

    /** The person's finished tests of a type, oldest first (the version too, when given). */
    private List<Map<String, Object>> tests(String duId, String type, String version) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.store.where("test", "du_id", duId)) {
            if ("done".equals(t.get("state")) && type.equals(t.get("type"))
                    && (version == null || version.equals(t.get("version_type")))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The last TREND_TESTS tests of the person up to and including the one asked for. */
    private List<Map<String, Object>> trend(StubServer.Req req) {
        Map<String, Object> t = paid(req);
        List<Map<String, Object>> all = tests(req.need("du_id"), "1", (String) t.get("version_type"));
        all = all.subList(0, all.indexOf(t) + 1);
        return all.subList(Math.max(0, all.size() - TREND_TESTS), all.size());
    }

    private static List<Double> readings(String detectVal, int count) {
        List<Double> out = new ArrayList<>();
        for (String v : detectVal.split("\\+", -1)) {
            try {
                double d = Double.parseDouble(v.trim());
                if (d <= 0) {
                    break;
                }
                out.add(d);
            } catch (NumberFormatException e) {
                break;
            }
        }
        if (out.size() != count) {
            throw new StubServer.Fail("检测数据不完整，请重新检测");
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Double> readingsOf(Map<String, Object> test) {
        return (List<Double>) test.get("readings");
    }

    // ---- the meridian test

    /** One point's four readings: kept with the person's test in progress and drawn as sent. */
    private Object originalVal(StubServer.Req req) {
        Map<String, Object> u = user(req);
        String duId = req.need("du_id");
        int sort = req.getInt("sort", -1);
        if (sort < 0 || sort >= POINTS) {
            throw new StubServer.Fail("检测点不存在");
        }
        List<Double> four = readings(req.need("detect_val"), 4);
        Map<String, Object> t = null;
        for (Map<String, Object> row : s.store.where("test", "du_id", duId)) {
            if ("measuring".equals(row.get("state")) && u.get("user_id").equals(row.get("user_id"))) {
                t = row;
            }
        }
        if (t == null) {
            t = newTest(u, duId, "1", req.get("version_type", "1"));
            t.put("state", "measuring");
            t.put("points", new LinkedHashMap<String, Object>());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> points = (Map<String, Object>) t.get("points");
        points.put(String.valueOf(sort), four);
        List<String> data = new ArrayList<>();
        for (double d : four) {
            data.add(num(d, 1));
        }
        return data;
    }

    private Map<String, Object> newTest(Map<String, Object> u, String duId, String type, String version) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("du_id", duId);
        t.put("user_id", u.get("user_id"));
        t.put("type", type);
        t.put("version_type", version);
        return s.store.insert("test", "rl_id", t);
    }

    /** The 24 points' readings make the test (the one in progress, if any) and its basic report. */
    private Object reportData(StubServer.Req req) {
        Map<String, Object> u = user(req);
        String duId = req.need("du_id");
        List<Double> r = readings(req.need("detect_val"), POINTS);
        Map<String, Object> t = null;
        for (Map<String, Object> row : s.store.where("test", "du_id", duId)) {
            if ("measuring".equals(row.get("state")) && u.get("user_id").equals(row.get("user_id"))) {
                t = row;
            }
        }
        if (t == null) {
            t = newTest(u, duId, "1", req.get("version_type", "1"));
        }
        t.put("version_type", req.get("version_type", "1"));
        t.put("readings", r);
        t.put("remark", req.get("remark", ""));
        t.put("add_time", ShopApi.now());
        t.put("state", "done");
        return report(t, true);
    }

    /** A test's report: its coordinate, limit lines and (when full) the line report and judgements. */
    Report report(Map<String, Object> t, boolean full) {
        return new Report(s.store, t, readingsOf(t), full);
    }

    /** The reports as the screens read them (the fields of the app's ReportDataBean). */
    static final class Report extends LinkedHashMap<String, Object> {
        private final Store store;
        final List<Double> r;
        final double[] coordinate = new double[POINTS];
        final Map<String, Object> limits;

        Report(Store store, Map<String, Object> t, List<Double> r, boolean full) {
            this.store = store;
            this.r = r;
            limits = store.table("report_limit").get(0);
            double m = mean(r, 0, 1);
            List<String> c = new ArrayList<>();
            for (int i = 0; i < POINTS; i++) {
                coordinate[i] = Math.round((r.get(i) - m) / m * 1000) / 10.0;
                c.add(num(coordinate[i], 1));
            }
            put("rl_id", t.get("rl_id"));
            put("du_id", t.get("du_id"));
            put("user_id", t.get("user_id"));
            put("add_time", t.get("add_time"));
            put("remark", t.get("remark"));
            put("Coordinate", c);
            if (full) {
                Map<String, Object> columnar = new LinkedHashMap<>();
                for (String k : new String[]{"H1", "H2", "H3", "L1", "L2", "L3"}) {
                    columnar.put(k, limits.get(k));
                }
                columnar.put("M", num(m, 1));
                put("ColumnarVal", columnar);
                put("ReportData", judgements());
                put("LineReport", lineReport());
            }
        }

        double limit(String name) {
            return Double.parseDouble(String.valueOf(limits.get(name)));
        }

        /** The mean of the readings from index `from` on, every `step`-th one. */
        static double mean(List<Double> r, int from, int step) {
            double sum = 0;
            int n = 0;
            for (int i = from; i < r.size(); i += step) {
                sum += r.get(i);
                n++;
            }
            return sum / n;
        }

        /** Yin meridians are the even ones: points 4k..4k+1 against the yang points 4k+2..4k+3. */
        double yinYang() {
            double yin = 0;
            double yang = 0;
            for (int i = 0; i < POINTS; i++) {
                if (i % 4 < 2) {
                    yin += r.get(i);
                } else {
                    yang += r.get(i);
                }
            }
            return yin / yang;
        }

        /** The hand meridians (points 0..11) against the foot meridians (12..23). */
        double upDown() {
            double up = 0;
            double down = 0;
            for (int i = 0; i < POINTS; i++) {
                if (i < POINTS / 2) {
                    up += r.get(i);
                } else {
                    down += r.get(i);
                }
            }
            return up / down;
        }

        double maxMin() {
            double max = r.get(0);
            double min = r.get(0);
            for (double d : r) {
                max = Math.max(max, d);
                min = Math.min(min, d);
            }
            return max / min;
        }

        /** The five judgements in the order the screens read them: energy, yin/yang, up/down, left/right, max/min. */
        double[] judgementValues() {
            return new double[]{mean(r, 0, 1), yinYang(), upDown(), mean(r, 0, 2) / mean(r, 1, 2), maxMin()};
        }

        private List<Map<String, Object>> judgements() {
            List<Map<String, Object>> out = new ArrayList<>();
            double[] v = judgementValues();
            List<Map<String, Object>> rows = store.table("report_judge");
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> j = rows.get(i);
                double low = Double.parseDouble(String.valueOf(j.get("low")));
                double high = Double.parseDouble(String.valueOf(j.get("high")));
                String status = v[i] < low ? "low" : v[i] > high ? "high" : "normal";
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("title", j.get("title"));
                d.put("params", num(v[i], i == 0 ? 1 : 2));
                d.put("range", j.get("range"));
                d.put("status", j.get("status_" + status));
                d.put("Info", j.get("info_" + status));
                d.put("logo", j.get("logo"));
                out.add(d);
            }
            return out;
        }

        /** "1" within the green lines, "2" within the outer (H3/L3) lines, "3" beyond them. */
        String state(double c) {
            if (c >= limit("L1") && c <= limit("H1")) {
                return "1";
            }
            return c >= limit("L3") && c <= limit("H3") ? "2" : "3";
        }

        /** A line for each point past a limit line, named after the farthest line it passes. */
        private List<String> lineReport() {
            List<String> out = new ArrayList<>();
            List<Map<String, Object>> names = store.table("report_meridian");
            for (int i = 0; i < POINTS; i++) {
                double c = coordinate[i];
                String line = c > limit("H3") ? "高于红线" : c > limit("H2") ? "高于黄线" : c > limit("H1") ? "高于绿线"
                        : c < limit("L3") ? "低于蓝线" : c < limit("L2") ? "低于黄线" : c < limit("L1") ? "低于绿线" : null;
                if (line != null) {
                    out.add(names.get(i / 2).get("name") + "(" + (i % 2 == 0 ? "左" : "右") + ")" + line + "：" + num(c, 1));
                }
            }
            return out.isEmpty() ? null : out;
        }

        Report with3DStates() {
            List<String> states = new ArrayList<>();
            for (double c : coordinate) {
                states.add(state(c));
            }
            put("Coordinate", states);
            return this;
        }

        /** The energy values of the yin-yang and qi-blood charts: the coordinate held to ±60. */
        Report finalVals() {
            List<String> vals = new ArrayList<>();
            for (double c : coordinate) {
                vals.add(num(Math.max(-60, Math.min(60, c)), 1));
            }
            put("Coordinate", vals);
            return this;
        }
    }

    static String num(double d, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", d);
    }

    // ---- the history and the paid reports

    private Object reportLog(StubServer.Req req) {
        user(req);
        String duId = req.need("du_id");
        String type = req.get("type", "1");
        String rlId = req.get("rl_id");
        List<Object> out = new ArrayList<>();
        if (rlId != null && !rlId.isEmpty()) {
            Map<String, Object> t = test(rlId, duId, type);
            out.add("1".equals(type) ? report(t, true) : temLog(t));
            return out;
        }
        List<Map<String, Object>> all = tests(duId, type, "1".equals(type) ? req.get("version_type", "1") : null);
        List<Object> newest = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> rec = "1".equals(type) ? report(all.get(i), true) : temLog(all.get(i));
            for (String field : req.get("del", "").split("-")) {
                rec.remove(field);
            }
            newest.add(rec);
        }
        return Store.page(newest, req.getInt("page", 1), req.getInt("rows", 15));
    }

    private Object meridianTrendLine(StubServer.Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : trend(req)) {
            out.add(report(t, false));
        }
        return out;
    }

    private Object judgeTrendLine(StubServer.Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : trend(req)) {
            double[] v = report(t, false).judgementValues();
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("rl_id", t.get("rl_id"));
            j.put("pows", num(v[0], 1));
            j.put("yin_yan", num(v[1], 2));
            j.put("up_down", num(v[2], 2));
            j.put("left_right", num(v[3], 2));
            j.put("max_min", num(v[4], 2));
            out.add(j);
        }
        return out;
    }

    /** The toning advice for each meridian whose mean coordinate is past a green line. */
    private Object meridiansToning(StubServer.Req req) {
        Report rep = report(paid(req), false);
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < POINTS / 2; k++) {
            double c = (rep.coordinate[2 * k] + rep.coordinate[2 * k + 1]) / 2;
            String trend = c > rep.limit("H1") ? "泻" : c < rep.limit("L1") ? "补" : null;
            if (trend == null) {
                continue;
            }
            for (Map<String, Object> m : s.store.where("report_toning", "meridian", k)) {
                if (trend.equals(m.get("trend_toning"))) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** The basic report of each point's mean reading over the person's tests up to this one. */
    private Object averageMeridian(StubServer.Req req) {
        Map<String, Object> t = paid(req);
        List<Map<String, Object>> all = tests(req.need("du_id"), "1", (String) t.get("version_type"));
        all = all.subList(0, all.indexOf(t) + 1);
        List<Double> avg = new ArrayList<>();
        for (int i = 0; i < POINTS; i++) {
            double sum = 0;
            for (Map<String, Object> each : all) {
                sum += readingsOf(each).get(i);
            }
            avg.add(sum / all.size());
        }
        Map<String, Object> row = new LinkedHashMap<>(t);
        row.put("remark", all.size() + "次检测的平均值");
        return new Report(s.store, row, avg, true);
    }

    // ---- the abdominal temperature test

    /** Nine temperatures make a temperature test; the report holds its judgements and the last eight tests. */
    private Object temReport(StubServer.Req req) {
        Map<String, Object> u = user(req);
        String duId = req.need("du_id");
        List<Double> temps = readings(req.need("detect_val"), 9);
        Map<String, Object> t = newTest(u, duId, "2", "1");
        t.put("readings", temps);
        t.put("add_time", ShopApi.now());
        t.put("state", "done");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ReportData", temJudgements(temps));
        List<Object> last = new ArrayList<>();
        List<Map<String, Object>> all = tests(duId, "2", null);
        for (int i = all.size() - 1; i >= 0 && last.size() < 8; i--) {
            Map<String, Object> log = temLog(all.get(i));
            log.remove("ReportData");
            last.add(log);
        }
        out.put("Param", last);
        return out;
    }

    private Map<String, Object> temLog(Map<String, Object> t) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("rl_id", t.get("rl_id"));
        log.put("du_id", t.get("du_id"));
        log.put("add_time", t.get("add_time"));
        List<String> param = new ArrayList<>();
        for (double d : readingsOf(t)) {
            param.add(num(d, 1));
        }
        log.put("Param", param);
        log.put("ReportData", temJudgements(readingsOf(t)));
        return log;
    }

    /** The mean temperature against its range, the spread between parts, and the coolest part. */
    private List<Map<String, Object>> temJudgements(List<Double> temps) {
        List<Map<String, Object>> seed = s.store.table("tem_judge");
        double mean = Report.mean(temps, 0, 1);
        int coolest = 0;
        int warmest = 0;
        for (int i = 0; i < temps.size(); i++) {
            coolest = temps.get(i) < temps.get(coolest) ? i : coolest;
            warmest = temps.get(i) > temps.get(warmest) ? i : warmest;
        }
        double spread = temps.get(warmest) - temps.get(coolest);
        Map<String, Object> m = seed.get(0);
        Map<String, Object> d = seed.get(1);
        String meanInfo = mean < Double.parseDouble((String) m.get("low")) ? "info_low"
                : mean > Double.parseDouble((String) m.get("high")) ? "info_high" : "info_normal";
        String spreadInfo = spread > Double.parseDouble((String) d.get("high")) ? "info_high" : "info_normal";
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(item(m.get("title") + "：" + num(mean, 2) + "℃", (String) m.get(meanInfo)));
        out.add(item(d.get("title") + "：" + num(spread, 1) + "℃", (String) d.get(spreadInfo)));
        out.add(item((String) seed.get(2).get("title"), "第" + (coolest + 1) + "部位 " + num(temps.get(coolest), 1) + "℃"));
        return out;
    }

    private static Map<String, Object> item(String title, String info) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("title", title);
        i.put("info", info);
        return i;
    }
}
