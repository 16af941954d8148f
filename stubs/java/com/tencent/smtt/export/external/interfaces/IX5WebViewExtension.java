/*
 * Stand-in for Tencent X5's web view extension (com.tencent.smtt is not served). Only X5's own
 * core has one; on the system WebView that this replacement hands on to there is none.
 */
package com.tencent.smtt.export.external.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
