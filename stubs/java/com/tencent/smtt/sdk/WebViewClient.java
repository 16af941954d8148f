/*
 * Stand-in for Tencent X5's WebViewClient (com.tencent.smtt is not served): WebView hands the
 * system WebView's link loading on to it.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
