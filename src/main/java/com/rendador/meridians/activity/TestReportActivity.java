/*
 * Shows one measurement report on screen and lets the user share it. The report and person records
 * arrive as Intent extras; initData fills the profile fields, parses six thresholds (H1 to H3, L1
 * to L3) and then builds a 24-bar chart whose bar colors, background bands and axis labels all
 * depend on those thresholds. It also fills several report lists, and a preference decides which
 * of them appear. At the same time a POST request fetches a label config whose callback fills two
 * rows of twelve TextViews. The thresholds, colors and axis extremes live in fields shared by
 * initChart, setData, initLimitLine and the two axis formatters, so they must be set before those
 * run.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.LineReportAdapter;
import com.rendador.meridians.adapter.MeridianSymptomAdapter;
import com.rendador.meridians.adapter.MeridianTrendAdapter;
import com.rendador.meridians.adapter.WudapanduAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.ReportConfigBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.ShareUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides hooks declared by BaseActivity (initView, initData, initEvent, setCustomActionBar,
 * setShare); BaseActivity decides when they are called.
 */
public class TestReportActivity extends BaseActivity {

    /**
     * Set to one of two edition labels in initData, depending on the "jingluo_type" preference.
     */
    @BindView(R.id.tv_as)
    TextView reportType;
    /**
     * Bar chart built in initChart; all touch input is disabled, so it is display only.
     */
    @BindView(R.id.chart_test)
    BarChart mChart;
    /**
     * List of line-report rows; its container llyt_line_report is hidden when the report has no
     * line report.
     */
    @BindView(R.id.xrecy_line_report)
    XRecyclerView xrecy_line_report;
    @BindView(R.id.llyt_line_report)
    LinearLayout llyt_line_report;
    @BindView(R.id.xreyc_wudapandu)
    XRecyclerView xrecy_wudapandu;
    @BindView(R.id.xreyc_meridiantrend)
    XRecyclerView xrecy_meridiantrend;
    @BindView(R.id.xreyc_meridiancross)
    XRecyclerView xrecy_meridiancross;
    @BindView(R.id.xreyc_meridiangroup)
    XRecyclerView xrecy_meridiangroup;
    @BindView(R.id.xreyc_meridiansymptom)
    XRecyclerView xrecy_meridiansymptom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight_type)
    TextView tvWeightType;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.llyt_beizhu)
    LinearLayout llyt_beizhu;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;

    @BindView(R.id.tv_x2_top_1)
    TextView tvX2Top1;
    @BindView(R.id.tv_x2_top_2)
    TextView tvX2Top2;
    @BindView(R.id.tv_x2_top_3)
    TextView tvX2Top3;
    @BindView(R.id.tv_x2_top_4)
    TextView tvX2Top4;
    @BindView(R.id.tv_x2_top_5)
    TextView tvX2Top5;
    @BindView(R.id.tv_x2_top_6)
    TextView tvX2Top6;
    @BindView(R.id.tv_x2_top_7)
    TextView tvX2Top7;
    @BindView(R.id.tv_x2_top_8)
    TextView tvX2Top8;
    @BindView(R.id.tv_x2_top_9)
    TextView tvX2Top9;
    @BindView(R.id.tv_x2_top_10)
    TextView tvX2Top10;
    @BindView(R.id.tv_x2_top_11)
    TextView tvX2Top11;
    @BindView(R.id.tv_x2_top_12)
    TextView tvX2Top12;
    @BindView(R.id.tv_x2_bottom_1)
    TextView tvX2Bottom1;
    @BindView(R.id.tv_x2_bottom_2)
    TextView tvX2Bottom2;
    @BindView(R.id.tv_x2_bottom_3)
    TextView tvX2Bottom3;
    @BindView(R.id.tv_x2_bottom_4)
    TextView tvX2Bottom4;
    @BindView(R.id.tv_x2_bottom_5)
    TextView tvX2Bottom5;
    @BindView(R.id.tv_x2_bottom_6)
    TextView tvX2Bottom6;
    @BindView(R.id.tv_x2_bottom_7)
    TextView tvX2Bottom7;
    @BindView(R.id.tv_x2_bottom_8)
    TextView tvX2Bottom8;
    @BindView(R.id.tv_x2_bottom_9)
    TextView tvX2Bottom9;
    @BindView(R.id.tv_x2_bottom_10)
    TextView tvX2Bottom10;
    @BindView(R.id.tv_x2_bottom_11)
    TextView tvX2Bottom11;
    @BindView(R.id.tv_x2_bottom_12)
    TextView tvX2Bottom12;

    @BindView(R.id.ll_jljc)
    LinearLayout llJljc;
    @BindView(R.id.ll_jlzh)
    LinearLayout llJlzh;
    @BindView(R.id.ll_jlzx)
    LinearLayout llJlzx;
    /**
     * Shows add_time after initData has turned its spaces into line breaks.
     */
    @BindView(R.id.tv_as_des)
    TextView tvAddTime;
    /**
     * Layout handed to ShareUtils by the action bar export button; cut_image below is the one
     * handed over by the share view.
     */
    @BindView(R.id.cut_all_image)
    LinearLayout cut_all_image;
    @BindView(R.id.sv_report)
    ScrollView sv_report;

    /**
     * Read from the Intent in initData and dereferenced there without a null check, so the caller
     * must supply it; it is also forwarded to SfbgActivity.
     */
    private GroupUserBean groupUserBean;
    /**
     * Report record from the Intent; supplies the thresholds, the 24 chart coordinates, the remark
     * and every list section.
     */
    private ReportDataBean reportDataBean;
    private MeridianTrendAdapter meridianTrendAdapter;
    private MeridianTrendAdapter meridianCrossAdapter;
    private MeridianTrendAdapter meridianGroupAdapter;
    private MeridianSymptomAdapter meridianSymptomAdapter;

    /**
     * Null until the config request answers; only initReportConfig reads it, and it is called from
     * the response callback.
     */
    private ReportConfigBean reportConfigBean;
    /**
     * Bar colors loaded in initChart; the plain colors paint bars and threshold lines, the _bg
     * variants paint the background bands in initLimitLine.
     */
    private int green;
    private int yellow;
    private int red;
    private int blue;
    private int green_bg;
    private int yellow_bg;
    private int red_bg;
    private int blue_bg;

    /**
     * Left-axis maximum and minimum read after setData; they bound the red band upward and the
     * blue band downward, and pick the band spacing.
     */
    private float max_red = 0;
    private float min_blue = 0;
    /**
     * Thresholds parsed from columnarVal in initData. H1 is the top of the green range for
     * positive bars and L1 the bottom of the green range for negative bars.
     */
    private float H1;
    private float L1;

    //第二个点
    private float H2;
    /**
     * H2 and L2 only place yellow threshold lines and left-axis labels; bar coloring and band
     * filling never read them.
     */
    private float L2;

    //第三个点
    private float H3;
    /**
     * H3 and L3 are the outer edges of the yellow ranges. Positive bars above H3 are red and
     * negative bars below L3 are blue.
     */
    private float L3;

    private LineReportAdapter lineReportAdapter;
    private WudapanduAdapter wudapanduAdapter;
    private Unbinder mBind;

    @BindView(R.id.cut_image)
    LinearLayout cut_image;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_more_sfbg)
    TextView tv_more_sfbg;

    /**
     * Read in initEvent; when non-empty, the link to SfbgActivity is shown and this id is passed
     * along.
     */
    private String du_id;
    /**
     * Time text from the Intent with spaces replaced by line breaks; it is shown in tvAddTime and
     * appended to the share title.
     */
    private String add_time;
    @BindView(R.id.llyt_bottom)
    LinearLayout llyt_bottom;


    /**
     * Sets the title and shows the export icon. Clicking it shares cut_all_image only when
     * groupUserBean is set, so a click before initData has read the extras does nothing.
     */
    @Override
    protected void setCustomActionBar(ImageButton ibCustomActionBarBack, TextView tvCustomActionBarTitle, ImageButton ibCustomActionbarert, RelativeLayout rlCustomActionBar) {
        tvCustomActionBarTitle.setText("检测报告");

        ibCustomActionbarert.setVisibility(View.VISIBLE);
        ibCustomActionbarert.setImageResource(R.mipmap.export);
        ibCustomActionbarert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupUserBean != null) {
                    postFenxiang();
                }
            }
        });
    }

    /**
     * Makes the given view visible and, on click, shares cut_image titled with the person's name,
     * the fixed report text and add_time (which may contain a line break).
     */
    @Override
    public void setShare(View view) {
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils();
                shareUtils.postFenxiang(TestReportActivity.this, cut_image, groupUserBean.getName() + "的检测报告" + add_time);
            }
        });
    }

    /**
     * Inflates the layout and binds the annotated fields to it, keeping the Unbinder so onDestroy
     * can release the views.
     */
    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_test_report, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Forwards every activity result to UMShareAPI so the share SDK receives the outcome of the
     * share screen it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /****************  分享回调  *****************/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the whole report. The order matters: thresholds are parsed before initChart because
     * bar colors, bands and axis labels read them, and the config request is only started here, so
     * its labels arrive later.
     */
    @Override
    protected void initData() {
        // Asynchronous; returns at once, and initReportConfig runs later from the response
        // callback.
        getReportconfig();

        // Fallback place text, used only when the person record has no address.
        String jingluo_type = (String) SPUtils.get(this, "locationjingluo", "");

        reportDataBean = (ReportDataBean) getIntent().getSerializableExtra("reportDataBean");
        groupUserBean = (GroupUserBean) getIntent().getSerializableExtra("groupUserBean");


        // add_time must be present in the Intent, since replace is called on it directly; a value
        // with one space becomes two lines.
        add_time = getIntent().getStringExtra("add_time");
        add_time = add_time.replace(' ', '\n');
        tvAddTime.setText(add_time);

        // An empty or null address falls back to the stored preference value.
        if (TextUtils.isEmpty(groupUserBean.getAddress())) {
            TextIsNull.initIsNull(tv_address, jingluo_type, "");
        } else {
            TextIsNull.initIsNull(tv_address, groupUserBean.getAddress(), "");
        }
        TextIsNull.initIsNull(tvName, groupUserBean.getName(), "");
        TextIsNull.initIsNull(tvSex, groupUserBean.getSex(), "");
        // These calls pass a unit suffix and a fallback text with the same unit; how they are
        // combined is decided by TextIsNull.
        TextIsNull.initIsNullBehind(tvAge, "岁", groupUserBean.getAge(), "0岁");
        TextIsNull.initIsNullBehind(tvHeight, "cm", groupUserBean.getHeight(), "0cm");
        TextIsNull.initIsNullBehind(tvWeight, "kg", groupUserBean.getWeight(), "0kg");
        TextIsNull.initIsNull(tvWeightType, groupUserBean.getFigure(), "");
        TextIsNull.initIsNull(tvMobile, groupUserBean.getMobile(), "");

        // The remark row is shown only for a non-empty remark, otherwise it is collapsed with GONE
        // so it takes no space.
        if (!TextUtils.isEmpty(reportDataBean.getRemark())) {
            llyt_beizhu.setVisibility(View.VISIBLE);
            TextIsNull.initIsNull(tvBeizhu, reportDataBean.getRemark(), "");
        } else {
            llyt_beizhu.setVisibility(View.GONE);
        }


        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so every threshold string must hold a number.
        H1 = Float.parseFloat(reportDataBean.getColumnarVal().getH1());
        H2 = Float.parseFloat(reportDataBean.getColumnarVal().getH2());
        H3 = Float.parseFloat(reportDataBean.getColumnarVal().getH3());

        L1 = Float.parseFloat(reportDataBean.getColumnarVal().getL1());
        L2 = Float.parseFloat(reportDataBean.getColumnarVal().getL2());
        L3 = Float.parseFloat(reportDataBean.getColumnarVal().getL3());

        initChart();

        // Returning false from canScrollVertically stops this list from scrolling vertically by
        // itself. Each list gets its own manager because a RecyclerView rejects a LayoutManager
        // already attached to another one.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A null line report hides the whole section instead of showing an empty list.
        if (reportDataBean.getLineReport() != null) {
            llyt_line_report.setVisibility(View.VISIBLE);
            xrecy_line_report.setLayoutManager(mLinearLayoutManager);
            // The lists are static: pull-to-refresh and load-more are turned off after setting
            // their progress styles.
            xrecy_line_report.setRefreshProgressStyle(22);
            xrecy_line_report.setLoadingMoreProgressStyle(25);
            xrecy_line_report.setLoadingMoreEnabled(false);
            xrecy_line_report.setPullRefreshEnabled(false);

            lineReportAdapter = new LineReportAdapter(this, reportDataBean.getLineReport());
            Log.i("linedata", reportDataBean.getLineReport().toString());

            xrecy_line_report.setAdapter(lineReportAdapter);
        } else {
            llyt_line_report.setVisibility(View.GONE);
        }

        // The five-part section gets an adapter only when its data is present.
        if (reportDataBean.getReportData() != null) {
            LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mLinearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

            xrecy_wudapandu.setLayoutManager(mLinearLayoutManager2);
            xrecy_wudapandu.setRefreshProgressStyle(22);
            xrecy_wudapandu.setLoadingMoreProgressStyle(25);
            xrecy_wudapandu.setLoadingMoreEnabled(false);
            xrecy_wudapandu.setPullRefreshEnabled(false);

            wudapanduAdapter = new WudapanduAdapter(this, reportDataBean.getReportData());
            Log.i("data", reportDataBean.getReportData().toString());

            xrecy_wudapandu.setAdapter(wudapanduAdapter);

        }

        // Only the "jingtiao" preference value shows the bottom block and its four lists; any
        // other value, including the empty default, takes the else branch.
        String type = (String) SPUtils.get(this, "jingluo_type", "");
        if ("jingtiao".equals(type)) {
            llyt_bottom.setVisibility(View.VISIBLE);
            reportType.setText("(精调版)");
            // A missing trend list hides its llJlzx container; likewise below, a missing cross
            // list hides llJljc and a missing group list hides llJlzh.
            if (reportDataBean.getMeridianTrend() != null) {
                LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

                xrecy_meridiantrend.setLayoutManager(mLinearLayoutManager1);
                xrecy_meridiantrend.setRefreshProgressStyle(22);
                xrecy_meridiantrend.setLoadingMoreProgressStyle(25);
                xrecy_meridiantrend.setLoadingMoreEnabled(false);
                xrecy_meridiantrend.setPullRefreshEnabled(false);

                meridianTrendAdapter = new MeridianTrendAdapter(this, reportDataBean.getMeridianTrend());

                xrecy_meridiantrend.setAdapter(meridianTrendAdapter);
            } else {
                llJlzx.setVisibility(View.GONE);
            }


            if (reportDataBean.getMeridianCross() != null) {
                LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

                xrecy_meridiancross.setLayoutManager(mLinearLayoutManager1);
                xrecy_meridiancross.setRefreshProgressStyle(22);
                xrecy_meridiancross.setLoadingMoreProgressStyle(25);
                xrecy_meridiancross.setLoadingMoreEnabled(false);
                xrecy_meridiancross.setPullRefreshEnabled(false);

                meridianCrossAdapter = new MeridianTrendAdapter(this, reportDataBean.getMeridianCross());
                xrecy_meridiancross.setAdapter(meridianCrossAdapter);
            } else {
                llJljc.setVisibility(View.GONE);
            }

            if (reportDataBean.getMeridianGroup() != null) {
                LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

                xrecy_meridiangroup.setLayoutManager(mLinearLayoutManager1);
                xrecy_meridiangroup.setRefreshProgressStyle(22);
                xrecy_meridiangroup.setLoadingMoreProgressStyle(25);
                xrecy_meridiangroup.setLoadingMoreEnabled(false);
                xrecy_meridiangroup.setPullRefreshEnabled(false);

                meridianGroupAdapter = new MeridianTrendAdapter(this, reportDataBean.getMeridianGroup());

                xrecy_meridiangroup.setAdapter(meridianGroupAdapter);
            } else {
                llJlzh.setVisibility(View.GONE);
            }

            // The symptom list is filled when present; no container is hidden when it is absent.
            if (reportDataBean.getMeridianSymptom() != null) {
                LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mLinearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

                xrecy_meridiansymptom.setLayoutManager(mLinearLayoutManager2);
                xrecy_meridiansymptom.setRefreshProgressStyle(22);
                xrecy_meridiansymptom.setLoadingMoreProgressStyle(25);
                xrecy_meridiansymptom.setLoadingMoreEnabled(false);
                xrecy_meridiansymptom.setPullRefreshEnabled(false);

                meridianSymptomAdapter = new MeridianSymptomAdapter(TestReportActivity.this, reportDataBean.getMeridianSymptom());

                xrecy_meridiansymptom.setAdapter(meridianSymptomAdapter);
            }

        } else {
            // For the other edition the bottom block is collapsed and the other edition label is
            // shown.
            llyt_bottom.setVisibility(View.GONE);
            reportType.setText("(养生版)");
        }
    }

    /**
     * Reads du_id and shows the link to SfbgActivity only when du_id is non-empty.
     */
    @Override
    protected void initEvent() {
        du_id = getIntent().getStringExtra("du_id");
        DebugLog.dLog("du_id=" + du_id);
        if (!TextUtils.isEmpty(du_id)) {
            tv_more_sfbg.setVisibility(View.VISIBLE);
        } else {
            tv_more_sfbg.setVisibility(View.GONE);
        }
    }


    /**
     * Configures the chart and fills it. Colors must be loaded before setData, setData must run
     * before the axis extremes are read, and those extremes must be set before initLimitLine draws
     * the bands.
     */
    private void initChart() {
        green = getResources().getColor(R.color.barchart_green);
        yellow = getResources().getColor(R.color.barchart_yellow);
        red = getResources().getColor(R.color.barchart_red);
        blue = getResources().getColor(R.color.barchart_blue);
        green_bg = getResources().getColor(R.color.barchart_green_bg);
        yellow_bg = getResources().getColor(R.color.barchart_yellow_bg);
        red_bg = getResources().getColor(R.color.barchart_red_bg);
        blue_bg = getResources().getColor(R.color.barchart_blue_bg);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        //禁用触摸
        mChart.setTouchEnabled(false);

        //设置不可以拖动
        mChart.setDragEnabled(false);// 是否可以拖动

        //设置不可以缩放
        mChart.setScaleEnabled(false);// 是否可以缩放
        mChart.setPinchZoom(false);
        //禁用 双击缩放
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.getLegend().setEnabled(false);           // 隐藏指示

        // X轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);  //不画网格线
        xAxis.setDrawAxisLine(false);  //不画底部下坐标轴线
        xAxis.setTextColor(Color.DKGRAY);
        xAxis.setTextSize(13f);
        // Labels are centered between ticks, with one tick per whole x unit.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        xAxis.setDrawLimitLinesBehindData(false);

        // 左边的Y轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.black));
        leftAxis.setDrawAxisLine(false);  //左边不画最左边的坐标轴线
        leftAxis.setDrawGridLines(false);  //不画y轴的网格线
        // A zero line is drawn on both y axes so the split between positive and negative bars
        // stays visible.
        leftAxis.setDrawZeroLine(true);

        leftAxis.setZeroLineColor(Color.DKGRAY);
        leftAxis.setZeroLineWidth(0.7f);
        leftAxis.setGranularityEnabled(true);  // 设置细粒度,不能大于外设的。否则无效
        // A very high label count with 0.1 granularity asks for many ticks; the formatters below
        // then blank every tick except those that round to a threshold.
        leftAxis.setLabelCount(1000);
        leftAxis.setGranularity(0.1f);
        leftAxis.setDrawGridLines(false);
        // Band and threshold lines are drawn behind the bars on the left axis.
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.setDrawAxisLine(false);  //右边不画最右边的坐标轴线
        rightAxis.setDrawGridLines(false);  //不画y轴的网格线
        rightAxis.setDrawZeroLine(true);
        rightAxis.setZeroLineColor(Color.DKGRAY);
        rightAxis.setZeroLineWidth(0.7f);
        rightAxis.setGranularityEnabled(true);  // 设置细粒度,不能大于外设的。否则无效
        rightAxis.setLabelCount(1000);
        rightAxis.setGranularity(0.1f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLimitLinesBehindData(true);


        // Bars come in twelve pairs: pair k sits at x = 3k and 3k+1, leaving x = 3k+2 empty. For
        // example, coordinates 4 and 5 land at x = 6 and 7. The coordinate list needs at least 24
        // entries.
        final List<Data> data = new ArrayList<>();
        data.add(new Data(0, Float.parseFloat(reportDataBean.getCoordinate().get(0)), ""));
        data.add(new Data(1, Float.parseFloat(reportDataBean.getCoordinate().get(1)), ""));
        data.add(new Data(3, Float.parseFloat(reportDataBean.getCoordinate().get(2)), ""));
        data.add(new Data(4, Float.parseFloat(reportDataBean.getCoordinate().get(3)), ""));
        data.add(new Data(6, Float.parseFloat(reportDataBean.getCoordinate().get(4)), ""));
        data.add(new Data(7, Float.parseFloat(reportDataBean.getCoordinate().get(5)), ""));
        data.add(new Data(9, Float.parseFloat(reportDataBean.getCoordinate().get(6)), ""));
        data.add(new Data(10, Float.parseFloat(reportDataBean.getCoordinate().get(7)), ""));
        data.add(new Data(12, Float.parseFloat(reportDataBean.getCoordinate().get(8)), ""));
        data.add(new Data(13, Float.parseFloat(reportDataBean.getCoordinate().get(9)), ""));
        data.add(new Data(15, Float.parseFloat(reportDataBean.getCoordinate().get(10)), ""));
        data.add(new Data(16, Float.parseFloat(reportDataBean.getCoordinate().get(11)), ""));
        data.add(new Data(18, Float.parseFloat(reportDataBean.getCoordinate().get(12)), ""));
        data.add(new Data(19, Float.parseFloat(reportDataBean.getCoordinate().get(13)), ""));
        data.add(new Data(21, Float.parseFloat(reportDataBean.getCoordinate().get(14)), ""));
        data.add(new Data(22, Float.parseFloat(reportDataBean.getCoordinate().get(15)), ""));
        data.add(new Data(24, Float.parseFloat(reportDataBean.getCoordinate().get(16)), ""));
        data.add(new Data(25, Float.parseFloat(reportDataBean.getCoordinate().get(17)), ""));
        data.add(new Data(27, Float.parseFloat(reportDataBean.getCoordinate().get(18)), ""));
        data.add(new Data(28, Float.parseFloat(reportDataBean.getCoordinate().get(19)), ""));
        data.add(new Data(30, Float.parseFloat(reportDataBean.getCoordinate().get(20)), ""));
        data.add(new Data(31, Float.parseFloat(reportDataBean.getCoordinate().get(21)), ""));
        data.add(new Data(33, Float.parseFloat(reportDataBean.getCoordinate().get(22)), ""));
        data.add(new Data(34, Float.parseFloat(reportDataBean.getCoordinate().get(23)), ""));

        // The tick value is cast to int and clamped to 0..23, then used as a list index, not as an
        // x position: value 7 returns the label of the bar at x = 10, value -1 uses index 0 and
        // value 40 uses index 23.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return data.get(Math.min(Math.max((int) value, 0), data.size() - 1)).xAxisValue;
            }
        });

        setData(data);

        List<Float> allval = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            allval.add(data.get(i).yValue);
        }
        // Read only after setData has handed the bars to the chart, so they reflect the range of
        // the plotted data.
        max_red = leftAxis.getAxisMaximum();
        min_blue = leftAxis.getAxisMinimum();
        // The left axis labels threshold values by name; the right axis labels H1 and L1 and
        // points three units beyond them.
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        rightAxis.setValueFormatter(new MyYAxisValueFormatter2());


        //根据具体情况画线 画横线
        initLimitLine();

        // Six threshold lines: green at H1 and L1, yellow at H2 and L2, red at H3 and blue at L3,
        // matching the bar colors beyond those edges.
        final LimitLine limitline1 = new LimitLine(H1, "");
        limitline1.setLineColor(green);
        leftAxis.addLimitLine(limitline1);

        final LimitLine limitline1_1 = new LimitLine(L1, "");
        limitline1_1.setLineColor(green);
        leftAxis.addLimitLine(limitline1_1);


        final LimitLine limitline2 = new LimitLine(H2, "");
        limitline2.setLineColor(yellow);
        leftAxis.addLimitLine(limitline2);

        final LimitLine limitline2_2 = new LimitLine(L2, "");
        limitline2_2.setLineColor(yellow);
        leftAxis.addLimitLine(limitline2_2);

        final LimitLine limitline3 = new LimitLine(H3, "");
        limitline3.setLineColor(red);
        leftAxis.addLimitLine(limitline3);

        final LimitLine limitline3_3 = new LimitLine(L3, "");
        limitline3_3.setLineColor(blue);
        leftAxis.addLimitLine(limitline3_3);

    }

    /**
     * Releases the bound views before the activity is destroyed. After this the bound fields are
     * null, which the network callback checks for.
     */
    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * The more-reports link opens SfbgActivity with du_id, the report's rl_id and the person
     * record; the other button opens HomepageActivity.
     */
    @OnClick({R.id.tv_more_sfbg, R.id.tv_return_homepage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_sfbg:
                Intent goSfbg = new Intent(this, SfbgActivity.class);

                goSfbg.putExtra("du_id", du_id);
                goSfbg.putExtra("rl_id", reportDataBean.getRl_id());
                goSfbg.putExtra("groupUserBean", groupUserBean);
                startActivity(goSfbg);

                break;
            case R.id.tv_return_homepage:
                Intent intent = new Intent(this, HomepageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * 用来给图表赋值的内部类
     */
    private class Data {
        /**
         * Label returned by the x-axis formatter for this bar's list index.
         */
        public String xAxisValue;
        public float yValue;
        /**
         * Bar position on the x axis, with the every-third gap described in initChart.
         */
        public float xValue;

        public Data(float xValue, float yValue, String xAxisValue) {
            super();
            this.xAxisValue = xAxisValue;
            this.yValue = yValue;
            this.xValue = xValue;
        }
    }

    /**
     * Builds bar entries and a color list in the same order. Non-negative bars are green up to H1,
     * yellow up to H3 and red above it; negative bars are green down to L1, yellow down to L3 and
     * blue below it. For example, with H1 = 2 and H3 = 5, y = 3 is yellow and y = 6 is red; with
     * L1 = -2 and L3 = -5, y = -6 is blue.
     */
    private void setData(final List<Data> list) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        List<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            Data entry = list.get(i);
            values.add(new BarEntry(entry.xValue, entry.yValue));
            if (entry.yValue >= 0) {
                if (entry.yValue <= H1) {
                    colors.add(green);
                } else if (H1 < entry.yValue && entry.yValue <= H3) {
                    colors.add(yellow);
                } else {
                    colors.add(red);
                }
            } else {
                if (entry.yValue >= L1) {
                    colors.add(green);
                } else if (L1 > entry.yValue && entry.yValue >= L3) {
                    colors.add(yellow);
                } else {
                    colors.add(blue);
                }
            }
        }
        // If the chart already holds a data set, its entries are replaced in place and the chart
        // is told to redraw; only the first build sets colors, the value formatter, the bar width
        // and the animation.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(values, "Values");
            set1.setColors(colors);
            set1.setValueTextColor(getResources().getColor(R.color.black));

            BarData mData = new BarData(set1);
            mData.setValueTextSize(10f);
            mData.setValueFormatter(new ValueFormatter());

            // The width is in x units: 0.95 leaves a thin gap between the two bars of a pair,
            // whose centers are one unit apart.
            mData.setBarWidth(0.95f);
            mChart.setData(mData);
            mChart.animateY(1000);

        }
    }

    /**
     * The pattern has no fraction digits, so values above bars are rounded with DecimalFormat's
     * default half-even mode: 12.6 prints "13" and 2.5 prints "2".
     */
    private class ValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;

        public ValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Rounds the tick to one decimal using US symbols, so the text always parses back, even where
     * the locale uses a decimal comma. It then compares it exactly with the thresholds. Zero is
     * checked first and shows "M", so a threshold of zero is labeled "M". A threshold with two
     * decimals such as 2.35 never equals a rounded tick, so it gets no label.
     */
    private class MyYAxisValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            DecimalFormat df = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
            float height = Float.valueOf(df.format(value));
            if (0 == height) {
                return "M";
            } else if (H1 == height) {
                return "H1";
            } else if (L1 == height) {
                return "L1";
            } else if (H2 == height) {
                return "H2";
            } else if (L2 == height) {
                return "L2";
            } else if (H3 == height) {
                return "H3";
            } else if (L3 == height) {
                return "L3";
            }

            return "";
        }
    }

    /**
     * Precomputes H0 = H1 + 3 and L0 = L1 - 3, rounded to one decimal. For example, H1 = 2.0 gives
     * H0 = 5.0, so the right axis labels 2.0 and 5.0 with the two upper markers and the matching
     * negatives with the two lower ones.
     */
    private class MyYAxisValueFormatter2 implements IAxisValueFormatter {
        private float H0;
        private float L0;
        private DecimalFormat df;

        public MyYAxisValueFormatter2() {
            df = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
            H0 = Float.valueOf(df.format(H1 + 3));
            L0 = Float.valueOf(df.format(L1 - 3));
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            float height = Float.valueOf(df.format(value));
            if (H1 == height) {
                return " 实 ";
            } else if (L1 == height) {
                return " 虚 ";
            } else if (H0 == height) {
                return "(热)";
            } else if (L0 == height) {
                return "(寒)";
            }

            return "";
        }
    }

    /**
     * Fills the colored background bands with thin horizontal lines: red from H3 up to the axis
     * maximum, blue from L3 down to the axis minimum, yellow between H1 and H3 and between L1 and
     * L3, and green from zero out to H1 and to L1. The spacing is 0.12 when the axis maximum is
     * below 25 and 0.2 otherwise, which keeps the number of lines down on taller axes. A band
     * whose start already passes its end gets no lines.
     */
    private void initLimitLine() {
        if (max_red < 25) {
            //画虚实线
            for (double i = H3; i < max_red; i += 0.12) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(red_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }
            for (double i = L3; i > min_blue; i -= 0.12) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(blue_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

            for (double i = H1; i < H3; i += 0.12) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(yellow_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

            for (double i = L1; i > L3; i -= 0.12) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(yellow_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }
            for (double i = 0; i < H1; i += 0.12) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(green_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

            for (double i = 0; i > L1; i -= 0.12) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(green_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

        } else {
            //画虚实线
            for (double i = H3; i < max_red; i += 0.2) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(red_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }
            for (double i = L3; i > min_blue; i -= 0.2) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(blue_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

            for (double i = H1; i < H3; i += 0.2) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(yellow_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

            for (double i = L1; i > L3; i -= 0.2) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(yellow_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

            for (double i = 0; i < H1; i += 0.2) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(green_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

            for (double i = 0; i > L1; i -= 0.2) {
                final LimitLine limit = new LimitLine((float) i, "");
                limit.setLineColor(green_bg);
                limit.setLineWidth(1f);
                mChart.getAxisLeft().addLimitLine(limit);
            }

        }

        //画竖线
        for (double i = 2; i < 35; i += 3) {
            final LimitLine limit = new LimitLine((float) i, "");
            limit.setLineColor(getResources().getColor(R.color.btn_bg_gray));
            limit.setLineWidth(0.5f);
            mChart.getXAxis().addLimitLine(limit);
        }
    }

    /**
     * The X2 list must hold at least twelve entries; the top and bottom rows show the same twelve
     * labels in the same order.
     */
    private void initReportConfig() {
        TextIsNull.initIsNull(tvX2Top1, reportConfigBean.getX2().get(0), "");
        TextIsNull.initIsNull(tvX2Top2, reportConfigBean.getX2().get(1), "");
        TextIsNull.initIsNull(tvX2Top3, reportConfigBean.getX2().get(2), "");
        TextIsNull.initIsNull(tvX2Top4, reportConfigBean.getX2().get(3), "");
        TextIsNull.initIsNull(tvX2Top5, reportConfigBean.getX2().get(4), "");
        TextIsNull.initIsNull(tvX2Top6, reportConfigBean.getX2().get(5), "");
        TextIsNull.initIsNull(tvX2Top7, reportConfigBean.getX2().get(6), "");
        TextIsNull.initIsNull(tvX2Top8, reportConfigBean.getX2().get(7), "");
        TextIsNull.initIsNull(tvX2Top9, reportConfigBean.getX2().get(8), "");
        TextIsNull.initIsNull(tvX2Top10, reportConfigBean.getX2().get(9), "");
        TextIsNull.initIsNull(tvX2Top11, reportConfigBean.getX2().get(10), "");
        TextIsNull.initIsNull(tvX2Top12, reportConfigBean.getX2().get(11), "");

        TextIsNull.initIsNull(tvX2Bottom1, reportConfigBean.getX2().get(0), "");
        TextIsNull.initIsNull(tvX2Bottom2, reportConfigBean.getX2().get(1), "");
        TextIsNull.initIsNull(tvX2Bottom3, reportConfigBean.getX2().get(2), "");
        TextIsNull.initIsNull(tvX2Bottom4, reportConfigBean.getX2().get(3), "");
        TextIsNull.initIsNull(tvX2Bottom5, reportConfigBean.getX2().get(4), "");
        TextIsNull.initIsNull(tvX2Bottom6, reportConfigBean.getX2().get(5), "");
        TextIsNull.initIsNull(tvX2Bottom7, reportConfigBean.getX2().get(6), "");
        TextIsNull.initIsNull(tvX2Bottom8, reportConfigBean.getX2().get(7), "");
        TextIsNull.initIsNull(tvX2Bottom9, reportConfigBean.getX2().get(8), "");
        TextIsNull.initIsNull(tvX2Bottom10, reportConfigBean.getX2().get(9), "");
        TextIsNull.initIsNull(tvX2Bottom11, reportConfigBean.getX2().get(10), "");
        TextIsNull.initIsNull(tvX2Bottom12, reportConfigBean.getX2().get(11), "");
    }

    /**
     * With no network it dismisses any progress dialog, opens the network settings and returns, so
     * the label rows stay unfilled. Otherwise it POSTs to the config URL and handles the JSON
     * reply in the callback.
     */
    private void getReportconfig() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        final Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETREPORTCONFIG_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure only shows a toast; reportConfigBean stays null
                        // and the labels are not filled.
                        Toast.makeText(TestReportActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETREPORTCONFIG_URL====" + response);
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            String code = jsonObject1.getString("code");
                            String msg = jsonObject1.getString("msg");
                            // Only code "1" is treated as success; any other code shows the
                            // server's msg as a toast.
                            if ("1".equals(code)) {
                                JSONObject data = jsonObject1.getJSONObject("data");

                                reportConfigBean = gson.fromJson(data.toString(), ReportConfigBean.class);

                                // A null bound field means onDestroy has already unbound the views
                                // before the reply arrived, so filling the labels is skipped.
                                if (tvX2Top1 == null) {
                                    return;
                                }
                                initReportConfig();

                            } else {
                                Toast.makeText(TestReportActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(TestReportActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }


    /**
     * Shares cut_all_image titled with the person's name, the fixed report text and add_time; the
     * action bar button calls this only after checking that groupUserBean is set.
     */
    private void postFenxiang() {
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.postFenxiang(TestReportActivity.this, cut_all_image, groupUserBean.getName() + "的检测报告" + add_time);
    }
}
