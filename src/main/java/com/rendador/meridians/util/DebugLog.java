package com.rendador.meridians.util;

import android.util.Log;

/**
 * Debug output of the server's answers.
 */
public class DebugLog {
    private static final String TAG = "meridians";

    public static void dLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
