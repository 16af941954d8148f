/*
 * Displays a report passed in the intent as two five-point line series on an MPAndroidChart
 * LineChart, with an export button that shares the report scroll view and a button that opens the
 * home page. initView inflates the layout and binds the chart and scroll view. initData reads the
 * serialized ReportDataBean and, only when it is present, calls initChart, which styles the chart,
 * calls setData to fill it and then configures the axes. Both series share one fixed vertical
 * range from min_jl to max_jl, and point values and x labels are drawn blank, so only the lines
 * and the y labels carry text.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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

public class QxzdActivity extends BaseActivity implements
        OnChartValueSelectedListener {
    /**
     * Bounds applied to both y axes; MyYAxisValueFormatter2 compares against -60 literally, so its
     * single caption lands at the bottom only while min_jl stays -60.
     */
    private float min_jl = -60;
    private float max_jl = 60;

    @Override
    protected void setCustomActionBar(ImageButton ib_title_back,
                                      TextView tv_center_title, ImageButton ib_more,
                                      RelativeLayout rl_actionbar_root) {
        tv_center_title.setText("气血诊断");
        ib_more.setVisibility(View.VISIBLE);
        ib_more.setImageResource(R.mipmap.export);
        // The export button does nothing until initData has stored a non-null report.
        ib_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportDataBean != null) {
                    postFenxiang();
                }
            }
        });
    }

    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.sv_report)
    ScrollView sv_report;
    private ReportDataBean reportDataBean;
    private Unbinder mBind;

    /**
     * Passes the whole report scroll view to ShareUtils along with a title built from the fixed
     * label plus TimeUtil.getTime22().
     */
    private void postFenxiang() {
        new ShareUtils().postFenxiang(this, sv_report, "气血诊断" + TimeUtil.getTime22());
    }

    /**
     * Forwards every activity result to the Umeng share API so that a share flow started by
     * postFenxiang can receive its result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The returned Unbinder is kept for onDestroy, and initChart depends on mChart having been
     * bound here.
     */
    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_qxzd, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // getSerializableExtra yields null when the extra is absent; in that case no chart is
        // built and the export button stays inert.
        reportDataBean = (ReportDataBean) getIntent().getSerializableExtra("reportDataBean");

        if (reportDataBean != null) {
            initChart();
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Series 1 takes coordinate indices 16, 8, 12, 0 and 20, and series 2 takes 19, 11, 15, 3 and
     * 23, both at x 0 to 4, so each second-series point is the entry three positions after its
     * first-series partner. The list must hold at least 24 entries, each parseable by
     * Float.parseFloat, or this throws. For example, coordinate.get(16) = "-12.5" puts the first
     * red point at (0, -12.5).
     */
    private void setData() {
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        values1.add(new Entry(0.0f, Float.parseFloat(reportDataBean.getCoordinate().get(16))));
        values1.add(new Entry(1.0f, Float.parseFloat(reportDataBean.getCoordinate().get(8))));
        values1.add(new Entry(2.0f, Float.parseFloat(reportDataBean.getCoordinate().get(12))));
        values1.add(new Entry(3.0f, Float.parseFloat(reportDataBean.getCoordinate().get(0))));
        values1.add(new Entry(4.0f, Float.parseFloat(reportDataBean.getCoordinate().get(20))));
        values2.add(new Entry(0.0f, Float.parseFloat(reportDataBean.getCoordinate().get(19))));
        values2.add(new Entry(1.0f, Float.parseFloat(reportDataBean.getCoordinate().get(11))));
        values2.add(new Entry(2.0f, Float.parseFloat(reportDataBean.getCoordinate().get(15))));
        values2.add(new Entry(3.0f, Float.parseFloat(reportDataBean.getCoordinate().get(3))));
        values2.add(new Entry(4.0f, Float.parseFloat(reportDataBean.getCoordinate().get(23))));
        LineDataSet set1, set2;
        // If the chart already holds data, the existing sets are refilled in place and both the
        // data and the chart are notified so the new values are redrawn; otherwise new sets are
        // styled and attached.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            set2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            set2.setValues(values2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values1, "DataSet 1");
            // Series 1 is plotted against the left axis and series 2 against the right; both axes
            // use min_jl to max_jl, so the two lines stay on the same scale.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.red_normal));
            set1.setCircleColor(getResources().getColor(R.color.red_normal));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(getResources().getColor(R.color.red_normal));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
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
            // A zero text size, together with the blank ValueFormatter, keeps per-point numbers
            // from being drawn.
            data.setValueTextSize(0f);
            data.setValueFormatter(new ValueFormatter());
            // set data
            mChart.setData(data);
        }
    }

    /**
     * Returns an empty string for every point, so no value labels appear beside the points.
     */
    private class ValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "";
        }
    }

    /**
     * Requires a non-null reportDataBean, because setData reads it directly. The data is set
     * before animateX so that the one-second animation has points to reveal, and the axes are
     * styled afterwards.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(false);

        // no description text
        mChart.getDescription().setEnabled(false);
        // Touch stays on while scaling, double-tap zoom and pinch zoom are off, so points can be
        // selected for onValueSelected but the chart cannot be zoomed.
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);
        setData();
        mChart.animateX(1000);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        xAxis.setAxisLineColor(getResources().getColor(R.color.black));
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        // The x axis spans 0 to 4.9 so that the points at x 0 to 4 fit with a margin on the right;
        // MyXAxisValueFormatter blanks its labels, leaving only the grid lines.
        xAxis.setValueFormatter(new MyXAxisValueFormatter());
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(4.9f);
        xAxis.setGridLineWidth(0.7f);
        xAxis.setLabelCount(5);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisLineWidth(1.5f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.black));
        leftAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        // A granularity of 10 keeps left labels and grid lines at least 10 apart even though 20
        // labels are requested, so across -60 to 60 they step by 10; zero gets its own black line.
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(10.0f);
        leftAxis.setLabelCount(20);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setAxisMinimum(min_jl);
        leftAxis.setAxisMaximum(max_jl);
        leftAxis.setGridLineWidth(0.7f);
        leftAxis.setZeroLineWidth(0.7f);
        leftAxis.setXOffset(10);
        leftAxis.setTextSize(10);

        // The right axis draws no line or grid, only text from MyYAxisValueFormatter2, with the
        // same range and spacing as the left axis.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisMinimum(min_jl);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(10.0f);
        rightAxis.setLabelCount(20);
        rightAxis.setAxisMaximum(max_jl);
        rightAxis.setGridLineWidth(0f);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setZeroLineWidth(0f);
        rightAxis.setValueFormatter(new MyYAxisValueFormatter2());
        rightAxis.setXOffset(20);
        rightAxis.setTextSize(10);
    }

    /**
     * Returns a caption only for a value of exactly -60, which is the axis bottom while min_jl is
     * -60; every other step gets an empty string.
     */
    private class MyYAxisValueFormatter2 implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // only the bottom of the right axis gets a label
            if (-60 == value) {
                return "能量";
            } else {
                return "";
            }

        }

    }

    /**
     * Formats left-axis values with no decimal places and prefixes positive values with a plus
     * sign: 10 gives "+10", -20 gives "-20" and 0 gives "0".
     */
    private class MyYAxisValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value > 0) {
                return "+" + mFormat.format(value);
            } else {
                return mFormat.format(value);
            }

        }

    }


    /**
     * Returns an empty string for every x-axis value.
     */
    private class MyXAxisValueFormatter implements IAxisValueFormatter {

        public MyXAxisValueFormatter() {

        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }

    }

    @Override
    protected void onDestroy() {
        // mBind was set in initView; unbinding before super clears the bound view fields and the
        // return-button listener.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Centers the chart on the tapped entry over 500 ms, using the axis of that entry's own data
     * set so the matching left or right y scale is applied.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getX(), e.getY(), mChart.getData()
                .getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(),
                500);
    }

    /**
     * Only logs; nothing is reset when the selection is cleared.
     */
    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * startActivity does not finish this activity, so it stays on the back stack beneath the home
     * page.
     */
    @OnClick(R.id.tv_return_homepage)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_homepage:
                startActivity(new Intent(QxzdActivity.this, HomepageActivity.class));
                break;
        }
    }
}
