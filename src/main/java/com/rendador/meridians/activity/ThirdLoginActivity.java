/*
 * Binds a phone number to an account identified by a stored openid, reusing the registration
 * layout with the password row hidden. The user picks a country prefix through
 * PickerPrefixActivity, requests an SMS code, then submits number, password and code with either
 * the confirm button or the keyboard's Go/Enter key. Both submit paths run the same checks before
 * calling getPostRegister. Requesting a code starts a 61-second MyCounttDownTimer that locks the
 * code button. An observer on the SMS provider passes codes through mHandler into the code field,
 * and the prefix kept in the field code is set by onActivityResult and read by getRegCode.
 */
package com.rendador.meridians.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.MySmsObserver;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.view.ClearEditText;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//绑定手机号
public class ThirdLoginActivity extends BlueBaseActivity {

    /**
     * The view fields are filled by the ButterKnife binding in initView and set back to null by
     * mBind.unbind() in onDestroy.
     */
    LinearLayout llyt_mima;
    ClearEditText cetLoginUsername;
    ClearEditText cetCode;
    Button btnGetCode;
    ClearEditText cetLoginPassword;
    Button btRegister;
    TextView tv_tongyi;
    TextView tv_prefix;
    private Unbinder mBind;
    private String openid;
    private MySmsObserver mySmsObserver;
    private MyCounttDownTimer mCounttDownTimer;
    /**
     * Holds the country prefix, "86" until a pick arrives in onActivityResult, and only getRegCode
     * reads it. The locals named code in the listener, onViewClicked and the response callbacks
     * hold the typed verification code or a server status instead, and they shadow this field.
     */
    private String code= "86";

