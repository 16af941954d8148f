/*
 * Drives phone-number sign-up: the user picks a dialling prefix, passes an on-screen captcha to
 * request an SMS code, then submits number, password and code. The get-code path runs a permission
 * check, number validation, the captcha dialog, the POST in getRegCode and, on success, a
 * 60-second countdown on the button. The register path can be started from the button or from the
 * password field's Go key; it validates the same fields and calls getPostRegister. Network
 * callbacks report back through mHandler, which closes the shared progress dialog, and an SMS
 * content observer is given the same handler to fill in the code field. Views are bound in
 * initView and released in onDestroy, after the timer and the observer are stopped.
 */
package com.rendador.meridians.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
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
import com.rendador.meridians.dialog.ZhuxiaoDialog;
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

public class RegisterActivity extends BlueBaseActivity {

    /**
     * Permission array handed to requestPermissions in verifyPermissions; it holds only SEND_SMS.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.SEND_SMS};
    @BindView(R.id.llyt_mima)
    LinearLayout llyt_mima;
    @BindView(R.id.cet_login_username)
    ClearEditText cetLoginUsername;
    @BindView(R.id.cet_code)
    ClearEditText cetCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.cet_login_password)
    ClearEditText cetLoginPassword;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.tv_tongyi)
    TextView tv_tongyi;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_prefix)
    TextView tv_prefix;

    /**
     * Returned by ButterKnife.bind in initView; calling unbind in onDestroy sets every bound view
     * field to null.
     */
    private Unbinder mBind;
    /**
     * Created only after a successful code request and null until then, hence the null check in
     * onDestroy.
     */
    private MyCounttDownTimer mCounttDownTimer;
    /**
     * Registered on the SMS provider in initData and unregistered in onDestroy; it receives
     * mHandler so it can post received codes.
     */
    private MySmsObserver mySmsObserver;
    private Captcha captcha;
    private BarCodeDialog codeDialog;
    private String realCode;
    private ZhuxiaoDialog hintDialog;
    private ZhuxiaoDialog hintDialog2;
    /**
     * Dialling prefix without a plus sign, 86 by default. The prefix picker's result replaces it,
     * and it is joined to the number when a code is requested.
     */
    private String code = "86";

