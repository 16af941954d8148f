// Stand-in for MPAndroidChart's ChartTouchListener (com.github.mikephil.charting, not served): only
// the kinds of gesture; the chart itself (charts.Chart) handles its touches.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    /** The gesture a touch turned out to be. */
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }
}
