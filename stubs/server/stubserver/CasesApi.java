/*
 * The server stand-in's experience stores, their cases and the live streams (stubs/server):
 *   meridians_experts  ce_id, shop_name, address, mobile (the store's chat user), mobile2 (the
 *                      phone it shows), head_pic, imgurl (its banner pictures), lat, lng
 *   article            a store's cases are case articles (categories under 94) carrying its ce_id
 *   live               title, author, img_url, jump_url, ltype ("1" live, "2" replay), lstatus
 *                      ("1" while live)
 *   experts_apply      the applications to become a senior meridian consultant, one per user
 * A picture sent as base64 is kept under a name of its own at {base}/img/.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CasesApi {
    private CasesApi() {
    }

    static void register(StubServer s) {
        // the stores, the nearest first with their distance when a position is sent
        s.on("MeridiansExperts/getMeridiansExpertsList", req -> {
            double[] here = position(req.get("lat", ""), req.get("lng", ""));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : s.store.table("meridians_experts")) {
                Map<String, Object> shop = new LinkedHashMap<>(row);
                shop.put("km", here == null ? "" : String.format(Locale.US, "%.1fkm", km(here, row)));
                out.add(shop);
            }
            if (here != null) {
                out.sort(Comparator.comparingDouble(r -> km(here, r)));
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 8));
        });
        // a store's cases, the newest first, with the user's collect_id ("" when not collected)
        s.on("MeridiansExperts/getCasesList", req -> {
            String token = req.get("token", "");
            Map<String, Object> user = token.isEmpty() ? null : s.store.find("users", "token", token);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.store.where("article", "ce_id", req.need("ce_id"))) {
                Map<String, Object> c = new LinkedHashMap<>(a);
                c.remove("content");
                c.putIfAbsent("articleImage", new ArrayList<>());
                c.put("collect_id", "");
                for (Map<String, Object> col : s.store.where("article_collect", "article_id", a.get("article_id"))) {
                    if (user != null && String.valueOf(user.get("user_id")).equals(String.valueOf(col.get("user_id")))) {
                        c.put("collect_id", col.get("collect_id"));
                    }
                }
                out.add(0, c);
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 8));
        });
        s.on("Ad/getLiveList", req -> Store.page(s.store.where("live", "ltype", req.need("ltype")),
                req.getInt("page", 1), req.getInt("rows", 5)));
        s.on("User/applyCollateralsExperts", req -> {
            String uid = String.valueOf(AccountApi.user(s, req).get("user_id"));
            if (s.store.find("experts_apply", "user_id", uid) != null) {
                throw new StubServer.Fail("您已提交过申请，请等待审核");
            }
            Map<String, Object> apply = new LinkedHashMap<>();
            apply.put("user_id", uid);
            for (String field : new String[]{"image", "ranch", "address", "mobile"}) {
                apply.put(field, req.need(field));
            }
            apply.put("status", "0");
            s.store.insert("experts_apply", "apply_id", apply);
            apply.put("image", "{base}/img/apply" + apply.get("apply_id") + ".png");
            return new StubServer.Reply("提交成功，请等待审核", null);
        });
    }

    /** The position sent, or null when there is none. */
    private static double[] position(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The distance in km from the position to the store, on the earth's great circle. */
    private static double km(double[] here, Map<String, Object> shop) {
        double[] there = position(String.valueOf(shop.get("lat")), String.valueOf(shop.get("lng")));
        double dLat = Math.toRadians(there[0] - here[0]);
        double dLng = Math.toRadians(there[1] - here[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(here[0]))
                * Math.cos(Math.toRadians(there[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
