/*
 * Shows a form for one tested user's profile: name, gender, age, height, weight, mobile number and
 * address. initEvent loads the stored profile with a token-authenticated POST and prefills the
 * rows. Tapping a row opens a text-input AlertView, an option picker, a date picker or a number
 * wheel, and each writes its value into the matching string field and TextView. The submit row
 * checks those strings and posts them back with type "edit". The du_id that the load saves in
 * SPUtils under "du_id0" is what the save request later reads, so the load has to succeed first
 * for the save to target that record.
 */
package com.rendador.meridians.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.alertview.AlertView;
import com.rendador.meridians.alertview.OnItemClickListener;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MydetectuserBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QdtbActivity extends BaseActivity {
    private Unbinder mBind;

    /**
     * Display rows. Each tv* view shows a value the user has committed, and the llyt_* ids of the
     * same rows are the click targets handled in onViewClicked.
     */
    TextView tvName;
    TextView tvGender;
    TextView tvAge;
    TextView tvWeight;
    TextView tvTelephone;
    TextView tvAddress;
    TextView tvHeight;
    TextView tv_submit;
    LinearLayout llytName;
    LinearLayout llytGender;
    LinearLayout llytAge;
    LinearLayout llytWeight;
    LinearLayout llytTelephone;
    LinearLayout llytAddress;
    LinearLayout llytHeight;
    LinearLayout llytSubmit;
    private MydetectuserBean mydetectuserBean;
    private InputMethodManager imm;
    /**
     * Three input dialogs, for name, telephone and address. Each one has its own EditText and its
     * own listener.
     */
    private AlertView mAlertViewExt;
    private AlertView mAlertViewExt2;
    private AlertView mAlertViewExt3;
    private EditText etName;
    private EditText etTelephone;
    private EditText etAddress;
    /**
     * These strings hold the committed values, and setDetectuserinfo sends them rather than the
     * TextView text. sex starts as 男, so the gender picker opens on the first option. The other
     * fields start empty, so submit rejects them until a picker, a dialog or the load fills them.
     */
    private String sex = "男";
    private String name0 = "";
    private String age0 = "";
    private String weight0 = "";
    private String mobile0 = "";
    private String address0 = "";
    private String height0 = "";

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView title, ImageButton ibRight, RelativeLayout rlTitle) {
        title.setText("启动填表");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_qdtb, null);
        // The Unbinder is kept so that onDestroy can release the bindings made here.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Used by the three focus listeners and by closeKeyboard.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Each dialog has a cancel button and one "确定" button. Its listener checks that the
        // clicked source object is this dialog before it reads the input.
        mAlertViewExt = new AlertView("用户名", "请输入您的用户名", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, onItemClickListener);
        // The custom form layout is attached to the dialog through addExtView. etName is taken
        // from that layout, so the click handler and the listener work on the same EditText.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etName = (EditText) extView.findViewById(R.id.etName);
        //弹出键盘就设置偏移，防止挡住输入框
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the input method is active and the field gains focus, the dialog gets a
                // bottom margin of 200. Losing focus sets it back to 0.
                boolean isOpen = imm.isActive();
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 200 : 0);
            }
        });
        mAlertViewExt.addExtView(extView);

        // Same setup as the name dialog, for the phone number.
        mAlertViewExt2 = new AlertView("联系电话", "请输入您的联系电话", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, onItemClickListener2);
        ViewGroup extView2 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form2, null);
        etTelephone = (EditText) extView2.findViewById(R.id.etTelephone);
        //弹出键盘就设置偏移，防止挡住输入框
        etTelephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                mAlertViewExt2.setMarginBottom(isOpen && hasFocus ? 200 : 0);
            }
        });
        mAlertViewExt2.addExtView(extView2);

        // Same setup again, for the address.
        mAlertViewExt3 = new AlertView("当前位置", "请输入当前位置", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, onItemClickListener3);
        ViewGroup extView3 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form3, null);
        etAddress = (EditText) extView3.findViewById(R.id.etAddress);
        //弹出键盘就设置偏移，防止挡住输入框
        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                mAlertViewExt3.setMarginBottom(isOpen && hasFocus ? 200 : 0);
            }
        });
        mAlertViewExt3.addExtView(extView3);
    }

    @Override
    protected void initEvent() {
        // Starts the profile load, whose response prefills the form fields.
        getMydetectuser();
    }

    @Override
    protected void onDestroy() {
        // Bindings are released before the superclass tears the activity down.
        mBind.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.llyt_name, R.id.llyt_gender, R.id.llyt_age, R.id.llyt_weight, R.id.llyt_telephone,
            R.id.llyt_address, R.id.llyt_height, R.id.llyt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_name:
                // Puts the displayed name into the edit box so the dialog opens on the current
                // value. Nothing is committed until onItemClickListener accepts it.
                etName.setText(tvName.getText().toString());
                mAlertViewExt.show();

                break;
            case R.id.llyt_gender:
                // Option index 0 is 男 and index 1 is 女. onOptionPicked maps the index back to the
                // same strings.
                OptionPicker picker = new OptionPicker(this, new String[]{
                        "男", "女"
                });
                // The current sex is preselected. Any value other than 男 selects index 1.
                if ("男".equals(sex)) {
                    picker.setSelectedIndex(0);
                } else {
                    picker.setSelectedIndex(1);
                }
                picker.setUseWeight(true);
                picker.setCanceledOnTouchOutside(false);
                /* 设置文字对其方式:LEFT,CENTER,RIGHT*/
                picker.setGravity(Gravity.CENTER);
                /* 设置选项是否循环滚动:true 不循环滚动，false 循环滚动*/
                picker.setCycleDisable(true);
                /* 显示分割线*/
                picker.setDividerVisible(true);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // sex and tvGender are always set together, so the submitted value matches
                        // what is shown.
                        if (index == 0) {
                            sex = "男";
                            tvGender.setText("男");
                        } else {
                            sex = "女";
                            tvGender.setText("女");
                        }
                    }
                });
                picker.setTopBackgroundColor(getResources().getColor(R.color.sportfragmentbg));
                picker.show();
                picker.getWheelView().setBackgroundColor(getResources().getColor(R.color.white));
                /*设置取消文字的颜色*/
                picker.getCancelButton().setTextColor(getResources().getColor(R.color.white));
                /*设置确定文字的颜色*/
                picker.getSubmitButton().setTextColor(getResources().getColor(R.color.white));
                /*设置取消按钮的背景图片*/
                picker.getCancelButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);
                /*设置确定按钮的背景图片*/
                picker.getSubmitButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);
                break;
            case R.id.llyt_age:
                // A birth-date picker. The age in whole years is worked out from the chosen date,
                // and only that age is stored.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // 现在日历
                        int yearNow = calendar.get(Calendar.YEAR);
                        int monthNow = calendar.get(Calendar.MONTH);
                        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
                        DebugLog.dLog("monthNow=" + monthNow);
                        DebugLog.dLog("monthBirth=" + monthOfYear);

                        // 计算周岁
                        int yearMinus = yearNow - year;

                        // Calendar.MONTH and monthOfYear are both zero-based, so comparing them
                        // directly is consistent. If the current month is later than the birth
                        // month, the difference is kept as it is.
                        if (monthNow <= monthOfYear) {
                            if (monthNow == monthOfYear) {
                                if (dayNow < dayOfMonth) {
                                    yearMinus = yearMinus - 1;
                                }
                            } else {
                                yearMinus = yearMinus - 1;
                            }
                        }
                        // age0 keeps the bare number for the request, and the label adds the 岁
                        // suffix.
                        age0 = yearMinus + "";
                        tvAge.setText(yearMinus + "岁");
                    }
                }, 1980, 0, 1);
                // With the maximum date set to now, a birth date in the future can't be picked.
                // For example, a date today gives yearMinus 0, and an earlier month this year also
                // gives 0.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
            case R.id.llyt_weight:
                // A weight wheel from 10 to 200 in steps of 1 kg. It opens on 60 until a weight is
                // stored, and after that on the stored weight.
                NumberPicker picker4 = new NumberPicker(this);
                picker4.setUseWeight(true);
                /* 设置文字对其方式:LEFT,CENTER,RIGHT*/
                picker4.setGravity(Gravity.CENTER);
                /* 设置选项是否循环滚动:true 不循环滚动，false 循环滚动*/
                picker4.setCycleDisable(true);
                /* 显示分割线*/
                picker4.setDividerVisible(true);
                picker4.setCanceledOnTouchOutside(false);
                /* 设置可见的数目：*/
                picker4.setOffset(4);
                /* 设置选项的数目范围*/
                picker4.setRange(10, 200, 1);
                if (TextUtils.isEmpty(weight0)) {
                    picker4.setSelectedItem(60);
                } else {
                    int weightInt = Integer.parseInt(weight0);
                    picker4.setSelectedItem(weightInt);
                }
                picker4.setItemWidth(140);
                picker4.setLabel("kg");
                picker4.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        // Stores the whole number as a string for the request and shows it with
                        // kg.
                        weight0 = item.intValue() + "";
                        tvWeight.setText(item.intValue() + "kg");
                    }
                });
                picker4.setTopBackgroundColor(getResources().getColor(R.color.sportfragmentbg));
                picker4.setBackgroundColor(getResources().getColor(R.color.white));
                picker4.show();
                picker4.getWheelView().setBackgroundColor(getResources().getColor(R.color.white));
                /*设置取消文字的颜色*/
                picker4.getCancelButton().setTextColor(getResources().getColor(R.color.white));
                /*设置确定文字的颜色*/
                picker4.getSubmitButton().setTextColor(getResources().getColor(R.color.white));
                /*设置取消按钮的背景图片*/
                picker4.getCancelButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);
                /*设置确定按钮的背景图片*/
                picker4.getSubmitButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);
                break;
            case R.id.llyt_telephone:
                // Prefills the phone dialog from the displayed value. mobile0 changes only if
                // onItemClickListener2 accepts the input.
                etTelephone.setText(tvTelephone.getText().toString());
                mAlertViewExt2.show();
                break;
            case R.id.llyt_address:
                // Prefills the address dialog. address0 is set in onItemClickListener3.
                etAddress.setText(tvAddress.getText().toString());
                mAlertViewExt3.show();
                break;
            case R.id.llyt_height:
                // A height wheel from 50 to 220 in steps of 1 cm. It opens on 160 until a height
                // is stored.
                NumberPicker picker3 = new NumberPicker(this);
                picker3.setUseWeight(true);
                /* 设置文字对其方式:LEFT,CENTER,RIGHT*/
                picker3.setGravity(Gravity.CENTER);
                /* 设置选项是否循环滚动:true 不循环滚动，false 循环滚动*/
                picker3.setCycleDisable(true);
                /* 显示分割线*/
                picker3.setDividerVisible(true);
                picker3.setCanceledOnTouchOutside(false);
                /* 设置可见的数目：*/
                picker3.setOffset(4);
                /* 设置选项的数目范围*/
                picker3.setRange(50, 220, 1);
                if (TextUtils.isEmpty(height0)) {
                    picker3.setSelectedItem(160);
                } else {
                    int heightInt = Integer.parseInt(height0);
                    picker3.setSelectedItem(heightInt);
                }
                picker3.setItemWidth(140);
                picker3.setLabel("cm");
                picker3.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        height0 = item.intValue() + "";
                        tvHeight.setText(item.intValue() + "cm");
                    }
                });
                picker3.setTopBackgroundColor(getResources().getColor(R.color.sportfragmentbg));
                picker3.setBackgroundColor(getResources().getColor(R.color.white));
                picker3.show();
                picker3.getWheelView().setBackgroundColor(getResources().getColor(R.color.white));
                /*设置取消文字的颜色*/
                picker3.getCancelButton().setTextColor(getResources().getColor(R.color.white));
                /*设置确定文字的颜色*/
                picker3.getSubmitButton().setTextColor(getResources().getColor(R.color.white));
                /*设置取消按钮的背景图片*/
                picker3.getCancelButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);
                /*设置确定按钮的背景图片*/
                picker3.getSubmitButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);
                break;
            case R.id.llyt_submit:
                // The fields are checked in a fixed order. The first empty one shows its toast and
                // stops the submit. These checks look only at emptiness.
                if (TextUtils.isEmpty(name0)) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(age0)) {
                    Toast.makeText(this, "请选择年龄", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(height0)) {
                    Toast.makeText(this, "请选择身高", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(weight0)) {
                    Toast.makeText(this, "请选择体重", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mobile0)) {
                    Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone number is checked again here because mobile0 can come from the server
                // load without going through onItemClickListener2.
                boolean yanzheng = MobileNO.isMobileNO(mobile0);
                if (!yanzheng) {
                    Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(address0)) {
                    Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when every check above has passed.
                setDetectuserinfo();
                break;
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            // The keyboard is hidden and the margins are reset on either button.
            closeKeyboard();
            if (o == mAlertViewExt) {
                // Only a position other than -1 commits the input. An empty name shows a toast and
                // keeps the previous name0.
                if (position != -1) {
                    String name = etName.getText().toString();
                    if (name.isEmpty()) {
                        Toast.makeText(QdtbActivity.this, "请填写用户名", Toast.LENGTH_SHORT).show();
                    } else {
                        name0 = name;
                        tvName.setText(name);
                    }

                }
            }
        }
    };

    private OnItemClickListener onItemClickListener2 = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            closeKeyboard();
            if (o == mAlertViewExt2) {
                if (position != -1) {
                    String name = etTelephone.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(QdtbActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                    } else {
                        // The number is committed only if MobileNO accepts it. An invalid number
                        // leaves mobile0 and tvTelephone unchanged.
                        boolean yanzheng = MobileNO.isMobileNO(name);

                        if (yanzheng) {
                            mobile0 = name;
                            tvTelephone.setText(name);
                        } else {
                            Toast.makeText(QdtbActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    };
    private OnItemClickListener onItemClickListener3 = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            closeKeyboard();
            if (o == mAlertViewExt3) {
                if (position != -1) {
                    // An empty address is accepted here. The submit check is what rejects it.
                    address0 = etAddress.getText().toString();
                    tvAddress.setText(address0);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The first dialog that is showing is closed, its margin is reset, and the back press ends
        // there. The activity closes only when no dialog is open.
        if (mAlertViewExt.isShowing()) {
            mAlertViewExt.setMarginBottom(0);
            mAlertViewExt.dismiss();
            return;
        }
        if (mAlertViewExt2.isShowing()) {
            mAlertViewExt2.setMarginBottom(0);
            mAlertViewExt2.dismiss();
            return;
        }
        if (mAlertViewExt3.isShowing()) {
            mAlertViewExt3.setMarginBottom(0);
            mAlertViewExt3.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Resets the keyboard and margin for all three dialogs, because every listener calls this
     * whatever dialog triggered it.
     */
    private void closeKeyboard() {
        //关闭软键盘
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        //恢复位置
        mAlertViewExt.setMarginBottom(0);
        //关闭软键盘
        imm.hideSoftInputFromWindow(etTelephone.getWindowToken(), 0);
        //恢复位置
        mAlertViewExt2.setMarginBottom(0);
        //关闭软键盘
        imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        //恢复位置
        mAlertViewExt3.setMarginBottom(0);
    }

    private void setDetectuserinfo() {
        // When offline, any progress dialog is removed and network settings are opened, and no
        // request is made.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            // 开启网络设置
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // Without a stored token, the user is asked to log in and nothing is sent.
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set by getMydetectuser. If that load never succeeded, this falls back to the default "".
        String du_id = (String) SPUtils.get(this, "du_id0", "");
        // Every callback path below destroys this progress dialog.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.SETDETECTUSERINFO_URL)
                .addParams("token", token)
                .addParams("type", "edit")
                .addParams("du_id", du_id)
                .addParams("name", name0)
                .addParams("sex", sex)
                .addParams("age", age0)
                .addParams("weight", weight0)
                .addParams("mobile", mobile0)
                .addParams("address", address0)
                .addParams("height", height0)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();

                        Toast.makeText(QdtbActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("SETDETECTUSERINFO====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when the key is missing, and the
                            // catch below handles that as a parse failure.
                            final String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            AppProgressDialog.destroyProgressDialog();
                            // Code "1" means success and closes the form. Any other code shows the
                            // server's msg and keeps the form open for correction.
                            if (("1").equals(code)) {
                                finish();
                            } else {
                                Toast.makeText(QdtbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(QdtbActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the user's profile with the same network and token checks as the save request.
     */
    private void getMydetectuser() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            // 开启网络设置
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        final Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETMYDETECTUSER_URL)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(QdtbActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETMYDETECTUSER_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (("1").equals(code)) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                // The "data" object is mapped to MydetectuserBean with Gson.
                                mydetectuserBean = gson.fromJson(object.toString(), MydetectuserBean.class);
                                // Saved for setDetectuserinfo. This happens before the tvName
                                // check, so the id is kept even when the view fields are not
                                // filled in.
                                SPUtils.put(QdtbActivity.this, "du_id0", mydetectuserBean.getDu_id());
                                // With tvName null, the progress dialog is closed and the field
                                // values are left as they are.
                                if (tvName == null) {
                                    AppProgressDialog.destroyProgressDialog();
                                    return;
                                }
                                // A null or empty name, mobile number or sex is turned into ""
                                // before it is shown.
                                name0 = mydetectuserBean.getName();
                                if (TextUtils.isEmpty(name0)) {
                                    name0 = "";
                                }
                                TextIsNull.initIsNull(tvName, name0, "");
                                mobile0 = mydetectuserBean.getMobile();
                                if (TextUtils.isEmpty(mobile0)) {
                                    mobile0 = "";
                                }
                                TextIsNull.initIsNull(tvTelephone, mobile0, "");

                                sex = mydetectuserBean.getSex();
                                if (TextUtils.isEmpty(sex)) {
                                    sex = "";
                                }
                                TextIsNull.initIsNull(tvGender, sex, "");
                                address0 = mydetectuserBean.getAddress();
                                if (TextUtils.isEmpty(address0)) {
                                    // When the profile has no address, the value stored under
                                    // "locationjingluo" is used instead.
                                    address0 = (String) SPUtils.get(QdtbActivity.this, "locationjingluo", "");
                                }
                                TextIsNull.initIsNull(tvAddress, address0, "");
                                // A missing age, height or weight becomes "0". The label shows it
                                // with its unit, with "0岁", "0cm" or "0kg" passed as the fallback
                                // text.
                                age0 = mydetectuserBean.getAge();
                                if (TextUtils.isEmpty(age0)) {
                                    age0 = "0";
                                }
                                TextIsNull.initIsNullBehind(tvAge,"岁",age0,"0岁");


                                height0 = mydetectuserBean.getHeight();
                                if (TextUtils.isEmpty(height0)) {
                                    height0 = "0";
                                }
                                TextIsNull.initIsNullBehind(tvHeight,"cm",height0,"0cm");

                                weight0 = mydetectuserBean.getWeight();
                                if (TextUtils.isEmpty(weight0)) {
                                    weight0 = "0";
                                }
                                TextIsNull.initIsNullBehind(tvWeight,"kg",weight0,"0kg");
                            } else {
                                Toast.makeText(QdtbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(QdtbActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // This single call closes the dialog after success, a non-"1" code or a
                        // parse error.
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

}
