// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting, not served): the data sets of
// a chart and the range of their values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> mDataSets;
    private float mXMin, mXMax;
    private final float[] mYMin = new float[2], mYMax = new float[2];

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** Works out the range again after the values of a data set changed. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (YAxis.AxisDependency axis : YAxis.AxisDependency.values()) {
            mYMin[axis.ordinal()] = Float.MAX_VALUE;
            mYMax[axis.ordinal()] = -Float.MAX_VALUE;
        }
        for (T set : mDataSets) {
            int axis = set.getAxisDependency().ordinal();
            for (Entry e : set.getValues()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin[axis] = Math.min(mYMin[axis], e.getY());
                mYMax[axis] = Math.max(mYMax[axis], e.getY());
            }
        }
        // an axis that no set depends on takes the other's range
        for (int axis = 0; axis < 2; axis++) {
            if (mYMin[axis] > mYMax[axis]) {
                mYMin[axis] = mYMin[1 - axis];
                mYMax[axis] = mYMax[1 - axis];
            }
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return mYMin[axis.ordinal()];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return mYMax[axis.ordinal()];
    }

    public boolean isEmpty() {
        return mXMin > mXMax;
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }
}
