/*
 * Collects a group name and an optional gallery picture, posts them with the login token, and runs
 * saved() when the server answers with code "1". onClick routes three controls. The picture starts
 * a content picker with request code 1. Submit sends "add" or "edit", depending on whether the
 * launching intent carries a duc_id extra. The delete text sends "del". onActivityResult stores
 * the chosen image as base64 in head_img through picked(), and the next post sends it. saved() is
 * protected and not final, so a subclass can replace the step that here only finishes the screen.
 */
package com.rendador.meridians.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.PhotoUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * Adds a group of people who are tested: its name and a picture, posted to
 * SETDETECTUSERCATEINFO_URL with type "add". UpdateGroupActivity renames or deletes one on the
 * same screen.
 */
public class AddGroupActivity extends BaseActivity implements View.OnClickListener {
    protected EditText et_group_name;
    protected ImageView iv_touxiang;
    /**
     * Wired in initView like the other controls; it posts "del" with whatever duc_id the intent
     * holds.
     */
    protected TextView tv_delete;
    /** The picture chosen, as base64; "" keeps the one the group has. */
    protected String head_img = "";

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView title, ImageButton ibRight, RelativeLayout rlTitle) {
        title.setText("添加群组");
        // Only the title and the left button stay in use.
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_add_group, null);
        et_group_name = (EditText) view.findViewById(R.id.et_group_name);
        iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        iv_touxiang.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // The submit container is only needed for its click, so it is not kept in a field.
        view.findViewById(R.id.llyt_submit).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_touxiang:
                // Request code 1 must match the check in onActivityResult, or the picked image is
                // ignored.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                break;
            case R.id.llyt_submit:
                // The name is trimmed first, so a name of only spaces is rejected before any
                // network check.
                if (TextUtils.isEmpty(et_group_name.getText().toString().trim())) {
                    Toast.makeText(this, "请输入群组名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No duc_id extra gives "add"; any value, even an empty one, gives "edit". For
                // example, an intent with duc_id "7" posts type "edit" with duc_id "7".
                setDetectUserCateInfo(getIntent().getStringExtra("duc_id") == null ? "add" : "edit");
                break;
            case R.id.tv_delete:
                setDetectUserCateInfo("del");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves head_img as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // picked() returns "" on a read failure, so after a failed read the next post carries
            // no picture, even if an earlier pick succeeded.
            head_img = picked(this, data, iv_touxiang);
        }
    }

    /**
     * The picture chosen in the gallery (the result of an ACTION_GET_CONTENT for images), shown
     * in the view and returned as base64 JPEG; "" when it can't be read.
     */
    static String picked(Activity activity, Intent data, ImageView shown) {
        try {
            // data.getData() is the URI the picker returned; a null intent throws
            // NullPointerException, which the catch below turns into the failure toast.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
            // The picture is encoded before it is shown, so if encoding throws, the view keeps its
            // previous picture.
            String picture = PhotoUtils.base64Jpeg(bitmap);
            shown.setImageBitmap(bitmap);
            return picture;
        } catch (IOException | RuntimeException e) {
            Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Posts the group: type "add", "edit" (duc_id) or "del" (duc_id). On success the server's
     * group goes to saved().
     */
    private void setDetectUserCateInfo(final String type) {
        // Offline: any open progress dialog is closed and the network settings are opened; nothing
        // is posted.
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
        // The dialog opens only after both checks pass, and each callback below closes it.
        AppProgressDialog.initProgressDialogDefault(this);
        // Every call sends all five parameters, so "del" also carries the current name and
        // head_img.
        OkHttpUtils.post().url(Http.SETDETECTUSERCATEINFO_URL)
                .addParams("token", token)
                .addParams("type", type)
                .addParams("duc_id", getIntent().getStringExtra("duc_id"))
                .addParams("group_name", et_group_name.getText().toString().trim())
                .addParams("head_img", head_img)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(AddGroupActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SETDETECTUSERCATEINFO_URL====" + response);
                AppProgressDialog.destroyProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's msg is toasted whatever the code is.
                    Toast.makeText(AddGroupActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if ("1".equals(jsonObject.getString("code"))) {
                        // optJSONObject gives null when "data" is absent or is not an object,
                        // which is the case saved() expects after a delete.
                        saved(type, jsonObject.optJSONObject("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddGroupActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The group was stored (data is null after a delete). */
    protected void saved(String type, JSONObject data) throws JSONException {
        // No result is set before finishing, so the caller only sees the screen close.
        finish();
    }
}
