/*
 * Loads the signed-in user's profile into its rows, lets each row be changed on screen, and saves
 * them all in one request. token opens the progress dialog only after the network and login checks
 * pass; the three request builders then hand their form to post, whose callback closes the dialog
 * and acts on the answer by request name. Picture picks bypass the rows: the bytes are read,
 * base64 encoded and sent at once, and the head picture that comes back is stored and shown.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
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
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.UserInfoBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.InputDialogUtils;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: my profile as GETUSERINFO_URL gives it. Name and address are typed in a dialog, sex,
 * age, height and weight picked on a wheel, and all are saved together with SETUSERINFO_URL; a
 * picture picked from the gallery becomes the head picture at once (SETHEADPIC_URL). The phone
 * number is the account's and is only shown.
 */
public class GeRenInfoActivity extends BaseActivity {
    /**
     * Request code shared by the gallery intent and onActivityResult.
     */
    private static final int PICK_HEAD_PIC = 1;

    /**
     * Rows and their labels, bound by ButterKnife in initView; the age, height and weight labels
     * hold bare numbers, so pickNumber can parse them and setUserInfo sends them as they are.
     */
    LinearLayout llytAddto;
    LinearLayout llytName;
    LinearLayout llytGender;
    LinearLayout llytAge;
    LinearLayout llytHeight;
    LinearLayout llytWeight;
    LinearLayout llytTelephone;
    LinearLayout llytAddress;
    LinearLayout llytBaocun;
    ImageView ivAddto;
    TextView tvName;
    TextView tvGender;
    TextView tvAge;
    TextView tvHeight;
    TextView tvWeight;
    EditText tvTelephone;
    TextView tvAddress;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView title, ImageButton ibRight, RelativeLayout rlTitle) {
        title.setText("个人信息");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_geren_info, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        getUserInfo();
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
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_HEAD_PIC);
                break;
            case R.id.llyt_name:
                // No check is passed for name or address; an empty name is caught only on save.
                InputDialogUtils.input(this, "昵称", tvName, null);
                break;
            case R.id.llyt_address:
                InputDialogUtils.input(this, "地址", tvAddress, null);
                break;
            case R.id.llyt_gender:
                final String[] sexes = {"男", "女"};
                OptionPicker picker = new OptionPicker(this, sexes);
                // The wheel opens on the label's current sex: 女 selects index 1, and anything
                // else, an empty label included, index 0.
                picker.setSelectedIndex("女".equals(tvGender.getText().toString()) ? 1 : 0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvGender.setText(item);
                    }
                });
                picker.show();
                break;
            case R.id.llyt_age:
                // Age 1 to 120, height 50 to 220 and weight 10 to 200, each opening on the stored
                // value or else on 30, 160 and 60.
                pickNumber(1, 120, 30, tvAge);
                break;
            case R.id.llyt_height:
                pickNumber(50, 220, 160, tvHeight);
                break;
            case R.id.llyt_weight:
                pickNumber(10, 200, 60, tvWeight);
                break;
            case R.id.llyt_baocun:
                // The nickname is trimmed here and again in setUserInfo, so a name of only spaces
                // counts as empty and is never saved.
                if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
                    showMessage("请填写昵称");
                } else {
                    setUserInfo();
                }
                break;
            default:
                break;
        }
    }

    /** A wheel from start to end, standing on the row's number or else on the given one. */
    private void pickNumber(int start, int end, int number, final TextView target) {
        NumberPicker picker = new NumberPicker(this);
        picker.setRange(start, end, 1);
        try {
            // Worked example: a label "72" opens the wheel on 72; an empty label, or text such as
            // "72kg", fails to parse and the wheel opens on the given default.
            number = Integer.parseInt(target.getText().toString());
        } catch (NumberFormatException ignored) {
            // nothing stored yet
        }
        picker.setSelectedItem(number);
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                // Only the label changes; nothing is sent until save.
                target.setText(String.valueOf(item.intValue()));
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a uri are ignored.
        if (requestCode == PICK_HEAD_PIC && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies the picked image in 8 KB reads; the loop ends once read returns 0 or -1.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // NO_WRAP keeps the base64 text on one line for the form field.
                setHeadPic(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (IOException | RuntimeException e) {
                showMessage("图片读取失败");
            }
        }
    }

    private String token() {
        // Every request starts here; a null return means a message or the settings screen has
        // already been shown and the caller sends nothing.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return null;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The dialog opens only once both checks pass, and post's callbacks are what close it.
        AppProgressDialog.initProgressDialogDefault(this);
        return token;
    }

    private void getUserInfo() {
        String token = token();
        if (token != null) {
            // The request name passed to post decides what the answer does; false keeps a
            // successful load silent.
            post(OkHttpUtils.post().url(Http.GETUSERINFO_URL).addParams("token", token), "GETUSERINFO_URL", false);
        }
    }

    private void setUserInfo() {
        String token = token();
        if (token != null) {
            post(OkHttpUtils.post().url(Http.SETUSERINFO_URL)
                    .addParams("token", token)
                    .addParams("nickname", tvName.getText().toString().trim())
                    .addParams("sex", tvGender.getText().toString())
                    .addParams("age", tvAge.getText().toString())
                    .addParams("height", tvHeight.getText().toString())
                    .addParams("weight", tvWeight.getText().toString())
                    .addParams("address", tvAddress.getText().toString()), "SETUSERINFO_URL", true);
        }
    }

    private void setHeadPic(String picture) {
        String token = token();
        if (token != null) {
            // The picture goes up alone; row edits not yet saved are not sent with it.
            post(OkHttpUtils.post().url(Http.SETHEADPIC_URL).addParams("token", token).addParams("head_pic", picture), "SETHEADPIC_URL", true);
        }
    }

    /**
     * Sends the request. A saved profile closes the screen; any other answer's data is the profile,
     * whose head picture shows; a loaded one also fills the rows, while a new head picture leaves
     * unsaved changes in them. The server's message shows on a failure, and on success with toast.
     */
    private void post(PostFormBuilder request, final String name, final boolean toast) {
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(GeRenInfoActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog(name + "====" + response);
                AppProgressDialog.destroyProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Worked example: a load with code "1" shows nothing, a save or head picture
                    // with code "1" shows msg, and any other code shows msg and does nothing more.
                    if (toast || !"1".equals(code)) {
                        Toast.makeText(GeRenInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    if ("1".equals(code) && "SETUSERINFO_URL".equals(name)) {
                        finish();
                    } else if ("1".equals(code)) {
                        // The answer's data is read as the profile for both load and head picture
                        // requests, and its head_pic is kept in SPUtils.
                        UserInfoBean user = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), UserInfoBean.class);
                        SPUtils.put(GeRenInfoActivity.this, "head_pic", user.getHead_pic());
                        // Once the views are released, the head picture is still stored but
                        // nothing is drawn.
                        if (ivAddto == null) {
                            return;
                        }
                        ImageInit.initIsNullByGlideRound(GeRenInfoActivity.this, ivAddto, user.getHead_pic());
                        if ("GETUSERINFO_URL".equals(name)) {
                            show(user);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GeRenInfoActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void show(UserInfoBean user) {
        // Each row gets the bean's value, with "" passed as the fallback; the phone row is filled
        // here but never sent back.
        TextIsNull.initIsNull(tvName, user.getNickname(), "");
        TextIsNull.initIsNull(tvGender, user.getSex(), "");
        TextIsNull.initIsNull(tvAge, user.getAge(), "");
        TextIsNull.initIsNull(tvHeight, user.getHeight(), "");
        TextIsNull.initIsNull(tvWeight, user.getWeight(), "");
        TextIsNull.initIsNull(tvTelephone, user.getMobile(), "");
        TextIsNull.initIsNull(tvAddress, user.getAddress(), "");
    }
}
