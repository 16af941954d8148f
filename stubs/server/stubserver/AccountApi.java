/*
 * The server stand-in's account actions (stubs/server): the Login controller (SMS code, register,
 * log-in, password reset, third-party log-in and phone binding, the country prefixes, the user
 * agreement and privacy policy) over the stored users. Other areas resolve a request's token to its
 * user with user(s, req).
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class AccountApi {
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.on("Login/smsJingLuoCode", req -> {
            // sent as "<prefix>+<number>", e.g. "86+13800000000"
            String[] to = req.need("mobile").split("\\+", 2);
            Map<String, Object> sms = new HashMap<>();
            sms.put("prefix", to.length > 1 ? to[0] : "86");
            sms.put("mobile", to[to.length - 1]);
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            s.store.insert("sms_code", "sms_id", sms);
            System.out.println("[server stand-in] SMS code for " + req.get("mobile") + ": " + sms.get("code"));
            return null;
        });
        s.on("Login/register", req -> {
            checkCode(s, req);
            if (s.store.find("users", "mobile", req.need("mobile")) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            addUser(s.store, req.get("mobile"), req.need("password"));
            return new StubServer.Reply("注册成功", null);
        });
        s.on("Login/login", req -> {
            Map<String, Object> user = s.store.find("users", "mobile", req.need("mobile"));
            if (user == null || !req.need("password").equals(user.get("password"))) {
                throw new StubServer.Fail("手机号或密码错误");
            }
            return new StubServer.Reply("登录成功", signIn(user));
        });
        s.on("Login/resetPwd", req -> {
            checkCode(s, req);
            Map<String, Object> user = s.store.find("users", "mobile", req.get("mobile"));
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            if (!req.need("password").equals(req.get("password2"))) {
                throw new StubServer.Fail("两次输入的密码不一致");
            }
            user.put("password", req.get("password"));
            return new StubServer.Reply("密码重置成功", null);
        });
        s.on("Login/thirdLogin", req -> {
            Map<String, Object> user = s.store.find("users", "openid", req.need("openid"));
            if (user == null) {
                throw new StubServer.Fail("请先绑定手机号");
            }
            return new StubServer.Reply("登录成功", signIn(user));
        });
        s.on("Login/bindMobile", req -> {
            String openid = req.need("openid");
            checkCode(s, req);
            Map<String, Object> user = s.store.find("users", "mobile", req.get("mobile"));
            if (user == null) {
                if (req.get("password", "").isEmpty()) {
                    // a new phone: the app then shows the password field and sends again
                    throw new StubServer.Fail("4", "该手机号未注册，请设置登录密码");
                }
                user = addUser(s.store, req.get("mobile"), req.get("password"));
            }
            user.put("openid", openid);
            return new StubServer.Reply("绑定成功", null);
        });
        s.on("Login/get_mobile_prefix", req -> {
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> row : s.store.table("mobile_prefix")) {
                groups.computeIfAbsent(String.valueOf(row.get("group")), g -> new ArrayList<>()).add(row);
            }
            return groups;
        });
        s.on("login/service", req -> s.store.find("policy", "type", "service"));
        s.on("login/privacy", req -> s.store.find("policy", "type", "privacy"));
    }

    /**
     * The user whose token the request carries, for every action that needs a logged-in user;
     * without a valid token it fails with the app's "请先登录".
     */
    public static Map<String, Object> user(StubServer s, StubServer.Req req) {
        String token = req.get("token", "");
        Map<String, Object> user = token.isEmpty() ? null : s.store.find("users", "token", token);
        if (user == null) {
            throw new StubServer.Fail("请先登录");
        }
        return user;
    }

    /** Stores a new user with that phone and password and returns its row. */
    public static Map<String, Object> addUser(Store store, String mobile, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("token", "");
        user.put("openid", "");
        user.put("nickname", "");
        user.put("head_pic", "");
        user.put("user_type", "0");
        user.put("level", "1");
        user.put("pay_points", "0");
        user.put("health_value", "0");
        store.insert("users", "user_id", user);
        MeApi.welcome(store, user);
        return user;
    }

    /** The user's profile as the app reads it: the row without its secrets. */
    public static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.remove("password");
        out.remove("openid");
        return out;
    }

    /** Issues a new token (the last log-in's token is the one that counts). */
    private static Map<String, Object> signIn(Map<String, Object> user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        return profile(user);
    }

    /** The code must be the last one sent to that phone. */
    private static void checkCode(StubServer s, StubServer.Req req) {
        List<Map<String, Object>> sent = s.store.where("sms_code", "mobile", req.need("mobile"));
        if (sent.isEmpty() || !req.need("code").equals(sent.get(sent.size() - 1).get("code"))) {
            throw new StubServer.Fail("验证码错误");
        }
    }
}