    /**
     * Set true whenever a registration request errors, is rejected or cannot be parsed; the
     * FINISHREGIST message clears it again.
     */
    private boolean isLoadNull = false;
    private final int FINISHREGIST = 111;
    /**
     * Handler bound to the main thread, so network callbacks and the SMS observer can update views
     * by posting messages here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted after every registration outcome, success or failure, to close the
                // progress dialog opened in getPostRegister.
                case FINISHREGIST:
                    AppProgressDialog.destroyProgressDialog();
                    if (isLoadNull) {
                        isLoadNull = false;
                    }
                    break;
                // Carries the received code as a String in obj and writes it into the code field.
                case 1:
                    String code = (String) msg.obj;
                    cetCode.setText(code);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void setCustomActionBar(ImageButton ib_start, TextView tv_center, ImageButton ib_end, RelativeLayout rlyt_default_actionbar) {
        tv_center.setText("注册");
        ib_end.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // Inflates the layout without a parent and binds its views to the annotated fields; the
        // returned view becomes the screen content.
        View view = View.inflate(RegisterActivity.this, R.layout.activity_register, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        tv_tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SeePolicyActivity to show the agreement that the checkbox toast asks the
                // user to accept, passing isPolicy as false.
                startActivity(new Intent(RegisterActivity.this, SeePolicyActivity.class).putExtra("isPolicy", false));
            }
        });
        btRegister.setText("注册");
        llyt_mima.setVisibility(View.VISIBLE);
        mySmsObserver = new MySmsObserver(RegisterActivity.this, mHandler);

        // 设置监听，以获取短信内容
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, mySmsObserver);
        // 密码监听
        cetLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's Go action or a hardware Enter key; event is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    String username = cetLoginUsername.getText().toString();
                    String pwd = cetLoginPassword.getText().toString();
                    String code = cetCode.getText().toString();
                    // Checks run in order: empty number, number format, empty password, empty
                    // code, agreement checkbox. Only the first failing check shows a toast.
                    if ("".equals(username)) {
                        Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    }else if (MobileNO.isMobileNO(username)) {
                        if ("".equals(pwd)) {
                            Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        } else if ("".equals(code)) {
                            Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else if (!cb_agree.isChecked()) {
                            Toast.makeText(RegisterActivity.this, "请同意《能量流APP用户协议》", Toast.LENGTH_SHORT).show();
                        } else {
                            getPostRegister(username, pwd, code);
                        }
                    } else {
                        Toast.makeText(RegisterActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the action so the default handling is skipped; any
                    // other action returns false.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer must stop before unbind, because onTick and onFinish write to btnGetCode, and
        // unbind sets that field to null.
        if (mCounttDownTimer != null)
            mCounttDownTimer.cancel();
        getContentResolver().unregisterContentObserver(mySmsObserver);
        mBind.unbind();
        super.onDestroy();
    }

    // 申请权限
    public void verifyPermissions(Activity activity){
        try {
            // Request code 110 tags this request in the permission result; once permission is
            // granted, the user taps get-code again to continue.
            ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE, 110);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_prefix, R.id.btn_get_code, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_prefix:
                startActivityForResult(new Intent(this, PickerPrefixActivity.class), 1997);
                break;
            case R.id.btn_get_code:

                // Below API 23 this case does nothing further: the number checks and the captcha
                // all sit inside this branch.
                if (Build.VERSION.SDK_INT >= 23) {
                    int readPermission = checkSelfPermission(Manifest.permission.SEND_SMS);
                    if (readPermission != PackageManager.PERMISSION_GRANTED) {
                        // This is true when the user has denied the permission before without
                        // choosing never ask again. In that case the dialog offers the system
                        // settings instead of asking again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)){
                            hintDialog2 = new ZhuxiaoDialog(this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_cancel://取消
                                            if (hintDialog2 != null) {
                                                hintDialog2.dismiss();
                                                hintDialog2 = null;
                                            }
                                            break;
                                        case R.id.tv_sure://确定，前往设置手动授权
                                            if (hintDialog2 != null) {
                                                hintDialog2.dismiss();
                                                hintDialog2 = null;
                                            }
                                            // Huawei-family devices open the vendor permission
                                            // manager through an explicit component; all other
                                            // devices open this app's details page in system
                                            // settings.
                                            if (isHuaWei()) {
                                                Intent intent = new Intent();
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
                                                intent.setComponent(comp);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                                startActivity(intent);
                                            }
                                            break;
                                    }
                                }
                            });
                            hintDialog2.show();
                            hintDialog2.tv_title.setText("权限说明");
                            hintDialog2.tv_zhuxiao.setText("发送短信需要必要权限，是否前往手动授予该权限？");

                            return;
                        }

                        // First-time case: explain why SEND_SMS is needed, and call
                        // verifyPermissions only if the user confirms.
                        hintDialog = new ZhuxiaoDialog(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_cancel://取消
                                        if (hintDialog != null) {
                                            hintDialog.dismiss();
                                            hintDialog = null;
                                        }
                                        break;
                                    case R.id.tv_sure://确定，申请权限
                                        if (hintDialog != null) {
                                            hintDialog.dismiss();
                                            hintDialog = null;
                                        }
                                        verifyPermissions(RegisterActivity.this);
                                        break;
                                }
                            }
                        });
                        hintDialog.show();
                        hintDialog.tv_title.setText("短信权限说明");
                        hintDialog.tv_zhuxiao.setText("便于您使用该功能获取短信验证码，请您确认授权，否则无法使用该功能");

                        return;
                    }


                    // Checks only the number, in the same order as registration: empty first, then
                    // the format check through MobileNO.
                    if (cetLoginUsername.getText().toString().isEmpty()) { //为空
                        Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
                    } else if (!MobileNO.isMobileNO(cetLoginUsername.getText().toString())) {  //不符合格式
                        Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Creates a new BarCodeDialog on each tap; its captcha view reports
                        // through the listener, and only onAccess goes on to request the SMS code.
                        codeDialog = new BarCodeDialog(this);
                        codeDialog.show();
                        captcha = codeDialog.bar_code;
                        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
                            @Override
                            public String onAccess(long time) {
                                Toast.makeText(RegisterActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                                if(codeDialog != null) {
                                    codeDialog.dismiss();
                                }
                                // Sends the code request after the dialog closes; the countdown
                                // starts only if the server answers with code 1.
                                getRegCode();
                                return "验证通过,耗时" + time / 1000 + "毫秒";
                            }

                            @Override
                            public String onFailed(int failedCount) {
                                Toast.makeText(RegisterActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                                if(codeDialog != null) {
                                    codeDialog.dismiss();
                                }
                                return "验证失败,已失败" + failedCount + "次";
                            }

                            @Override
                            public String onMaxFailed() {
                                Toast.makeText(RegisterActivity.this, "验证超过次数", Toast.LENGTH_SHORT).show();
                                if(codeDialog != null) {
                                    codeDialog.dismiss();
                                }
                                return "验证失败";
                            }
                        });
                    }

                }
                break;
            case R.id.bt_register:
                try {
                    // getCurrentFocus returns null when no view has focus; the try block lets
                    // validation still run in that case.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }

                String username = cetLoginUsername.getText().toString();
                String pwd = cetLoginPassword.getText().toString();
                String code = cetCode.getText().toString();
                if ("".equals(username)) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }else if (MobileNO.isMobileNO(username)) {
                    if ("".equals(pwd)) {
                        Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(code)) {
                        Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The agreement is checked last, after every field is filled, which
                        // matches the keyboard path.
                        if (!cb_agree.isChecked()) {
                            Toast.makeText(RegisterActivity.this, "请同意《能量流APP用户协议》", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getPostRegister(username, pwd, code);
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 获取手机品牌
    public String getPhoneBrand() {
        // Returns the lower-cased Build.MANUFACTURER; a null or empty value gives unKnown, so
        // callers never receive null.
        String manufacturer = Build.MANUFACTURER;
        if(manufacturer != null) {
            if(manufacturer.length() > 0) {
                return manufacturer.toLowerCase();
            }
        }
        return "unKnown";
    }
    public boolean isHuaWei() {
        String manufacturerName = getPhoneBrand();

        // Compares against the lower-cased brand, so a manufacturer of HUAWEI or HONOR matches
        // through huawei or honor.
        if (manufacturerName.contains("HUAWEI")
                || manufacturerName.contains("OCE")
                || manufacturerName.contains("huawei")
                || manufacturerName.contains("honor")) {
            return true;
        }
        return false;
    }

    //手机号码注册
    private void getPostRegister(final String mobile, final String password, final String code) {
        // When offline: close any progress dialog, send the user to network settings and skip the
        // request.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        // Shown here and closed only by the FINISHREGIST message that each callback branch posts.
        AppProgressDialog.initProgressDialogDefault(RegisterActivity.this);
        // The number is sent as typed, without the dialling prefix that the code request adds.
        OkHttpUtils.post()
                .url(Http.REGISTER_URL)
                .addParams("mobile", mobile)
                .addParams("password", password)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isLoadNull = true;
                        Message msg = new Message();
                        msg.what = FINISHREGIST;
                        mHandler.sendMessage(msg);
                        Toast.makeText(RegisterActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("REGISTER_URL====" + response);
                        String msg = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // msg is read before code, so a reply with no msg field fails as a
                            // parse error and shows 注册失败, even when code is 1.
                            msg = jsonObject.getString("msg");
                            String resultCode = jsonObject.getString("code");
                            // Example: {"code":"1","msg":"ok"} opens LoginActivity, while
                            // {"code":"0","msg":"…"} shows the server's msg in a toast.
                            if ("1".equals(resultCode)) {
                                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                // If LoginActivity is already in the task, CLEAR_TOP finishes
                                // every screen above it, including this one. The number and
                                // password go along as extras.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("password", password);
                                startActivity(intent);
                            } else {
                                isLoadNull = true;
                                Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                            // Posted on both branches so the progress dialog always closes after a
                            // parsed reply.
                            Message msg2 = new Message();
                            msg2.what = FINISHREGIST;
                            mHandler.sendMessage(msg2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isLoadNull = true;
                            Message msg2 = new Message();
                            msg2.what = FINISHREGIST;
                            mHandler.sendMessage(msg2);
                            Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    //手机号码注册---验证码
    private void getRegCode() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        // No progress dialog is shown here; the user gets feedback from the toast and the
        // countdown.
        OkHttpUtils.post()
                .url(Http.SMSCODE_URL)
                .addParams("mobile", String.format("%s+%s", code, cetLoginUsername.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RegisterActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("SMSCODE_URL====" + response);
                        String msg = "";
                        String resultCode = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code is read at this point; msg is read in the failure branch,
                            // so a success reply does not need a msg field.
                            resultCode = jsonObject.getString("code");
                            if ("1".equals(resultCode)) {
                                Toast.makeText(RegisterActivity.this, "获取验证码发送成功，请稍后", Toast.LENGTH_SHORT).show();
                                // The bound button is null once the screen is destroyed.
                                if (btnGetCode != null) {
                                    btnGetCode.setClickable(false);
                                    btnGetCode.setSelected(true);
                                    // 60000 ms in 1000 ms steps gives about sixty ticks, after
                                    // which onFinish makes the button clickable again.
                                    mCounttDownTimer = new MyCounttDownTimer(60000, 1000);
                                    mCounttDownTimer.start();
                                }
                            } else {
                                msg = jsonObject.getString("msg");
                                Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RegisterActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the prefix picker, which btn_prefix starts with request code 1997.
            case 1997:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the code without a plus; the label shows the country
                    // followed by "  + 86" for code 86.
                    code = data.getStringExtra("code");
                    tv_prefix.setText(data.getStringExtra("country") + "  + " + code);
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so its callbacks reach the activity's btnGetCode; the button
     * stays unclickable and selected until onFinish.
     */
    public class MyCounttDownTimer extends CountDownTimer {

        public MyCounttDownTimer(long millisInFuture,
                                 long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setSelected(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division: 45500 ms displays as 45 s.
            btnGetCode.setText(millisUntilFinished / 1000 + " s");
        }

    }
}
