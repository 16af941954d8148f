/*
 * Runs a nine-part temperature check: each part's readings arrive as local broadcasts from a
 * Bluetooth service, are plotted as a two-point line chart, and stepNow advances from part 1 to
 * part 9 before the report screen opens. The first tap on llyt_afresh binds the service, registers
 * the receiver and asks the device for temperature. The receiver then collects two positive
 * readings into fuwenzhi and posts FINISHFUWEN, and the handler stores them and starts a
 * three-second thread that posts FINISHNEXTFUWEN to move to the next part. The previous and retry
 * buttons interrupt that thread and trim the stored lists. Device, service, connection state and
 * the current-screen name live on the shared HomepageActivity.HpActivity instance.
 */
package com.rendador.meridians.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinorix.btlib.edoctor.bt.BtService;
import com.brinorix.btlib.edoctor.util.BtUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.rendador.meridians.R;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.SoundPlayUtils;
import com.rendador.meridians.view.MyMarkerView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**测试腹诊*/

public class FuWenActivity extends AppCompatActivity implements
        OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * Single-dataset chart: setData either replaces the values of dataset 0 or builds it on the
     * first call.
     */
    private LineChart mChart;
    /**
     * Readings for the part in progress; the receiver stops adding at two entries, and the handler
     * and buttons clear it when a part starts over.
     */
    private List<Float> fuwenzhi;//存储测试的温度值
    private int blue_bg_color;
    /**
     * Message codes for handler: FINISHNEXTFUWEN is posted by the delay thread to move to the next
     * part, FINISHFUWEN by the receiver once two readings are in.
     */
    private final int FINISHNEXTFUWEN = 17458;
    private final int FINISHFUWEN = 1774;
    private TextView tv_test;//重新检测
    private ImageView ivTopExplain;//动图
    private ImageButton ib_actionbar_left;
    /**
     * Ranges over 1 to 9 in normal use; reaching 10 in the handler opens the report and is set
     * back to 9.
     */
    private int stepNow = 1;//腹诊的第几个部位
    private String du_id;
    /**
     * Thread running the three-second wait from nextStep; held so the previous button, retry and
     * onDestroy can interrupt it before it posts FINISHNEXTFUWEN.
     */
    private Thread thread;
    /**
     * Set by the delay thread when its sleep is interrupted, so that run skips posting the
     * next-step message; run resets it straight after reading it.
     */
    private boolean isShopThead = false;
    /**
     * One value per finished part (the second reading), in part order; its size equals the number
     * of parts already recorded, which the previous and retry buttons compare with stepNow.
     */
    private List<Float> fuwenzhiList;//每个腹诊部位的温度值
    /**
     * Same indexing as fuwenzhiList, but keeps both readings of each part so the previous button
     * can redraw an earlier part's chart.
     */
    private List<List<Float>> fuwenzhiAll;//全部腹诊的温度值
    private LinearLayout llytPrevious;//上一步
    private LinearLayout llyt_afresh;//重新检测/重试
    /**
     * Makes the first successful tap on llyt_afresh start the session (bind, register, request)
     * instead of acting as a retry.
     */
    private boolean isFirst = true;//第一次点击时开始腹诊

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwen_test);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置常亮

        fuwenzhi = new ArrayList<>();
        // Passed on unchanged to the report screen when all nine parts are done.
        du_id = getIntent().getStringExtra("du_id");
        mChart = findViewById(R.id.chart1);
        stepNow = 1;
        tv_test = findViewById(R.id.tv_test);//重新检测
        llytPrevious = findViewById(R.id.llyt_previous);//上一步
        llytPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled during the handler and re-enabled at its end.
                llytPrevious.setClickable(false);//防止快速点上一步，不能做其他操作的bug
                // Stopping the pending three-second wait keeps a finished part from advancing
                // after the user has already stepped back.
                if (null != thread && thread.isAlive()) {
                    thread.interrupt();
                    thread = null;
                }
                // Collection is turned off here and is not restarted; the user taps llyt_afresh to
                // measure the earlier part again.
                BtUtil.finishTemperature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);//关闭采集温度的开关
                SoundPlayUtils.stopImmediately();//停止音频播放
                // Clamped at 1, so pressing previous on the first part only redraws part 1.
                stepNow--;
                if (stepNow == 0)
                    stepNow = 1;
                changeExplain(stepNow, false);//改变顶部说明
                if (stepNow == 1)
                    llytPrevious.setVisibility(View.GONE);//隐藏自己

                //刷新图表
                if (fuwenzhiList.size() == stepNow + 1) {
                    // Size equal to stepNow + 1 means the part just left was already recorded (for
                    // example previous pressed during the three-second wait at part 3, size 3, new
                    // stepNow 2), so index stepNow is dropped from both lists to keep them one
                    // entry per earlier part.
                    fuwenzhiList.remove(stepNow);
                    fuwenzhiAll.remove(stepNow);
                }
                // Redraws the stored readings of the part now shown; index stepNow - 1 is the
                // zero-based slot of that part in fuwenzhiAll.
                setData(fuwenzhiAll.get(stepNow - 1));
                mChart.invalidate();

                fuwenzhi.clear();//清空之前腹诊的2个温度值
                llytPrevious.setClickable(true);
            }
        });
        ivTopExplain = findViewById(R.id.iv_top_explain);
        llyt_afresh = findViewById(R.id.llyt_afresh);//重新检测/重试
        llyt_afresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llyt_afresh.setClickable(false);//防止快速按几次，不能做其他操作的bug
                // With the shared state at 21 the tap only calls lianjieBle and neither starts nor
                // retries measurement, and isFirst stays true.
                if (HomepageActivity.HpActivity.mState == 21) {//重新连接蓝牙
                    HomepageActivity.HpActivity.lianjieBle();
                } else {
                    // The first start sends the temperature request from initBroadcast, after the
                    // receiver is registered, so the readings that follow are delivered to it.
                    if (isFirst) {//初始第一种情况走这里
                        isFirst = false;
                        initBroadcast();
                        DebugLog.dLog("stepNow=" + stepNow);
                        changeExplain(stepNow, true);
                        tv_test.setText("重新检测");
                    } else {//点重新检测/重试走这里
                        // Cancels a pending advance so the retried part is measured again instead
                        // of being skipped.
                        if (null != thread && thread.isAlive()) {
                            thread.interrupt();
                            thread = null;
                        }
                        // Size equal to stepNow means the current part already has a stored value
                        // (the three-second wait was running, or the user stepped back to it), so
                        // that last entry is removed before measuring again. Example: at part 2
                        // with size 2, index 1 is removed, leaving only part 1.
                        if (fuwenzhiList.size() == stepNow) {//如果已经测过了，从已保存的腹诊温度值中移除当前腹诊的值
                            fuwenzhiList.remove(stepNow - 1);
                            fuwenzhiAll.remove(stepNow - 1);
                        }
                        changeExplain(stepNow, true);//播放声音/改变顶部说明

                        // Clearing before the new request lets the receiver accept two fresh
                        // readings, since it ignores temperatures once fuwenzhi holds two; setData
                        // with an empty list draws a single point at (0, 0).
                        fuwenzhi.clear();//清空本次需测的2个温度值
                        setData(fuwenzhi);
                        mChart.invalidate();

                        BtUtil.getTemprature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
                    }
                }
                llyt_afresh.setClickable(true);
            }
        });

        ib_actionbar_left = findViewById(R.id.ib_actionbar_left);
        ib_actionbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();

    }

    /**
     * 更改顶部说明/播放音频
     *
     * @param turnPage 是否播放当前部位的音频
     */
    private void changeExplain(int stepNow, boolean turnPage) {
        // Steps 1 to 9 map to the images fuwen1 to fuwen9 and, when turnPage is true, to sound ids
        // 25 to 33 (step + 24); any other step changes nothing.
        if (1 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen1);
            if (turnPage)
                SoundPlayUtils.play(25);
        } else if (2 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen2);
            if (turnPage)
                SoundPlayUtils.play(26);
        } else if (3 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen3);
            if (turnPage)
                SoundPlayUtils.play(27);
        } else if (4 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen4);
            if (turnPage)
                SoundPlayUtils.play(28);
        } else if (5 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen5);
            if (turnPage)
                SoundPlayUtils.play(29);
        } else if (6 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen6);
            if (turnPage)
                SoundPlayUtils.play(30);
        } else if (7 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen7);
            if (turnPage)
                SoundPlayUtils.play(31);
        } else if (8 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen8);
            if (turnPage)
                SoundPlayUtils.play(32);
        } else if (9 == stepNow) {
            ivTopExplain.setImageResource(R.mipmap.fuwen9);
            if (turnPage)
                SoundPlayUtils.play(33);
        }
    }

    /**
     * 绑定服务和设置接收广播
     */
    private void initBroadcast() {
        // 活动与Service连接
        isBind = bindService(new Intent(this, BtService.class), mServiceConnection,
                BIND_AUTO_CREATE);

        // 设置要接收的广播
        IntentFilter filter = new IntentFilter();
        // All eight device actions are registered, but onReceive acts only on the temperature
        // action; the others are just printed.
        filter.addAction("com.leydoo.ActionRecvMsgResistance");
        filter.addAction("com.leydoo.ActionRecvMsgTemperature");
        filter.addAction("com.leydoo.ActionRecvMsgState");
        filter.addAction("com.leydoo.ActionRecvMsgHeartbeat");
        filter.addAction("com.leydoo.ActionRecvMsgBtName");
        filter.addAction("com.leydoo.ActionRecvMsgBtnClick");
        filter.addAction("com.leydoo.ActionRecvMsgDevInfo");
        filter.addAction("com.leydoo.ActionRecvMsgAck");
        LocalBroadcastManager.getInstance(this).registerReceiver(commonBroadcastReceiver, filter);
        // Cleared before the first temperature request so only readings from this session reach
        // the two-value limit.
        fuwenzhi.clear();
        BtUtil.getTemprature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both lists start empty, so fuwenzhiList.size() starts at 0 for the stepNow comparisons
        // in the buttons.
        fuwenzhiList = new ArrayList<>();
        fuwenzhiAll = new ArrayList<>();
        SoundPlayUtils.init(this);
        changeExplain(stepNow, false);//改变顶部说明
        blue_bg_color = getResources().getColor(R.color.colorShouye);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);//不绘制表格背景
        // setDragEnabled(true) is called a few lines below, and the later call is the one that
        // takes effect.
        mChart.setDragEnabled(false);//图表不可拖动
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);//禁止双击放大
        //关闭图例
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        //创建MarkerView并指定到Chart上
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Set the marker to the chart
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        XAxis xAxis = mChart.getXAxis();//获取X底部轴线
        xAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));//表格颜色：灰色
        xAxis.setDrawGridLines(true);//是否绘制表格
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setAxisLineWidth(2f);//轴线宽度
        xAxis.setAxisLineColor(blue_bg_color);//轴线颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴线绘制在底部
        xAxis.setDrawLabels(true);//绘制标签
        xAxis.setAvoidFirstLastClipping(true);//第一个和最后一个是否避免裁剪
        xAxis.setEnabled(true);//设置是否能使用轴
        xAxis.setDrawAxisLine(true);//是否绘制轴线
        xAxis.setAxisLineColor(blue_bg_color);//设置轴颜色
        xAxis.setGranularity(1f);//设置线之间的最小间隔
        xAxis.setDrawAxisLine(true);
        // The x range 0 to 1 matches the two points setData places at x = 0 and x = 1 for each
        // part.
        xAxis.setAxisMinimum(0f);//设置X轴最小值
        xAxis.setAxisMaximum(1f);//设置X轴最大值

        YAxis yAxis = mChart.getAxisLeft();//获取左侧Y轴
        yAxis.setEnabled(true);//设置是否能用当前轴
        // Y spans 0 to 50.5 so positive temperatures rounded to one decimal fit;
        // MyYAxisValueFormatter leaves the 0 label empty.
        yAxis.setAxisMinimum(0f);//设置Y轴最小值
        yAxis.setAxisMaximum(50.5f);//设置Y轴最大值
        yAxis.setAxisLineWidth(2f);//设置轴线宽度
        yAxis.setAxisLineColor(getResources().getColor(R.color.black));//设置轴线颜色
        yAxis.setDrawZeroLine(true);//是否绘制0轴水平线
        yAxis.setZeroLineWidth(2f);
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setZeroLineColor(blue_bg_color);
        yAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));//表格颜色：灰色
        yAxis.setAxisLineColor(blue_bg_color);
        yAxis.setTextColor(getResources().getColor(R.color.black));
        yAxis.setDrawLabels(true);//绘制标签
        yAxis.setDrawGridLines(true);//是否绘制表格
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴在图形表格的外部
        yAxis.setDrawAxisLine(true);//是否绘制轴线
        yAxis.setValueFormatter(new MyYAxisValueFormatter());

        //获取右侧Y轴
        YAxis yAxisRight = mChart.getAxisRight();
        // The right axis is configured but disabled, so only the left axis is drawn.
        yAxisRight.setEnabled(false);//设置是否能用当前轴
        yAxisRight.setAxisMinimum(0f);//设置Y轴最小值
        yAxisRight.setAxisMaximum(50.5f);//设置Y轴最大值
        yAxisRight.setAxisLineWidth(2f);//设置轴线宽度
        yAxisRight.setAxisLineColor(getResources().getColor(R.color.black));//设置轴线颜色
        yAxisRight.setDrawZeroLine(true);//是否绘制0轴水平线
        yAxisRight.setZeroLineWidth(2f);
        yAxisRight.setDrawLimitLinesBehindData(true);
        yAxisRight.setZeroLineColor(blue_bg_color);
        yAxisRight.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));//表格颜色：灰色
        yAxisRight.setAxisLineColor(blue_bg_color);
        yAxisRight.setTextColor(getResources().getColor(R.color.black));
        yAxisRight.setDrawLabels(true);//绘制标签
        yAxisRight.setDrawGridLines(true);//是否绘制表格
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴在图形表格的外部
        yAxisRight.setDrawAxisLine(true);//是否绘制轴线
        yAxisRight.setValueFormatter(new MyYAxisValueFormatter());

        // The same 500 ms animation is replayed in the handler whenever a part's chart is redrawn.
        mChart.animateX(500);//X轴动画效果

        mChart.getLegend().setForm(Legend.LegendForm.LINE);//设置显示类型

        initEvent();

    }

    /**
     * 初始化图表数据
     */
    private void initEvent() {

        // Draws the initial single point at (0, 0) before any reading exists.
        fuwenzhi.clear();
        setData(fuwenzhi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes this screen's name on the shared HomepageActivity instance while it is in the
        // foreground; onStop clears it.
        HomepageActivity.HpActivity.nowActivity = "FuWenActivity";
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any part prompt still playing when the screen leaves the foreground.
        SoundPlayUtils.stopImmediately();
        HomepageActivity.HpActivity.nowActivity = "";
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the delay thread, drop queued handler messages so neither FINISH
        // code runs after destroy, turn off collection, then release receiver and service.
        if (null != thread && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }
        handler.removeCallbacksAndMessages(null);
        BtUtil.finishTemperature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
        try {
            // The receiver is registered only after the first start tap, so this call is wrapped
            // so that a failure here does not stop the rest of teardown.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commonBroadcastReceiver);
        } catch (Exception e) {
        }
        // isBind is true only if bindService in initBroadcast succeeded, so the service is unbound
        // only when it was bound.
        if (isBind)
            unbindService(mServiceConnection);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Plots one part: an empty list gives a single point at (0, 0); otherwise it takes the first
     * two values as points at x = 0 and x = 1 and assumes at least two are present, as FINISHFUWEN
     * and the previous button supply.
     */
    private void setData(List<Float> results) {
        ArrayList<Entry> values = new ArrayList<>();
        if (results.size() == 0) {
            values.add(new Entry(0, 0));
        } else {
            values.add(new Entry(0, results.get(0)));
            values.add(new Entry(1, results.get(1)));
        }
        if (mChart != null) {
            // Reusing the existing dataset keeps its styling and only swaps values, so the styling
            // below is applied just once, on the first call.
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {//如果已有数据
                LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                LineDataSet dataSet = new LineDataSet(values, "DataSet 1");
                dataSet.setColor(blue_bg_color);
                dataSet.setCircleColor(blue_bg_color);
                dataSet.setLineWidth(1f);//设置线宽度
                dataSet.setCircleRadius(3f);//设置焦点圆心的大小
                dataSet.setDrawCircleHole(false);//是否绘制为空心的焦点小圆，true：空心圆点、false：实心圆点
                dataSet.setValueTextSize(9f);//设置显示值的文字大小
                dataSet.setDrawFilled(true);//设置启用填充颜色
                //设置图例线样式
                dataSet.setFormLineWidth(1f);
                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                dataSet.setFormSize(15.f);
                dataSet.setValueFormatter(new ValueFormatter());

                // Below API level 18 a plain fill colour is used instead of the gradient drawable.
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_blue));
                } else {
                    dataSet.setFillColor(blue_bg_color);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet); // add the data sets
                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                mChart.setData(data);     // set data
            }
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Clears any highlighted value after drag, fling or other gestures, but keeps the one
        // chosen by a single tap.
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null); // or highlightTouch(null) for callback to onNothingSelected(...)
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        // Logs the visible x range and the chart's min and max values for the selected entry.
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleX() + ", high: " + mChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * 下一腹诊部位
     */
    private void nextStep() {
        // Waits three seconds on a background thread and then posts FINISHNEXTFUWEN to the
        // main-thread handler, unless interrupted; a new call replaces the thread reference
        // without stopping an earlier thread.
        class NextStepThread implements Runnable {
            @Override
            public void run() {
                try {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // An interrupt during sleep lands here, marking the wait as cancelled.
                        e.printStackTrace();
                        isShopThead = true;
                    }
                    // When cancelled, the flag is reset for the next thread and no message is
                    // sent; otherwise the handler advances to the next part.
                    if (isShopThead) {
                        isShopThead = false;
                    } else {
                        Message message = new Message();
                        message.what = FINISHNEXTFUWEN;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NextStepThread nextStepThread = new NextStepThread();
        thread = new Thread(nextStepThread);
        thread.start();
    }

    /**
     * Y-axis labels as whole numbers ("######" has no decimals, so 36.6 shows as 37), with the 0
     * label left blank.
     */
    private class MyYAxisValueFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (0.0 == value) {
                return "";
            } else {
                return mFormat.format(value);
            }
        }
    }

    private class ValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;

        public ValueFormatter() {
            // One decimal place, so 36.6 shows as "36.6".
            mFormat = new DecimalFormat(".0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Hides the label of the first point (x = 0) and of any zero value, so only the second
            // reading of a part is labelled.
            if (0.0 == entry.getX()) {
                return "";
            }
            if (0.0 == value) {
                return "";
            }
            return mFormat.format(value);
        }
    }

    /**
     * Set from bindService's result in initBroadcast and read in onDestroy.
     */
    private boolean isBind = false;
    /**
     * Created as a field, so it is bound to the main looper and its messages run on the UI thread,
     * where the buttons and the receiver also touch fuwenzhi and stepNow.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<Float> fuwenzhiTemp;
            switch (msg.what) {
                case FINISHNEXTFUWEN://下一部位
                    // An empty fuwenzhi means the part was reset (by previous or retry) after the
                    // wait started, so the step is not advanced and a toast asks the user to
                    // follow the order.
                    if (fuwenzhi.size() != 0) {
                        stepNow++;
                        DebugLog.dLog("stepNow=" + stepNow);
                        // Finishing part 9 takes stepNow to 10; it is set back to 9 so that going
                        // back or retrying from the report keeps indexes within the nine parts.
                        if (10 == stepNow) {//测完9个部位了，进行下一页
                            stepNow = 9;
                            SoundPlayUtils.play(35);
                            BtUtil.finishTemperature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);//关闭采集温度的开关
                            Intent intent1 = new Intent(FuWenActivity.this, GenerationReportActivity.class);
                            intent1.putExtra("du_id", du_id);//检测id
                            intent1.putExtra("openType", -1);
                            // Passes the nine per-part values (one per finished part) to the
                            // report screen as a Serializable list.
                            intent1.putExtra("fuwenzhiList", (Serializable) fuwenzhiList);//腹诊的值
                            FuWenActivity.this.startActivity(intent1);//转到生成报告界面
                        } else {
                            changeExplain(stepNow, true);//播放声音/改变顶部说明
                            mChart.animateX(500);//X轴动画效果
                            fuwenzhi.clear();//清空之前腹诊的2个温度值
                            setData(fuwenzhi);
                            mChart.invalidate();
                            // Each new part starts with an empty chart and a fresh temperature
                            // request, since collection was turned off when the previous part
                            // finished.
                            BtUtil.getTemprature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
                        }
                        // The previous button becomes visible from part 2 on, including after the
                        // ninth part, when stepNow has been set back to 9.
                        if (stepNow > 1)
                            llytPrevious.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(FuWenActivity.this, "请按顺序进行检测", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case FINISHFUWEN://一个腹诊部位温度值收集完毕
                    // Runs only with exactly two readings; collection is switched off at once so
                    // no further temperatures arrive for this part.
                    if (fuwenzhi.size() == 2) {
                        BtUtil.finishTemperature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);//关闭采集温度的开关
                        setData(fuwenzhi);
                        mChart.animateX(500);//X轴动画效果
                        // Only the second reading of the pair is kept as the part's value in
                        // fuwenzhiList.
                        fuwenzhiList.add(fuwenzhi.get(1));
                        fuwenzhiTemp = new ArrayList<>();
                        for (int i = 0; i < fuwenzhi.size(); i++) {//复制一份，避免fuwenzhi清空或继续添加后影响fuwenzhiAll中保存的值
                            fuwenzhiTemp.add(fuwenzhi.get(i));
                        }
                        fuwenzhiAll.add(fuwenzhiTemp);
                        // Starts the three-second pause before the next part; the previous and
                        // retry buttons can cancel it in that window.
                        nextStep();//进入下一个腹诊部位
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 服务连接
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        // Stores the bound service on the shared HomepageActivity instance and initialises
        // Bluetooth on it, so the BtUtil calls here and in other screens use the same service.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取蓝牙服务
            HomepageActivity.HpActivity.mService = ((BtService.MyBinder) service).getService();
            // 初始化蓝牙
            HomepageActivity.HpActivity.mService.initBt();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the service connection drops, so that instance no longer holds the
            // disconnected service.
            HomepageActivity.HpActivity.mService = null;
        }
    };

    /**
     * 获取温度广播
     */
    private final BroadcastReceiver commonBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.leydoo.ActionRecvMsgTemperature".equals(action)) {
                // The extra holds hundredths of a degree: 3657 becomes 36.57 °C. A missing extra
                // gives 0, which the check below rejects.
                float temperatureC = intent
                        .getIntExtra("temperature", 0) / 100f;
                short relatedId = intent.getShortExtra(
                        "relatedId", (short) 0);
                short id = intent.getShortExtra("id", (short) 0);
                System.out.println("RX: Got Tem  " + relatedId + "  " + id
                        + "  T=" + temperatureC + "°C");
                // Only positive readings are kept, and at most two per part; later broadcasts are
                // ignored until fuwenzhi is cleared.
                if (temperatureC > 0 && fuwenzhi.size() < 2) {
                    //对温度进行四舍五入保留一位小数
                    BigDecimal b = new BigDecimal(String.valueOf(temperatureC));
                    // Converting through String.valueOf keeps the float's printed digits, so 36.57
                    // rounds half up to 36.6 and 36.55 to 36.6.
                    temperatureC = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    fuwenzhi.add(temperatureC);//接收到温度以后，保存到腹诊值中
                    //告诉画面更新
                    Message message = new Message();
                    // Only the second accepted reading posts this message, so each part is
                    // handled once.
                    message.what = FINISHFUWEN;
                    if (fuwenzhi.size() == 2)
                        handler.sendMessage(message);
                }
            } else if ("com.leydoo.ActionRecvMsgResistance".equals(action)) {
                // Resistance, state, heartbeat, name, button, device info and ack messages are
                // only printed and do not affect the test.
                boolean invalid = intent.getBooleanExtra("invalid",
                        false);
                short relatedId = intent.getShortExtra(
                        "relatedId", (short) 0);
                short id = intent.getShortExtra("id", (short) 0);
                if (invalid) {
                    System.out.println("RX: Got Res  " + relatedId + "  " + id
                            + "  R=N/A");

                } else {
                    int resistanceK = intent.getIntExtra(
                            "resistance", 0);
                    System.out.println("RX: Got Res " + relatedId + "  " + id
                            + "  R=" + resistanceK + "KΩ");

                }
            } else if ("com.leydoo.ActionRecvMsgState".equals(action)) {
                int state = intent.getIntExtra("state", 0);
                System.out.println("RX: Got State >>>>>>>> " + state);

            } else if ("com.leydoo.ActionRecvMsgHeartbeat".equals(action)) {
                System.out.println("RX: Got Heartbeat");

            } else if ("com.leydoo.ActionRecvMsgBtName".equals(action)) {
                String btName = intent.getStringExtra("name");
                System.out.println("RX: Got Name: " + btName);

            } else if ("com.leydoo.ActionRecvMsgBtnClick".equals(action)) {
                int btnClick = intent.getIntExtra("btnClick", 0);
                System.out.println("RX: ===> Button: " + btnClick);

            } else if ("com.leydoo.ActionRecvMsgDevInfo".equals(action)) {
                int bat = intent.getIntExtra("bat", 0);

                System.out.println("RX: ===>  bat=" + bat + "%");

            } else if ("com.leydoo.ActionRecvMsgAck".equals(action)) {
                short relatedId = intent.getShortExtra(
                        "relatedId", (short) 0);
                System.out.println("RX: Ack:" + relatedId);

            }

        }
    };

}
