/*
 * Collects one person's details row by row and posts them as a form. Each row's click opens its
 * own chooser: the gallery for the picture, a group list loaded from the server, text dialogs, a
 * sex wheel, a birth date dialog turned into whole years, and number wheels for height and weight.
 * Chosen values land in the protected fields sex, age0, height0 and weight0, and in head_img and
 * duc_id, while name, phone and address are read back from their labels at submit. Submit runs the
 * checks, then setDetectUserInfo builds the form and lets whose add the target, so a subclass
 * changes only that step.
 */
package com.rendador.meridians.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.DetectUserCateListBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.InputDialogUtils;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Adds a person to a group (duc_id and group_name from GroupUsersActivity or
 * GroupUsersHistoryActivity): picture, group, name, sex, age, height, weight, phone and address,
 * each from its own picker or input, checked in that order on submit and posted to
 * SETDETECTUSERINFO_URL with type "add". UpdateGroupUserActivity edits a person on this screen.
 */
public class FillInfoActivity extends BaseActivity {
    /**
     * Row containers and the labels beside them; ButterKnife.bind in initView fills them, and
     * onViewClicked tells the rows apart by their view ids.
     */
    LinearLayout llytAddto;
    LinearLayout llytGroup;
    LinearLayout llytName;
    LinearLayout llytGender;
    LinearLayout llytAge;
    LinearLayout llytHeight;
    LinearLayout llytWeight;
    LinearLayout llytTelephone;
    LinearLayout llytAddress;
    LinearLayout llytSubmit;
    ImageView ivAddto;
    TextView tvGroup;
    TextView tvName;
    TextView tvGender;
    TextView tvAge;
    TextView tvHeight;
    TextView tvWeight;
    TextView tvTelephone;
    TextView tvAddress;