    @Override
    protected void setCustomActionBar(ImageButton ib_back,
                                      TextView tv_title,
                                      ImageButton ib_right,
                                      RelativeLayout rl_bg) {
        tv_title.setText("绑定手机号");
        ib_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_register, null);
        // The returned Unbinder is kept so onDestroy can clear the bound fields and click
        // listeners.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        btRegister.setText("确定");
        // INVISIBLE keeps the row's space in the layout; the row is shown again only when the bind
        // request answers with code "4".
        llyt_mima.setVisibility(View.INVISIBLE);
        // mHandler is a field initializer, so it already exists here; the observer must stay
        // registered until onDestroy unregisters it.
        mySmsObserver = new MySmsObserver(ThirdLoginActivity.this, mHandler);// 实例化内容观察者
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, mySmsObserver);// 注册内容观察者
        cetLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For IME actions the KeyEvent can be null, so it is checked before reading its
                // key code.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm =(InputMethodManager) v.getContext() .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String phone=cetLoginUsername.getText().toString();
                    String pass=cetLoginPassword.getText().toString();
                    String code=cetCode.getText().toString();
                    if("".equals(phone)){
                        Toast.makeText(ThirdLoginActivity.this,"请输入手机号码",Toast.LENGTH_SHORT).show();
                    }else if(MobileNO.isMobileNO(phone)){
                        if("".equals(code)){
                            Toast.makeText(ThirdLoginActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                        }else{
                            getPostRegister(phone,pass,code);
                        }
                    }else{
                        Toast.makeText(ThirdLoginActivity.this,"手机号码格式错误",Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes Go/Enter so the editor does nothing further with it;
                    // any other action is passed on by returning false.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before unbinding because onTick and onFinish write to btnGetCode,
        // which unbind sets to null.
        if (mCounttDownTimer != null) {
            mCounttDownTimer.cancel();
        }
        // The observer registered in initData is released here so the SMS provider stops calling
        // into this finished activity.
        getContentResolver().unregisterContentObserver(mySmsObserver);
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * The binding routes clicks on btn_prefix, bt_register and btn_get_code here; request code
     * 1997 must match the check in onActivityResult.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
        case R.id.btn_prefix:
            Intent intent=new Intent(this,PickerPrefixActivity.class);
            startActivityForResult(intent,1997);
            break;
        case R.id.bt_register:
            // getCurrentFocus() returns null when nothing has focus, and the resulting
            // NullPointerException is swallowed so submission still proceeds.
            try {
                InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
            String userphone=cetLoginUsername.getText().toString();
            String password=cetLoginPassword.getText().toString();
            String code=cetCode.getText().toString();
            if("".equals(userphone)){
                Toast.makeText(ThirdLoginActivity.this,"请输入手机号码",Toast.LENGTH_SHORT).show();
            }else if(MobileNO.isMobileNO(userphone)){
                if("".equals(code)){
                    Toast.makeText(ThirdLoginActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else{
                    getPostRegister(userphone,password,code);
                }
            }else{
                Toast.makeText(ThirdLoginActivity.this,"手机号码格式错误",Toast.LENGTH_SHORT).show();
            }

            break;
        case R.id.btn_get_code:
            if(!cetLoginUsername.getText().toString().isEmpty()){
                if(MobileNO.isMobileNO(cetLoginUsername.getText().toString())){
                    // 61000 ms with 1000 ms ticks drives the countdown label. The button is locked
                    // before the request is sent and is unlocked only by onFinish, whatever the
                    // request's outcome.
                    mCounttDownTimer = new MyCounttDownTimer(61000, 1000);
                    mCounttDownTimer.start();
                    btnGetCode.setClickable(false);
                    btnGetCode.setSelected(true);
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                    }
                    getRegCode();
                }else{
                    Toast.makeText(ThirdLoginActivity.this,"手机号码格式不正确!",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(ThirdLoginActivity.this,"手机号码不能为空!",Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
    /**
     * pass is sent as typed with no emptiness check, since the password row starts hidden.
     */
    private void getPostRegister(final String phone,String pass, String code) {
        // Without a connection the network settings are opened and nothing is posted.
        if(!NetworkUtils.isNetworkConnected(ThirdLoginActivity.this)){
            AppProgressDialog.destroyProgressDialog();								//网路设置
            NetworkUtils.OpenNetworkSetting(ThirdLoginActivity.this);
            return;
        }else{
            AppProgressDialog.initProgressDialogDefault(ThirdLoginActivity.this);	//初始化进度条
        }
        // The openid is read from shared preferences under "openid"; when absent it defaults to ""
        // and is still sent.
        openid=(String) SPUtils.get(ThirdLoginActivity.this,"openid","");
        DebugLog.dLog("openid="+openid);
        OkHttpUtils
                .post()
                .url(Http.BINDMOBILE_URL)
                .addParams("openid",openid)
                .addParams("mobile", phone)
                .addParams("password", pass)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(ThirdLoginActivity.this,"访问网络出错",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String reponse, int id) {
                        DebugLog.dLog("BINDMOBILE_URL===="+reponse);
                        try {
                            JSONObject jsonObjectAll = new JSONObject(reponse);
                            // getString throws JSONException when either "msg" or "code" is
                            // missing, which lands in the catch below.
                            String msg = jsonObjectAll.getString("msg");
                            String code = jsonObjectAll.getString("code");
                            AppProgressDialog.destroyProgressDialog();
                            // A status of "1" opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so
                            // if one is already in the task, the activities above it, this one
                            // included, are finished; finishbind "1" is passed along.
                            if("1".equals(code)){
                                Intent intent=new Intent(ThirdLoginActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("finishbind","1");
                                startActivity(intent);
                            }else if("4".equals(code) && llyt_mima != null){
                                llyt_mima.setVisibility(View.VISIBLE);
                            }
                            // The server's msg is shown for every parsed response, success
                            // included.
                            Toast.makeText(ThirdLoginActivity.this,msg,Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(ThirdLoginActivity.this,"注册失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getRegCode() {
        if(!NetworkUtils.isNetworkConnected(ThirdLoginActivity.this)){
            AppProgressDialog.destroyProgressDialog();								//网路设置
            NetworkUtils.OpenNetworkSetting(ThirdLoginActivity.this);
            return;
        }
        OkHttpUtils
                .post()
                .url(Http.SMSCODE_URL)
                .addParams("mobile", String.format("%s+%s",code,cetLoginUsername.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ThirdLoginActivity.this,"访问网络出错",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String reponse, int id) {
                        DebugLog.dLog("SMSCODE_URL===="+reponse);
                        try {
                            JSONObject jsonObjectAll = new JSONObject(reponse);
                            String code = jsonObjectAll.getString("code");
                            // Only on a status other than "1" is "msg" read, so a success response
                            // without "msg" does not fall into the parse-error path.
                            if("1".equals(code)){
                                Toast.makeText(ThirdLoginActivity.this,"获取验证码发送成功，请稍后",Toast.LENGTH_SHORT).show();
                            }else{
                                String msg = jsonObjectAll.getString("msg");
                                Toast.makeText(ThirdLoginActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ThirdLoginActivity.this,"解析失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Handler() binds to the constructing thread's Looper, here the main thread, so handleMessage
     * may touch views. Messages with what 1 carry the code string from MySmsObserver; others are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String smsCode = (String) msg.obj;
                cetCode.setText(smsCode);
            }
            super.handleMessage(msg);
        }
    };

    public class MyCounttDownTimer extends CountDownTimer {

        public MyCounttDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the remainder, so 59400 ms left shows "59 s".
            btnGetCode.setText(l / 1000 + " s");
        }

        @Override
        public void onFinish() {
            // Restores the label and the clickable, unselected state that the btn_get_code click
            // changed.
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1997 is the request started by the btn_prefix click. On RESULT_OK the "code" extra
        // replaces the prefix, and the label shows the "country" extra followed by "  + " and that
        // prefix.
        if (requestCode == 1997 && resultCode == RESULT_OK) {
            code=data.getStringExtra("code");
            tv_prefix.setText(data.getStringExtra("country")+"  + "+code);
        }
    }
}
