/*
 * Stand-in for Umeng's share and sign-in SDK (not served; a share service isn't rebuilt): the
 * screen Weibo's app returns a share to. No platform app is started here, so no result comes:
 * it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
