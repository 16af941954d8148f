// Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.interfaces.datasets;

/** The type of a line data set, as lists of them are handed to LineData; LineDataSet implements it. */
public interface ILineDataSet {
}
