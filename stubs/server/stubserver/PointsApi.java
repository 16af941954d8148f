/*
 * The server stand-in's points, points mall, daily sign-in and membership actions (stubs/server).
 * The mall's goods, coupons and test credits, the points a sign-in gives and the membership plans
 * come from seed/points.json. A user's points (pay_points), test credits (detect_num), level and
 * its expiry (members_time, vip_members_time) are kept on the user's row; the points history
 * (integral_log), sign-in days (signin), redemptions (integral_exchange), the coupons got
 * (user_coupon) and membership orders (members_order) in tables of their own.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PointsApi {
    private PointsApi() {
    }

    static void register(StubServer s) {
        s.on("IntegralMall/getIntegralLogList", req -> {
            List<Map<String, Object>> log = s.store.where("integral_log", "user_id", AccountApi.user(s, req).get("user_id"));
            Collections.reverse(log);
            return Store.page(log, req.getInt("page", 1), req.getInt("rows", 10));
        });
        s.on("IntegralMall/getIntegralGoodsList", req -> listing(s, req, "integral_goods"));
        s.on("IntegralMall/getIntegralCouponsList", req -> listing(s, req, "integral_coupons"));
        s.on("IntegralMall/getIntegralDetectList", req -> listing(s, req, "integral_detect"));
        s.on("IntegralMall/addIntegralExchange", req -> exchange(s, req));
        s.on("User/getSigninInfo", req -> signinInfo(s, req));
        s.on("User/clickSignin", req -> signin(s, req));
        s.on("User/getUserLevel", req -> {
            AccountApi.user(s, req);
            return s.store.table("user_level");
        });
        s.on("User/addMembersOpen", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            Map<String, Object> level = s.store.find("user_level", "level_id", req.need("level_id"));
            int number = req.getInt("number", 0);
            if (level == null || number < 1) {
                throw new StubServer.Fail("请选择开通等级和期限");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("user_id", user.get("user_id"));
            order.put("level_id", level.get("level_id"));
            order.put("number", String.valueOf(number));
            order.put("order_amount", String.format("%.2f", Double.parseDouble((String) level.get("amount")) * number));
            order.put("pay_type", req.get("pay_type", "1"));
            order.put("pay_status", "0");
            order.put("add_time", ShopApi.now());
            order = s.store.insert("members_order", "order_id", order);
            Map<String, Object> data = new HashMap<>();
            data.put("order_id", order.get("order_id"));
            return data;
        });
    }

    private static List<Map<String, Object>> listing(StubServer s, StubServer.Req req, String table) {
        return Store.page(s.store.table(table), req.getInt("page", 1), req.getInt("rows", 10));
    }

    private static int points(Map<String, Object> user) {
        Object p = user.get("pay_points");
        return p == null ? 0 : Integer.parseInt(String.valueOf(p));
    }

    /** Adds (type "1") or takes off (type "2") the points, and writes the line of the history. */
    private static void addPoints(StubServer s, Map<String, Object> user, int integral, String type, String note) {
        user.put("pay_points", String.valueOf(points(user) + ("1".equals(type) ? integral : -integral)));
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("user_id", user.get("user_id"));
        log.put("type", type);
        log.put("exchange_integral", String.valueOf(integral));
        log.put("note", note);
        log.put("add_time", ShopApi.now());
        s.store.insert("integral_log", "log_id", log);
    }

    /** type 1: goods (goods_id, number, address_id); 2: a coupon (id); 3: test credits (du_id). */
    private static Object exchange(StubServer s, StubServer.Req req) {
        Map<String, Object> user = AccountApi.user(s, req);
        String type = req.need("type");
        Map<String, Object> item;
        int number = 1;
        if ("1".equals(type)) {
            item = s.store.find("integral_goods", "goods_id", req.need("goods_id"));
            number = req.getInt("number", 1);
            Map<String, Object> address = s.store.find("address", "address_id", req.need("address_id"));
            if (address == null || !String.valueOf(address.get("user_id")).equals(String.valueOf(user.get("user_id")))) {
                throw new StubServer.Fail("请选择收货地址");
            }
        } else if ("2".equals(type)) {
            item = s.store.find("integral_coupons", "id", req.need("id"));
        } else {
            item = s.store.find("integral_detect", "du_id", req.need("du_id"));
        }
        if (item == null || number < 1) {
            throw new StubServer.Fail("兑换的商品不存在");
        }
        String price = (String) item.get("1".equals(type) ? "exchange_integral" : "integral");
        int cost = (int) Double.parseDouble(price) * number;
        if (points(user) < cost) {
            throw new StubServer.Fail("积分不足");
        }
        String name;
        if ("1".equals(type)) {
            name = (String) item.get("goods_name");
        } else if ("2".equals(type)) {
            name = item.get("money") + "元优惠券";
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("user_id", user.get("user_id"));
            coupon.put("money", item.get("money"));
            coupon.put("condition", item.get("condition"));
            coupon.put("send_time", LocalDate.now().toString());
            coupon.put("end_time", LocalDate.now().plusDays(Long.parseLong((String) item.get("days"))).toString());
            coupon.put("status", "0");
            s.store.insert("user_coupon", "coupon_id", coupon);
        } else {
            name = (String) item.get("title");
            Object had = user.get("detect_num");
            user.put("detect_num", String.valueOf((had == null ? 0 : Integer.parseInt(String.valueOf(had)))
                    + Integer.parseInt((String) item.get("detec_num"))));
        }
        addPoints(s, user, cost, "2", "兑换" + name);
        Map<String, Object> row = new LinkedHashMap<>(req.form);
        row.remove("token");
        row.put("user_id", user.get("user_id"));
        row.put("integral", String.valueOf(cost));
        s.store.insert("integral_exchange", "exchange_id", row);
        return new StubServer.Reply("兑换成功", null);
    }

    private static Object signin(StubServer s, StubServer.Req req) {
        Map<String, Object> user = AccountApi.user(s, req);
        String today = LocalDate.now().toString();
        for (Map<String, Object> day : s.store.where("signin", "user_id", user.get("user_id"))) {
            if (today.equals(day.get("date"))) {
                throw new StubServer.Fail("今天已经签到过了");
            }
        }
        Map<String, Object> rule = s.store.find("integral_rule", "rule", "signin");
        int integral = Integer.parseInt((String) rule.get("integral"));
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("user_id", user.get("user_id"));
        day.put("date", today);
        s.store.insert("signin", "signin_id", day);
        addPoints(s, user, integral, "1", (String) rule.get("note"));
        Map<String, Object> data = new HashMap<>();
        data.put("integral", String.valueOf(integral));
        return new StubServer.Reply("签到成功", data);
    }

    /** The days signed in the month asked for, all days signed, and the run of days up to today. */
    private static Object signinInfo(StubServer s, StubServer.Req req) {
        Map<String, Object> user = AccountApi.user(s, req);
        String month = String.format("%04d-%02d-", req.getInt("year", 0), req.getInt("month", 0));
        List<String> all = new ArrayList<>();
        List<String> calendar = new ArrayList<>();
        for (Map<String, Object> day : s.store.where("signin", "user_id", user.get("user_id"))) {
            String date = (String) day.get("date");
            all.add(date);
            if (date.startsWith(month)) {
                calendar.add(date);
            }
        }
        LocalDate d = LocalDate.now();
        if (!all.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int continuous = 0;
        for (; all.contains(d.toString()); d = d.minusDays(1)) {
            continuous++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("calendar", calendar);
        data.put("cumulative", String.valueOf(all.size()));
        data.put("continuous", String.valueOf(continuous));
        return data;
    }

    /**
     * A membership order is paid: the user's level becomes the plan's, and its expiry (members_time
     * by the month, vip_members_time by the year) moves on by the months bought, from the old
     * expiry while that lies ahead, else from today.
     */
    static void membersPaid(StubServer s, Map<String, Object> order) {
        Map<String, Object> user = s.store.find("users", "user_id", order.get("user_id"));
        Map<String, Object> level = s.store.find("user_level", "level_id", order.get("level_id"));
        String field = "3".equals(level.get("level_id")) ? "vip_members_time" : "members_time";
        LocalDate from = LocalDate.now();
        Object until = user.get(field);
        if (until != null && !String.valueOf(until).isEmpty() && LocalDate.parse(String.valueOf(until)).isAfter(from)) {
            from = LocalDate.parse(String.valueOf(until));
        }
        long months = Long.parseLong((String) level.get("months")) * Long.parseLong((String) order.get("number"));
        user.put(field, from.plusMonths(months).toString());
        user.put("level", level.get("level_id"));
    }
}
