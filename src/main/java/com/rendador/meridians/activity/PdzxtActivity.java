/*
 * Plots a list of JudgeTrendLineBean, read from the intent, as one line on an MPAndroidChart
 * chart. A three-column grid of five option entries offers five series to choose from.
 * changeDate(position) redraws the chart with the series at that position. initView binds the
 * views and initData then builds the grid and the chart, so initData needs the views already
 * bound. The title bar's right button shares the sv_report content, and onActivityResult hands
 * share results on to UMShareAPI. Without the intent list, nothing is plotted and sharing is off.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.DjzxtAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.HealthCheckBean;
import com.rendador.meridians.bean.JudgeTrendLineBean;
import com.rendador.meridians.util.ShareUtils;
import com.rendador.meridians.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the chart's selection listener in initChart, so a tapped point can be centred.
 */
public class PdzxtActivity extends BaseActivity implements
        OnChartValueSelectedListener {

    /**
     * Option grid. It is configured only when the intent list is present.
     */
    @BindView(R.id.xrecy_djzxt)
    // 界面
    XRecyclerView xrecyDjzxt;
    @BindView(R.id.chart1)
    LineChart mChart;
    // 判读走线图列表
    private List<JudgeTrendLineBean> judgeTrendLineBeanList;
    //分享
    @BindView(R.id.sv_report)
    ScrollView sv_report;
    // 判读走线图适配器
    private DjzxtAdapter djzxtAdapter;

    /**
     * Option entries shown in the grid. Their order matches the positions setData accepts, and
     * only the first is created with true.
     */
    private List<HealthCheckBean> healthCheckBeanList;

    // ButterKnife 绑定
    private Unbinder mBind;


    //最小的距离
    private float min_jl = -110F;
    //最大的距离
    private float max_jl = 110F;

    @Override
    protected void setCustomActionBar(ImageButton ib, TextView tvTitle, ImageButton tvRight, RelativeLayout relayout) {
        // The null check keeps the export button inactive when the activity opened without data
        // and the chart is empty.
        tvTitle.setText("判读走线图");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setImageResource(R.mipmap.export);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (judgeTrendLineBeanList != null) {
                    postFenxiang();
                }
            }
        });
    }

    /**
     * super runs first, then the result goes to UMShareAPI so that share callbacks can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds against the inflated view rather than the window, so the fields are set before
     * initData uses them. mBind is released in onDestroy.
     */
    @Override
    protected View initView() {
        //1.加载界面
        View view = View.inflate(this, R.layout.activity_djzxt, null);
        //注解框架（整合所有view组件）

        mBind = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * 分享
     */
    private void postFenxiang() {
        // The shared title is the chart name followed by TimeUtil.getTime22().
        new ShareUtils().postFenxiang(this, sv_report, "判读走线图" + TimeUtil.getTime22());
    }

    @Override
    protected void initData() {
        healthCheckBeanList = new ArrayList<HealthCheckBean>();
        // Unchecked cast of the serialized extra. If the extra is absent this is null and the rest
        // of initData is skipped.
        judgeTrendLineBeanList = (List<JudgeTrendLineBean>) getIntent().getSerializableExtra("judgeTrendLineBeanList");

        if (judgeTrendLineBeanList != null) {
            // 添加选项
            healthCheckBeanList.add(
                    new HealthCheckBean("能量值", -1, true));
            healthCheckBeanList.add(
                    new HealthCheckBean("阴/阳", -1, false));
            healthCheckBeanList.add(
                    new HealthCheckBean("上/下", -1, false));
            healthCheckBeanList.add(
                    new HealthCheckBean("左/右", -1, false));
            healthCheckBeanList.add(
                    new HealthCheckBean("最大/最小", -1, false));

            // 添加布局管理器
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(
                    3, StaggeredGridLayoutManager.VERTICAL);
            // Three columns, vertical: the five options fill a row of 3 and then a row of 2.
            xrecyDjzxt.setLayoutManager(mLayoutManager);
            // 刷新样式
            xrecyDjzxt.setRefreshProgressStyle(22);
            xrecyDjzxt.setLoadingMoreProgressStyle(25);
            // 设置不刷新
            xrecyDjzxt.setNoMore(true);
            // 关闭上拉加载
            xrecyDjzxt.setLoadingMoreEnabled(false);
            // 关闭下拉刷新
            xrecyDjzxt.setPullRefreshEnabled(false);

            // 适配器
            djzxtAdapter = new DjzxtAdapter(this, healthCheckBeanList, 2);
            xrecyDjzxt.setAdapter(djzxtAdapter);


            // 显示图表
            initChart();
        }
    }

    /**
     * 切换显示的数据项
     */
    public void changeDate(int position) {
        // setData may only update the existing data set in place, so invalidate forces the redraw
        // after the animation starts.
        mChart.animateX(500);
        setData(position);
        mChart.invalidate();
    }


    /**
     * Builds one entry per bean. x is the index plus 1, so three beans give x 1, 2, 3 and leave 0
     * free at the axis minimum. y is parsed from the getter chosen by itemPosition: 0 pows, 1
     * yin_yan, 2 up_down, 3 left_right, 4 max_min. Any other position leaves the list empty.
     * Float.parseFloat throws on a null or non-numeric string.
     */
    private void setData(int itemPosition) {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < judgeTrendLineBeanList.size(); i++) {
            if (0 == itemPosition) {
                //数据源
                float val = (float) Float.parseFloat(judgeTrendLineBeanList.get(i).getPows());
                //Entry(float x, float y) Constructor.
                values.add(new Entry(i + 1, val));
            } else if (1 == itemPosition) {
                float val = (float) Float.parseFloat(judgeTrendLineBeanList.get(i).getYin_yan());
                values.add(new Entry(i + 1, val));
            } else if (2 == itemPosition) {
                float val = (float) Float.parseFloat(judgeTrendLineBeanList.get(i).getUp_down());
                values.add(new Entry(i + 1, val));
            } else if (3 == itemPosition) {
                float val = (float) Float.parseFloat(judgeTrendLineBeanList.get(i).getLeft_right());
                values.add(new Entry(i + 1, val));
            } else if (4 == itemPosition) {
                float val = (float) Float.parseFloat(judgeTrendLineBeanList.get(i).getMax_min());
                values.add(new Entry(i + 1, val));
            }
        }


        //判断是否已有数据
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            // After the first call the data set is reused, so its styling stays. Only the values
            // change, and both the data and the chart are told.
            LineDataSet lineDataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            //设置折线点数值
            lineDataSet.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            //绘制数据
            LineDataSet lineDataSet = new LineDataSet(values, "DataSet 1");
            //绑定左侧Y轴
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            //折线颜色
            lineDataSet.setColor(getResources().getColor(R.color.red_normal));
            //圆圈颜色
            lineDataSet.setCircleColor(getResources().getColor(R.color.red_normal));
            //折线宽度
            lineDataSet.setLineWidth(1f);
            //圆圈大小
            lineDataSet.setCircleRadius(3f);
            //填充透明度
            lineDataSet.setFillAlpha(65);
            //区域颜色
            lineDataSet.setFillColor(getResources().getColor(R.color.red_normal));
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            //圆圈不画空心
            lineDataSet.setDrawCircleHole(false);


            // Runs only on the first call. Text size 0 and a formatter that returns "" both keep
            // point values hidden.
            LineData cubicLineData = new LineData(lineDataSet);
            //圆点上的字体颜色
            cubicLineData.setValueTextColor(Color.BLACK);
            //圆点上的字体大小
            cubicLineData.setValueTextSize(0f);
            // 设置点上数值显示的格式
            cubicLineData.setValueFormatter(new ValueFormatter());
            //添加数据
            mChart.setData(cubicLineData);
        }
    }

    /**
     * line chart显示
     */
    private void initChart() {
        // The later setDragEnabled(true) overrides the earlier false, so dragging ends up enabled.
        // Scaling, double-tap zoom and pinch zoom all stay off.
        mChart.setOnChartValueSelectedListener(this);
        //背景
        mChart.setDrawGridBackground(false);
        //设置禁止拖动（默认为true）
        mChart.setDragEnabled(false);
        //描述文字
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // 可拖动
        mChart.setDragEnabled(true);
        // 不可放大
        mChart.setScaleEnabled(false);
        //关闭双击放大
        mChart.setDoubleTapToZoomEnabled(false);
        //去除左下解释
        mChart.getLegend().setEnabled(false);
        // 关闭双指缩放
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);
        //X轴
        XAxis xAxis = mChart.getXAxis();

        // 设置X轴颜色与线宽
        xAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        xAxis.setAxisLineColor(getResources().getColor(R.color.black));
        xAxis.setAxisLineWidth(1.5f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        //是否显示网格线
        xAxis.setDrawGridLines(true);
        // 与y轴交点重合时，防止被剪切。
        xAxis.setAvoidFirstLastClipping(true);
        // x轴坐标
        xAxis.setEnabled(true);
        //X坐标轴
        xAxis.setDrawAxisLine(true);
        // X is fixed from 0 to 5.9, so points at x 1 to 5 fit inside it. Points with x above 5.9
        // lie outside the range.
        xAxis.setValueFormatter(new MyXAxisValueFormatter());

        // 数值从0开始
        xAxis.setAxisMinimum(0);
        //最大值
        xAxis.setAxisMaximum(5.9f);
        //细线
        xAxis.setGridLineWidth((float) 0.7);
        //显示几个区间
        xAxis.setLabelCount(5);


        // Y is fixed from min_jl to max_jl, -110 to 110. Granularity 10 keeps label steps at least
        // 10 apart, and the zero line is drawn black.
        YAxis leftAxis = mChart.getAxisLeft();

        // 控制Y轴样式
        //是否显示数值
        leftAxis.setEnabled(true);
        // 最左边多出来的是y轴线宽
        leftAxis.setAxisLineWidth(1.5f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.black));

        // 网格线颜色
        leftAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black));
        //显示Y轴线
        leftAxis.setDrawAxisLine(true);
        //y轴显示正负
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        //允许设置各个区间的粒度
        leftAxis.setGranularityEnabled(true);
        //间距 与最大值区域有关
        leftAxis.setGranularity(10f);
        //显示几个区间
        leftAxis.setLabelCount(20);

        //显示横向网格线
        leftAxis.setDrawGridLines(true);
        //显示在折线后面
        leftAxis.setDrawLimitLinesBehindData(true);

        //最小值
        leftAxis.setAxisMinimum(min_jl);
        //最大值
        leftAxis.setAxisMaximum(max_jl);

        // Y轴细线
        leftAxis.setGridLineWidth((float) 0.7);
        leftAxis.setZeroLineWidth((float) 0.7);

        // 右侧Y轴不显示
        YAxis rightAxis = mChart.getAxisRight();
        // The right axis is hidden, but its settings mirror the left axis range.
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(true);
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

        //显示动画
        mChart.animateX(500);
        // Draws position 0, which matches the option created selected in initData.
        setData(0);
    }

    @Override
    protected void onDestroy() {
        // mBind is set only in initView, so this relies on initView having run. Unbinding happens
        // before super.
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Centres on the tapped point over 500 ms. It uses the axis that point's data set depends
        // on, which setData makes LEFT.
        Log.i("Entry selected", e.toString());
        //点击值居中
        mChart.centerViewToAnimated(e.getX(), e.getY(), mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * ButterKnife设置监听器
     *
     * @param view
     */
    @OnClick({R.id.tv_return_homepage})
    public void onViewClicked(View view) {
        // Only tv_return_homepage is wired here. It opens HomepageActivity and does not finish
        // this activity.
        switch (view.getId()) {
            case R.id.tv_return_homepage:
                //进入首页
                startActivity(new Intent(this, HomepageActivity.class));
                break;
        }
    }

    @Override
    protected void initEvent() {

    }


    /**
     * x轴值显示
     */
    private class MyXAxisValueFormatter implements IAxisValueFormatter {
        /**
         * Pattern "######" prints whole numbers with no grouping. Fractions are rounded half-even,
         * so 2.5 gives "2".
         */
        private DecimalFormat mFormat;

        public MyXAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The label at 0 is blank. For example, 3 becomes "3次".
            if (0F == value)
                return "";
            return mFormat.format(value) + "次";
        }
    }

    /**
     * y轴值显示
     */
    private class MyYAxisValueFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // 20 gives "+20" and -30 gives "-30". 0 falls to the else branch and gives "0". Labels
            // at exactly ±110, the axis ends, are blank.
            if (value > 0) {
                if (110.0f == value)
                    return "";
                return "+" + mFormat.format(value);
            } else {
                if (-110.0f == value)
                    return "";
                return "" + mFormat.format(value);
            }
        }
    }

    /**
     * 图表值显示 自定义数据显示
     */
    private class ValueFormatter implements IValueFormatter {


        public ValueFormatter() {

        }

        /**
         * Returns "" for every point, so no values are drawn on the line.
         */
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // 不显示点上的数值
            return "";
        }
    }
}
