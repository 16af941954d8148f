/*
 * Shows a month calendar of sign-in days and lets the user sign in. Each month the calendar
 * reports through its DateListener is stored in year0 and month0 and triggers getSigninInfo.
 * getSigninInfo posts the saved token with that year and month. On a code of "1" it writes the
 * cumulative and consecutive totals and marks the returned days. A tap on the sign-in row runs
 * clickSignin, which on success shows SignSuccessDialog with the integral value and then calls
 * getSigninInfo again for whatever month is stored. Views are bound in initView and unbound in
 * onDestroy, which nulls the fields the reply handlers check.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvebex.zwcalendar.ZWSignCalendarView;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.bean.SigninInfoBean;
import com.rendador.meridians.dialog.SignSuccessDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarSignActivity extends BlueBaseActivity {
    /**
     * The view fields are package-private rather than private so CalendarSignActivity_ViewBinding,
     * in the same package, can assign them; they are null before binding and after unbind.
     */
    ZWSignCalendarView signCalendarView;
    ImageView calendarPrevious2;
    TextView show2;
    ImageView calendarNext2;
    TextView tv_cumulative_continuous;
    LinearLayout llyt_qiandao;
    private Unbinder mBind;

    /**
     * Year and month of the shown calendar page as decimal strings; empty until the DateListener
     * first fires, and sent as they are by getSigninInfo.
     */
    private String year0="";
    private String month0="";

    /**
     * Last parsed sign-in reply; replaced on each successful getSigninInfo and read only inside
     * that same reply handler.
     */
    private SigninInfoBean signinInfoBean;//签到信息


    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_title, ImageButton ib_setting, RelativeLayout rlyt_actionbar) {
        tv_title.setText("签到");
        // INVISIBLE rather than GONE, so the hidden button still takes up its space in the action
        // bar.
        ib_setting.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_calendar_sign, null);
        // Binds against the inflated view rather than the window, so the fields are set before the
        // view is returned and attached; the Unbinder is kept for onDestroy.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {


        signCalendarView.setDateListener(new ZWSignCalendarView.DateListener() {  //传递过来的是对应控件选择的日期 不是点击事件
            @Override
            public void change(int year, int month) {
                // The month is printed as given, unpadded: month 5 shows as "5", not "05".
                show2.setText(String.format("%s . %s", year, month));
                year0=""+year;
                month0=""+month;

                // Every month change starts a fresh request using the year0 and month0 just
                // stored.
                getSigninInfo();

            }
        });
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onDestroy() {

        // Unbinding before super.onDestroy nulls the view fields, and the null check in
        // getSigninInfo's reply handler relies on this when a reply arrives after the screen is
        // gone.
        mBind.unbind();

        super.onDestroy();
    }

    /**
     * Receives clicks from the three views wired in CalendarSignActivity_ViewBinding; the arrow
     * cases only ask the calendar to change month and make no request here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_previous2: {        //上一个月
                signCalendarView.showPreviousMonth();  //上一个月
                break;
            }


            case R.id.calendar_next2: {             //下一个月
                signCalendarView.showNextMonth();  //下一个月
                break;
            }

            case R.id.llyt_qiandao:{             //签到
                clickSignin();
                break;
            }

            default:
                break;
        }

    }

    /**
     * 获取签到信息
     */
    private void getSigninInfo(){

        // With no connection it closes any open progress dialog, opens the network settings and
        // sends nothing.
        if (!NetworkUtils.isNetworkConnected(this)) { //网络无连接
            AppProgressDialog.destroyProgressDialog();
            //检查网络
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        // The token is read from SPUtils with an empty default; a null or empty token stops before
        // any dialog is shown.
        String token = (String) SPUtils.get(this, "token", "");
        if(token==null||"".equals(token)){
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        final Gson gson = new Gson();
        // The dialog opened here is closed on each reply path: in onError, in the early return,
        // and after parsing in onResponse.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETSIGNININFO_URL)
                .addParams("token",token)
                .addParams("year",year0)
                .addParams("month",month0)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(CalendarSignActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETSIGNININFO_URL====" + response);
                // The bound views are null once the screen is destroyed.
                if (tv_cumulative_continuous == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                JSONObject jsObj;
                try {
                    jsObj = new JSONObject(response);
                    // The reply must carry code and msg; getString throws JSONException if either
                    // is absent, which ends in the parse-failure toast. Only code "1" counts as
                    // success.
                    String code = jsObj.getString("code");
                    String msg = jsObj.getString("msg");
                    if ("1".equals(code)) {
                        JSONObject data = jsObj.getJSONObject("data");
                        // data is turned back into text so Gson can map it onto SigninInfoBean.
                        signinInfoBean = gson.fromJson(data.toString(), SigninInfoBean.class);

                        tv_cumulative_continuous.setText("累计签到"+signinInfoBean.getCumulative()+"天，连续签到"+signinInfoBean.getContinuous()+"天");

                        if(signinInfoBean.getCalendar()!=null){
                            // Copying into a set means a day listed twice is marked once; when
                            // calendar is null, setSignRecords is not called at all.
                            Set<String> signRecords = new HashSet<>();//传入在setSignRecords()中的是一个Set集合
                            for(int i=0;i<signinInfoBean.getCalendar().size();i++){
                                signRecords.add(signinInfoBean.getCalendar().get(i));
                            }
                            signCalendarView.setSignRecords(signRecords);//参数为含有签到日期的一个Set集合
                        }
                        
                    } else {
                        Toast.makeText(CalendarSignActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CalendarSignActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // Reached after success, after an error code and after a parse failure, so the
                // dialog closes in all three cases.
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }

    /**
     * 签到
     */
    private void clickSignin(){

        if (!NetworkUtils.isNetworkConnected(this)) { //网络无连接
            AppProgressDialog.destroyProgressDialog();
            //检查网络
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");
        if(token==null||"".equals(token)){
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the token is posted; unlike getSigninInfo, no year or month is sent.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.CLICKSIGNIN_URL)
                .addParams("token",token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(CalendarSignActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("CLICKSIGNIN_URL====" + response);
                // The dialog is closed as soon as any reply arrives, before parsing, so the
                // getSigninInfo call below can open its own.
                AppProgressDialog.destroyProgressDialog();
                JSONObject jsObj;
                try {
                    jsObj = new JSONObject(response);
                    String code = jsObj.getString("code");
                    String msg = jsObj.getString("msg");
                    if ("1".equals(code)) {
                        // data is read as text and parsed again into an object before integral is
                        // taken; a missing integral key throws and ends in the parse-failure
                        // toast.
                        String data0 = jsObj.getString("data");
                        JSONObject data = new JSONObject(data0);
                        String integral = data.getString("integral");

                        //签到成功弹窗
                        signSuccessDialog =
                                new SignSuccessDialog(CalendarSignActivity.this,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.llyt_sign_success: {
                                                // Clearing the field after dismissing means the next
                                                // success builds a new dialog; the listener reaches
                                                // the dialog through this field, not a local.
                                                signSuccessDialog.dismiss();   //关闭弹窗
                                                signSuccessDialog = null;
                                                break;
                                            }

                                            default:
                                                break;
                                        }
                                    }
                                });
                        // The dialog is shown first and its tv_integral text filled afterwards.
                        signSuccessDialog.show();
                        TextIsNull.initIsNullAB(signSuccessDialog.tv_integral, "获得", "积分", integral, "");

                        // Reloads with the year0 and month0 last set by the calendar, so the new
                        // mark appears on the page now shown; the reload opens its own progress
                        // dialog.
                        getSigninInfo();
                    } else {
                        Toast.makeText(CalendarSignActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CalendarSignActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Assigned in clickSignin's success handler and set back to null only when llyt_sign_success
     * is tapped.
     */
    private SignSuccessDialog signSuccessDialog;//签到成功弹窗

}
