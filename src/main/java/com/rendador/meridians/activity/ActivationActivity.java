/*
 * Collects an activation code for a device whose MAC string arrives in the launching intent,
 * checks it with the server, and on success hands the MAC back to HomepageActivity. A click on the
 * finish button checks that both fields are non-empty, then posts the stored mobile number, the
 * MAC and the code. A reply with code 1 saves the code locally and opens a confirm dialog whose
 * confirm button calls submit. Other replies and network failures are shown through showToast.
 */
package com.rendador.meridians.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.rendador.meridians.R;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class ActivationActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_input_code;
    private EditText et_input_mac;
    private TextView tv_info;
    /**
     * MAC passed in by the caller; this value, not the editable MAC field, is what the request and
     * submit send.
     */
    private String mac;
    /**
     * Last toast shown by showToast, kept so the next message can cancel it.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);

        tv_info = findViewById(R.id.tv_info);

        et_input_code = findViewById(R.id.et_input_code);
        et_input_mac = findViewById(R.id.et_input_mac);

        // The caller must supply a "mac" string extra; a non-empty value pre-fills the MAC field,
        // while an empty one leaves the field for the user to type.
        mac = getIntent().getStringExtra("mac");
        if (mac.length() > 0) {
            et_input_mac.setText(mac);
        }
    }

    /**
     * Wraps the MAC under BluetoothDevice.EXTRA_DEVICE in an intent, passes it to
     * HomepageActivity.HpActivity.request_select_device, then closes this screen.
     */
    private void submit() {
        Bundle bundle = new Bundle();
        bundle.putString(BluetoothDevice.EXTRA_DEVICE, mac);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        HomepageActivity.HpActivity.request_select_device(intent);
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_finish:
                String code = et_input_code.getText().toString().trim();
                // This local shadows the field and serves only the non-empty check below, so text
                // typed into the MAC field is never what gets sent.
                String mac = et_input_mac.getText().toString().trim();
                if (code.length() == 0) {
                    Toast.makeText(this, "请输入激活码",Toast.LENGTH_SHORT).show();
                } else if (mac.length() == 0) {
                    Toast.makeText(this, "请输入机器码",Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("TAG", "设备激活: " + this.mac);
                    // Hides the info text each time a request goes out.
                    tv_info.setVisibility(View.GONE);
                    // Posts the mobile number from SPUtils (an empty string if none is stored),
                    // this.mac and the untrimmed code text, so the code check above uses the
                    // trimmed text while the server receives the raw text.
                    OkHttpUtils
                            .post()
                            .url(Http.CHECK_ACTIVATION_CODE_URL)
                            .addParams("mobile", SPUtils.get(this, "mobile", "").toString())
                            .addParams("mac_code", this.mac)
                            .addParams("activation_code", et_input_code.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure only shows a toast and the screen stays
                                    // open, so the user can try again.
                                    showToast("连接失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int code = jsonObject.optInt("code");
                                        if (code == 1) { // 激活码有效
                                            // The code is saved before the dialog appears, so it
                                            // stays stored even if the user then picks cancel.
                                            SPUtils.put(ActivationActivity.this, "activation_code", et_input_code.getText().toString());
                                            final NormalDialog dialog = new NormalDialog(ActivationActivity.this);
                                            dialog.content(jsonObject.optString("msg"))
                                                    .contentTextColor(Color.BLACK)
                                                    .bgColor(Color.WHITE)
                                                    .style(1)
                                                    .titleTextSize(20)
                                                    .titleTextColor(Color.BLACK)
                                                    .btnText("取消", "确定")
                                                    .btnTextColor(0xFF318CF0, Color.BLACK)
                                                    .btnPressColor(0xFFB6DA53)
                                                    .btnTextSize(16f, 16f)
                                                    .dismissAnim(new SlideBottomExit())
                                                    .show();
                                            // The left button (取消) only closes the dialog; the
                                            // right button (确定) closes it and calls submit, which
                                            // also finishes this activity.
                                            dialog.setOnBtnClickL(
                                                    new OnBtnClickL() {
                                                        @Override
                                                        public void onBtnClick() {
                                                            dialog.dismiss();
                                                        }
                                                    },
                                                    new OnBtnClickL() {
                                                        @Override
                                                        public void onBtnClick() {
                                                            dialog.superDismiss();
                                                            submit();
                                                        }
                                                    }
                                            );
                                        } else {
                                            // Any code other than 1 shows the server's msg text,
                                            // and the user can edit and resubmit.
                                            showToast(jsonObject.optString("msg"));
                                        }
                                    } catch (Exception e) {
                                        // A reply that isn't valid JSON is only printed; the user
                                        // sees no message.
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Cancels the previous toast first, so rapid messages replace each other instead of queueing.
     */
    private void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

}
