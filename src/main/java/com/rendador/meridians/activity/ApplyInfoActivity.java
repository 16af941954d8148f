/*
 * Builds an expert application from a certificate picture and three typed values, then posts them
 * with the login token and closes on code "1". initView creates a ButterKnife binding, which
 * onDestroy releases, and onViewClicked routes the taps on the rows. The picture row hands off to
 * PhotoUtils, and the image comes back through onActivityResult, where it is shown and kept as
 * base64 in image. Each text row opens a fresh SetNameDialog, prefilled with the row's current
 * text. Submission requires all four values before it checks the network.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.dialog.SetNameDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.PhotoUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请成为资深经络顾问: the certificate picture (a photo or one from the album, through
 * PostPicPoPouWindow), the store the applicant belongs to, the address and the phone (each typed
 * in SetNameDialog), sent with APPLYCOLLATERALSEXPERTS_URL.
 */
public class ApplyInfoActivity extends BaseActivity {
    LinearLayout llytAddto;
    LinearLayout llytAddress;
    LinearLayout llyt_mobile;
    LinearLayout llytBaocun;
    ImageView ivAddto;
    TextView tvAddress;
    TextView tvRanch;
    LinearLayout llytRanch;
    TextView tvMobile;

    private Unbinder mBind;
    /**
     * Holds the dialog that is open now, so the click listener can read its text field; each
     * input() call replaces it.
     */
    private SetNameDialog setNameDialog;
    /** The certificate picture as JPEG in Base64, "" until one is chosen. */
    private String image = "";

    @Override
    protected void setCustomActionBar(ImageButton ibActionbarLeft, TextView tvActionBarTitle, ImageButton ibActionBarRight, RelativeLayout layoutActionBarMain) {
        tvActionBarTitle.setText("申请资料");
        ibActionBarRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_apply_info, null);
        // The Unbinder is kept only so onDestroy can release the binding.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // The binding is released before the base class tears down.
        mBind.unbind();
        super.onDestroy();
    }

    /** Called by the binding for each of the five rows. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_addto:
                // The picture row starts the take-or-pick flow; its result arrives in
                // onActivityResult.
                PhotoUtils.showTakeOrPick(this, llytBaocun);
                break;
            case R.id.llyt_ranch:
                input(tvRanch);
                break;
            case R.id.llyt_address:
                input(tvAddress);
                break;
            case R.id.llyt_mobile:
                input(tvMobile);
                break;
            case R.id.llyt_baocun:
                applyCollateralsExperts();
                break;
        }
    }

    /** Types the row's value in SetNameDialog; 确定 puts it in the row. */
    private void input(final TextView value) {
        // One listener per call captures the target TextView, so the same dialog class serves the
        // store, address and mobile rows.
        setNameDialog = new SetNameDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other button only dismisses the dialog and leaves the row unchanged.
                if (v.getId() == R.id.tv_sure) {
                    // The trimmed text replaces the row. An empty entry empties the row, which
                    // then blocks submission.
                    value.setText(setNameDialog.et_setname.getText().toString().trim());
                }
                setNameDialog.dismiss();
            }
        });
        setNameDialog.show();
        // Prefilling with the row's current text lets a second visit edit the value rather than
        // retype it.
        setNameDialog.et_setname.setText(value.getText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing intent keeps the picture chosen earlier.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The request code is passed through so PhotoUtils can read the result of the request it
        // started; null means the image could not be read.
        Bitmap bitmap = PhotoUtils.bitmap(this, requestCode, data);
        if (bitmap == null) {
            showMessage("图片读取失败");
            return;
        }
        // The picture is shown and kept together, so what is displayed is what gets sent.
        ivAddto.setImageBitmap(bitmap);
        image = PhotoUtils.base64Jpeg(bitmap);
    }

    /** 提交申请 */
    private void applyCollateralsExperts() {
        // The rows are read without trimming, so a value that is not empty passes the check below
        // as it is.
        String ranch = tvRanch.getText().toString();
        String address = tvAddress.getText().toString();
        String mobile = tvMobile.getText().toString();
        // For example, with a picture, store and address set but mobile empty, only the "complete
        // the data" message appears and nothing is sent.
        if (TextUtils.isEmpty(image) || TextUtils.isEmpty(ranch) || TextUtils.isEmpty(address) || TextUtils.isEmpty(mobile)) {
            showMessage("请完善申请资料");
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        // Both callbacks close this dialog.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.APPLYCOLLATERALSEXPERTS_URL)
                .addParams("token", token)
                .addParams("image", image)
                .addParams("ranch", ranch)
                .addParams("address", address)
                .addParams("mobile", mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(ApplyInfoActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("APPLYCOLLATERALSEXPERTS_URL====" + response);
                AppProgressDialog.destroyProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    showMessage(jsonObject.getString("msg"));
                    // On any other code the screen stays open with its values, so the user can
                    // correct them and send again.
                    if ("1".equals(jsonObject.getString("code"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ApplyInfoActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
