/*
 * Runs a 24-step guided measurement. Each step shows a hand or foot point with a picture and an
 * optional voice prompt, collects four positive resistance readings from a Bluetooth service
 * broadcast, posts them to a server, plots the returned values on a line chart, and advances after
 * a 3-second pause. The first tap on the retest button binds the service and registers the
 * receiver. The receiver then fills dianzuzhi, and the fourth reading makes the Handler call
 * getOriginalVal. A successful reply stores a bean in originalValBeanList and posts
 * FINISHORIGINALVALBEAN, which plots it and starts nextStep, whose FINISHNEXT message moves
 * stepNow on or, after step 24, opens the report screen. The previous and retest buttons interrupt
 * the pending pause thread and drop the stored result of the step being redone, while device
 * handles and connection state are read from the static HomepageActivity.HpActivity.
 */
package com.rendador.meridians.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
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
import com.github.mikephil.charting.components.Description;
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
import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.OriginalValBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.SoundPlayUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chart listener interfaces are implemented for logging only; the one callback that changes
 * the chart is onChartGestureEnd, which clears highlights.
 */
public class StartTestActivity extends AppCompatActivity implements
        OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * Server result for the current step; null means the step has no result yet, and FINISHNEXT
     * refuses to advance while it is null.
     */
    private OriginalValBean originalValBean;
    private LineChart mChart;
    private LinearLayout llytPrevious, llyt_afresh;// 上一步，重新检测
    /**
     * Resistance readings for the current step, kept as strings; the receiver stops adding at
     * four, and every step change or retest clears it.
     */
    private List<String> dianzuzhi;
    private TextView tv_test;
    /**
     * One-based step number, kept between 1 and 24; the result list index and the server "sort"
     * value are both stepNow - 1.
     */
    private int stepNow = 1;
    private ImageButton ib_actionbar_left;// 返回
    private String du_id;// 选择的经络的du_id 用于获取经络的原始数据
    private TextView tvTopTitle;
    private ImageView ivTopExplain;
    /**
     * Handler message codes; their values only need to differ from one another.
     */
    private final int FINISHORIGINALVALBEAN = 18549;
    private final int FINISHDIANZUZHI = 1743;
    private final int FINISHNEXT = 17453;

    /**
     * One result per finished step, in step order, so its size equals the number of steps done;
     * previous and retest remove only its last entry.
     */
    private List<OriginalValBean> originalValBeanList;
    private GroupUserBean groupUserBean;
    private int blue_bg_color;// 固有的蓝色

    /**
     * The pending 3-second pause started by nextStep; interrupting it cancels the automatic move
     * to the next step.
     */
    private Thread thread;
    /**
     * Set by the pause thread when its sleep is interrupted and reset by the same run, so that run
     * posts no FINISHNEXT.
     */
    private boolean isShopThead = false;
    private boolean isFirst = true;// 是否第一次链接蓝牙

    private boolean isBind = false;// 是否绑定了服务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dianzuzhi = new ArrayList<>();
        // Both extras are forwarded unchanged: du_id to the server request and the report screen,
        // groupUserBean to the report screen.
        du_id = getIntent().getStringExtra("du_id");
        groupUserBean = (GroupUserBean) getIntent().getSerializableExtra("groupUserBean");
        mChart = (LineChart) findViewById(R.id.chart1);
        stepNow = 1;
        tv_test = (TextView) findViewById(R.id.tv_test);
        llytPrevious = (LinearLayout) findViewById(R.id.llyt_previous);
        // Goes back one step and shows the stored result of the step it lands on.
        llytPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llytPrevious.setClickable(false);
                // The pending advance must be cancelled first, or it would fire after the step has
                // already been moved back.
                if (thread != null && thread.isAlive()) {
                    thread.interrupt();
                    thread = null;
                }
                // Stops the device reading that getResistance started, using the device and id
                // held by HomepageActivity.HpActivity.
                BtUtil.finishResistance(HomepageActivity.HpActivity.mDevice,HomepageActivity.HpActivity.mId);
                SoundPlayUtils.stopImmediately();
                // Clamps at the first step: stepNow 1 becomes 0 and is reset to 1.
                stepNow = stepNow - 1;
                if( 0 == stepNow ){
                    stepNow =1;
                }
                // The prompt picture and title change silently here; play is false.
                changeExplain(stepNow,false);
                if( 1 == stepNow){
                    llytPrevious.setVisibility(View.GONE);
                }
                // Drops the result of the step just left when it was already measured. At step 5
                // with 5 results, stepNow becomes 4, size 5 equals 4 + 1, so index 4 and the key
                // "dianzuzhisList5" are removed; with only 4 results nothing is removed.
                if( originalValBeanList.size() == stepNow + 1) {
                    originalValBeanList.remove(stepNow);
                    SPUtils.remove(StartTestActivity.this,"dianzuzhisList" + ( stepNow + 1));
                    DebugLog.dLog("originalValBeanList.size()-1" + originalValBeanList.size());
                }
                DebugLog.dLog("originalValBeanList.size()-2" + originalValBeanList.size());
                // Expects the list to hold a result for the step now shown, at index stepNow - 1.
                setData(originalValBeanList.get(stepNow-1));
                mChart.invalidate();
                // The step returned to will need four fresh readings before it can produce a new
                // result.
                dianzuzhi.clear();
                llytPrevious.setClickable(true);
            }
        });
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        ivTopExplain = (ImageView) findViewById(R.id.iv_top_explain);
        llyt_afresh = (LinearLayout) findViewById(R.id.llyt_afresh);
        // Retest has three cases: it reconnects when the shared state is 21, starts the whole test
        // on the first tap, and otherwise repeats the current step.
        llyt_afresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llyt_afresh.setClickable(false);
                if (HomepageActivity.HpActivity.mState == 21 ){
                    HomepageActivity.HpActivity.lianjieBle();
                }else if ( isFirst){
                    isFirst = false;
                    initBroadcast();
                    changeExplain(stepNow,true);
                    tv_test.setText("重新检测");
                }else {
                    // Cancels the pending advance so a finished step does not move on while it is
                    // being redone.
                    if (thread != null && thread.isAlive()) {
                        thread.interrupt();
                        thread = null;
                    }
                    // Removes the current step's result only if it is the last one stored. At step
                    // 3 with 3 results, index 2 and "dianzuzhisList3" are removed; with 2 results
                    // nothing changes.
                    if( originalValBeanList.size() == stepNow ) {
                        originalValBeanList.remove(stepNow-1);
                        SPUtils.remove(StartTestActivity.this,"dianzuzhisList" + stepNow);
                        DebugLog.dLog("originalValBeanList.size()1" + originalValBeanList.size());
                    }
                    DebugLog.dLog("originalValBeanList.size()2" + originalValBeanList.size());
                    changeExplain(stepNow,true);
                    dianzuzhi.clear();
                    // Clearing originalValBean also blocks FINISHNEXT until the new reply arrives.
                    originalValBean = null;
                    setData(originalValBean);
                    mChart.invalidate();
                    // Starts a new resistance reading, which refills dianzuzhi through the
                    // receiver.
                    BtUtil.getResistance(HomepageActivity.HpActivity.mDevice,HomepageActivity.HpActivity.mId);
                }
                llyt_afresh.setClickable(true);
            }
        });
        ib_actionbar_left = (ImageButton) findViewById(R.id.ib_actionbar_left);
        ib_actionbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets up the chart axes and draws the empty chart before any reading arrives.
        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as the current one in the shared HpActivity state; onStop clears the
        // mark again.
        HomepageActivity.HpActivity.nowActivity = "StartTestActivity";
    }

    /**
     * Maps step 1..24 to its title and picture, and when play is true plays the sound with the
     * same number. Steps 1-6 are right hand, 7-12 right foot, 13-18 left hand, and 19-24 left
     * foot; any other value changes nothing.
     */
    private void changeExplain(int stepNow,boolean play){
            if (1 == stepNow) {
                tvTopTitle.setText("1、右手太渊");
                ivTopExplain.setImageResource(R.mipmap.right_hand001);
                if (play)
                    SoundPlayUtils.play(1);
            } else if (2 == stepNow) {
                tvTopTitle.setText("2、右手大陵");
                ivTopExplain.setImageResource(R.mipmap.right_hand002);
                if (play)
                    SoundPlayUtils.play(2);
            } else if (3 == stepNow) {
                tvTopTitle.setText("3、右手神门");
                ivTopExplain.setImageResource(R.mipmap.right_hand003);
                if (play)
                    SoundPlayUtils.play(3);
            } else if (4 == stepNow) {
                tvTopTitle.setText("4、右手腕骨");
                ivTopExplain.setImageResource(R.mipmap.right_hand004);
                if (play)
                    SoundPlayUtils.play(4);
            } else if (5 == stepNow) {
                tvTopTitle.setText("5、右手阳池");
                ivTopExplain.setImageResource(R.mipmap.right_hand005);
                if (play)
                    SoundPlayUtils.play(5);
            } else if (6 == stepNow) {
                tvTopTitle.setText("6、右手阳溪");
                ivTopExplain.setImageResource(R.mipmap.right_hand006);
                if (play)
                    SoundPlayUtils.play(6);
            } else if (7 == stepNow) {
                tvTopTitle.setText("7、右脚太白");
                ivTopExplain.setImageResource(R.mipmap.right_foot007);
                if (play)
                    SoundPlayUtils.play(7);
            } else if (8 == stepNow) {
                tvTopTitle.setText("8、右脚太冲");
                ivTopExplain.setImageResource(R.mipmap.right_foot008);
                 if (play)
                    SoundPlayUtils.play(8);
            } else if (9 == stepNow) {
                tvTopTitle.setText("9、右脚太溪");
                ivTopExplain.setImageResource(R.mipmap.right_foot009);
                 if (play)
                    SoundPlayUtils.play(9);
            } else if (10 == stepNow) {
                tvTopTitle.setText("10、右脚束骨");
                ivTopExplain.setImageResource(R.mipmap.right_foot010);
                 if (play)
                    SoundPlayUtils.play(10);
            } else if (11 == stepNow) {
                tvTopTitle.setText("11、右脚丘墟");
                ivTopExplain.setImageResource(R.mipmap.right_foot011);
                 if (play)
                    SoundPlayUtils.play(11);
            } else if (12 == stepNow) {
                tvTopTitle.setText("12、右脚冲阳");
                ivTopExplain.setImageResource(R.mipmap.right_foot012);
                 if (play)
                    SoundPlayUtils.play(12);
            } else if (13 == stepNow) {
                tvTopTitle.setText("13、左手太渊");
                ivTopExplain.setImageResource(R.mipmap.left_hand013);
                 if (play)
                    SoundPlayUtils.play(13);
            } else if (14 == stepNow) {
                tvTopTitle.setText("14、左手大陵");
                ivTopExplain.setImageResource(R.mipmap.left_hand014);
                 if (play)
                    SoundPlayUtils.play(14);
            } else if (15 == stepNow) {
                tvTopTitle.setText("15、左手神门");
                ivTopExplain.setImageResource(R.mipmap.left_hand015);
                 if (play)
                    SoundPlayUtils.play(15);
            } else if (16 == stepNow) {
                tvTopTitle.setText("16、左手腕骨");
                ivTopExplain.setImageResource(R.mipmap.left_hand016);
                 if (play)
                    SoundPlayUtils.play(16);
            } else if (17 == stepNow) {
                tvTopTitle.setText("17、左手阳池");
                ivTopExplain.setImageResource(R.mipmap.left_hand017);
                 if (play)
                    SoundPlayUtils.play(17);
            } else if (18 == stepNow) {
                tvTopTitle.setText("18、左手阳溪");
                ivTopExplain.setImageResource(R.mipmap.left_hand018);
                 if (play)
                    SoundPlayUtils.play(18);
            } else if (19 == stepNow) {
                tvTopTitle.setText("19、左脚太白");
                ivTopExplain.setImageResource(R.mipmap.left_foot019);
                 if (play)
                    SoundPlayUtils.play(19);
            } else if (20 == stepNow) {
                tvTopTitle.setText("20、左脚太冲");
                ivTopExplain.setImageResource(R.mipmap.left_foot020);
                 if (play)
                    SoundPlayUtils.play(20);
            } else if (21 == stepNow) {
                tvTopTitle.setText("21、左脚太溪");
                ivTopExplain.setImageResource(R.mipmap.left_foot021);
                 if (play)
                    SoundPlayUtils.play(21);
            } else if (22 == stepNow) {
                tvTopTitle.setText("22、左脚束骨");
                ivTopExplain.setImageResource(R.mipmap.left_foot022);
                 if (play)
                    SoundPlayUtils.play(22);
            } else if (23 == stepNow) {
                tvTopTitle.setText("23、左脚丘墟");
                ivTopExplain.setImageResource(R.mipmap.left_foot023);
                 if (play)
                    SoundPlayUtils.play(23);
            } else if (24 == stepNow) {
                tvTopTitle.setText("24、左脚冲阳");
                ivTopExplain.setImageResource(R.mipmap.left_foot024);
                 if (play)
                    SoundPlayUtils.play(24);
            }
    }
    /**
     * Binds BtService and keeps the result in isBind so onDestroy unbinds only a bound service. It
     * then registers the local receiver and starts the first reading.
     */
    private void initBroadcast() {
        Intent gattServiceIntent = new Intent(this, BtService.class);
        isBind = bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

            IntentFilter intent = new IntentFilter();
            // The receiver's state changes only on the resistance action; the other actions are
            // just printed.
            intent.addAction("com.leydoo.ActionRecvMsgResistance");
            intent.addAction("com.leydoo.ActionRecvMsgTemperature");
            intent.addAction("com.leydoo.ActionRecvMsgState");
            intent.addAction("com.leydoo.ActionRecvMsgHeartbeat");
            intent.addAction("com.leydoo.ActionRecvMsgBtName");
            intent.addAction("com.leydoo.ActionRecvMsgBtnClick");
            intent.addAction("com.leydoo.ActionRecvMsgDevInfo");
            intent.addAction("com.leydoo.ActionRecvMsgAck");
            LocalBroadcastManager.getInstance(this).registerReceiver(commonBroadcastReceiver, intent);

        // Clearing the readings before getResistance ensures the first step starts from zero
        // collected values.
        dianzuzhi.clear();
        BtUtil.getResistance(HomepageActivity.HpActivity.mDevice,HomepageActivity.HpActivity.mId);
    }
