/*
 * Stand-in for Hyphenate's chat SDK utilities (com.hyphenate.util, not served): the name of the
 * activity on top of the running task.
 */
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    /**
     * The class name of the top activity, or null when it can't be told.
     */
    public static String getTopActivityName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        ComponentName top = tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        return top == null ? null : top.getClassName();
    }
}
