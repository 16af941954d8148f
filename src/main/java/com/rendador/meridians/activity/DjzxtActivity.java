/*
 * Plots one meridian's left and right values across a list of tests passed in the intent, with a
 * meridian picker above the chart and a text line per test below it. initData builds the picker
 * from a string array, sets up both recyclers and the chart, then draws position 0 through
 * changeDate. changeDate is public and is the single place that refills the per-test list and
 * replaces the chart data for a chosen position. The export button shares the page in sv_report
 * through ShareUtils, and onActivityResult forwards results to UMShareAPI for that share flow.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.DjzxtAdapter;
import com.rendador.meridians.adapter.MeridianTrendAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.HealthCheckBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.ShareUtils;
import com.rendador.meridians.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 经络走线图: one meridian's left and right values across the last tests (GETMERIDIANTRENDLINE_URL,
 * opened by SfbgActivity with five tests or more). The meridian is chosen in the list above the
 * chart; the values of each test are listed below it.
 */
public class DjzxtActivity extends BaseActivity {

    /**
     * Grid of meridian names; the choice made there maps to a changeDate position.
     */
    private XRecyclerView xrecyDjzxt;
    /**
     * One text row per test for the chosen meridian.
     */
    private XRecyclerView xrecyMeridianTrend;
    private LineChart mChart;
    private ScrollView sv_report;
    /**
     * Null when the extra is missing; then initData stops early and the export button does
     * nothing.
     */
    private List<ReportDataBean> reportDataBeanList;
    /**
     * Shared with meridianTrendAdapter and refilled in place, never replaced, so the adapter sees
     * each refill.
     */
    private List<ReportDataBean.Meridian> trendList;
    private MeridianTrendAdapter meridianTrendAdapter;

    //最小的距离
    private float min_jl = -60F;
    //最大的距离
    private float max_jl = 60F;

