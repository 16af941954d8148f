/*
 * Draws two six-point line series from the report passed in the launching Intent, and lets the
 * user share the report's scroll view. initView binds the layout through ButterKnife, which fills
 * mChart and sv_report, so it has to run before initData touches the chart. initData reads the
 * ReportDataBean extra, and only when it is present does initChart configure the chart, call
 * setData to plot the values, and style the axes. The action-bar button shares through ShareUtils,
 * onActivityResult forwards results to UMShareAPI, and onDestroy releases the bindings.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.umeng.socialize.UMShareAPI;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.ShareUtils;
import com.rendador.meridians.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class YyzdActivity extends BaseActivity implements OnChartValueSelectedListener {
    LineChart mChart;
    private Unbinder mBind;
    /**
     * These are the lower and upper limits of both y axes, so the two series share one -60 to +60
     * scale. MyYAxisValueFormatter2 compares against the literal -60, so it depends on the lower
     * limit keeping that value.
     */
    private float min_jl = -60, max_jl = 60;
    private ReportDataBean reportDataBean;
    ScrollView sv_report;

    @Override
    protected void setCustomActionBar(ImageButton ib_custombar_back, TextView tv_custombar_title_center, ImageButton ib_custombar_right, RelativeLayout rl_custombar_global) {
        tv_custombar_title_center.setText("阴阳诊断");
        ib_custombar_right.setVisibility(View.VISIBLE);
        ib_custombar_right.setImageResource(R.mipmap.export);
        ib_custombar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is skipped when no report arrived, because initData then never draws the
                // chart.
                if (reportDataBean != null) {
                    postFenxiang();
                }
            }
        });
    }

    /**
     * 分享
     */
    private void postFenxiang() {
        // Hands the report scroll view to ShareUtils, with a label made of the title text followed
        // by TimeUtil.getTime22().
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.postFenxiang(YyzdActivity.this, sv_report, "阴阳诊断" + TimeUtil.getTime22());
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_yyzd, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The extra is read under the key "reportDataBean". A caller that omits it gets a screen
        // whose chart is never configured or filled.
        reportDataBean = (ReportDataBean) getIntent().getSerializableExtra("reportDataBean");
        if (reportDataBean != null) {
            initChart();
        }

    }

    /**
     * Builds two series of six entries each, with x from 0 to 5, from string values in the
     * report's coordinate list. The list must hold at least 23 entries, and each used entry must
     * parse as a float; otherwise get or Float.parseFloat throws while the screen loads.
     */
    private void setData() {
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        // Series one reads indices 17, 9, 5, 13, 1 and 21, and series two reads the index after
        // each of these. For example, x = 0 plots entry 17 in one line and entry 18 in the other.
        values1.add(new Entry(0, Float.parseFloat(reportDataBean.getCoordinate().get(17))));
        values1.add(new Entry(1, Float.parseFloat(reportDataBean.getCoordinate().get(9))));
        values1.add(new Entry(2, Float.parseFloat(reportDataBean.getCoordinate().get(5))));
        values1.add(new Entry(3, Float.parseFloat(reportDataBean.getCoordinate().get(13))));
        values1.add(new Entry(4, Float.parseFloat(reportDataBean.getCoordinate().get(1))));
        values1.add(new Entry(5, Float.parseFloat(reportDataBean.getCoordinate().get(21))));
        values2.add(new Entry(0, Float.parseFloat(reportDataBean.getCoordinate().get(18))));
        values2.add(new Entry(1, Float.parseFloat(reportDataBean.getCoordinate().get(10))));
        values2.add(new Entry(2, Float.parseFloat(reportDataBean.getCoordinate().get(6))));
        values2.add(new Entry(3, Float.parseFloat(reportDataBean.getCoordinate().get(14))));
        values2.add(new Entry(4, Float.parseFloat(reportDataBean.getCoordinate().get(2))));
        values2.add(new Entry(5, Float.parseFloat(reportDataBean.getCoordinate().get(22))));
        // When the chart already holds data, the sets are refilled in place and the chart
        // recomputes. This branch reads sets 0 and 1, so it relies on the two-set layout that the
        // else branch builds.
        if (mChart.getData() != null
                && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData()
                    .getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mChart.getData()
                    .getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            mChart.getData().notifyDataChanged();
            // notify chart data have changed
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1;
            LineDataSet set2;
            // Series one is red and tied to the left axis; series two is blue and tied to the
            // right axis. Both axes receive the same limits in initChart, so the lines are
            // directly comparable.
            set1 = new LineDataSet(values1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.red_normal));
            set1.setCircleColor(getResources().getColor(R.color.red_normal));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(getResources().getColor(R.color.red_normal));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            // create a dataset and give it a type
            set2 = new LineDataSet(values2, "DataSet 2");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(getResources().getColor(R.color.btn_blue_pressed));
            set2.setCircleColor(getResources().getColor(R.color.btn_blue_pressed));
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(getResources().getColor(R.color.btn_blue_pressed));
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            // create a data object with the datasets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(0);
            data.setValueFormatter(new ValueFormatter());
            // set data
            mChart.setData(data);
        }
    }

    /**
     * Sets touch, drag and zoom behaviour, then plots the data, then styles the axes. The axis
     * limits are fixed, so the chart does not rescale to the data.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getLegend().setEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);
        setData();
        // animate calls invalidate()...
        mChart.animateX(1000);
        XAxis xl = mChart.getXAxis();
        xl.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        xl.setAxisLineColor(getResources().getColor(R.color.black));
        xl.setAxisLineWidth(1.5f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawLabels(true);
        xl.setDrawGridLines(true);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        xl.setDrawAxisLine(true);
        xl.setValueFormatter(new MyXAxisValueFormatter());
        // The x range from 0 to 5.9 covers the points at x = 0 to 5. Because MyXAxisValueFormatter
        // returns an empty string, vertical grid lines are drawn but no x labels appear.
        xl.setAxisMinimum(0f);
        xl.setAxisMaximum(5.9f);
        xl.setGridLineWidth(0.7f);
        xl.setLabelCount(6);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisLineWidth(1.5f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.black));
        leftAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        leftAxis.setGranularityEnabled(true);
        // Twenty labels over the 120-unit range would give a raw step of 6. The granularity of 10
        // widens the step to 10, so the labels read -60, -50, …, 0, …, +50, +60.
        leftAxis.setGranularity(10f);
        leftAxis.setLabelCount(20);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setAxisMinimum(min_jl);
        leftAxis.setAxisMaximum(max_jl);
        leftAxis.setGridLineWidth(0.7f);
        leftAxis.setZeroLineWidth(0.7f);
        leftAxis.setXOffset(10);
        leftAxis.setTextSize(10f);

        // The right axis draws no line, grid or zero line and uses the same limits as the left
        // axis. Its only visible output is the single label from MyYAxisValueFormatter2.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisMinimum(min_jl);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(10f);
        rightAxis.setLabelCount(20);
        rightAxis.setAxisMaximum(max_jl);
        rightAxis.setGridLineWidth(0f);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setZeroLineWidth(0f);
        rightAxis.setValueFormatter(new MyYAxisValueFormatter2());
        rightAxis.setXOffset(20);
        rightAxis.setTextSize(10f);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(YyzdActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets mChart and sv_report to null and runs before super.onDestroy. A second
        // call throws IllegalStateException.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Set as the value formatter for both series. Returning an empty string for every point,
     * together with a value text size of 0, keeps per-point numbers off the chart.
     */
    private class ValueFormatter implements IValueFormatter {

        public ValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "";
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        // Centres the view on the tapped point over 500 ms. It uses the axis of the tapped point's
        // own set: left for series one, right for series two.
        mChart.centerViewToAnimated(e.getX(), e.getY(), mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Formats left-axis labels as whole numbers, with a plus sign only when v > 0. For example, 10
     * gives "+10", -20 gives "-20" and 0 gives "0".
     */
    private class MyYAxisValueFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float v, AxisBase axis) {
            if (v > 0) {
                return "+" + mFormat.format(v);
            }
            return mFormat.format(v);
        }

    }

    private class MyYAxisValueFormatter2 implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Only a value equal to -60, the axis minimum, gets a label. Every other right-axis
            // position returns an empty string, so one label sits at the bottom.
            if (-60 == value) {
                return "能量";
            }
            return "";
        }
    }

    private class MyXAxisValueFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyXAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    }

    /**
     * Called through the ButterKnife binding when the return view is clicked. It starts
     * HomepageActivity without finishing this activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_homepage:
                startActivity(new Intent(YyzdActivity.this, HomepageActivity.class));
                break;
        }
    }
}
