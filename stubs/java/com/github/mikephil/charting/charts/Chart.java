// Stand-in for MPAndroidChart's charts (com.github.mikephil.charting, not served): a view that keeps
// its data, axes, limit lines, listeners and marker, works out the axis ranges and ticks from the
// data, and draws them plainly: grid, limit lines, lines or bars, value texts and axis labels through
// the formatters, and the marker of a tapped point. A renderer is not rebuilt: no zoom, scroll,
// legend, description or animation (an animation call just redraws).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private MarkerView mMarker;
    private Highlight[] mIndicesToHighlight;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private ChartGesture mGesture = ChartGesture.NONE;
    private float mDownX, mDownY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Works out the axis ranges and ticks from the data again. */
    public void notifyDataSetChanged() {
        if (mData != null && !mData.isEmpty()) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * The scale, pinch and double-tap switches are only stored, as this view never zooms; drag
     * only decides whether a move cancels the tap selection on release, while in MPAndroidChart a
     * moved touch never counts as a tap.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Only redraws; MPAndroidChart animates the drawing over the given time.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The whole range is always in view, so there is nothing to move. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        invalidate();
    }

    /** Marks these points (null: none) without telling the selection listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public float getLowestVisibleX() {
        // With no zoom or scroll, the visible range is always the whole axis range, where
        // MPAndroidChart works it out from the viewport.
        return mXAxis.mAxisMinimum;
    }

    public float getHighestVisibleX() {
        return mXAxis.mAxisMaximum;
    }

    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    /** A tap selects the nearest point and tells the listener; a drag selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mGesture = ChartGesture.NONE;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, mGesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mGesture = ChartGesture.DRAG;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Tapping the point that is already marked selects it again; MPAndroidChart clears
                // the selection then and calls onNothingSelected.
                if (mGesture == ChartGesture.NONE) {
                    mGesture = ChartGesture.SINGLE_TAP;
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                    selectNearest(event.getX(), event.getY());
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mGesture);
                }
                break;
        }
        return true;
    }

    private void selectNearest(float touchX, float touchY) {
        Highlight nearest = null;
        Entry nearestEntry = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (Entry e : set.getValues()) {
                // The nearest point is chosen by straight pixel distance over every point of every
                // set, with no distance limit, so any tap on a chart with points selects one;
                // MPAndroidChart finds the closest x first and gives nothing beyond its highlight
                // distance.
                double d = Math.hypot(toPixelX(e.getX()) - touchX, toPixelY(e.getY(), set.getAxisDependency()) - touchY);
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                    nearestEntry = e;
                }
            }
        }
        highlightValues(nearest == null ? null : new Highlight[]{nearest});
        if (mSelectionListener != null) {
            if (nearest == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(nearestEntry, nearest);
            }
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float toPixelX(float x) {
        RectF r = mViewPortHandler.getContentRect();
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return r.left + (range == 0 ? 0 : (x - mXAxis.mAxisMinimum) / range * r.width());
    }

    private float toPixelY(float y, YAxis.AxisDependency axis) {
        YAxis a = axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        RectF r = mViewPortHandler.getContentRect();
        float range = a.mAxisMaximum - a.mAxisMinimum;
        return r.bottom - (range == 0 ? 0 : (y - a.mAxisMinimum) / range * r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = dp(36);
        // The margins are fixed at 36dp beside an enabled y axis, 8dp elsewhere and 20dp below;
        // MPAndroidChart measures them from the label widths, so long y labels can run past the
        // view edge here.
        mViewPortHandler.setContentRect(mAxisLeft.isEnabled() ? side : dp(8), dp(8),
                getWidth() - (mAxisRight.isEnabled() ? side : dp(8)), getHeight() - dp(20));
        RectF r = mViewPortHandler.getContentRect();
        // With null data the view stays blank, where MPAndroidChart writes its no-data text.
        if (mData == null || mData.isEmpty() || r.width() <= 0 || r.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            fill(canvas, r, Color.rgb(240, 240, 240));
        }
        drawGrid(canvas, r);
        drawLimitLines(canvas, r, true);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, r, i, mData.getDataSetByIndex(i));
        }
        drawLimitLines(canvas, r, false);
        drawAxes(canvas, r);
        drawHighlights(canvas, r);
    }

    private void fill(Canvas canvas, RectF rect, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawRect(rect, mPaint);
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float widthDp) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private void text(Canvas canvas, String text, float x, float y, Paint.Align align, int color, float sizeDp) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setTextAlign(align);
        canvas.drawText(text, x, y, mPaint);
    }

    private void drawGrid(Canvas canvas, RectF r) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float x : mXAxis.mEntries) {
                line(canvas, toPixelX(x), r.top, toPixelX(x), r.bottom, mXAxis.getGridColor(), mXAxis.getGridLineWidth());
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                for (float y : axis.mEntries) {
                    float py = toPixelY(y, axis.getAxisDependency());
                    line(canvas, r.left, py, r.right, py, axis.getGridColor(), axis.getGridLineWidth());
                }
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()) {
                float py = toPixelY(0, axis.getAxisDependency());
                line(canvas, r.left, py, r.right, py, axis.getZeroLineColor(), axis.getZeroLineWidth());
            }
        }
    }

    private void drawLimitLines(Canvas canvas, RectF r, boolean behindData) {
        for (AxisBase axis : new AxisBase[]{mXAxis, mAxisLeft, mAxisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            canvas.save();
            canvas.clipRect(r);
            // Only the line is drawn; a limit line's label, which MPAndroidChart prints beside it,
            // is not.
            for (LimitLine l : axis.getLimitLines()) {
                if (axis == mXAxis) {
                    float px = toPixelX(l.getLimit());
                    line(canvas, px, r.top, px, r.bottom, l.getLineColor(), l.getLineWidth());
                } else {
                    float py = toPixelY(l.getLimit(), ((YAxis) axis).getAxisDependency());
                    line(canvas, r.left, py, r.right, py, l.getLineColor(), l.getLineWidth());
                }
            }
            canvas.restore();
        }
    }

    private void drawDataSet(Canvas canvas, RectF r, int index, DataSet<? extends Entry> set) {
        YAxis.AxisDependency axis = set.getAxisDependency();
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(e.getX());
            float py = toPixelY(e.getY(), axis);
            if (mData instanceof BarData) {
                float half = ((BarData) mData).getBarWidth() / 2f;
                float zero = toPixelY(0, axis);
                fill(canvas, new RectF(toPixelX(e.getX() - half), Math.min(py, zero), toPixelX(e.getX() + half),
                        Math.max(py, zero)), set.getColor(i));
            } else if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        if (set instanceof LineDataSet) {
            drawLine(canvas, r, (LineDataSet) set, path);
        }
        if (set.getValueTextSize() > 0) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                String label = set.getValueFormatter().getFormattedValue(e.getY(), e, index, mViewPortHandler);
                text(canvas, label, toPixelX(e.getX()), toPixelY(e.getY(), axis) - dp(4), Paint.Align.CENTER,
                        set.getValueTextColor(), set.getValueTextSize());
            }
        }
    }

    private void drawLine(Canvas canvas, RectF r, LineDataSet set, Path path) {
        if (set.getEntryCount() == 0) {
            return;
        }
        if (set.isDrawFilledEnabled()) {
            Path area = new Path(path);
            area.lineTo(toPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), r.bottom);
            area.lineTo(toPixelX(set.getEntryForIndex(0).getX()), r.bottom);
            area.close();
            canvas.save();
            canvas.clipPath(area);
            if (set.getFillDrawable() != null) {
                set.getFillDrawable().setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                set.getFillDrawable().draw(canvas);
            } else {
                fill(canvas, r, (set.getFillAlpha() << 24) | (set.getFillColor() & 0xFFFFFF));
            }
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor(0));
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Circles and holes are drawn at every point without the draw-circles switch of
        // MPAndroidChart's LineDataSet, and the path above is always straight segments, where
        // MPAndroidChart can also draw cubic or stepped lines.
        for (Entry e : set.getValues()) {
            float px = toPixelX(e.getX());
            float py = toPixelY(e.getY(), set.getAxisDependency());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2f, mPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF r) {
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawAxisLineEnabled()) {
                line(canvas, r.left, r.bottom, r.right, r.bottom, mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
            }
            // X labels always go below the content, whatever position the axis is set to;
            // MPAndroidChart honours the position, with the top as its default.
            for (int i = 0; mXAxis.isDrawLabelsEnabled() && i < mXAxis.mEntries.length; i++) {
                text(canvas, mXAxis.getFormattedLabel(i), toPixelX(mXAxis.mEntries[i]), r.bottom + dp(mXAxis.getTextSize()) + dp(4),
                        Paint.Align.CENTER, mXAxis.getTextColor(), mXAxis.getTextSize());
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis == mAxisLeft;
            float x = left ? r.left : r.right;
            if (axis.isDrawAxisLineEnabled()) {
                line(canvas, x, r.top, x, r.bottom, axis.getAxisLineColor(), axis.getAxisLineWidth());
            }
            for (int i = 0; axis.isDrawLabelsEnabled() && i < axis.mEntries.length; i++) {
                float py = toPixelY(axis.mEntries[i], axis.getAxisDependency()) + dp(axis.getTextSize()) / 3f;
                text(canvas, axis.getFormattedLabel(i), left ? x - dp(axis.getXOffset()) : x + dp(axis.getXOffset()), py,
                        left ? Paint.Align.RIGHT : Paint.Align.LEFT, axis.getTextColor(), axis.getTextSize());
            }
        }
    }

    private void drawHighlights(Canvas canvas, RectF r) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            for (Entry e : set.getValues()) {
                if (e.getX() == h.getX() && e.getY() == h.getY()) {
                    float px = toPixelX(e.getX());
                    // Only a vertical line is drawn, for bars too; MPAndroidChart also draws a
                    // horizontal line for line charts by default and tints the bar itself for bar
                    // charts.
                    line(canvas, px, r.top, px, r.bottom, set.getHighLightColor(), 1f);
                    if (mMarker != null) {
                        mMarker.refreshContent(e, h);
                        mMarker.draw(canvas, px, toPixelY(e.getY(), set.getAxisDependency()));
                    }
                    break;
                }
            }
        }
    }
}
