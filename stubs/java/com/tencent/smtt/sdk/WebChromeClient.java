/*
 * Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt is not served): WebView hands the
 * system WebView's full-screen video calls on to it.
 */
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
