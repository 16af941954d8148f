/*
 * Calls View.postOnAnimation so the runnable runs on the next animation frame. Callers must ensure
 * API level 16 or higher, since the lint check is suppressed.
 */
package com.rendador.meridians.zoom;

import android.annotation.SuppressLint;
import android.view.View;

public class SDK16{
    @SuppressLint("NewApi")
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
