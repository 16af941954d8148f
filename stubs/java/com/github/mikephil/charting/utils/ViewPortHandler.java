// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting, not served): the area
// of the chart view that the data is drawn in (no zoom or scroll is kept).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
    }
}