//图形数据
    private void initData() {
        originalValBeanList = new ArrayList<>();
        // The sound helper has to be set up before any changeExplain call with play set to true.
        SoundPlayUtils.init(this);
        changeExplain(stepNow,false);
        blue_bg_color = getResources().getColor(R.color.colorShouye);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        // Dragging is later switched back on; the later setDragEnabled(true) call is the one that
        // takes effect.
        mChart.setDragEnabled(false);
        Description description = mChart.getDescription();
        description.setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable dragging, disable scaling
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setPinchZoom(false);
        /////start  x轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setAxisLineWidth(2);
        xAxis.setAxisLineColor(blue_bg_color);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(blue_bg_color);
        // The x axis is fixed from 0 to 3 in steps of 1, so it holds points at x = 0, 1, 2 and 3.
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(3);// 固定在3个位置
        /////end  x轴

        //////start    左Y轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0.f);
        leftAxis.setAxisLineWidth(2);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black));
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineWidth(2);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setZeroLineColor(blue_bg_color);
        leftAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        leftAxis.setAxisLineColor(blue_bg_color);
        leftAxis.setTextColor(getResources().getColor(R.color.black));
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());// 格式
        // The y axis is fixed from 0 to 150 with labels about every 20, and MyYAxisValueFormatter
        // hides the "0" label.
        leftAxis.setAxisMaximum(150f);// 固定最大150
        leftAxis.setGranularity(20.f);// 固定间隔
        leftAxis.setLabelCount(8);
        leftAxis.setGranularityEnabled(true);
        //////end  左Y轴

        //////start    右Y轴
        YAxis rightAxis = mChart.getAxisRight();
        // The right axis is disabled, so the settings below have no visible effect while it stays
        // off.
        rightAxis.setEnabled(false);
        rightAxis.setAxisMinimum(0.f);
        rightAxis.setAxisLineWidth(2);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.black));
        rightAxis.setDrawZeroLine(true);
        rightAxis.setZeroLineWidth(2);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setZeroLineColor(blue_bg_color);
        rightAxis.setGridColor(getResources().getColor(R.color.btn_bg_lightgray));
        rightAxis.setAxisLineColor(blue_bg_color);
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setValueFormatter(new MyYAxisValueFormatter());// 格式
        rightAxis.setAxisMaximum(150f);// 固定最大150
        rightAxis.setGranularity(20.f);// 固定间隔
        rightAxis.setLabelCount(8);
        rightAxis.setGranularityEnabled(true);
        //////end   右Y轴


        mChart.animateX(1000);

        // modify the legend
        l.setForm(Legend.LegendForm.LINE);

        initEvent();
    }

    /**
     * The no-argument Handler attaches to the Looper of the thread that builds the activity, the
     * main thread, so these cases can touch views. The pause thread and the network reply reach
     * the UI through it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISHDIANZUZHI:
                    // Only the fourth reading posts this message, so the request is sent once
                    // per step. The readings are joined as "a+b+c+d", e.g. "120+118+121+119".
                    if (dianzuzhi.size() == 4) {
                        String val = dianzuzhi.get(0) + "+" + dianzuzhi.get(1) + "+" + dianzuzhi.get(2) + "+" + dianzuzhi.get(3);
                        // The step is sent to the server zero-based: step 1 goes as sort 0.
                        getOriginalVal(val,stepNow-1);// 数据处理
                    }
                    break;
                // Stops the device reading, plots the new result, and starts the 3-second pause
                // before advancing.
                case FINISHORIGINALVALBEAN:
                    BtUtil.finishResistance(HomepageActivity.HpActivity.mDevice,HomepageActivity.HpActivity.mId);
                    setData(originalValBean);
                    mChart.animateX(1000);
                    nextStep();
                    break;
                // Advances only if the current step has a result; otherwise a toast asks the user
                // to measure in order.
                case FINISHNEXT:
                        if (originalValBean != null) {
                            stepNow++;
                            // After step 24, stepNow reaches 25 and is held at 24. Sound 34 plays,
                            // the reading stops, and the report screen opens with groupUserBean
                            // and du_id. This activity itself is not finished here.
                            if (25 == stepNow) {
                                stepNow = 24;
                                DebugLog.dLog("size====" + originalValBeanList.size());
                                SoundPlayUtils.play(34);
                                BtUtil.finishResistance(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
                                Intent intent = new Intent(StartTestActivity.this, SelectionReportActivity.class);
                                intent.putExtra("groupUserBean", groupUserBean);
                                intent.putExtra("du_id", du_id);
                                StartTestActivity.this.startActivity(intent);
                            } else {
                                // For a new step, this plays its voice prompt, resets the chart to
                                // the single origin point, and requests new readings.
                                changeExplain(stepNow,true);
                                mChart.animateX(1000);
                                dianzuzhi.clear();
                                originalValBean = null;
                                setData(originalValBean);// 恢复初始状态
                                mChart.invalidate();
                                BtUtil.getResistance(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
                            }
                            // The previous button becomes available from step 2 onward; the
                            // previous handler hides it again at step 1.
                            if (stepNow > 1) {
                                llytPrevious.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(StartTestActivity.this, "请按顺序进行检测", Toast.LENGTH_SHORT).show();
                        }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        SoundPlayUtils.stopImmediately();
        HomepageActivity.HpActivity.nowActivity = "";
    }

    /**
     * Draws an empty chart that holds only the origin point; it is the first setData call, so it
     * creates and styles the dataset.
     */
    private void initEvent() {
        dianzuzhi.clear();
        originalValBean = null;// 初始化一个没有数据的图形
        setData(originalValBean);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending pause, and removing all Handler messages stops any queued step logic
        // from running after destroy.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }
        handler.removeCallbacksAndMessages(null);
        BtUtil.finishResistance(HomepageActivity.HpActivity.mDevice,HomepageActivity.HpActivity.mId);
        // The receiver is registered only after the first retest tap, so unregistering it is
        // wrapped to ignore any exception.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commonBroadcastReceiver);
        }catch (Exception e){
        }
        if(isBind)
            unbindService(mServiceConnection);
        super.onDestroy();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    //  画图  数据处理
    private void setData(OriginalValBean originalValBean) {

        ArrayList<Entry> values = new ArrayList<Entry>();

        values.add(new Entry(0f, 0f));
        if (originalValBean!=null){
            for (int i = 0; i < originalValBean.getData().size(); i++) {
                float val = Float.parseFloat(originalValBean.getData().get(i));
                values.add(new Entry(i, val));
            }
        }

        LineDataSet set1;

        if (mChart != null) {
            // Once a dataset exists, only its values are replaced and the chart is notified, so
            // the styling below runs once, on the first call.
            if (mChart.getData() != null &&
                    ((LineData)mChart.getData()).getDataSetCount() > 0) {
                set1 = (LineDataSet)((LineData)mChart.getData()).getDataSetByIndex(0);
                set1.setValues(values);
                ((LineData)mChart.getData()).notifyDataChanged();
                mChart.notifyDataSetChanged();

            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(values, "DataSet 1");
                set1.setColor(blue_bg_color);// blue_bg_color颜色
                set1.setCircleColor(blue_bg_color);// blue_bg_color点颜色
                set1.setLineWidth(1f);// 线大小
                set1.setCircleRadius(3f);
                set1.setDrawCircleHole(false);
                // Text size 0 hides the value labels on the points; ValueFormatter also returns an
                // empty string for zero.
                set1.setValueTextSize(0f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1f);// 图例线条宽度
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15f);// 图例大小
                set1.setValueFormatter(new ValueFormatter());

                // Gradient fill drawables need API 18 or later; older devices get a solid fill in
                // the same blue.
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                    set1.setFillDrawable(drawable);
                }
                else {
                    set1.setFillColor(blue_bg_color);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);

                // set data
                mChart.setData(data);
            }
    }
}

    // 格式类 数据点数值格式
    private class ValueFormatter implements IValueFormatter {

        /**
         * The "######" pattern prints whole numbers only: 118.6 becomes "119" and 0.4 becomes "0".
         */
        private DecimalFormat mFormat;

        public ValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Zero gets no label, so the origin point and empty values stay unlabelled.
            if (0 == value)
                return "";
            else
                return mFormat.format(value);
        }
    }
