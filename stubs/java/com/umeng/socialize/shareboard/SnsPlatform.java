/*
 * Stand-in for Umeng's share and sign-in SDK (not served; a share service isn't rebuilt): the
 * share board's entry that was tapped.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final SHARE_MEDIA platform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
