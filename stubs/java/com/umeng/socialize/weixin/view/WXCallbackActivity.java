/*
 * Stand-in for Umeng's share and sign-in SDK (not served; a share and sign-in service isn't
 * rebuilt): the screen WeChat's app returns a share or sign-in to. No platform app is started
 * here, so no result comes: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
