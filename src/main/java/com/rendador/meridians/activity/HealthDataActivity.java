/*
 * Shows and edits five health figures for the signed-in user: steps, blood sugar, blood pressure,
 * sleep time and weight. initData attaches one shared text watcher to all five fields, opens a
 * progress dialog and calls getHealthData, which posts the stored token and writes the returned
 * values into the fields. Tapping the save row reaches onViewClicked, which sends the five raw
 * field texts through setHealthData; a successful save reloads the values through getHealthData.
 * Both requests read the token from SPUtils and stop early when there is no network or no token.
 * The progress dialog is closed on those early exits and in the response callbacks.
 */
package com.rendador.meridians.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.HealthDataBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:健康数据
 */
public class HealthDataActivity extends BaseActivity {
    /**
     * These view fields are package-private because HealthDataActivity_ViewBinding assigns them
     * directly, and it clears them again in unbind.
     */
    EditText etPaceNum;
    EditText etBloodSugar;
    EditText etBloodPressure;
    EditText etSleepTime;
    EditText etWeight;
    LinearLayout llytBaocun;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ibBack, TextView tvTitleBarText, ImageButton ibAdd, RelativeLayout rytBar) {
        tvTitleBarText.setText("健康数据");
        ibAdd.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_health_data, null);
        // Binding against the freshly inflated view, not the window, lets the lookups work before
        // BaseActivity attaches the view; the returned Unbinder is kept for onDestroy.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        //功能：判断开头的0，并且删除
        etPaceNum.addTextChangedListener(mTextWatcher);
        etBloodSugar.addTextChangedListener(mTextWatcher);
        etBloodPressure.addTextChangedListener(mTextWatcher);
        etSleepTime.addTextChangedListener(mTextWatcher);
        etWeight.addTextChangedListener(mTextWatcher);
        // This dialog is closed by getHealthData, either in its network and token checks or in its response
        // callbacks.
        AppProgressDialog.initProgressDialogDefault(this);
        getHealthData();
    }


    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields and the save row's listener; calling unbind a second
        // time throws IllegalStateException.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * The binding class routes clicks on the save row here; only R.id.llyt_baocun is handled, and
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_baocun:
                // Field text is sent as typed, so an empty field is posted as an empty string and
                // no format check is done first.
                setHealthData(etPaceNum.getText().toString(), etBloodSugar.getText().toString(), etBloodPressure.getText().toString(), etSleepTime.getText().toString(), etWeight.getText().toString());
                break;
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this watcher exists before
     * initData attaches it, even though it is declared below.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // 这里的 s,start,count,after 指: 输入文本前的整个内容,开始的位置,即光标的位置,被选中的数量,新的数量
        }

        //输入的内容变化的监听
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // 这里的 s,start,before,count 指: 输入文本后的整个内容,开始的位置,即光标的位置,被替换的数量,新的输入的数量
        }

        // The check runs after every edit. Typing 0 into an empty field empties it at once, and
        // pasting "05" clears the whole field, so no field can keep a value that starts with 0.
        @Override//输入完后的监听
        public void afterTextChanged(Editable s) {
            // 这里的 s 指输入文本后的 Editable
            if (s.toString().startsWith("0")) {
                //以0开头时清空整个输入
                s.clear();
            }
        }
    };

    /**
     * Holds the last parsed response; it is written only in getHealthData's success path and is
     * not read anywhere else in this class.
     */
    private HealthDataBean healthDataBean;

    /**
     * 获取健康资料
     */
    private void getHealthData() {
        // Without a connection, the dialog opened by initData is closed and the network settings
        // are opened instead of sending a request.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token;
        // The token is read from SPUtils with "" as the default, so a user who never logged in
        // lands in the check below.
        token = (String) SPUtils.get(HealthDataActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            AppProgressDialog.destroyProgressDialog();
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        final Gson gson = new Gson();
        // The POST carries only the token. The response is expected to be a JSON object with
        // string fields "code" and "msg", and with a "data" object when code is "1".
        OkHttpUtils.post()
                .url(Http.GETHEALTHDATA_URL)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(HealthDataActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETHEALTHDATA_URL====" + response);
                        try {
                            // A body that is not JSON, or that lacks "msg" or "code", raises
                            // JSONException and ends in the "解析失败" toast below.
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");
                            // Only the string "1" counts as success; any other code shows the
                            // server's msg and leaves the fields unchanged.
                            if ("1".equals(code)) {
                                jsonObject = jsonObject.getJSONObject("data");
                                if (jsonObject != null) {
                                    //解析
                                    healthDataBean = gson.fromJson(jsonObject.toString(), HealthDataBean.class);
                                    // Each parsed value fills its field through
                                    // TextIsNull.initIsNull with "0" as the third argument. The
                                    // five fields use the same order as the parameters
                                    // setHealthData posts.
                                    TextIsNull.initIsNull(etPaceNum, healthDataBean.getPace_num(), "0");
                                    TextIsNull.initIsNull(etBloodSugar, healthDataBean.getBlood_sugar(), "0");
                                    TextIsNull.initIsNull(etBloodPressure, healthDataBean.getBlood_pressure(), "0");
                                    TextIsNull.initIsNull(etSleepTime, healthDataBean.getSleep_time(), "0");
                                    TextIsNull.initIsNull(etWeight, healthDataBean.getWeight(), "0");
                                }
                            } else {
                                Toast.makeText(HealthDataActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            // Placed after both branches, so the dialog closes whether or not the
                            // code was "1".
                            AppProgressDialog.destroyProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(HealthDataActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }

    /**
     * 设置健康资料
     *
     * @param pace_num       步数
     * @param blood_sugar    血糖
     * @param blood_pressure 血压
     * @param sleep_time     睡眠时间
     * @param weight         体重
     */
    private void setHealthData(String pace_num, String blood_sugar, String blood_pressure, String sleep_time, String weight) {
        // This path also calls destroyProgressDialog, even though this method has not opened a
        // dialog yet.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token;
        token = (String) SPUtils.get(HealthDataActivity.this, "token", "");
        // Unlike getHealthData, this exit needs no dialog cleanup, because the dialog is only
        // opened after both checks pass.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // This dialog stays open through a successful save and the reload that follows it.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.SETHEALTHDATA_URL)
                .addParams("token", token)
                .addParams("pace_num", pace_num)
                .addParams("blood_sugar", blood_sugar)
                .addParams("blood_pressure", blood_pressure)
                .addParams("sleep_time", sleep_time)
                .addParams("weight", weight)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(HealthDataActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("SETHEALTHDATA_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // The server's msg is shown for every parsed response, whether it
                            // reports success or failure.
                            Toast.makeText(HealthDataActivity.this, msg, Toast.LENGTH_SHORT).show();
                            if ("1".equals(code)) {
                                // On success the dialog is not closed here; getHealthData's
                                // callbacks close it once the reloaded values are shown. For
                                // example, a save answered with code "1" triggers a second POST,
                                // and the dialog closes only when that POST returns.
                                getHealthData();
                            } else {
                                AppProgressDialog.destroyProgressDialog();
                            }
                        } catch (JSONException e) {
                            // A parse failure here only logs and closes the dialog; no toast is
                            // shown, unlike getHealthData.
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }
}
