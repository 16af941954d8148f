/*
 * Shows a report of repeated tests: a line chart of nine readings per test, nine text views with
 * one test's readings and their mean, and up to eight image buttons that each select a test. With
 * a TemReportBean in the intent, setData plots all its tests; without it, initEvent fetches the
 * report named by the "rl_id" extra and setDataOnlyOne plots its first entry as one point per
 * series. getReportlog posts each request, Gson parses the answer into reportLogBeanList, and the
 * Handler refreshes the texts, skipping the update once onDestroy has cleared mBind. initData uses
 * the views bound in initView, so initView must run first.
 */
package com.rendador.meridians.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ReportLogBean;
import com.rendador.meridians.bean.TemReportBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.MyMarkerView;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuwenjieguoActivity extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * Lower bound of both Y axes; MyYAxisValueFormatter compares tick values against it, so the
     * tick at exactly this value shows the axis caption instead of a number.
     */
    private float min_wendu = 0;

    /**
     * Upper bound of both Y axes, fixed regardless of the plotted readings.
     */
    private float max_wendu = 51.5f;

    /**
     * Holds nine series, one per reading position; the x value of each point is the test's index
     * in the param list plus one.
     */
    @BindView(R.id.chart1)
    LineChart mChart;


    /**
     * Report passed in the intent; when it is null the screen works from a fetched ReportLogBean
     * instead and the test buttons stay hidden.
     */
    private TemReportBean temReportBean;

    /**
     * Intent extra sent as "du_id" with every report request.
     */
    private String du_id;

    /**
     * Intent extra added to report requests only when it is non-empty.
     */
    private String cf_id;

    /**
     * Nine views for one test's readings with a "℃" suffix; initWendu and initWenduChange fill
     * them in a fixed, non-sequential order of reading indices.
     */
    @BindView(R.id.tv_wendu1)
    TextView tvWendu1;
    @BindView(R.id.tv_wendu2)
    TextView tvWendu2;
    @BindView(R.id.tv_wendu3)
    TextView tvWendu3;
    @BindView(R.id.tv_wendu4)
    TextView tvWendu4;
    @BindView(R.id.tv_wendu5)
    TextView tvWendu5;
    @BindView(R.id.tv_wendu6)
    TextView tvWendu6;
    @BindView(R.id.tv_wendu7)
    TextView tvWendu7;
    @BindView(R.id.tv_wendu8)
    TextView tvWendu8;
    @BindView(R.id.tv_wendu9)
    TextView tvWendu9;

    /**
     * Titles of the first three reportData entries; the info views below take the matching info
     * texts.
     */
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;

    @BindView(R.id.tv_info0)
    TextView tvInfo0;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;

    /**
     * Test buttons: button k selects param index k-1 and is hidden when fewer than k tests exist.
     * The selected one shows the tanhao2 icon, the others tanhao1.
     */
    @BindView(R.id.iv_fuwencishu1)
    ImageView ivFuwencishu1;
    @BindView(R.id.iv_fuwencishu2)
    ImageView ivFuwencishu2;
    @BindView(R.id.iv_fuwencishu3)
    ImageView ivFuwencishu3;
    @BindView(R.id.iv_fuwencishu4)
    ImageView ivFuwencishu4;
    @BindView(R.id.iv_fuwencishu5)
    ImageView ivFuwencishu5;
    @BindView(R.id.iv_fuwencishu6)
    ImageView ivFuwencishu6;
    @BindView(R.id.iv_fuwencishu7)
    ImageView ivFuwencishu7;
    @BindView(R.id.iv_fuwencishu8)
    ImageView ivFuwencishu8;

    /**
     * Mean of the nine readings of the shown test, with two decimals.
     */
    @BindView(R.id.tv_PingJun)
    TextView tv_pingjun;

    /**
     * Label in front of the time, naming which test the time belongs to; changeIvFuWen rewrites it
     * on every selection.
     */
    @BindView(R.id.tv_add_time1)
    TextView tvAddTimeFront;

    /**
     * add_time of the test whose readings are shown.
     */
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;


    /**
     * Sets the action bar title text and hides the menu button while keeping its space, since
     * INVISIBLE still takes part in layout.
     */
    @Override
    protected void setCustomActionBar(ImageButton backImageButton, TextView titleTextView, ImageButton menuImageButton, RelativeLayout customBar) {
        titleTextView.setText("腹温检测结果");
        menuImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Set in initView and cleared in onDestroy; the Handler checks it for null to ignore responses
     * that arrive after the views were unbound.
     */
    private Unbinder mBind;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_fuwenjieguo, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the intent extras and configures the chart; with a TemReportBean it fills the chart,
     * texts and buttons from it, otherwise it only hides the buttons and leaves the data to
     * initEvent.
     */
    @Override
    protected void initData() {
        // Null when the caller passed only "rl_id"; every later branch keys on this.
        temReportBean = (TemReportBean) getIntent().getSerializableExtra("temReportBean");
        du_id = getIntent().getStringExtra("du_id");
        cf_id = getIntent().getStringExtra("cf_id");
        // Created here, before any request can run, because getReportlog's callback clears and
        // fills this list.
        reportLogBeanList = new ArrayList<>();
        // With touch enabled a tap on a point reaches onValueSelected; scaling and double-tap zoom
        // are off, so the axis ranges set below are what the user sees.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getLegend().setEnabled(false);   // Hide the legend
        mChart.setPinchZoom(false);     // if disabled, scaling can be done on x- and y-axis separately
        mChart.setBackgroundColor(Color.WHITE);
        // Expects at least three reportData entries and at least one test with nine readings;
        // shorter lists make the get calls below fail.
        if (temReportBean != null) {
            setData();
            // Shows test 0 first, the test that button 1 selects.
            initWendu(0);
            TextIsNull.initIsNull(tvTitle0, temReportBean.getReportData().get(0).getTitle(), "");
            TextIsNull.initIsNull(tvTitle1, temReportBean.getReportData().get(1).getTitle(), "");
            TextIsNull.initIsNull(tvTitle2, temReportBean.getReportData().get(2).getTitle(), "");

            TextIsNull.initIsNull(tvInfo0, temReportBean.getReportData().get(0).getInfo(), "");
            TextIsNull.initIsNull(tvInfo1, temReportBean.getReportData().get(1).getInfo(), "");
            TextIsNull.initIsNull(tvInfo2, temReportBean.getReportData().get(2).getInfo(), "");

            // Hides buttons from the top down: with 3 tests, size() < k holds for k = 4 to 8, so
            // buttons 4 to 8 are hidden and 1 to 3 stay. Tests past the eighth get no button.
            if (temReportBean.getParam().size() < 8) {
                ivFuwencishu8.setVisibility(View.INVISIBLE);
            }
            if (temReportBean.getParam().size() < 7) {
                ivFuwencishu7.setVisibility(View.INVISIBLE);
            }
            if (temReportBean.getParam().size() < 6) {
                ivFuwencishu6.setVisibility(View.INVISIBLE);
            }
            if (temReportBean.getParam().size() < 5) {
                ivFuwencishu5.setVisibility(View.INVISIBLE);
            }
            if (temReportBean.getParam().size() < 4) {
                ivFuwencishu4.setVisibility(View.INVISIBLE);
            }
            if (temReportBean.getParam().size() < 3) {
                ivFuwencishu3.setVisibility(View.INVISIBLE);
            }
            if (temReportBean.getParam().size() < 2) {
                ivFuwencishu2.setVisibility(View.INVISIBLE);
            }
            // Button 1 starts selected to match the readings initWendu(0) just showed.
            ivFuwencishu1.setImageResource(R.mipmap.tanhao2);
            tvAddTimeFront.setText("最后一次测试时间：");
            // Time of test 0, matching the selected button and the label set above.
            tvAddTime.setText(temReportBean.getParam().get(0).getAdd_time());
        } else {
            // No tests to choose from, so all eight buttons are hidden; invisible views take no
            // clicks, so onViewClicked never reads the null temReportBean.
            ivFuwencishu8.setVisibility(View.INVISIBLE);
            ivFuwencishu7.setVisibility(View.INVISIBLE);
            ivFuwencishu6.setVisibility(View.INVISIBLE);
            ivFuwencishu5.setVisibility(View.INVISIBLE);
            ivFuwencishu4.setVisibility(View.INVISIBLE);
            ivFuwencishu3.setVisibility(View.INVISIBLE);
            ivFuwencishu2.setVisibility(View.INVISIBLE);
            ivFuwencishu1.setVisibility(View.INVISIBLE);
        }

        // Animates along X over 1000 ms; it runs after setData so any lines plotted above appear
        // with the animation.
        mChart.animateX(1000);

        // Popup drawn at the selected point; setChartView lets the marker keep itself inside the
        // chart's bounds.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        XAxis xAxis = mChart.getXAxis();
        xAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        xAxis.setAxisLineColor(getResources().getColor(R.color.colorShouye));
        xAxis.setAxisLineWidth(2);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        // Ticks are printed as whole numbers, except the origin, which shows the axis caption.
        xAxis.setValueFormatter(new MyXAxisValueFormatter());
        // The range 0 to 8.3 leaves x = 0 for the caption, x = 1 to 8 for up to eight tests, and a
        // small margin past x = 8.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(8.3f);
        xAxis.setGridLineWidth(0.2f);
//在这里可以设置x轴Y轴的范围
        YAxis leftAxis = mChart.getAxisLeft();
        // Carries series 1 and draws the Y labels; its range comes from min_wendu and max_wendu.
        leftAxis.setEnabled(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black));
        leftAxis.setTextColor(getResources().getColor(R.color.black));
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setAxisLineWidth(2);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.colorShouye));
        leftAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.colorShouye));
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        // Whole-number labels with the tick at min_wendu replaced by a caption.
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setAxisMinimum(min_wendu);
        leftAxis.setAxisMaximum(max_wendu);
        leftAxis.setZeroLineWidth(0.7f);
        leftAxis.setGridLineWidth(0.2f);


        // Series 2 to 9 are bound to this axis; it is disabled so it draws nothing, but its range
        // equals the left axis so all nine series share one scale.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(true);
        rightAxis.setZeroLineColor(Color.DKGRAY);
        rightAxis.setZeroLineWidth(0.7f);
        rightAxis.setAxisMinimum(min_wendu);
        rightAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        rightAxis.setGranularityEnabled(true);
        rightAxis.setAxisMaximum(max_wendu);
        rightAxis.setGridLineWidth(0.2f);
        rightAxis.setDrawLimitLinesBehindData(true);
    }

    /**
     * Fetches a report only when no TemReportBean came in; the Handler then plots it with
     * setDataOnlyOne because temReportBean is still null.
     */
    @Override
    protected void initEvent() {
        if (temReportBean == null) {
            // Id of the single report to load, sent as "rl_id".
            String rl_id = getIntent().getStringExtra("rl_id");
            getReportlog(rl_id);
        }
    }


    /**
     * 显示该温度
     *
     * @param position
     */
    private void initWendu(int position) {
        // Reading indices map to views out of order: tvWendu1 shows index 4, tvWendu4 index 0,
        // tvWendu8 index 8, tvWendu9 index 7. position must be a valid test index whose reading
        // list has at least nine entries.
        TextIsNull.initIsNull(tvWendu1, temReportBean.getParam().get(position).getParam().get(4) + "℃", "");
        TextIsNull.initIsNull(tvWendu2, temReportBean.getParam().get(position).getParam().get(6) + "℃", "");
        TextIsNull.initIsNull(tvWendu3, temReportBean.getParam().get(position).getParam().get(3) + "℃", "");
        TextIsNull.initIsNull(tvWendu4, temReportBean.getParam().get(position).getParam().get(0) + "℃", "");
        TextIsNull.initIsNull(tvWendu5, temReportBean.getParam().get(position).getParam().get(1) + "℃", "");
        TextIsNull.initIsNull(tvWendu6, temReportBean.getParam().get(position).getParam().get(2) + "℃", "");
        TextIsNull.initIsNull(tvWendu7, temReportBean.getParam().get(position).getParam().get(5) + "℃", "");
        TextIsNull.initIsNull(tvWendu8, temReportBean.getParam().get(position).getParam().get(8) + "℃", "");
        TextIsNull.initIsNull(tvWendu9, temReportBean.getParam().get(position).getParam().get(7) + "℃", "");
        // Sum of the first nine readings divided by 9; indices 9 and up are ignored. Example:
        // readings summing to 324.9 give 36.1, printed as "36.10".
        float pingjunwendu = 0;
        for (int i = 0; i < 9; i++) {
            // Float.parseFloat throws NumberFormatException on a non-numeric reading, and nothing
            // here catches it.
            pingjunwendu += Float.parseFloat(temReportBean.getParam().get(position).getParam().get(i));
        }
        // "#.00" always prints two decimals and drops a leading zero, so 0.5 becomes ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        TextIsNull.initIsNullAB(tv_pingjun, "平均腹温=", "℃", df.format(pingjunwendu / 9), "平均腹温=0℃");
    }

    /**
     * Same mapping and mean as initWendu but from the first entry of reportLogBeanList, so it may
     * run only after that list has been filled.
     */
    private void initWenduChange() {
        TextIsNull.initIsNull(tvWendu1, reportLogBeanList.get(0).getParam().get(4) + "℃", "");
        TextIsNull.initIsNull(tvWendu2, reportLogBeanList.get(0).getParam().get(6) + "℃", "");
        TextIsNull.initIsNull(tvWendu3, reportLogBeanList.get(0).getParam().get(3) + "℃", "");
        TextIsNull.initIsNull(tvWendu4, reportLogBeanList.get(0).getParam().get(0) + "℃", "");
        TextIsNull.initIsNull(tvWendu5, reportLogBeanList.get(0).getParam().get(1) + "℃", "");
        TextIsNull.initIsNull(tvWendu6, reportLogBeanList.get(0).getParam().get(2) + "℃", "");
        TextIsNull.initIsNull(tvWendu7, reportLogBeanList.get(0).getParam().get(5) + "℃", "");
        TextIsNull.initIsNull(tvWendu8, reportLogBeanList.get(0).getParam().get(8) + "℃", "");
        TextIsNull.initIsNull(tvWendu9, reportLogBeanList.get(0).getParam().get(7) + "℃", "");
        float pingjunwendu = 0;
        for (int i = 0; i < 9; i++) {
            pingjunwendu += Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
        }
        DecimalFormat df = new DecimalFormat("#.00");
        TextIsNull.initIsNullAB(tv_pingjun, "平均腹温=", "℃", df.format(pingjunwendu / 9), "平均腹温=0℃");
    }

    /**
     * Plots the fetched report as one point per series at x = 1: reading j goes to series j+1, so
     * nine readings give nine single-point series. Readings past index 8 are skipped.
     */
    private void setDataOnlyOne() {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        ArrayList<Entry> yVals4 = new ArrayList<>();
        ArrayList<Entry> yVals5 = new ArrayList<>();
        ArrayList<Entry> yVals6 = new ArrayList<>();
        ArrayList<Entry> yVals7 = new ArrayList<>();
        ArrayList<Entry> yVals8 = new ArrayList<>();
        ArrayList<Entry> yVals9 = new ArrayList<>();
        float val;
        for (int i = 0; i < reportLogBeanList.get(0).getParam().size(); i++) {
            if (i == 0) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals1.add(new Entry(1, val));
            } else if (i == 1) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals2.add(new Entry(1, val));
            } else if (i == 2) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals3.add(new Entry(1, val));
            } else if (i == 3) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals4.add(new Entry(1, val));
            } else if (i == 4) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals5.add(new Entry(1, val));
            } else if (i == 5) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals6.add(new Entry(1, val));
            } else if (i == 6) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals7.add(new Entry(1, val));
            } else if (i == 7) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals8.add(new Entry(1, val));
            } else if (i == 8) {
                val = Float.parseFloat(reportLogBeanList.get(0).getParam().get(i));
                yVals9.add(new Entry(1, val));
            }
        }

        // When the chart already holds datasets, only their values are replaced and styling stays;
        // this branch casts indices 0 to 8, which holds because both builders here create exactly
        // nine sets.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(yVals1);
            ((LineDataSet) mChart.getData().getDataSetByIndex(1)).setValues(yVals2);
            ((LineDataSet) mChart.getData().getDataSetByIndex(2)).setValues(yVals3);
            ((LineDataSet) mChart.getData().getDataSetByIndex(3)).setValues(yVals4);
            ((LineDataSet) mChart.getData().getDataSetByIndex(4)).setValues(yVals5);
            ((LineDataSet) mChart.getData().getDataSetByIndex(5)).setValues(yVals6);
            ((LineDataSet) mChart.getData().getDataSetByIndex(6)).setValues(yVals7);
            ((LineDataSet) mChart.getData().getDataSetByIndex(7)).setValues(yVals8);
            ((LineDataSet) mChart.getData().getDataSetByIndex(8)).setValues(yVals9);


            // Both calls are needed: the first recomputes the data's min and max, the second makes
            // the chart recalculate its axes and redraw.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1;
            // Series 1 uses the left axis; series 2 to 9 use the right one, whose range is the
            // same.
            set1 = new LineDataSet(yVals1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.fuwen_color4));
            set1.setCircleColor(getResources().getColor(R.color.fuwen_color4));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(getResources().getColor(R.color.fuwen_color4));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            LineDataSet set2;
            set2 = new LineDataSet(yVals2, "DataSet 2");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(getResources().getColor(R.color.fuwen_color5));
            set2.setCircleColor(getResources().getColor(R.color.fuwen_color5));
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(getResources().getColor(R.color.fuwen_color5));
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set3;
            set3 = new LineDataSet(yVals3, "DataSet 3");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(getResources().getColor(R.color.fuwen_color6));
            set3.setCircleColor(getResources().getColor(R.color.fuwen_color6));
            set3.setLineWidth(1f);
            set3.setCircleRadius(3f);
            set3.setFillAlpha(65);
            set3.setFillColor(getResources().getColor(R.color.fuwen_color6));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set4;
            set4 = new LineDataSet(yVals4, "DataSet 4");
            set4.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set4.setColor(getResources().getColor(R.color.fuwen_color3));
            set4.setCircleColor(getResources().getColor(R.color.fuwen_color3));
            set4.setLineWidth(1f);
            set4.setCircleRadius(3f);
            set4.setFillAlpha(65);
            set4.setFillColor(getResources().getColor(R.color.fuwen_color3));
            set4.setDrawCircleHole(false);
            set4.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set5;
            set5 = new LineDataSet(yVals5, "DataSet 5");
            set5.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set5.setColor(getResources().getColor(R.color.fuwen_color1));
            set5.setCircleColor(getResources().getColor(R.color.fuwen_color1));
            set5.setLineWidth(1f);
            set5.setCircleRadius(3f);
            set5.setFillAlpha(65);
            set5.setFillColor(getResources().getColor(R.color.fuwen_color1));
            set5.setDrawCircleHole(false);
            set5.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set6;
            set6 = new LineDataSet(yVals6, "DataSet 6");
            set6.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set6.setColor(getResources().getColor(R.color.fuwen_color7));
            set6.setCircleColor(getResources().getColor(R.color.fuwen_color7));
            set6.setLineWidth(1f);
            set6.setCircleRadius(3f);
            set6.setFillAlpha(65);
            set6.setFillColor(getResources().getColor(R.color.fuwen_color7));
            set6.setDrawCircleHole(false);
            set6.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set7;
            set7 = new LineDataSet(yVals7, "DataSet 7");
            set7.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set7.setColor(getResources().getColor(R.color.fuwen_color2));
            set7.setCircleColor(getResources().getColor(R.color.fuwen_color2));
            set7.setLineWidth(1f);
            set7.setCircleRadius(3f);
            set7.setFillAlpha(65);
            set7.setFillColor(getResources().getColor(R.color.fuwen_color2));
            set7.setDrawCircleHole(false);
            set7.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set8;
            set8 = new LineDataSet(yVals8, "DataSet 8");
            set8.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set8.setColor(getResources().getColor(R.color.fuwen_color9));
            set8.setCircleColor(getResources().getColor(R.color.fuwen_color9));
            set8.setLineWidth(1f);
            set8.setCircleRadius(3f);
            set8.setFillAlpha(65);
            set8.setFillColor(getResources().getColor(R.color.fuwen_color9));
            set8.setDrawCircleHole(false);
            set8.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set9;
            set9 = new LineDataSet(yVals9, "DataSet 9");
            set9.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set9.setColor(getResources().getColor(R.color.fuwen_color8));
            set9.setCircleColor(getResources().getColor(R.color.fuwen_color8));
            set9.setLineWidth(1f);
            set9.setCircleRadius(3f);
            set9.setFillAlpha(65);
            set9.setFillColor(getResources().getColor(R.color.fuwen_color8));
            set9.setDrawCircleHole(false);
            set9.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the data sets
            LineData data = new LineData(set1, set2, set3, set4, set5, set6, set7, set8, set9);
            // A value text size of 0 keeps per-point labels from being drawn, so ValueFormatter's
            // output does not show on the chart.
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(0f);
            data.setValueFormatter(new FuwenjieguoActivity.ValueFormatter());
            // set data
            mChart.setData(data);
        }
    }

    /**
     * Plots every test of temReportBean: test i becomes x = i+1 and its reading j goes to series
     * j+1. Example: two tests of nine readings give nine series of two points each, at x = 1 and
     * 2.
     */
    private void setData() {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        ArrayList<Entry> yVals4 = new ArrayList<>();
        ArrayList<Entry> yVals5 = new ArrayList<>();
        ArrayList<Entry> yVals6 = new ArrayList<>();
        ArrayList<Entry> yVals7 = new ArrayList<>();
        ArrayList<Entry> yVals8 = new ArrayList<>();
        ArrayList<Entry> yVals9 = new ArrayList<>();
        float val;

        // Outer loop is the test, inner loop the reading position; the if chain routes each
        // reading to its series, and indices above 8 fall through unplotted.
        for (int i = 0; i < temReportBean.getParam().size(); i++) {
            for (int j = 0; j < temReportBean.getParam().get(i).getParam().size(); j++) {
                if (j == 0) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals1.add(new Entry(i + 1, val));
                } else if (j == 1) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals2.add(new Entry(i + 1, val));
                } else if (j == 2) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals3.add(new Entry(i + 1, val));
                } else if (j == 3) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals4.add(new Entry(i + 1, val));
                } else if (j == 4) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals5.add(new Entry(i + 1, val));
                } else if (j == 5) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals6.add(new Entry(i + 1, val));
                } else if (j == 6) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals7.add(new Entry(i + 1, val));
                } else if (j == 7) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals8.add(new Entry(i + 1, val));
                } else if (j == 8) {
                    val = Float.parseFloat(temReportBean.getParam().get(i).getParam().get(j));
                    yVals9.add(new Entry(i + 1, val));
                }
            }
        }
        // Reuse branch as in setDataOnlyOne; in the shown code setData runs once, from initData,
        // so the else branch builds the sets.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(yVals1);
            ((LineDataSet) mChart.getData().getDataSetByIndex(1)).setValues(yVals2);
            ((LineDataSet) mChart.getData().getDataSetByIndex(2)).setValues(yVals3);
            ((LineDataSet) mChart.getData().getDataSetByIndex(3)).setValues(yVals4);
            ((LineDataSet) mChart.getData().getDataSetByIndex(4)).setValues(yVals5);
            ((LineDataSet) mChart.getData().getDataSetByIndex(5)).setValues(yVals6);
            ((LineDataSet) mChart.getData().getDataSetByIndex(6)).setValues(yVals7);
            ((LineDataSet) mChart.getData().getDataSetByIndex(7)).setValues(yVals8);
            ((LineDataSet) mChart.getData().getDataSetByIndex(8)).setValues(yVals9);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1;
            set1 = new LineDataSet(yVals1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.fuwen_color4));
            set1.setCircleColor(getResources().getColor(R.color.fuwen_color4));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(getResources().getColor(R.color.fuwen_color4));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            LineDataSet set2;
            set2 = new LineDataSet(yVals2, "DataSet 2");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(getResources().getColor(R.color.fuwen_color5));
            set2.setCircleColor(getResources().getColor(R.color.fuwen_color5));
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(getResources().getColor(R.color.fuwen_color5));
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set3;
            set3 = new LineDataSet(yVals3, "DataSet 3");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(getResources().getColor(R.color.fuwen_color6));
            set3.setCircleColor(getResources().getColor(R.color.fuwen_color6));
            set3.setLineWidth(1f);
            set3.setCircleRadius(3f);
            set3.setFillAlpha(65);
            set3.setFillColor(getResources().getColor(R.color.fuwen_color6));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set4;
            set4 = new LineDataSet(yVals4, "DataSet 4");
            set4.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set4.setColor(getResources().getColor(R.color.fuwen_color3));
            set4.setCircleColor(getResources().getColor(R.color.fuwen_color3));
            set4.setLineWidth(1f);
            set4.setCircleRadius(3f);
            set4.setFillAlpha(65);
            set4.setFillColor(getResources().getColor(R.color.fuwen_color3));
            set4.setDrawCircleHole(false);
            set4.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set5;
            set5 = new LineDataSet(yVals5, "DataSet 5");
            set5.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set5.setColor(getResources().getColor(R.color.fuwen_color1));
            set5.setCircleColor(getResources().getColor(R.color.fuwen_color1));
            set5.setLineWidth(1f);
            set5.setCircleRadius(3f);
            set5.setFillAlpha(65);
            set5.setFillColor(getResources().getColor(R.color.fuwen_color1));
            set5.setDrawCircleHole(false);
            set5.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set6;
            set6 = new LineDataSet(yVals6, "DataSet 6");
            set6.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set6.setColor(getResources().getColor(R.color.fuwen_color7));
            set6.setCircleColor(getResources().getColor(R.color.fuwen_color7));
            set6.setLineWidth(1f);
            set6.setCircleRadius(3f);
            set6.setFillAlpha(65);
            set6.setFillColor(getResources().getColor(R.color.fuwen_color7));
            set6.setDrawCircleHole(false);
            set6.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set7;
            set7 = new LineDataSet(yVals7, "DataSet 7");
            set7.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set7.setColor(getResources().getColor(R.color.fuwen_color2));
            set7.setCircleColor(getResources().getColor(R.color.fuwen_color2));
            set7.setLineWidth(1f);
            set7.setCircleRadius(3f);
            set7.setFillAlpha(65);
            set7.setFillColor(getResources().getColor(R.color.fuwen_color2));
            set7.setDrawCircleHole(false);
            set7.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set8;
            set8 = new LineDataSet(yVals8, "DataSet 8");
            set8.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set8.setColor(getResources().getColor(R.color.fuwen_color9));
            set8.setCircleColor(getResources().getColor(R.color.fuwen_color9));
            set8.setLineWidth(1f);
            set8.setCircleRadius(3f);
            set8.setFillAlpha(65);
            set8.setFillColor(getResources().getColor(R.color.fuwen_color9));
            set8.setDrawCircleHole(false);
            set8.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set9;
            set9 = new LineDataSet(yVals9, "DataSet 9");
            set9.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set9.setColor(getResources().getColor(R.color.fuwen_color8));
            set9.setCircleColor(getResources().getColor(R.color.fuwen_color8));
            set9.setLineWidth(1f);
            set9.setCircleRadius(3f);
            set9.setFillAlpha(65);
            set9.setFillColor(getResources().getColor(R.color.fuwen_color8));
            set9.setDrawCircleHole(false);
            set9.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the data sets
            LineData data = new LineData(set1, set2, set3, set4, set5, set6, set7, set8, set9);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(0f);
            data.setValueFormatter(new FuwenjieguoActivity.ValueFormatter());
            // set data
            mChart.setData(data);
        }
    }

    /**
     * Centers the chart on the tapped point over 500 ms, using the axis of the point's dataset so
     * its Y value is placed on the scale it was plotted against.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getX(), e.getY(), ((LineData) mChart.getData()).getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    /**
     * Only logs; nothing on screen is reset when the selection clears.
     */
    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Button k highlights itself and fetches the report whose rl_id belongs to test k-1; buttons
     * past the number of tests are hidden, so each get index is in range.
     */
    @OnClick({R.id.iv_fuwencishu1, R.id.iv_fuwencishu2, R.id.iv_fuwencishu3, R.id.iv_fuwencishu4, R.id.iv_fuwencishu5, R.id.iv_fuwencishu6, R.id.iv_fuwencishu7, R.id.iv_fuwencishu8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fuwencishu1:
                changeIvFuWen(1);
                // With temReportBean set, the fetched report only replaces the texts; the chart
                // keeps showing all tests.
                getReportlog(temReportBean.getParam().get(0).getRl_id());
                break;
            case R.id.iv_fuwencishu2:
                changeIvFuWen(2);
                getReportlog(temReportBean.getParam().get(1).getRl_id());
                break;
            case R.id.iv_fuwencishu3:
                changeIvFuWen(3);
                getReportlog(temReportBean.getParam().get(2).getRl_id());
                break;
            case R.id.iv_fuwencishu4:
                changeIvFuWen(4);
                getReportlog(temReportBean.getParam().get(3).getRl_id());
                break;
            case R.id.iv_fuwencishu5:
                changeIvFuWen(5);
                getReportlog(temReportBean.getParam().get(4).getRl_id());
                break;
            case R.id.iv_fuwencishu6:
                changeIvFuWen(6);
                getReportlog(temReportBean.getParam().get(5).getRl_id());
                break;
            case R.id.iv_fuwencishu7:
                changeIvFuWen(7);
                getReportlog(temReportBean.getParam().get(6).getRl_id());
                break;
            case R.id.iv_fuwencishu8:
                changeIvFuWen(8);
                getReportlog(temReportBean.getParam().get(7).getRl_id());
                break;
            default:
                break;
        }
    }

    /**
     * Resets all eight icons to tanhao1, then marks the chosen one with tanhao2 and sets the label
     * naming how far back that test is, from the latest for 1 to the eighth latest for 8. A
     * position outside 1 to 8 leaves every icon unselected and the label unchanged.
     */
    private void changeIvFuWen(int position) {
        ivFuwencishu1.setImageResource(R.mipmap.tanhao1);
        ivFuwencishu2.setImageResource(R.mipmap.tanhao1);
        ivFuwencishu3.setImageResource(R.mipmap.tanhao1);
        ivFuwencishu4.setImageResource(R.mipmap.tanhao1);
        ivFuwencishu5.setImageResource(R.mipmap.tanhao1);
        ivFuwencishu6.setImageResource(R.mipmap.tanhao1);
        ivFuwencishu7.setImageResource(R.mipmap.tanhao1);
        ivFuwencishu8.setImageResource(R.mipmap.tanhao1);
        if (1 == position) {
            tvAddTimeFront.setText("最后一次测试时间：");
            ivFuwencishu1.setImageResource(R.mipmap.tanhao2);
        } else if (2 == position) {
            tvAddTimeFront.setText("倒数第二次测试时间：");
            ivFuwencishu2.setImageResource(R.mipmap.tanhao2);
        } else if (3 == position) {
            tvAddTimeFront.setText("倒数第三次测试时间：");
            ivFuwencishu3.setImageResource(R.mipmap.tanhao2);
        } else if (4 == position) {
            tvAddTimeFront.setText("倒数第四次测试时间：");
            ivFuwencishu4.setImageResource(R.mipmap.tanhao2);
        } else if (5 == position) {
            tvAddTimeFront.setText("倒数第五次测试时间：");
            ivFuwencishu5.setImageResource(R.mipmap.tanhao2);
        } else if (6 == position) {
            tvAddTimeFront.setText("倒数第六次测试时间：");
            ivFuwencishu6.setImageResource(R.mipmap.tanhao2);
        } else if (7 == position) {
            tvAddTimeFront.setText("倒数第七次测试时间：");
            ivFuwencishu7.setImageResource(R.mipmap.tanhao2);
        } else if (8 == position) {
            tvAddTimeFront.setText("倒数第八次测试时间：");
            ivFuwencishu8.setImageResource(R.mipmap.tanhao2);
        }
    }

    /**
     * Unbinds the views and nulls mBind before the base teardown, so a Handler message arriving
     * later sees null and does nothing.
     */
    @Override
    protected void onDestroy() {
        mBind.unbind();
        mBind = null;
        super.onDestroy();
    }

    /**
     * Filled by getReportlog's callback; only index 0 is ever read.
     */
    private List<ReportLogBean> reportLogBeanList;

    /**
     * Message id that the Handler acts on; messages with any other what value are passed straight
     * to the superclass.
     */
    private final int FINISHREPORTLOGBEANLIST = 222;

    /**
     * Built with the looper of the thread that constructs the activity, so handleMessage runs
     * there; getReportlog's callback posts to it after filling reportLogBeanList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mBind is null once onDestroy has run and the views are unbound, so the update is
            // skipped.
            if (msg.what == FINISHREPORTLOGBEANLIST && mBind != null) {
                // Only without a TemReportBean is the chart redrawn; with one, the multi-test
                // chart stays as it is.
                if(temReportBean == null) {
                    setDataOnlyOne();
                }
                // Expects the first fetched report to hold nine readings and at least three
                // reportData entries.
                initWenduChange();
                TextIsNull.initIsNull(tvTitle0, reportLogBeanList.get(0).getReportData().get(0).getTitle(), "");
                TextIsNull.initIsNull(tvTitle1, reportLogBeanList.get(0).getReportData().get(1).getTitle(), "");
                TextIsNull.initIsNull(tvTitle2, reportLogBeanList.get(0).getReportData().get(2).getTitle(), "");

                TextIsNull.initIsNull(tvInfo0, reportLogBeanList.get(0).getReportData().get(0).getInfo(), "");
                TextIsNull.initIsNull(tvInfo1, reportLogBeanList.get(0).getReportData().get(1).getInfo(), "");
                TextIsNull.initIsNull(tvInfo2, reportLogBeanList.get(0).getReportData().get(2).getInfo(), "");
                TextIsNull.initIsNull(tvAddTime, reportLogBeanList.get(0).getAdd_time(), "");
                // Closes the progress dialog opened in getReportlog once the texts are filled.
                AppProgressDialog.destroyProgressDialog();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Requests one report by rl_id; it returns early without a network or without a saved token,
     * and otherwise opens a progress dialog that each result path closes.
     */
    private void getReportlog(String rlId) {
        // Closes any open dialog and opens the network settings instead of sending the request.
        if (!NetworkUtils.isNetworkConnected(FuwenjieguoActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(FuwenjieguoActivity.this);            //打开网络设置
            return;
        }
        // The default "" is returned when no token is saved, which stops the request with a login
        // toast.
        String token = (String) SPUtils.get(FuwenjieguoActivity.this, "token", "");
        if ( token == null || "".equals(token)) {
            Toast.makeText(FuwenjieguoActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
            return;
        }

        AppProgressDialog.initProgressDialogDefault(FuwenjieguoActivity.this);
        // version_type is "2" when the stored "jingluo_type" equals "yangsheng", otherwise "1".
        String version_type = "1";
        String aa = (String) SPUtils.get(FuwenjieguoActivity.this ,"jingluo_type","");
        if("yangsheng".equals(aa)){
            version_type = "2";
        }
        // Captured by the callback to parse the data array into ReportLogBean objects.
        Gson gson = new Gson();
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(Http.GETREPORTLOG_URL)
                .addParams("du_id", du_id)
                .addParams("type", "2")
                .addParams("rl_id", rlId)
                .addParams("token", token)
                .addParams("version_type", version_type);
        // Null and "" both skip the parameter, since TextUtils.isEmpty treats them alike.
        if(!TextUtils.isEmpty(cf_id)){
            postFormBuilder.addParams("cf_id", cf_id);
        }
        postFormBuilder.build()
                .execute(new StringCallback() {

                    // Network failure: closes the dialog and shows a toast, leaving
                    // reportLogBeanList as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(FuwenjieguoActivity.this,"访问网络出错",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETREPORTLOG_URL====" + response);
                        // Cleared first, so a failed or empty answer leaves the list empty instead
                        // of holding the previous report.
                        reportLogBeanList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");
                            // Code "1" is success; any other code shows the server's "msg" text. A
                            // missing "msg" or "code" makes getString throw JSONException, handled
                            // below.
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array closes the dialog without posting the
                                // message.
                                List<ReportLogBean> jList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ReportLogBean>>() {
                                }.getType());
                                // Only a non-empty list triggers the Handler, which reads index 0.
                                if (jList != null && !jList.isEmpty()) {
                                    reportLogBeanList.addAll(jList);
                                    Message message = new Message();
                                    message.what = FINISHREPORTLOGBEANLIST;
                                    handler.sendMessage(message);
                                } else {
                                    AppProgressDialog.destroyProgressDialog();
                                }
                            } else {
                                AppProgressDialog.destroyProgressDialog();
                                Toast.makeText(FuwenjieguoActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON: closes the dialog and shows a parse-error toast.
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(FuwenjieguoActivity.this,"信息解析异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Point-value formatter printing two decimals without a leading zero, e.g. 36.5 as "36.50" and
     * 0.5 as ".50".
     */
    private class ValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public ValueFormatter() {
            mFormat = new DecimalFormat(".00");
        }


        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }


    private class MyXAxisValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyXAxisValueFormatter() {
            // A pattern with no fraction part rounds each value to an integer.
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // the origin of the x axis shows the axis caption instead of a number
            if (0 == (double) value) {
                String dateStr = "次数";
                return dateStr;
            } else {
                return mFormat.format(value);
            }

        }

    }

    private class MyYAxisValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // the minimum of the y axis shows the axis caption instead of a number
            if (min_wendu == value) {
                String dateStr = "温度";
                return dateStr;
            } else {
                return mFormat.format(value);
            }

        }

    }

}
