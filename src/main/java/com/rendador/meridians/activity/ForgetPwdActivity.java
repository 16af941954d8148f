/*
 * Screen for resetting a password by phone number, built on the register layout with its button
 * relabelled and both password rows shown. An SMS code is requested only after the captcha in
 * BarCodeDialog passes; a 60-second MyCounttDownTimer then locks the code button. An SMS content
 * observer is given mHandler, which can put a code into the code field. The reset request is sent
 * from the button or from the keyboard's Go/Enter on the confirm field, and on success it opens
 * LoginActivity with the phone number. The country prefix in code starts at 86 and is replaced
 * from PickerPrefixActivity's result.
 */
package com.rendador.meridians.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luozm.captcha.Captcha;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.dialog.BarCodeDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.MySmsObserver;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.view.ClearEditText;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BlueBaseActivity {

    @BindView(R.id.cet_login_username)
    ClearEditText cetLoginUsername; //手机号
    @BindView(R.id.cet_login_password)
    ClearEditText cetLoginPassword; //密码
    @BindView(R.id.cet_code)
    ClearEditText cetCode;  //验证码
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_prefix)
    TextView tv_prefix;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.llyt_mima)
    LinearLayout llyt_mima;
    @BindView(R.id.tv_tongyi)
    TextView tv_tongyi;
    @BindView(R.id.llyt_sure_mima)
    LinearLayout llyt_sure_mima;
    @BindView(R.id.cet_login_sure_password)
    ClearEditText cet_login_sure_password;
    /**
     * Country prefix without the plus sign. It is prepended to the phone number only in the SMS
     * code request; the reset request sends the bare number.
     */
    private String code = "86";
    /**
     * Set only after a successful code request and null until then, hence the null check in
     * onDestroy.
     */
    private MyCounttDownTimer mCounttDownTimer;//60秒倒计时
    private com.luozm.captcha.Captcha captcha;
    /**
     * Dialog for the current captcha attempt; each tap on the code button replaces it with a new
     * one.
     */
    private BarCodeDialog codeDialog;
    private String realCode;
    private Unbinder mBind;
    private MySmsObserver mySmsObserver;
    /**
     * Built with no Looper, so it runs on the thread that created the activity. MySmsObserver
     * receives it in initData.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and its obj must be a String, which replaces the code
            // field's text. Any other message goes straight to super.
            switch (msg.what) {
                case 1:
                    String s = (String) msg.obj;
                    cetCode.setText(s);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void setCustomActionBar(ImageButton back, TextView titleTv, ImageButton rightBtn, RelativeLayout rl_title) {
        titleTv.setText("忘记密码");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // The register layout is reused, and initData turns it into a reset form. mBind keeps the
        // binding for onDestroy.
        View view = View.inflate(this, R.layout.activity_register, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Turns the register form into a reset form: the main button reads 确定 and both password
        // rows are shown.
        btRegister.setText("确定");
        llyt_mima.setVisibility(View.VISIBLE);
        llyt_sure_mima.setVisibility(View.VISIBLE);
        mySmsObserver = new MySmsObserver(this, mHandler);
        Uri parse = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(parse, true, mySmsObserver);

        cet_login_sure_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the Go action or on an Enter key event. event is null for plain IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Same checks in the same order as the bt_register case, except that the
                    // agreement checkbox is not required on this path.
                    String cetLoginUsernames = cetLoginUsername.getText().toString();//手机号
                    String cetLoginPasswords = cetLoginPassword.getText().toString();//密码
                    String cetCodes = cetCode.getText().toString();//验证码
                    String cet_login_sure_passwords = cet_login_sure_password.getText().toString();
                    if ("".equals(cetLoginUsernames)) {
                        Toast.makeText(ForgetPwdActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    } else if (!MobileNO.isMobileNO(cetLoginUsernames)) {
                        Toast.makeText(ForgetPwdActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(cetCodes)) {
                        Toast.makeText(ForgetPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(cetLoginPasswords)) {
                        Toast.makeText(ForgetPwdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(cet_login_sure_passwords)) {
                        Toast.makeText(ForgetPwdActivity.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    } else {
                        resetPwd(cetLoginUsernames, cetLoginPasswords, cet_login_sure_passwords, cetCodes);
                    }
                    // Consumes the action even when validation fails, so the editor does nothing
                    // further.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick and onFinish from touching btnGetCode after unbind() has
        // cleared it.
        if (mCounttDownTimer != null)
            mCounttDownTimer.cancel();
        getContentResolver().unregisterContentObserver(mySmsObserver);
        // Bound views are null after this, yet network callbacks can still arrive later.
        mBind.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.btn_get_code, R.id.bt_register, R.id.btn_prefix})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_prefix:
                // 1997 is matched in onActivityResult to read the chosen prefix.
                startActivityForResult(new Intent(this, PickerPrefixActivity.class), 1997);
                break;
            case R.id.btn_get_code://获取验证码
                // A code is requested only for a non-empty phone number that passes
                // MobileNO.isMobileNO.
                if (cetLoginUsername.getText().toString().isEmpty()) {
                    Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!MobileNO.isMobileNO(cetLoginUsername.getText().toString())) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new dialog is made on each tap, and its captcha decides whether getRegCode
                // runs.
                codeDialog = new BarCodeDialog(this);
                codeDialog.show();
                //设置验证码
                captcha = codeDialog.bar_code;
                captcha.setCaptchaListener(new Captcha.CaptchaListener() {
                    @Override
                    public String onAccess(long time) {
                        Toast.makeText(ForgetPwdActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                        // The dialog is dismissed on success, on each failure and after the
                        // maximum number of failures, so one failed attempt means tapping the
                        // button again.
                        if(codeDialog!=null){
                            codeDialog.dismiss();
                        }
                        // Only a passed captcha leads to the SMS request.
                        getRegCode();
                        return "验证通过,耗时" + time / 1000 + "毫秒";
                    }

                    @Override
                    public String onFailed(int failedCount) {
                        Toast.makeText(ForgetPwdActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                        if(codeDialog!=null){
                            codeDialog.dismiss();
                        }
                        return "验证失败,已失败" + failedCount + "次";
                    }

                    @Override
                    public String onMaxFailed() {
                        Toast.makeText(ForgetPwdActivity.this, "验证超过次数", Toast.LENGTH_SHORT).show();
                        if(codeDialog!=null){
                            codeDialog.dismiss();
                        }
                        return "验证失败";
                    }
                });

                break;
            // getCurrentFocus() can be null when no view has focus; the resulting exception is
            // swallowed so that validation still runs.
            case R.id.bt_register://重置密码
                //隐藏键盘
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(ForgetPwdActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
                String cetLoginUsernames = cetLoginUsername.getText().toString();//手机号
                String cetLoginPasswords = cetLoginPassword.getText().toString();//密码
                String cetCodes = cetCode.getText().toString();//验证码
                String cet_login_sure_passwords = cet_login_sure_password.getText().toString();
                // Checks run in order and stop at the first failure: empty phone, bad format,
                // empty code, empty password, empty confirmation, then the agreement box. The two
                // passwords are not compared here; both are sent, as password and password2.
                if ("".equals(cetLoginUsernames)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (!MobileNO.isMobileNO(cetLoginUsernames)) {
                    Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                } else if ("".equals(cetCodes)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if ("".equals(cetLoginPasswords)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if ("".equals(cet_login_sure_passwords)) {
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                } else if (cb_agree.isChecked()) {
                    resetPwd(cetLoginUsernames, cetLoginPasswords, cet_login_sure_passwords, cetCodes);
                } else {
                    Toast.makeText(this, "请同意《能量流APP用户协议》", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd(String cetLoginUsernames, String cetLoginPasswords, String cet_login_sure_passwords, String cetCodes) {
        // Final copy so the callback can pass the number on to LoginActivity.
        final String mobile = cetLoginUsernames;
        boolean networkConnected = NetworkUtils.isNetworkConnected(this);
        if (!networkConnected) {
            // Closes any progress dialog still open before sending the user to network settings;
            // no request is sent.
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.RESETPWD_URL)
                .addParams("mobile", cetLoginUsernames)
                .addParams("password", cetLoginPasswords)
                .addParams("password2", cet_login_sure_passwords)
                .addParams("code", cetCodes)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog is closed on every outcome: error, parsed response
                        // and parse failure.
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(ForgetPwdActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("RESETPWD_URL====" + response);
                        try {
                            // A response that is not JSON, or that lacks msg or code, throws
                            // JSONException and ends in the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            AppProgressDialog.destroyProgressDialog();
                            String msg = jsonObject.getString("msg");
                            // This local code hides the prefix field of the same name inside the
                            // callback.
                            String code = jsonObject.getString("code");
                            // Only code "1" means success: LoginActivity is started with
                            // FLAG_ACTIVITY_CLEAR_TOP and the phone number as the mobile extra.
                            // The server's msg is shown whatever the code.
                            if ("1".equals(code)) {
                                Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("mobile", mobile);
                                startActivity(intent);
                            }
                            Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(ForgetPwdActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getRegCode() {
        boolean networkConnected = NetworkUtils.isNetworkConnected(this);
        if (!networkConnected) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        Log.e("TAG", "onResponse: 获取验证码22222");
        // The mobile parameter joins prefix and number with a plus sign. For example, code "86"
        // and 13812345678 give "86+13812345678".
        OkHttpUtils
                .post()
                .url(Http.SMSCODE_URL)
                .addParams("mobile", String.format("%s+%s", code, cetLoginUsername.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "onResponse: 访问网络出错");
                        Toast.makeText(ForgetPwdActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("SMSCODE_URL====" + response);
                        Log.e("TAG", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success means code "1"; any other value shows the server's msg. A
                            // missing key throws and shows the parse-failure toast.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Toast.makeText(ForgetPwdActivity.this, "获取验证码发送成功，请稍后", Toast.LENGTH_SHORT).show();
                                // The bound button is null once the screen is destroyed.
                                if (btnGetCode != null) {
                                    btnGetCode.setClickable(false);
                                    btnGetCode.setSelected(true);
                                    // Counts 60000 ms in 1000 ms steps. The button stays
                                    // unclickable and selected until onFinish.
                                    mCounttDownTimer = new MyCounttDownTimer(60000, 1000);
                                    mCounttDownTimer.start();
                                }
                            } else {
                                Log.e("TAG", "onResponse: " + jsonObject.getString("msg"));
                                Toast.makeText(ForgetPwdActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ForgetPwdActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 1997 changes the prefix, and data is then expected to
        // carry the code and country extras.
        if (requestCode == 1997 && resultCode == RESULT_OK) {
            code = data.getStringExtra("code");
            // For example, country China and code 86 show "China  + 86"; code itself stays without
            // the plus for getRegCode.
            tv_prefix.setText(data.getStringExtra("country") + "  + " + code);
        }
    }

    /**
     * 验证码倒计时
     */
    public class MyCounttDownTimer extends CountDownTimer {

        /**
         * millisInFuture is the total length and countDownInterval the spacing between ticks, both
         * in milliseconds.
         */
        public MyCounttDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button to its ready state so another code can be requested.
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setSelected(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 42500 ms gives "42 s".
            btnGetCode.setText(millisUntilFinished / 1000 + " s");
        }
    }

}
