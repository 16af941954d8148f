// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting, not served): bar data sets and
// the width of a bar in x units.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /** The bars at the ends reach half a bar beyond their x. */
    @Override
    public float getXMin() {
        return super.getXMin() - mBarWidth / 2f;
    }

    @Override
    public float getXMax() {
        return super.getXMax() + mBarWidth / 2f;
    }
}
