/*
 * The server stand-in's health records (stubs/server): the self-assessment (symptoms from the seed
 * data; the health value is 100 less the score of each symptom picked, and NOTE_SCORE for a note
 * of other illness, never below 0, and the user's health_value is the latest one), the health questionnaire and its answers, the health data and
 * the examination report pictures, all stored per user.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HealthApi {
    /** What a note of other illness takes off the health value. */
    static final int NOTE_SCORE = 5;

    private HealthApi() {
    }

    static void register(StubServer s) {
        s.on("Health/getHealthCheck", req -> {
            String sex = sex(req);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> cat : s.store.table("health_check_category")) {
                if ("0".equals(cat.get("sex")) || sex.equals(cat.get("sex"))) {
                    List<Map<String, Object>> options = new ArrayList<>();
                    for (Map<String, Object> hc : s.store.where("health_check", "hcc_id", cat.get("hcc_id"))) {
                        options.add(fields(hc, "hc_id", "title"));
                    }
                    groups.add(map("category", fields(cat, "hcc_id", "hcc_name"), "options", options));
                }
            }
            return Store.page(groups, req.getInt("page", 1), req.getInt("rows", 40));
        });
        s.on("Health/addUserHealthCheck", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            String sex = sex(req);
            String note = req.get("note", "");
            List<String> ids = ids(req.get("hc_id_str", ""));
            if (ids.isEmpty() && note.trim().isEmpty()) {
                throw new StubServer.Fail("请输入症状");
            }
            for (String id : ids) {
                Map<String, Object> hc = s.store.find("health_check", "hc_id", id);
                Map<String, Object> cat = hc == null ? null : s.store.find("health_check_category", "hcc_id", hc.get("hcc_id"));
                if (cat == null || !("0".equals(cat.get("sex")) || sex.equals(cat.get("sex")))) {
                    throw new StubServer.Fail("症状不存在");
                }
            }
            Map<String, Object> row = map("user_id", user.get("user_id"), "sex", sex, "hc_id_str", String.join(",", ids),
                    "note", note.trim(), "add_time", ShopApi.now());
            row.put("health_value", String.valueOf(healthValue(s.store, row)));
            s.store.insert("user_health_check", "uhc_id", row);
            // the me tab shows the latest assessment's value
            user.put("health_value", row.get("health_value"));
            return result(s.store, row);
        });
        s.on("Health/getUserHealthList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : newestFirst(s.store.where("user_health_check", "user_id", userId(s, req)))) {
                list.add(fields(row, "uhc_id", "health_value", "add_time"));
            }
            return Store.page(list, req.getInt("page", 1), req.getInt("rows", 8));
        });
        s.on("Health/getUserHealthInfo", req -> result(s.store, own(s, req, "user_health_check", "uhc_id", req.need("uhc_id"))));

        s.on("Health/getQuestionList", req -> {
            String userId = userId(s, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : s.store.table("question")) {
                List<String> chosen = ids(answer(s.store, userId, q.get("quid")));
                List<Map<String, Object>> options = new ArrayList<>();
                for (Map<String, Object> o : s.store.where("question_option", "quid", q.get("quid"))) {
                    Map<String, Object> option = fields(o, "qo_id", "quid", "content");
                    option.put("choose", chosen.contains(o.get("qo_id")) ? "1" : "0");
                    options.add(option);
                }
                list.add(map("question", fields(q, "quid", "title", "ques_type"), "option", options));
            }
            return list;
        });
        s.on("Health/addQuesAnswer", req -> {
            String userId = userId(s, req);
            Map<String, Object> q = s.store.find("question", "quid", req.need("quid"));
            if (q == null) {
                throw new StubServer.Fail("问题不存在");
            }
            List<String> chosen = ids(req.get("qoid_str", ""));
            for (String qoId : chosen) {
                Map<String, Object> o = s.store.find("question_option", "qo_id", qoId);
                if (o == null || !q.get("quid").equals(o.get("quid"))) {
                    throw new StubServer.Fail("选项不存在");
                }
            }
            if ("1".equals(q.get("ques_type")) && chosen.size() > 1) {
                throw new StubServer.Fail("此题为单选");
            }
            s.store.table("ques_answer").removeIf(a -> userId.equals(a.get("user_id")) && q.get("quid").equals(a.get("quid")));
            s.store.insert("ques_answer", "qa_id", map("user_id", userId, "quid", q.get("quid"), "qoid_str", String.join(",", chosen)));
            return null;
        });

        s.on("User/getHealthData", req -> {
            Map<String, Object> data = s.store.find("user_health_data", "user_id", userId(s, req));
            return data == null ? new LinkedHashMap<String, Object>() : data;
        });
        s.on("User/setHealthData", req -> {
            String userId = userId(s, req);
            Map<String, Object> data = s.store.find("user_health_data", "user_id", userId);
            if (data == null) {
                data = s.store.insert("user_health_data", "uhd_id", map("user_id", userId));
            }
            for (String f : new String[]{"pace_num", "blood_sugar", "blood_pressure", "sleep_time", "weight"}) {
                data.put(f, req.get(f, ""));
            }
            return new StubServer.Reply("保存成功", null);
        });

        s.on("User/addMedicalReport", req -> {
            String userId = userId(s, req);
            try {
                Base64.getDecoder().decode(req.need("image"));
            } catch (IllegalArgumentException e) {
                throw new StubServer.Fail("图片格式错误");
            }
            Map<String, Object> row = s.store.insert("medical_report", "mr_id", map("user_id", userId, "add_time", ShopApi.now()));
            row.put("image_url", "{base}/img/medical_report_" + row.get("mr_id") + ".png");
            return new StubServer.Reply("上传成功", null);
        });
        s.on("User/getMedicalReportList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : newestFirst(s.store.where("medical_report", "user_id", userId(s, req)))) {
                list.add(fields(row, "mr_id", "image_url", "add_time"));
            }
            return list;
        });
        s.on("User/delMedicalReport", req -> {
            String userId = userId(s, req);
            List<String> ids = ids(req.need("mr_id_str"));
            s.store.table("medical_report").removeIf(r -> userId.equals(r.get("user_id")) && ids.contains(r.get("mr_id")));
            return new StubServer.Reply("删除成功", null);
        });
    }

    /** The user the token belongs to. */
    static String userId(StubServer s, StubServer.Req req) {
        return String.valueOf(AccountApi.user(s, req).get("user_id"));
    }

    private static String sex(StubServer.Req req) {
        String sex = req.get("sex", "");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            throw new StubServer.Fail("请先选择性别");
        }
        return sex;
    }

    /** The health value of an assessment: 100 less the scores of its symptoms and its note. */
    static int healthValue(Store store, Map<String, Object> row) {
        int value = 100;
        for (String id : ids((String) row.get("hc_id_str"))) {
            value -= Integer.parseInt((String) store.find("health_check", "hc_id", id).get("score"));
        }
        if (!"".equals(row.get("note"))) {
            value -= NOTE_SCORE;
        }
        return Math.max(0, value);
    }

    /** An assessment as the result screen reads it: its value and one item per symptom and note. */
    private static Map<String, Object> result(Store store, Map<String, Object> row) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : ids((String) row.get("hc_id_str"))) {
            items.add(fields(store.find("health_check", "hc_id", id), "hc_id", "title"));
        }
        if (!"".equals(row.get("note"))) {
            items.add(map("title", row.get("note")));
        }
        return map("uhc_id", row.get("uhc_id"), "health_value", row.get("health_value"), "HealthCheck", items);
    }

    private static String answer(Store store, String userId, Object quid) {
        for (Map<String, Object> a : store.where("ques_answer", "user_id", userId)) {
            if (quid.equals(a.get("quid"))) {
                return (String) a.get("qoid_str");
            }
        }
        return "";
    }

    /** The row of the table with that id, if it is the user's. */
    private static Map<String, Object> own(StubServer s, StubServer.Req req, String table, String idField, String id) {
        Map<String, Object> row = s.store.find(table, idField, id);
        if (row == null || !userId(s, req).equals(row.get("user_id"))) {
            throw new StubServer.Fail("记录不存在");
        }
        return row;
    }

    /** The ids of a comma-joined list, each once. */
    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(joined == null ? new String[0] : joined.split(","))) {
            if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> fields(Map<String, Object> row, String... names) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String n : names) {
            out.put(n, row.get(n));
        }
        return out;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
