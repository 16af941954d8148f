/*
 * The server stand-in's friends and experts (stubs/server): the EasemobIm controller (friends and
 * friend requests between the stored users, who are found by phone through FamilyApi's
 * User/searchMobileUser), and the MeridiansExperts controller: the experts and the prices of chat
 * time from seed/friends.json, orders of chat time (order_type 3 of Pay/addPayOrder, which never
 * comes back paid), and the chat time a user has bought with an expert (table meridians_im:
 * user_id, me_id, end_time in seconds), answered with the server's time and an MD5 over time and
 * end_time, as the app's MD5JL checks it.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendsApi {
    private FriendsApi() {
    }

    static void register(StubServer s) {
        PayApi.ORDER_TABLES.put("3", "meridians_order");
        s.on("EasemobIm/getFriendsList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : s.store.where("friends", "user_id", AccountApi.user(s, req).get("user_id"))) {
                out.add(card(s.store.find("users", "user_id", f.get("friend_id"))));
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 10));
        });
        s.on("EasemobIm/delFriend", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            Map<String, Object> friend = s.store.find("users", "mobile", req.need("mobile"));
            if (friend == null || !unfriend(s.store, user, friend)) {
                throw new StubServer.Fail("该用户不是您的好友");
            }
            unfriend(s.store, friend, user);
            return new StubServer.Reply("删除成功", null);
        });
        s.on("EasemobIm/pushFriendApply", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            Map<String, Object> to = s.store.find("users", "mobile", req.need("mobile2"));
            if (to == null) {
                throw new StubServer.Fail("该用户不存在");
            }
            if (to == user) {
                throw new StubServer.Fail("不能添加自己为好友");
            }
            if (friendRow(s.store, user, to) != null) {
                throw new StubServer.Fail("对方已经是您的好友");
            }
            for (Map<String, Object> apply : s.store.where("friend_apply", "user_id", user.get("user_id"))) {
                if (apply.get("user_id2").equals(to.get("user_id")) && "0".equals(apply.get("ufa_status"))) {
                    throw new StubServer.Fail("已申请，请等待对方处理");
                }
            }
            Map<String, Object> apply = new LinkedHashMap<>();
            apply.put("user_id", user.get("user_id"));
            apply.put("user_id2", to.get("user_id"));
            apply.put("ufa_status", "0");
            s.store.insert("friend_apply", "ufa_id", apply);
            return new StubServer.Reply("申请已发送", null);
        });
        s.on("EasemobIm/getFriendApplyList", req -> {
            Object me = AccountApi.user(s, req).get("user_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> apply : s.store.table("friend_apply")) {
                boolean received = me.equals(apply.get("user_id2"));
                if (!received && !me.equals(apply.get("user_id"))) {
                    continue;
                }
                Map<String, Object> other = s.store.find("users", "user_id", apply.get(received ? "user_id" : "user_id2"));
                Map<String, Object> row = card(other);
                row.put("ufa_id", apply.get("ufa_id"));
                row.put("mobile", s.store.find("users", "user_id", apply.get("user_id")).get("mobile"));
                row.put("mobile2", s.store.find("users", "user_id", apply.get("user_id2")).get("mobile"));
                row.put("apply_type", received ? "2" : "1");
                row.put("ufa_status", apply.get("ufa_status"));
                out.add(row);
            }
            Collections.reverse(out);
            return out;
        });
        s.on("EasemobIm/handleFriendApply", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            Map<String, Object> apply = s.store.find("friend_apply", "ufa_id", req.need("ufa_id"));
            if (apply == null || !apply.get("user_id2").equals(user.get("user_id"))) {
                throw new StubServer.Fail("申请不存在");
            }
            if (!"0".equals(apply.get("ufa_status"))) {
                throw new StubServer.Fail("该申请已处理");
            }
            String status = req.need("ufa_status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new StubServer.Fail("参数错误");
            }
            apply.put("ufa_status", status);
            if ("2".equals(status)) {
                return new StubServer.Reply("已拒绝", null);
            }
            Map<String, Object> from = s.store.find("users", "user_id", apply.get("user_id"));
            befriend(s.store, user, from);
            befriend(s.store, from, user);
            return new StubServer.Reply("已同意", null);
        });
        s.on("MeridiansExperts/getMeridiansExperts", req -> s.store.table("consult_experts"));
        s.on("MeridiansExperts/getMeridiansCharges", req -> s.store.table("meridians_charges"));
        s.on("MeridiansExperts/addMeridiansOrder", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            Map<String, Object> expert = s.store.find("consult_experts", "me_id", req.need("me_id"));
            Map<String, Object> charge = s.store.find("meridians_charges", "mc_id", req.need("mc_id"));
            if (expert == null || charge == null) {
                throw new StubServer.Fail("参数错误");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("user_id", user.get("user_id"));
            order.put("me_id", expert.get("me_id"));
            order.put("time_lenght", charge.get("time_lenght"));
            order.put("order_amount", charge.get("price"));
            order.put("pay_status", "0");
            s.store.insert("meridians_order", "order_id", order);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("order_id", order.get("order_id"));
            return out;
        });
        s.on("MeridiansExperts/checkMeridiansIM", req -> {
            Object userId = AccountApi.user(s, req).get("user_id");
            String meId = req.need("me_id");
            long now = System.currentTimeMillis() / 1000;
            for (Map<String, Object> im : s.store.where("meridians_im", "user_id", userId)) {
                String end = String.valueOf(im.get("end_time"));
                if (meId.equals(im.get("me_id")) && Long.parseLong(end) > now) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("time", String.valueOf(now));
                    out.put("end_time", end);
                    out.put("sign", md5(now + end));
                    return out;
                }
            }
            throw new StubServer.Fail("未购买咨询时长");
        });
    }

    /** What others see of a user: phone, nickname and picture. */
    private static Map<String, Object> card(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("mobile", user.get("mobile"));
        out.put("nickname", user.get("nickname"));
        out.put("head_pic", user.get("head_pic"));
        return out;
    }

    private static Map<String, Object> friendRow(Store store, Map<String, Object> user, Map<String, Object> friend) {
        for (Map<String, Object> row : store.where("friends", "user_id", user.get("user_id"))) {
            if (row.get("friend_id").equals(friend.get("user_id"))) {
                return row;
            }
        }
        return null;
    }

    private static void befriend(Store store, Map<String, Object> user, Map<String, Object> friend) {
        if (friendRow(store, user, friend) == null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("user_id"));
            row.put("friend_id", friend.get("user_id"));
            store.table("friends").add(row);
        }
    }

    private static boolean unfriend(Store store, Map<String, Object> user, Map<String, Object> friend) {
        return store.table("friends").remove(friendRow(store, user, friend));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