///   y轴 刻度格式
    private class MyYAxisValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        /**
         * Same pattern as ValueFormatter; on the y axis 0 gives "" and 20 gives "20".
         */
        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("######");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (0 == value)
                return "";
            else
                return mFormat.format(value);
        }
    }

    /**
     * The gesture callbacks below only write to the log.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Highlights are cleared after every gesture except a single tap, so only a tapped point
        // stays highlighted.
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null);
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
        // Logs the tapped entry and the visible and full ranges of the chart; it changes no state.
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleX() + ", high: " + mChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }


    // 等待3秒后进入下一步，被中断则不进入
    private void nextStep(){
        // Sleeps 3000 ms on a new thread and then posts FINISHNEXT to the main-thread Handler. The
        // thread is kept in the thread field so previous, retest and onDestroy can interrupt it
        // and stop the advance.
        class NextStepThread implements Runnable {
            @Override
            public void run() {
                try{
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt during the sleep lands here. The flag is read and reset
                        // just below in the same run, so this pause sends no message.
                        isShopThead = true;
                    }
                    if (isShopThead){
                        isShopThead = false;

                    }else {
                        Message message = new Message();
                        message.what = FINISHNEXT;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NextStepThread runnable = new NextStepThread();
        thread = new Thread(runnable);
        thread.start();
    }
    // 获取原始val
    private void getOriginalVal(String val,int sort) {

        // Without a network the progress dialog is closed and network settings are opened; no
        // request is sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // A missing or empty stored token stops the request and asks the user to log in.
        String token = (String) SPUtils.get(this,"token","");
        if (token==null||"".equals(token)){
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        final Gson gson = new Gson();
        // version_type is "2" only when the stored jingluo_type is "yangsheng"; every other value,
        // including none, sends "1".
        String str = (String) SPUtils.get(this,"jingluo_type","");
        String  version_type = "1";
        if ("yangsheng".equals(str)){
            version_type = "2";
        }
        // Records which step this request is for, so the reply can be checked against stepNow. A
        // request sent at step 5 has sort 4 and requestStep 5; if the user goes back to step 4
        // first, the reply is ignored.
        final int requestStep = sort + 1;
        OkHttpUtils.post().url(Http.GETORIGINALVAL_URL)
                .addParams("detect_val", val)
                .addParams("sort", sort + "")
                .addParams("du_id",du_id)
                .addParams("token",token)
                .addParams("version_type",version_type)// 1=病态，2=养生检测
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) { // 网络访问出错时
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(StartTestActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETORIGINALVAL_URL====" + response);
                        Log.e(getLocalClassName(), response);
                        Log.e("TAG", "onResponse 检测数据: " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String msg = jsonObj.getString("msg");
                            String code = jsonObj.getString("code");
                            // The code "1" marks success; any other code shows the server's msg
                            // text.
                            if ("1".equals(code)) {
                                // The reply is dropped if the activity is finishing, the readings
                                // were cleared or changed by retest or previous, or the step has
                                // moved on.
                                if (isFinishing() || dianzuzhi.size() != 4 || stepNow != requestStep) {
                                    return;
                                }
                                // The whole JSON reply is parsed into the bean and added to the
                                // result list. The fourth reading is saved under the step's key,
                                // for example "dianzuzhisList5".
                                originalValBean = gson.fromJson(jsonObj.toString(),OriginalValBean.class);
                                originalValBeanList.add(originalValBean);
                                SPUtils.put(StartTestActivity.this,"dianzuzhisList" + stepNow,dianzuzhi.get(3));
                                DebugLog.dLog("stepNow=" + stepNow);
                                Message message = new Message();
                                // Plotting and the pause are left to the Handler, under
                                // FINISHORIGINALVALBEAN.
                                message.what = FINISHORIGINALVALBEAN;
                                handler.sendMessage(message);
                            } else {
                                Toast.makeText(StartTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Reached when the reply is not JSON or lacks "msg" or "code"; nothing
                            // is stored.
                            e.printStackTrace();
                            Toast.makeText(StartTestActivity.this, "信息解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /////////////////////////////        蓝牙
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stores the bound service in the shared HpActivity.mService and asks it to set up
            // Bluetooth.
            HomepageActivity.HpActivity.mService = ((BtService.MyBinder) iBinder).getService(); // need to get mService
            HomepageActivity.HpActivity.mService.initBt();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The shared reference is cleared, so other screens see no service until it is bound
            // again.
            HomepageActivity.HpActivity.mService = null;
        }
    };
    private final BroadcastReceiver commonBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the resistance action changes activity state; every other action is only
            // printed.
            String action = intent.getAction();
            if ("com.leydoo.ActionRecvMsgTemperature".equals(action)) {
                // The temperature extra is in hundredths: 3650 prints as 36.5°C.
                System.out.println(
                        "RX: Got Tem  "
                                + intent.getShortExtra("relatedId", (short) 0) + "  "
                                + intent.getShortExtra("id", (short) 0) + "  "
                                + "T=" + (float)intent.getIntExtra("temperature", 0)/100 + "°C"
                );
            } else if ("com.leydoo.ActionRecvMsgResistance".equals(action)) {
                // A reading flagged invalid is printed as N/A and never added to dianzuzhi.
                boolean isInvalid = intent.getBooleanExtra("invalid",false);
                if (isInvalid) {
                    System.out.println(
                            "JLRX: Got Res  "
                                    + intent.getShortExtra("relatedId", (short) 0) + "  "
                                    + intent.getShortExtra("id", (short) 0) + "  "
                                    + "R=" + "N/A"
                    );
                } else {
                    int resValue = intent.getIntExtra("resistance", 0);
                    System.out.println(
                            "JLRX: Got Res "
                                    + intent.getShortExtra("relatedId", (short) 0) + "  "
                                    + intent.getShortExtra("id", (short) 0) + "  "
                                    + "R=" + resValue+ "KΩ"
                    );
                    // Only positive values are kept, at most four per step, and the message is
                    // sent only when the fourth arrives. For the values 0, 120, 118, 121, 119 the
                    // zero is skipped, the list becomes [120, 118, 121, 119], and the 119 triggers
                    // the message; later readings are ignored until the list is cleared.
                    if(resValue>0&&dianzuzhi.size()<4){//长度为4表示已经存满四个数据停止获取数据
                        dianzuzhi.add(String.valueOf(resValue));
                        Message message = new Message();
                        message.what = FINISHDIANZUZHI;
                        if (dianzuzhi.size() == 4)
                            handler.sendMessage(message);
                    }
                }
            } else if ("com.leydoo.ActionRecvMsgState".equals(action)) {
                System.out.println("RX: Got State >>>>>>>> " + intent.getIntExtra("state", 0));
            } else if ("com.leydoo.ActionRecvMsgHeartbeat".equals(action)) {
                System.out.println("RX: Got Heartbeat");
            } else if ("com.leydoo.ActionRecvMsgBtName".equals(action)) {
                System.out.println("RX: Got Name: " + intent.getStringExtra("name"));
            } else if ("com.leydoo.ActionRecvMsgBtnClick".equals(action)) {
                System.out.println("RX: ===> Button: " + intent.getIntExtra("btnClick", 0));
            } else if ("com.leydoo.ActionRecvMsgDevInfo".equals(action)) {
                System.out.println("RX: ===>  "
                                + "bat=" + intent.getIntExtra("bat", 0) + "%"
                );
            } else if ("com.leydoo.ActionRecvMsgAck".equals(action)) {
                System.out.println("RX: Ack:" + intent.getShortExtra("relatedId", (short) 0));
            }
        }
    };
}
