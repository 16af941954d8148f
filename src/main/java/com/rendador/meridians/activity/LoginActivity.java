package com.rendador.meridians.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.view.ClearEditText;
import com.rendador.meridians.website.Http;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in screen: phone and password, or a QQ / WeChat / Weibo identity (one not yet bound to a
 * phone goes to ThirdLoginActivity first). A log-in stores the token and the profile values in
 * SPUtils, signs in to chat, and returns to the screen that opened this one. Register and
 * ForgetPwd come back here with the phone (and password) as extras; ThirdLogin with finishbind.
 */
public class LoginActivity extends BlueBaseActivity {
    ClearEditText cetLoginUsername;
    ClearEditText cetLoginPassword;
    Button btLoginLogin;
    TextView tvLoginRegist;
    TextView tvLoginForget;
    ImageView ivLoginQq;
    ImageView ivLoginWx;
    ImageView ivLoginSina;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_title, ImageButton ib_right, RelativeLayout rl_bg) {
        tv_title.setText("登录");
        ib_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_login, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("mobile") != null) {
            cetLoginUsername.setText(intent.getStringExtra("mobile"));
        }
        if (intent.getStringExtra("password") != null) {
            cetLoginPassword.setText(intent.getStringExtra("password"));
        }
        // back from binding a phone: the identity kept in "openid" now logs in
        if ("1".equals(intent.getStringExtra("finishbind"))) {
            thirdLogin((String) SPUtils.get(this, "openid", ""));
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_login:
                String mobile = cetLoginUsername.getText().toString();
                String password = cetLoginPassword.getText().toString();
                if ("".equals(mobile)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if ("".equals(password)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    login(mobile, password);
                }
                break;
            case R.id.tv_login_regist:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.iv_login_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.iv_login_wx:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_login_sina:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
        }
    }

    private void login(String mobile, final String password) {
        post(OkHttpUtils.post().url(Http.LOGIN_URL).addParams("mobile", mobile).addParams("password", password), password, null);
    }

    private void thirdLogin(String openid) {
        post(OkHttpUtils.post().url(Http.THIRDLOGIN_URL).addParams("openid", openid), openid, openid);
    }

    /**
     * Sends a log-in and, on success, signs in to chat with the phone and chatPassword. A failed
     * third-party log-in (openid not null) is an identity without a phone: it goes to binding.
     */
    private void post(com.zhy.http.okhttp.builder.PostFormBuilder request, final String chatPassword, final String openid) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(LoginActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("LOGIN_URL====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.getString("code"))) {
                        signIn(jsonObject.getJSONObject("data"), chatPassword, openid);
                        return;
                    }
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(LoginActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (openid != null) {
                        SPUtils.put(LoginActivity.this, "openid", openid);
                        startActivity(new Intent(LoginActivity.this, ThirdLoginActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(LoginActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void signIn(final JSONObject data, String chatPassword, final String openid) {
        final String mobile = data.optString("mobile");
        EMClient.getInstance().login(mobile, chatPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppProgressDialog.destroyProgressDialog();
                        SPUtils.put(LoginActivity.this, "token", data.optString("token"));
                        SPUtils.put(LoginActivity.this, "mobile", mobile);
                        SPUtils.put(LoginActivity.this, "nickname", data.optString("nickname"));
                        SPUtils.put(LoginActivity.this, "head_pic", data.optString("head_pic"));
                        SPUtils.put(LoginActivity.this, "user_type", data.optString("user_type"));
                        SPUtils.put(LoginActivity.this, "level", data.optString("level"));
                        SPUtils.put(LoginActivity.this, "pay_points", data.optString("pay_points"));
                        if (openid != null) {
                            SPUtils.put(LoginActivity.this, "openid", openid);
                        }
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The platform's sign-in hands back its identity, which then logs in here. */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            thirdLogin(data.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
