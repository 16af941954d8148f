/*
 * Stand-in for Umeng's share and sign-in SDK (not served): its log helper, handed on to Android's.
 */
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
