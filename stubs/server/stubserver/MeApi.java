/*
 * The server stand-in's "me" actions (stubs/server): the signed-in user's profile
 * (User/getUserInfo, setUserInfo, setHeadPic), their messages (Msg/getMsgList, getMsgInfo: the
 * system ones of seed/me.json for everyone, and the personal ones each new user is given from its
 * welcome rows), feedback (User/opinion), what an invitation shares (User/shareData), the app's
 * current version (login/get_version), log-out (Login/logout) and deleting the account
 * (User/deleteUser).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeApi {
    /** The profile fields that User/setUserInfo changes. */
    private static final String[] PROFILE = {"nickname", "sex", "age", "height", "weight", "address"};

    private MeApi() {
    }

    static void register(StubServer s) {
        s.on("User/getUserInfo", req -> AccountApi.profile(AccountApi.user(s, req)));
        s.on("User/setUserInfo", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            req.need("nickname");
            for (String field : PROFILE) {
                user.put(field, req.get(field, ""));
            }
            return new StubServer.Reply("保存成功", null);
        });
        s.on("User/setHeadPic", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            byte[] picture;
            try {
                picture = Base64.getDecoder().decode(req.need("head_pic"));
            } catch (IllegalArgumentException e) {
                throw new StubServer.Fail("图片格式错误");
            }
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("user_id", user.get("user_id"));
            pic.put("size", String.valueOf(picture.length));
            s.store.insert("head_pic", "pic_id", pic);
            user.put("head_pic", "{base}/img/head_" + user.get("user_id") + "_" + pic.get("pic_id") + ".png");
            return new StubServer.Reply("头像修改成功", AccountApi.profile(user));
        });
        s.on("User/opinion", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            String content = req.get("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail("请填写您宝贵意见");
            }
            Map<String, Object> opinion = new LinkedHashMap<>();
            opinion.put("user_id", user.get("user_id"));
            opinion.put("content", content);
            s.store.insert("opinion", "opinion_id", opinion);
            return new StubServer.Reply("提交成功，感谢您的反馈", null);
        });
        s.on("Msg/getMsgList", req -> {
            // type 1: system messages, for everyone; type 2: the user's own; none: both
            String type = req.get("type", "");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> message : messages(s, AccountApi.user(s, req))) {
                if (type.isEmpty() || type.equals(message.get("type"))) {
                    mine.add(message);
                }
            }
            Collections.reverse(mine);
            return Store.page(mine, req.getInt("page", 1), req.getInt("rows", 8));
        });
        s.on("Msg/getMsgInfo", req -> {
            Map<String, Object> found = null;
            for (Map<String, Object> message : messages(s, AccountApi.user(s, req))) {
                if (message.get("message_id").equals(req.get("message_id"))) {
                    found = message;
                }
            }
            if (found == null) {
                throw new StubServer.Fail("消息不存在");
            }
            return new StubServer.Page("<html><head><meta charset=\"utf-8\"></head><body><h3>" + found.get("title")
                    + "</h3><p>" + found.get("content") + "</p></body></html>");
        });
        s.on("User/shareData", req -> {
            Map<String, Object> share = new LinkedHashMap<>(s.store.table("share").get(0));
            share.put("share_url", share.get("share_url") + "?inviter=" + AccountApi.user(s, req).get("user_id"));
            return share;
        });
        s.on("login/get_version", req -> s.store.table("app_version").get(0));
        // a token no longer known (its account deleted) is logged out all the same
        s.on("Login/logout", req -> {
            Map<String, Object> user = s.store.find("users", "token", req.need("token"));
            if (user != null) {
                user.put("token", "");
            }
            return new StubServer.Reply("退出成功", null);
        });
        s.on("User/deleteUser", req -> {
            s.store.table("users").remove(AccountApi.user(s, req));
            return new StubServer.Reply("注销成功", null);
        });
    }

    /** Gives a new user the personal messages of the seed's welcome rows. */
    public static void welcome(Store store, Map<String, Object> user) {
        for (Map<String, Object> row : store.table("welcome_message")) {
            Map<String, Object> message = new LinkedHashMap<>(row);
            message.put("type", "2");
            message.put("user_id", user.get("user_id"));
            store.insert("message", "message_id", message);
        }
    }

    /** The messages the user may read: every system one and their own. */
    private static List<Map<String, Object>> messages(StubServer s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> message : s.store.table("message")) {
            if ("1".equals(message.get("type")) || String.valueOf(user.get("user_id")).equals(message.get("user_id"))) {
                out.add(message);
            }
        }
        return out;
    }
}
