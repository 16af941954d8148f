/*
 * Joins a set of measured values into one string, sends it to the server to generate a report
 * while a wave animation plays, and opens the report screen when the server answers. initData
 * reads the extras and picks a request by openType. For -1 it joins the float list passed in the
 * intent and calls getGettemreport; otherwise it joins 24 values stored in preferences and calls
 * getReportdata. Both requests post detect_val with du_id and the saved token. On success the
 * callback parses the data object into a bean and sends a message to handler, which starts the
 * next activity and finishes this one. With no connection, or when the request fails, the
 * llytAfresh row appears, and tapping it sends the same request again.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.bean.TemReportBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.view.WaveAnimationView;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerationReportActivity extends BlueBaseActivity {

    /**
     * Retry row, hidden by onViewClicked and shown again when a request cannot be sent or fails.
     */
    @BindView(R.id.llyt_afresh)
    LinearLayout llytAfresh;
    /**
     * Released in onDestroy; after that llytAfresh is null, which is why the error callbacks check
     * it.
     */
    private Unbinder mBind;
    /**
     * The '+'-joined values, built once in initData and reused unchanged by every retry.
     */
    private String detect_val = "";
    /**
     * Only read when openType is -1.
     */
    private List<Float> fuwenzhiList;

    /**
     * Set by the getReportdata callback just before FINISHREPORTDATABEAN is sent, and handler
     * reads it from this field.
     */
    private ReportDataBean reportDataBean;
    private GroupUserBean groupUserBean;//向下一个页面传值

    private int openType = 0;//-1--》软件报告  2--》SfbgActivity  其它--》TestReportActivity
    private WaveAnimationView mWaveAnimationView;
    /**
     * Message codes for handler; each one marks which bean has just been parsed.
     */
    private final int FINISHREPORTDATABEAN = 123;
    private final int FINISHTEMREPORTBEANLIST = 124;
    private TemReportBean temReportBean;

    /**
     * From the "du_id" extra; sent with both requests and passed on to the next screen.
     */
    private String du_id;


    @Override
    protected void setCustomActionBar(ImageButton ib_custom_left, TextView tv_custom_middle, ImageButton ib_custom_right, RelativeLayout rl_custom_main) {
        // The title reads "Generate report"; the right-hand button is hidden but keeps its space,
        // since it is INVISIBLE rather than GONE.
        tv_custom_middle.setText("生成报告");
        ib_custom_right.setVisibility(View.INVISIBLE);

    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_generation_report, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The three extras are read first. openType defaults to 0, which takes the preferences
        // path and, after success, opens TestReportActivity.
        groupUserBean = (GroupUserBean) getIntent().getSerializableExtra("groupUserBean");
        du_id = getIntent().getStringExtra("du_id");
        openType = getIntent().getIntExtra("openType", 0);
        mWaveAnimationView = (WaveAnimationView) findViewById(R.id.mWaveAnimationView);
        // The wave is configured and started before the request is sent, so it plays while waiting
        // for the server.
        mWaveAnimationView.setDuration(5000L);
        mWaveAnimationView.setStyle(Paint.Style.FILL);
        mWaveAnimationView.setColor(getResources().getColor(R.color.sportfragmentbg));
        mWaveAnimationView.setSpeed(570);
        mWaveAnimationView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveAnimationView.start();
        //实验报告
        if (-1 != openType) {
            // Reads keys dianzuzhisList1 to dianzuzhisList24, which gives 24 parts with 23 '+'
            // separators. A missing key yields an empty part: stored values "12", nothing and "7"
            // for the first three keys start the string as "12++7".
            for (int i = 1; i < 25; i++) {
                if (1 == i) {
                    detect_val = (String) SPUtils.get(GenerationReportActivity.this, "dianzuzhisList" + i, "");
                } else {
                    detect_val = detect_val + "+" + (String) SPUtils.get(GenerationReportActivity.this, "dianzuzhisList" + i, "");
                }
            }
            DebugLog.dLog("detect_val=" + detect_val);
            getReportdata(detect_val);

        //软件报告
        } else {
            fuwenzhiList = (List<Float>) getIntent().getSerializableExtra("fuwenzhiList");
            // Joins the floats with '+', so [36.5, 36.8] becomes "36.5+36.8"; an empty list leaves
            // detect_val as an empty string.
            for (int i = 0; i < fuwenzhiList.size(); i++) {
                if (i == 0) {
                    detect_val = String.valueOf(fuwenzhiList.get(i));
                } else {
                    detect_val = detect_val + "+" + String.valueOf(fuwenzhiList.get(i));
                }
            }
            DebugLog.dLog("detect_val=" + detect_val);
            getGettemreport(detect_val);

        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Bindings are released before the base class tears down; any callback that arrives later
        // finds llytAfresh null.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * 实验报告
     *
     * @param detect_val
     */
    private void getReportdata(String detect_val) {
        // Without a connection nothing is sent: the progress dialog is dismissed, network settings
        // are opened and the retry row is shown.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            llytAfresh.setVisibility(View.VISIBLE);
            return;
        }
        final String token = (String) SPUtils.get(this, "token", "");
        // With no saved token only a login prompt appears; the retry row is not made visible on
        // this path.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String chufensu = (String) SPUtils.get(this, "beizhujingluo", "");
        final Gson gson = new Gson();
        String jingluo_type = (String) SPUtils.get(GenerationReportActivity.this, "jingluo_type", "");
        // version_type is "2" only when the saved jingluo_type is "yangsheng"; any other value, an
        // empty one included, sends "1".
        String version_type = "yangsheng".equals(jingluo_type) ? "2" : "1";
        Log.e(getLocalClassName(), detect_val);
        Log.e(getLocalClassName(), du_id);
        Log.e(getLocalClassName(), chufensu);
        Log.e(getLocalClassName(), version_type);
        OkHttpUtils
                .post()
                .url(Http.GETREPORTDATA_URL)
                .addParams("detect_val", detect_val)
                .addParams("du_id", du_id)
                .addParams("token", token)
                .addParams("remark", chufensu)
                .addParams("version_type", version_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The null check covers an error that arrives after onDestroy has unbound
                        // the views.
                        if (llytAfresh != null) {
                            llytAfresh.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(GenerationReportActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.e(getLocalClassName(), response);
                        Log.e("TAG", "获取报告");
                        DebugLog.dLog("GETREPORTDATA_URL====" + response);
                        JSONObject jSONObject;
                        try {
                            jSONObject = new JSONObject(response);
                            String msg = jSONObject.getString("msg");
                            // getString also turns a numeric code into text, so either 1 or "1"
                            // from the server counts as success.
                            String code = jSONObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject jSONObjectData = jSONObject.getJSONObject("data");
                                // The bean goes into a field before the message is sent, because
                                // handler reads it from there and not from the message.
                                reportDataBean = gson.fromJson(jSONObjectData.toString(), ReportDataBean.class);
                                Message msg1 = new Message();
                                msg1.what = FINISHREPORTDATABEAN;
                                handler.sendMessage(msg1);
                            } else {
                                // Any other code shows the server's msg text and leaves the screen
                                // unchanged, without the retry row.
                                Toast.makeText(GenerationReportActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GenerationReportActivity.this, "信息解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 软件报告用
     */
    private void getGettemreport(String detect_val) {
        // Same flow as getReportdata, but it calls GETTEMREPORT_URL without remark or
        // version_type, and success ends in FINISHTEMREPORTBEANLIST.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            llytAfresh.setVisibility(View.VISIBLE);
            return;
        }
        final String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        final Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETTEMREPORT_URL)
                .addParams("detect_val", detect_val)// 请求数据
                .addParams("du_id", du_id)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (llytAfresh != null) {
                            llytAfresh.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(GenerationReportActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        DebugLog.dLog("GETTEMREPORT_URL====" + response);
                        JSONObject jSONObject;
                        try {
                            jSONObject = new JSONObject(response);
                            String msg = jSONObject.getString("msg");
                            String code = jSONObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject jSONObjectData = jSONObject.getJSONObject("data");
                                temReportBean = gson.fromJson(jSONObjectData.toString(), TemReportBean.class);
                                Message msg1 = new Message();
                                msg1.what = FINISHTEMREPORTBEANLIST;
                                handler.sendMessage(msg1);
                            } else {
                                Toast.makeText(GenerationReportActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GenerationReportActivity.this, "信息解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.llyt_afresh)
    public void onViewClicked() {
        // Hides the row so it cannot be tapped again while a request runs, then repeats the
        // request chosen by the same openType test as initData, using the detect_val built there.
        llytAfresh.setVisibility(View.INVISIBLE);
        if (openType != -1) {
            getReportdata(detect_val);
        } else {
            getGettemreport(detect_val);
        }
    }

    /**
     * Turns a success message into navigation. Each case starts one activity with the parsed data
     * and then finishes this screen, so Back does not return to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case FINISHREPORTDATABEAN:
                    // openType 2 sends SfbgActivity only ids (du_id and the bean's rl_id); any
                    // other value passes the whole bean and its add_time to TestReportActivity.
                    if (2 == openType) {
                        //运行Activity
                        intent = new Intent(GenerationReportActivity.this, SfbgActivity.class);
                        intent.putExtra("du_id", du_id);
                        intent.putExtra("rl_id", reportDataBean.getRl_id());
                        intent.putExtra("groupUserBean", groupUserBean);
                    } else {
                        intent = new Intent(GenerationReportActivity.this, TestReportActivity.class);
                        intent.putExtra("reportDataBean", reportDataBean);
                        intent.putExtra("groupUserBean", groupUserBean);
                        intent.putExtra("add_time", reportDataBean.getAdd_time());
                    }
                    startActivity(intent);
                    finish();
                    break;
                case FINISHTEMREPORTBEANLIST:
                    // temReportBean was set by the getGettemreport callback before this message
                    // was sent.
                    intent = new Intent(GenerationReportActivity.this, FuwenjieguoActivity.class);
                    intent.putExtra("temReportBean", temReportBean);
                    intent.putExtra("du_id", du_id);
                    startActivity(intent);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
