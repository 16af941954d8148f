/*
 * The server stand-in's people who are tested, their groups and family bindings (stubs/server),
 * each stored per user:
 *   detect_user       du_id, duc_id, user_id, head_img, name, sex, age, weight, mobile, address,
 *                     height, remark, du_type ("1" the user's own record, duc_id "0"; "2" a person
 *                     in one of the user's groups), figure (worked out from height and weight)
 *   detect_user_cate  duc_id, user_id, group_name, head_img
 *   family_bind       cf_id, user_id (who asked), user_id2 (who was asked), cf_type ("1" one way:
 *                     only the one asked sees the other's reports, "2" both ways), cf_status ("1"
 *                     asked, "2" accepted, "3" refused)
 *   article           the archive (cat_id 98) entries, and the cases that users write (AddAnliActivity,
 *                     categories under 94), kept in the article listing's table with the user_id
 *                     of their owner, who alone may edit or delete them
 * A picture sent as base64 is kept under a name of its own at {base}/img/.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FamilyApi {
    private FamilyApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("User/getMyDetectUser", req -> own(st, AccountApi.user(s, req)));
        s.on("User/getDetectUserCateList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cate : st.where("detect_user_cate", "user_id", userId(s, req))) {
                if (String.valueOf(cate.get("group_name")).contains(req.get("keyword", ""))) {
                    Map<String, Object> row = new LinkedHashMap<>(cate);
                    row.put("num", String.valueOf(st.where("detect_user", "duc_id", cate.get("duc_id")).size()));
                    out.add(row);
                }
            }
            return out;
        });
        s.on("User/setDetectUserCateInfo", req -> {
            String type = req.need("type");
            if ("add".equals(type)) {
                Map<String, Object> cate = new LinkedHashMap<>();
                cate.put("user_id", userId(s, req));
                cate.put("group_name", req.need("group_name"));
                cate.put("head_img", "");
                st.insert("detect_user_cate", "duc_id", cate);
                picture(cate, "head_img", req, "duc_" + cate.get("duc_id"));
                return new StubServer.Reply("添加成功", cate);
            }
            Map<String, Object> cate = mine(s, req, "detect_user_cate", "duc_id", "群组不存在");
            if ("del".equals(type)) {
                st.table("detect_user_cate").remove(cate);
                st.table("detect_user").removeAll(st.where("detect_user", "duc_id", cate.get("duc_id")));
                return new StubServer.Reply("删除成功", null);
            }
            cate.put("group_name", req.get("group_name", (String) cate.get("group_name")));
            picture(cate, "head_img", req, "duc_" + cate.get("duc_id"));
            return new StubServer.Reply("修改成功", cate);
        });
        s.on("User/getDetectUserList", req -> {
            String user = userId(s, req);
            String keyword = req.get("keyword", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> du : st.where("detect_user", "user_id", user)) {
                boolean match = keyword.isEmpty() ? req.need("duc_id").equals(du.get("duc_id"))
                        : "2".equals(du.get("du_type")) && (String.valueOf(du.get("name")).contains(keyword)
                        || String.valueOf(du.get("mobile")).contains(keyword));
                if (match) {
                    out.add(du);
                }
            }
            if (!keyword.isEmpty() && out.isEmpty()) {
                throw new StubServer.Fail("没有找到该用户");
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 10));
        });
        s.on("User/setDetectUserInfo", req -> {
            Map<String, Object> du;
            if ("add".equals(req.need("type"))) {
                Map<String, Object> cate = mine(s, req, "detect_user_cate", "duc_id", "群组不存在");
                du = new LinkedHashMap<>();
                du.put("duc_id", cate.get("duc_id"));
                du.put("user_id", userId(s, req));
                du.put("head_img", "");
                du.put("du_type", "2");
                du.put("remark", "");
                req.need("name");
                st.insert("detect_user", "du_id", du);
            } else {
                du = mine(s, req, "detect_user", "du_id", "用户不存在");
            }
            for (String f : new String[]{"name", "sex", "age", "weight", "height", "mobile", "address"}) {
                du.put(f, req.get(f, du.containsKey(f) ? (String) du.get(f) : ""));
            }
            du.put("figure", figure((String) du.get("height"), (String) du.get("weight")));
            picture(du, "head_img", req, "du_" + du.get("du_id"));
            return new StubServer.Reply("保存成功", du);
        });
        s.on("User/searchMobileUser", req -> {
            Map<String, Object> u = st.find("users", "mobile", req.need("mobile"));
            if (u == null) {
                throw new StubServer.Fail("该用户不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String f : new String[]{"nickname", "mobile", "head_pic"}) {
                out.put(f, u.get(f));
            }
            return out;
        });
        s.on("Family/pushFamilyBind", req -> {
            String user = userId(s, req);
            Map<String, Object> other = st.find("users", "mobile", req.need("mobile2"));
            if (other == null) {
                throw new StubServer.Fail("该用户不存在");
            }
            String user2 = String.valueOf(other.get("user_id"));
            if (user.equals(user2)) {
                throw new StubServer.Fail("不能关联自己");
            }
            for (Map<String, Object> cf : st.table("family_bind")) {
                if (between(cf, user, user2) && !"3".equals(cf.get("cf_status"))) {
                    throw new StubServer.Fail("1".equals(cf.get("cf_status")) ? "已发送过申请" : "已经关联");
                }
            }
            Map<String, Object> cf = new LinkedHashMap<>();
            cf.put("user_id", user);
            cf.put("user_id2", user2);
            cf.put("cf_type", "2".equals(req.get("cf_type")) ? "2" : "1");
            cf.put("cf_status", "1");
            st.insert("family_bind", "cf_id", cf);
            return new StubServer.Reply("申请已发送", null);
        });
        s.on("Family/getFamilyBindList", req -> {
            String user = userId(s, req);
            String type = req.get("type", "3");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cf : st.table("family_bind")) {
                String side = user.equals(cf.get("user_id")) ? "1" : user.equals(cf.get("user_id2")) ? "2" : null;
                if (side != null && ("3".equals(type) || type.equals(side))
                        && req.get("cf_status", String.valueOf(cf.get("cf_status"))).equals(cf.get("cf_status"))) {
                    Map<String, Object> other = st.find("users", "user_id", cf.get("1".equals(side) ? "user_id2" : "user_id"));
                    Map<String, Object> row = new LinkedHashMap<>(cf);
                    row.put("type", side);
                    for (String f : new String[]{"nickname", "mobile", "head_pic"}) {
                        row.put(f, other == null ? "" : other.get(f));
                    }
                    out.add(row);
                }
            }
            return out;
        });
        s.on("Family/setFamilyBind", req -> {
            Map<String, Object> cf = st.find("family_bind", "cf_id", req.need("cf_id"));
            if (cf == null || !userId(s, req).equals(cf.get("user_id2")) || !"1".equals(cf.get("cf_status"))) {
                throw new StubServer.Fail("该申请不存在或已处理");
            }
            String status = req.need("cf_status");
            if (!"2".equals(status) && !"3".equals(status)) {
                throw new StubServer.Fail("参数错误");
            }
            cf.put("cf_status", status);
            return new StubServer.Reply("2".equals(status) ? "已接受" : "已拒绝", null);
        });
        s.on("Family/delFamilyBind", req -> {
            Map<String, Object> cf = bound(s, req);
            st.table("family_bind").remove(cf);
            return new StubServer.Reply("删除成功", null);
        });
        s.on("User/getDetectUserInfo", req -> {
            Map<String, Object> cf = bound(s, req);
            String user = userId(s, req);
            boolean asked = user.equals(cf.get("user_id"));
            if (!"2".equals(cf.get("cf_status")) || asked && !"2".equals(cf.get("cf_type"))) {
                throw new StubServer.Fail("没有查看权限");
            }
            return own(st, st.find("users", "user_id", cf.get(asked ? "user_id2" : "user_id")));
        });
        s.on("Article/setArticleInfo", req -> {
            String type = req.need("type");
            Map<String, Object> article;
            if ("add".equals(type)) {
                Map<String, Object> user = AccountApi.user(s, req);
                article = new LinkedHashMap<>();
                article.put("cat_id", req.need("cat_id"));
                article.put("user_id", String.valueOf(user.get("user_id")));
                article.put("nickname", user.get("nickname"));
                article.put("head_pic", user.get("head_pic"));
                article.put("goods_cat_id", "");
                article.put("thumb", "");
                article.put("articleImage", new ArrayList<Map<String, Object>>());
                article.put("add_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                st.insert("article", "article_id", article);
            } else {
                article = mine(s, req, "article", "article_id", "档案不存在");
                if ("del".equals(type)) {
                    st.table("article").remove(article);
                    return new StubServer.Reply("删除成功", null);
                }
            }
            article.put("title", req.need("title"));
            article.put("content", req.need("content"));
            article.put("description", req.get("content"));
            if (!req.get("image", "").isEmpty()) {
                // an archive sends one picture, a case (AddAnliActivity) several, comma-separated
                List<Map<String, Object>> images = new ArrayList<>();
                for (String data : req.get("image").split(",")) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("image_url", data.startsWith("http") ? data : "{base}/img/article" + article.get("article_id") + "_" + images.size() + ".png");
                    images.add(image);
                }
                article.put("articleImage", images);
            }
            return new StubServer.Reply("保存成功", article);
        });
    }

    /** The user of the request's token. */
    private static String userId(StubServer s, StubServer.Req req) {
        return String.valueOf(AccountApi.user(s, req).get("user_id"));
    }

    /** The user's own detection record, made from the profile when first asked for. */
    private static Map<String, Object> own(Store st, Map<String, Object> user) {
        for (Map<String, Object> du : st.where("detect_user", "user_id", user.get("user_id"))) {
            if ("1".equals(du.get("du_type"))) {
                return du;
            }
        }
        Map<String, Object> du = new LinkedHashMap<>();
        du.put("duc_id", "0");
        du.put("user_id", String.valueOf(user.get("user_id")));
        du.put("head_img", user.get("head_pic") == null ? "" : user.get("head_pic"));
        du.put("name", user.get("nickname") == null ? "" : user.get("nickname"));
        du.put("mobile", user.get("mobile"));
        for (String f : new String[]{"sex", "age", "weight", "height", "address", "remark", "figure"}) {
            du.put(f, "");
        }
        du.put("du_type", "1");
        return st.insert("detect_user", "du_id", du);
    }

    /** The row of the table named by the request's idField, which must be the user's. */
    private static Map<String, Object> mine(StubServer s, StubServer.Req req, String table, String idField, String missing) {
        Map<String, Object> row = s.store.find(table, idField, req.need(idField));
        if (row == null || !userId(s, req).equals(row.get("user_id"))) {
            throw new StubServer.Fail(missing);
        }
        return row;
    }

    /** The binding cf_id, which the user must be on one side of. */
    private static Map<String, Object> bound(StubServer s, StubServer.Req req) {
        Map<String, Object> cf = s.store.find("family_bind", "cf_id", req.need("cf_id"));
        String user = userId(s, req);
        if (cf == null || !user.equals(cf.get("user_id")) && !user.equals(cf.get("user_id2"))) {
            throw new StubServer.Fail("关联不存在");
        }
        return cf;
    }

    private static boolean between(Map<String, Object> cf, String a, String b) {
        return a.equals(cf.get("user_id")) && b.equals(cf.get("user_id2"))
                || b.equals(cf.get("user_id")) && a.equals(cf.get("user_id2"));
    }

    /** A picture posted as base64 in the field is kept, and the row points at it. */
    static void picture(Map<String, Object> row, String field, StubServer.Req req, String name) {
        String data = req.get(field, "");
        if (!data.isEmpty() && !data.startsWith("http")) {
            row.put(field, "{base}/img/" + name + ".png");
        }
    }

    /** The body type from the height (cm) and weight (kg), by the body-mass index. */
    static String figure(String height, String weight) {
        try {
            double m = Double.parseDouble(height) / 100;
            double bmi = Double.parseDouble(weight) / (m * m);
            return bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "偏胖" : "肥胖";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