    @Override
    protected void setCustomActionBar(ImageButton ib, TextView tvTitle, ImageButton tvRight, RelativeLayout relayout) {
        tvTitle.setText("经络走线图");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setImageResource(R.mipmap.export);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a test list has been received.
                if (reportDataBeanList != null) {
                    new ShareUtils().postFenxiang(DjzxtActivity.this, sv_report, "经络走线图" + TimeUtil.getTime22());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_djzxt, null);
        xrecyDjzxt = view.findViewById(R.id.xrecy_djzxt);
        xrecyMeridianTrend = view.findViewById(R.id.xreyc_meridiantrend);
        mChart = view.findViewById(R.id.chart1);
        sv_report = view.findViewById(R.id.sv_report);
        view.findViewById(R.id.tv_return_homepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomepageActivity is started on top; this screen is not finished.
                startActivity(new Intent(DjzxtActivity.this, HomepageActivity.class));
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // Unchecked cast of the serializable extra; it must hold ReportDataBean items.
        reportDataBeanList = (List<ReportDataBean>) getIntent().getSerializableExtra("reportDataBeanList");
        if (reportDataBeanList == null) {
            return;
        }
        // 添加选项: the 12 meridians, the first one chosen
        List<HealthCheckBean> healthCheckBeanList = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.meridian_names);
        for (int i = 0; i < names.length; i++) {
            // The 0 == i test makes the first entry the only one marked true, matching the
            // changeDate(0) call below.
            healthCheckBeanList.add(new HealthCheckBean(names[i], i, 0 == i));
        }
        // Four columns of names.
        xrecyDjzxt.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        xrecyDjzxt.setLoadingMoreEnabled(false);
        xrecyDjzxt.setPullRefreshEnabled(false);
        xrecyDjzxt.setAdapter(new DjzxtAdapter(this, healthCheckBeanList, 1));

        trendList = new ArrayList<>();
        // Vertical scrolling is turned off for this list, so drags go to the page around it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        xrecyMeridianTrend.setLayoutManager(layoutManager);
        xrecyMeridianTrend.setLoadingMoreEnabled(false);
        xrecyMeridianTrend.setPullRefreshEnabled(false);
        meridianTrendAdapter = new MeridianTrendAdapter(this, trendList);
        xrecyMeridianTrend.setAdapter(meridianTrendAdapter);

        // The chart is configured before any data is set, then the first meridian is drawn.
        initChart();
        changeDate(0);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * 切换显示的经络: the red line is its left point (coordinate 2k), the blue line its right point
     * (2k+1), test i at x = i + 1.
     */
    public void changeDate(int position) {
        // Both series are rebuilt from scratch on every switch.
        ArrayList<Entry> left = new ArrayList<>();
        ArrayList<Entry> right = new ArrayList<>();
        // Cleared first, so switching meridians does not append to the previous rows.
        trendList.clear();
        for (int i = 0; i < reportDataBeanList.size(); i++) {
            List<String> coordinate = reportDataBeanList.get(i).getCoordinate();
            // Each coordinate list needs at least 2*position+2 numeric strings. For example,
            // position 3 at test i=0 reads index 6 for left and 7 for right, both at x=1. A
            // non-numeric entry makes parseFloat throw.
            left.add(new Entry(i + 1, Float.parseFloat(coordinate.get(2 * position))));
            right.add(new Entry(i + 1, Float.parseFloat(coordinate.get(2 * position + 1))));
            ReportDataBean.Meridian meridian = new ReportDataBean.Meridian();
            // Title is the test's ordinal with the word for "times" and its add time, e.g. the
            // first test gets "1次 " plus its date.
            meridian.setTitle((i + 1) + "次 " + reportDataBeanList.get(i).getAdd_time());
            meridian.setContent("左：" + coordinate.get(2 * position) + "    右：" + coordinate.get(2 * position + 1));
            trendList.add(meridian);
        }
        meridianTrendAdapter.notifyDataSetChanged();

        LineDataSet set1 = new LineDataSet(left, "左");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(getResources().getColor(R.color.red_normal));
        set1.setCircleColor(getResources().getColor(R.color.red_normal));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        LineDataSet set2 = new LineDataSet(right, "右");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(getResources().getColor(R.color.btn_blue_pressed));
        set2.setCircleColor(getResources().getColor(R.color.btn_blue_pressed));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);
        LineData data = new LineData(set1, set2);
        // A text size of 0 hides the value labels on the points.
        data.setValueTextSize(0f);
        mChart.setData(data);
        // The 500 ms animation replays on every switch.
        mChart.animateX(500);
        mChart.invalidate();
    }

    private void initChart() {
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        // Scaling and zooming are all off; only dragging is kept.
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        xAxis.setAxisLineColor(getResources().getColor(R.color.black));
        xAxis.setAxisMinimum(0);
        // Tests sit at x 1 to 5 inside 0 to 5.9, with a margin on both sides; a sixth test or
        // later falls at x 6 or more, outside this fixed range.
        xAxis.setAxisMaximum(5.9f);
        xAxis.setLabelCount(5);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            private DecimalFormat mFormat = new DecimalFormat("######");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The origin gets no label. Other values are rounded to whole numbers with the
                // suffix, so 3 becomes "3次".
                return 0F == value ? "" : mFormat.format(value) + "次";
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        leftAxis.setDrawZeroLine(true);
        leftAxis.setGranularityEnabled(true);
        // Grid labels step at least 10 units apart across the -60 to +60 range.
        leftAxis.setGranularity(10f);
        leftAxis.setAxisMinimum(min_jl);
        leftAxis.setAxisMaximum(max_jl);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            private DecimalFormat mFormat = new DecimalFormat("######");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positive labels get a plus sign: 20 gives "+20", -20 stays "-20", and 0 stays
                // "0".
                return (value > 0 ? "+" : "") + mFormat.format(value);
            }
        });
        // Both series depend on the left axis, so the right one is hidden.
        mChart.getAxisRight().setEnabled(false);
    }
}