    private Unbinder mBind;
    /**
     * The group the person joins: taken first from the intent extra, then replaced by whichever
     * group is picked in getDetectUserCateList, and posted by whose.
     */
    protected String duc_id;
    /** The values posted; the labels show age, height and weight with 岁, cm and kg. */
    protected String sex = "男";
    protected String age0 = "";
    protected String height0 = "";
    protected String weight0 = "";
    /** The picture chosen, as base64; "" keeps the one the person has. */
    private String head_img = "";

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView title, ImageButton ibRight, RelativeLayout rlTitle) {
        title.setText("添加成员");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_fill_info, null);
        // The Unbinder kept here is released in onDestroy before the superclass runs.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        duc_id = getIntent().getStringExtra("duc_id");
        // The group name only labels the row; duc_id alone decides where the person is added.
        TextIsNull.initIsNull(tvGroup, getIntent().getStringExtra("group_name"), "");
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
            case R.id.llyt_addto:
                // Request code 1 is the one onActivityResult waits for; any image type the chooser
                // offers is accepted.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                break;
            case R.id.llyt_group:
                getDetectUserCateList();
                break;
            case R.id.llyt_name:
                input("姓名", tvName, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.llyt_telephone:
                input("联系电话", tvTelephone, InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.llyt_address:
                input("地址", tvAddress, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.llyt_gender:
                OptionPicker picker = new OptionPicker(this, new String[]{"男", "女"});
                // The wheel opens on the current sex: index 1 only for 女, otherwise 0, which also
                // covers the 男 default.
                picker.setSelectedIndex("女".equals(sex) ? 1 : 0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // sex is the value posted; the label only mirrors it.
                        sex = item;
                        tvGender.setText(item);
                    }
                });
                picker.show();
                break;
            case R.id.llyt_age:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0 like Calendar.MONTH, so age compares them
                        // without shifting. Only the count of years is kept, not the birth date.
                        age0 = age(Calendar.getInstance(), year, monthOfYear, dayOfMonth) + "";
                        tvAge.setText(age0 + "岁");
                    }
                }, 1980, 0, 1);
                // no birth date after today, so the age is never negative
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
            case R.id.llyt_height:
                // Height wheel from 50 to 220 cm, opening on 160 until a height is chosen.
                pickNumber(50, 220, 160, true);
                break;
            case R.id.llyt_weight:
                // Weight wheel from 10 to 200 kg, opening on 60 until a weight is chosen.
                pickNumber(10, 200, 60, false);
                break;
            case R.id.llyt_submit:
                String name = tvName.getText().toString();
                String mobile = tvTelephone.getText().toString();
                // The first failing check wins and only its message shows: with a name but no age
                // chosen, the chain stops at 请选择年龄 before height, weight, phone or address are
                // looked at. The phone's format is checked here as well as in its input dialog.
                String check = TextUtils.isEmpty(name) ? "请输入用户名" : TextUtils.isEmpty(sex) ? "请选择性别"
                        : TextUtils.isEmpty(age0) ? "请选择年龄" : TextUtils.isEmpty(height0) ? "请选择身高"
                        : TextUtils.isEmpty(weight0) ? "请选择体重" : TextUtils.isEmpty(mobile) ? "请输入联系电话"
                        : !MobileNO.isMobileNO(mobile) ? "手机号码格式错误"
                        : TextUtils.isEmpty(tvAddress.getText()) ? "请输入地址" : null;
                if (check != null) {
                    Toast.makeText(this, check, Toast.LENGTH_SHORT).show();
                    return;
                }
                setDetectUserInfo(name, mobile);
                break;
        }
    }

    /** Whole years from the birth date to today: one less while this year's birthday is to come. */
    static int age(Calendar today, int year, int month, int day) {
        // Worked example: a birthday in June (month 5) with today in March (month 2) of a year 30
        // later first gives 30, then monthNow < month drops it to 29; on the birthday itself the
        // day test fails and 30 stays. Passing today in lets the same sum run against any
        // calendar.
        int age = today.get(Calendar.YEAR) - year;
        int monthNow = today.get(Calendar.MONTH);
        if (monthNow < month || monthNow == month && today.get(Calendar.DAY_OF_MONTH) < day) {
            age--;
        }
        return age;
    }

    /** The height (cm) or weight (kg) wheel, standing on the value so far or on the first one. */
    private void pickNumber(int start, int end, int first, final boolean height) {
        NumberPicker picker = new NumberPicker(this);
        picker.setRange(start, end, 1);
        String now = height ? height0 : weight0;
        // A stored value is parsed as a float and cut to an int, so "170" and "170.5" both open
        // the wheel on 170; the wheel itself reports whole numbers only.
        picker.setSelectedItem(TextUtils.isEmpty(now) ? first : (int) Float.parseFloat(now));
        picker.setLabel(height ? "cm" : "kg");
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                if (height) {
                    height0 = item.intValue() + "";
                    tvHeight.setText(height0 + "cm");
                } else {
                    weight0 = item.intValue() + "";
                    tvWeight.setText(weight0 + "kg");
                }
            }
        });
        picker.show();
    }

    /** A text entered in a dialog goes to the label; an empty name or a wrong phone number doesn't. */
    private void input(String title, final TextView shown, int inputType) {
        InputDialogUtils.input(this, title, shown, new InputDialogUtils.Check() {
            @Override
            public String check(String text) {
                // shown is compared by reference, so the rule follows which label the dialog
                // fills: a blank name is refused, an empty phone gets 请输入联系电话 and a malformed one
                // the format message, while the address dialog accepts any text.
                return shown == tvName && text.isEmpty() ? "请填写用户名"
                        : shown == tvTelephone && !MobileNO.isMobileNO(text) ? (text.isEmpty() ? "请输入联系电话" : "手机号码格式错误")
                        : null;
            }
        }).setInputType(inputType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only an answer to request code 1 with RESULT_OK replaces head_img; a cancelled pick
            // leaves the earlier picture and its value as they were.
            head_img = AddGroupActivity.picked(this, data, ivAddto);
        }
    }

    /** The user's groups in a picker; the one picked takes the person. */
    private void getDetectUserCateList() {
        // Offline, the network settings open and no list is requested.
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        OkHttpUtils.post().url(Http.GETDETECTUSERCATELIST_URL)
                .addParams("token", (String) SPUtils.get(this, "token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(FillInfoActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than "1" shows the server's msg and no picker.
                    if (!"1".equals(jsonObject.getString("code"))) {
                        Toast.makeText(FillInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final List<DetectUserCateListBean> groups = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                            new TypeToken<List<DetectUserCateListBean>>() {
                            }.getType());
                    // names is built in the list's order, so the index the picker hands back
                    // points at the same group in groups and yields its duc_id. An empty list
                    // gives an empty picker.
                    String[] names = new String[groups.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = groups.get(i).getGroup_name();
                    }
                    OptionPicker picker = new OptionPicker(FillInfoActivity.this, names);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            duc_id = groups.get(index).getDuc_id();
                            tvGroup.setText(item);
                        }
                    });
                    picker.show();
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code, msg or data, lands here.
                    Toast.makeText(FillInfoActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setDetectUserInfo(String name, String mobile) {
        // Offline, any open progress dialog is closed and the settings screen opens; nothing is
        // posted.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        // An empty token stops here before the progress dialog opens, so there is nothing to
        // close.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // From here the dialog stays up until one of the two callbacks closes it.
        AppProgressDialog.initProgressDialogDefault(this);
        PostFormBuilder post = OkHttpUtils.post().url(Http.SETDETECTUSERINFO_URL)
                .addParams("token", token)
                .addParams("name", name)
                .addParams("sex", sex)
                .addParams("age", age0)
                .addParams("height", height0)
                .addParams("weight", weight0)
                .addParams("mobile", mobile)
                .addParams("address", tvAddress.getText().toString())
                .addParams("head_img", head_img);
        // whose adds type and duc_id last; every other field goes out the same whoever calls.
        whose(post).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(FillInfoActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SETDETECTUSERINFO_URL====" + response);
                AppProgressDialog.destroyProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's msg shows whatever the code; only code "1" closes the screen,
                    // so a refused submit keeps every entry for another try.
                    Toast.makeText(FillInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if ("1".equals(jsonObject.getString("code"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FillInfoActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Which person the post is for: a new one in the group duc_id. */
    protected PostFormBuilder whose(PostFormBuilder post) {
        // Protected so a subclass can post another type and id while keeping the rest of the form;
        // here duc_id comes from the intent or the picked group.
        return post.addParams("type", "add").addParams("duc_id", duc_id);
    }
}
