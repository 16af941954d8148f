/*
 * Posts a star score and a review text for the order line named by the rec_id extra, read in
 * initData. The submit handler validates locally before orderComment checks the network and the
 * login and sends the request. A progress dialog covers the request, and both callbacks close it.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价: reviews one bought goods of an order, the extra "rec_id" (its order line), with a score of
 * one to five stars and a text, posted to ORDERCOMMENT_URL; on success the screen closes.
 */
public class EditEvaluationActivity extends BaseActivity {
    private RatingBar rb_score;
    private EditText et_content;
    private String rec_id;

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView mTitle, ImageButton ibRight, RelativeLayout actionBar) {
        mTitle.setText("评价");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_edit_evaluation, null);
        rb_score = view.findViewById(R.id.rb_score);
        et_content = view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating under 1 means no star has been chosen.
                if (rb_score.getRating() < 1) {
                    showMessage("请选择评分");
                } else if (et_content.getText().toString().trim().isEmpty()) {
                    showMessage("请填写评价内容");
                } else {
                    orderComment();
                }
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // Read once; it is null when the extra is absent.
        rec_id = getIntent().getStringExtra("rec_id");
    }

    @Override
    protected void initEvent() {
    }

    private void orderComment() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.ORDERCOMMENT_URL)
                .addParams("token", token)
                .addParams("rec_id", rec_id)
                .addParams("score", String.valueOf((int) rb_score.getRating()))
                .addParams("content", et_content.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        showMessage("访问网络出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("ORDERCOMMENT_URL====" + response);
                        AppProgressDialog.destroyProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's msg appears for every parsed response.
                            showMessage(jsonObject.getString("msg"));
                            if ("1".equals(jsonObject.getString("code"))) {
                                // On any other code the score and text stay on screen for another
                                // try.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showMessage("解析失败");
                        }
                    }
                });
    }
}
