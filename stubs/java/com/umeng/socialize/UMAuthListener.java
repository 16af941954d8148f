/*
 * Stand-in for Umeng's share and sign-in SDK (not served; a sign-in service isn't rebuilt): the
 * listener of a sign-in (getPlatformInfo) or a sign-out (deleteOauth). action is
 * UMShareAPI.ACTION_SIGN_IN or UMShareAPI.ACTION_SIGN_OUT.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);
}
