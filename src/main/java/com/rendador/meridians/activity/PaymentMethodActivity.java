/*
 * Lets the user pick WeChat Pay or Alipay for an order passed in through intent extras, asks the
 * server to create the payment, and hands the reply to the chosen SDK. Tapping a row flips the two
 * check boxes and pay_type, and the pay button posts the same four parameters to ADDPAYORDER_URL
 * for either method. WeChat success comes back through the static WXPayEntryActivity.isPaySuccess
 * flag read in onResume, and Alipay success through mHandler. On success, order type "3" opens a
 * chat and any other type returns to the refreshed order list; the page then finishes.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.pay.PayResult;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.rendador.meridians.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 付款方式
 */
public class PaymentMethodActivity extends BaseActivity {

    /**
     * Message.what tag for the Alipay result that the pay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Bound views, left package-visible so ButterKnife can assign them; they are null until
     * initView runs.
     */
    TextView tvHeji;
    CheckBox chkZhifubao;
    CheckBox chkWeixin;
    LinearLayout llytLijizhifu;
    LinearLayout llytZhifubao;
    LinearLayout llytWeixin;

    /**
     * Total from the "heji" extra; it is only displayed and is not part of either payment request.
     */
    private String heji;
    /**
     * Starts as "1" in initData and is changed only by the two row clicks.
     */
    private String pay_type;//支付方式：1-微信支付 2-支付宝
    /**
     * Sent to the server unchanged; on success, the value "3" routes to the chat screen instead of
     * the order list.
     */
    private String order_type;//订单类型
    private String order_id;//订单ID
    /**
     * WeChat API handle created and registered in initData; payIndexWeiXinPost sends the pay
     * request through it.
     */
    private IWXAPI api;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ibReturn, TextView tvTitle, ImageButton ibRight, RelativeLayout rlytActionbar) {
        tvTitle.setText("支付方式");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View mRootView = View.inflate(this, R.layout.activity_payment_method, null);
        mBind = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.dLog("WXPayEntryActivity.isPaySuccess=" + WXPayEntryActivity.isPaySuccess);
        // Reading the static flag on every resume picks up a WeChat success reported by
        // WXPayEntryActivity once this page is showing again.
        if (WXPayEntryActivity.isPaySuccess) {
            //微信支付成功
            //设置微信支付成功标志为false
            WXPayEntryActivity.isPaySuccess = !WXPayEntryActivity.isPaySuccess;
            //当order_type=3时，跳转到聊天界面
            if ("3".equals(order_type)) {
                // The other party's phone number, stored under "df_mobile", is used as the chat
                // user id.
                String df_mobile = (String) SPUtils.get(this, "df_mobile", "");

                if (IsLoginUtil.isLoginHyphenate()) {
                    //已经登录环信
                    if (!TextUtils.isEmpty(df_mobile)) {
                        //对方手机号不为空时进入聊天
                        if (EMClient.getInstance().getCurrentUser().equals(df_mobile)) {

                            // When the signed-in chat user equals df_mobile only a toast is shown,
                            // and finish() below still runs.
                            Toast.makeText(this, "不能对自己本人进行聊天", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", df_mobile));
                        }
                    }
                } else {
                    //未登录环信
                    startActivity(new Intent(this, LoginActivity.class));
                    // This page still finishes after launching login, so the chat is not opened
                    // from here afterwards.
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            } else {
                //跳转到全部订单界面
                Intent intent = new Intent(this, AllOrderActivity.class);
                // CLEAR_TOP returns to an existing AllOrderActivity and the isshuaxin flag makes
                // it reload.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isshuaxin", "1");//刷新的标识
                startActivity(intent);
            }
            // Runs on every success branch, including an empty df_mobile or a self-chat, where
            // nothing else is started.
            finish();
        }
    }

    @Override
    protected void initData() {
        //微信支付-----------------start
        //获取iwxapi
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //微信支付-----------------end

        heji = getIntent().getStringExtra("heji");
        order_type = getIntent().getStringExtra("order_type");
        order_id = getIntent().getStringExtra("order_id");//订单ID
        TextIsNull.initIsNull(tvHeji, heji, "0");

        // WeChat Pay is the default, matching the pay_type "1" set just below.
        chkWeixin.setChecked(true);
        chkZhifubao.setChecked(false);

        pay_type = "1";//1,微信支付

    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Handles the pay button and the two method rows; each row click sets both check boxes, so
     * exactly one stays checked.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_lijizhifu:
                // Any pay_type other than "1" goes to Alipay.
                if ("1".equals(pay_type)) {
                    //pay_type=1 微信支付
                    payIndexWeiXinPost();
                } else {
                    //pay_type=2 支付宝支付
                    payIndexZhiFuBao();
                }

                break;
            case R.id.llyt_weixin:
                chkWeixin.setChecked(true);
                chkZhifubao.setChecked(false);

                pay_type = "1";//1,微信支付
                break;
            case R.id.llyt_zhifubao:
                chkWeixin.setChecked(false);
                chkZhifubao.setChecked(true);

                pay_type = "2";//	2-支付宝
                break;
        }
    }

    /**
     * 微信支付请求数据
     */
    private void payIndexWeiXinPost() {
        // With no connection, any open progress dialog is dismissed and the request is not sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        //显示加载动画
        AppProgressDialog.initProgressDialogDefault(this);
        DebugLog.dLog("pay_type====" + pay_type);
        DebugLog.dLog("order_type====" + order_type);
        DebugLog.dLog("order_id====" + order_id);
        // The same request as the Alipay path; pay_type tells the server which SDK payload to
        // return.
        OkHttpUtils
                .post()
                .url(Http.ADDPAYORDER_URL)
                .addParams("token", token)
                .addParams("pay_type", pay_type)
                .addParams("order_type", order_type)
                .addParams("order_id", order_id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //销毁加载进度条
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(PaymentMethodActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("ADDPAYORDER_URL====" + response);
                        Log.e("TAG", "onResponse: " + response);
                        try {
                            // On code "1" the data object has to hold every WeChat field below; a
                            // missing key throws JSONException and ends in the parse-failure
                            // toast.
                            JSONObject jSONObject = new JSONObject(response);
                            String code = jSONObject.getString("code");
                            String msg = jSONObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONObject data = jSONObject.getJSONObject("data");

                                //启动微信支付业务
                                PayReq request = new PayReq();
                                // The signed fields are copied from the server reply into PayReq
                                // unchanged, and no signature is computed here.
                                request.appId = data.getString("appid");
                                request.partnerId = data.getString("partnerid");
                                request.prepayId = data.getString("prepayid");
                                request.nonceStr = data.getString("noncestr");
                                request.timeStamp = data.getString("timestamp");
                                request.packageValue = data.getString("package");
                                request.sign = data.getString("sign");
                                request.extData = "app data"; // optional
                                Toast.makeText(PaymentMethodActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();

                                //调起微信支付
                                api.sendReq(request);
                            } else {
                                Toast.makeText(PaymentMethodActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.d(e.toString());
                            // The progress dialog is dismissed after the catch, so it closes on
                            // success, server error and parse failure alike.
                            Toast.makeText(PaymentMethodActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        //销毁加载进度条
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payIndexZhiFuBao() {
        // Same connectivity and token checks as the WeChat path.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        //显示加载动画
        AppProgressDialog.initProgressDialogDefault(this);

        OkHttpUtils
                .post()
                .url(Http.ADDPAYORDER_URL)
                .addParams("token", token)
                .addParams("pay_type", pay_type)
                .addParams("order_type", order_type)
                .addParams("order_id", order_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(PaymentMethodActivity.this, "服务器出错", Toast.LENGTH_SHORT).show();
                        //销毁加载进度条
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("ADDPAYORDER_URL======" + response);

                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            if ("1".equals(code)) {

                                // data is read as a string and parsed again, which accepts it
                                // whether the server sends a JSON object or a JSON-encoded string.
                                JSONObject object1 = new JSONObject(object.getString("data"));

                                // Declared final so the worker Runnable can capture it.
                                final String alipaystr = object1.getString("alipaystr");
                                //启动支付宝业务
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // payV2 blocks until the Alipay flow ends, which is why it
                                        // runs on a separate thread instead of the UI thread.
                                        PayTask alipay = new PayTask(PaymentMethodActivity.this);
                                        Map<String, String> result = alipay.payV2(alipaystr, true);

                                        // The result map is posted to mHandler so handleMessage,
                                        // which shows toasts and starts activities, runs on the
                                        // main thread.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                // The progress dialog below is dismissed as soon as the thread
                                // starts, not when the payment finishes.
                                payThread.start();

                            } else {
                                Toast.makeText(PaymentMethodActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PaymentMethodActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        //销毁加载进度条
                        AppProgressDialog.destroyProgressDialog();
                    }
                });

    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * it reacts only to SDK_PAY_FLAG.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, so the unchecked cast holds for
                    // SDK_PAY_FLAG messages.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息

                    // "9000" is the only status treated as success; any other status leaves the
                    // page open and shows no message.
                    String resultStatus = payResult.getResultStatus();
                    DebugLog.dLog("resultStatus=" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //当order_type=3时，跳转到聊天界面
                        if ("3".equals(order_type)) {
                            // The same chat-or-order-list routing as onResume, repeated here for
                            // the Alipay path.
                            String df_mobile = (String) SPUtils.get(PaymentMethodActivity.this, "df_mobile", "");

                            if (IsLoginUtil.isLoginHyphenate()) {
                                //已经登录环信
                                if (!TextUtils.isEmpty(df_mobile)) {
                                    //对方手机号不为空时进入聊天
                                    if (EMClient.getInstance().getCurrentUser().equals(df_mobile)) {

                                        Toast.makeText(PaymentMethodActivity.this, "不能对自己本人进行聊天", Toast.LENGTH_SHORT).show();
                                    } else {
                                        startActivity(new Intent(PaymentMethodActivity.this, ChatActivity.class).putExtra("userId", df_mobile));
                                    }
                                }
                            } else {
                                //未登录环信
                                startActivity(new Intent(PaymentMethodActivity.this, LoginActivity.class));
                                Toast.makeText(PaymentMethodActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(PaymentMethodActivity.this, AllOrderActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("isshuaxin", "1");//刷新的标识
                            startActivity(intent);
                        }
                        // Runs on every success branch, including the ones that start nothing.
                        finish();
                    }
                    break;
                }
            }
        }
    };
}
