/*
 * Collects feedback text and posts it, with the saved login token, to the opinion endpoint,
 * closing the screen once the server accepts it. onViewClicked checks the trimmed input and then
 * calls opinion, which sends the request and handles the reply. The progress dialog opened before
 * the request is closed in onError, after a parsed reply, and on a JSON parse failure. initData
 * and initEvent do nothing here.
 */
package com.rendador.meridians.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//意见反馈
public class FeedbackActivity extends BaseActivity {


    /**
     * Bound in initView and nulled by unbind in onDestroy.
     */
    EditText etContent;
    Button btnTijiao;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton leftBackIcon, TextView titleText, ImageButton rightBackIcon, RelativeLayout rl_actionBar) {
        titleText.setText("意见反馈");
        rightBackIcon.setVisibility(View.INVISIBLE);//不显示
    }

    @Override
    protected View initView() {
        View view = View.inflate(FeedbackActivity.this, R.layout.activity_feedback, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    // 提交意见反馈
    private void opinion(String content) {
        // Without a network no request is sent; the settings screen is opened instead.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            // 提示手机当前无可用网络
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // A missing or empty token prompts a login and sends nothing; no dialog is opened on this
        // path.
        String token = (String) SPUtils.get(FeedbackActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(FeedbackActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            AppProgressDialog.initProgressDialogDefault(FeedbackActivity.this);
            OkHttpUtils.post().url(Http.OPINION_URL)
                    .addParams("token", token)
                    .addParams("content", content)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(FeedbackActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLog.dLog("ADDOPINION_URL====" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        String code = jsonObject.getString("code");
                        // The server's msg is shown for any code, but only "1" finishes the
                        // activity, so a rejection keeps the screen and the typed text for another
                        // try.
                        Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if ("1".equals(code)) {
                            finish();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(FeedbackActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    /**
     * Trimming first means input made only of spaces counts as empty and is rejected without a
     * request.
     */
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMessage("请填写您宝贵意见");
        } else {
            opinion(content);
        }
    }
}
