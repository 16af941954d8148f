/*
 * Writes the Y value of the highlighted entry into tv_content each time the chart asks the marker
 * to refresh.
 */
package com.rendador.meridians.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.rendador.meridians.R;

import java.text.DecimalFormat;

/**
 * The marker of a selected chart point: shows its value with one decimal above it.
 */
public class MyMarkerView extends MarkerView {
    private final TextView tv_content;
    /**
     * One decimal place, e.g. 36.47 shows as 36.5.
     */
    private final DecimalFormat mFormat = new DecimalFormat("0.0");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tv_content.setText(mFormat.format(e.getY()));
        // The base call measures and lays out the marker, so it must come after the new text is
        // set.
        super.refreshContent(e, highlight);
    }
}
