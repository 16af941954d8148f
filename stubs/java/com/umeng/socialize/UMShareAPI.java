/*
 * Stand-in for Umeng's share and sign-in SDK (not served; a share and sign-in service isn't
 * rebuilt). A sign-in (getPlatformInfo) to QQ, WeChat or Weibo hands back an identity made for that
 * platform on this device and kept in its preferences, so the same one comes back next time:
 * uid and openid (the same id), name and iconurl (none). It stays signed in (isAuthorize) until
 * deleteOauth. Listeners are called on the main thread; no platform app is started, so no
 * activity result ever comes for onActivityResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_SIGN_IN = 0;
    public static final int ACTION_SIGN_OUT = 1;

    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs.getBoolean("auth_" + platform, false);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> identity = new HashMap<>();
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.SINA) {
            String uid = prefs.getString("uid_" + platform, null);
            if (uid == null) {
                uid = platform.name().toLowerCase() + "_" + UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString("uid_" + platform, uid).putBoolean("auth_" + platform, true).apply();
            identity.put("uid", uid);
            identity.put("openid", uid);
            identity.put("name", platform + "用户" + uid.substring(uid.length() - 4));
            identity.put("iconurl", "");
        }
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (identity.isEmpty()) {
                    listener.onError(platform, ACTION_SIGN_IN, new UnsupportedOperationException(platform + " has no sign-in"));
                } else {
                    listener.onComplete(platform, ACTION_SIGN_IN, identity);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        prefs.edit().remove("auth_" + platform).apply();
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_SIGN_OUT, new HashMap<String, String>());
            }
        });
    }
}
