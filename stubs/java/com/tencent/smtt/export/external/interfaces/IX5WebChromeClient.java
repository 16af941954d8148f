/*
 * Stand-in for Tencent X5's IX5WebChromeClient (com.tencent.smtt is not served): the callback that
 * a page's full-screen video hands to onShowCustomView.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
