// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.highlight;

/** A selected point: its values and the index of its data set in the chart data. */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
