/*
 * Creates or edits an archive entry. initData reads the optional articleListBean extra and fills
 * the fields from it. click either starts a picker for any image or checks title and content
 * before calling setArticleInfo. The picked image passes through AddGroupActivity.picked and is
 * kept in image until submit.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.text.TextUtils;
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

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Adds an entry to the archive (DangAnActivity, articles of cat 98): title, content and a
 * picture, posted to SETARTICLEINFO_URL with type "add"; with the extra articleListBean it edits
 * that entry (type "edit").
 */
public class AddFilesActivity extends BaseActivity {
    EditText et_title;
    EditText et_content;
    LinearLayout btn_tijiao;
    ImageButton ibTianjia;
    ImageView ivTianjia;

    private Unbinder mBind;
    private ArticleListBean articleListBean;
    /** The picture chosen, as base64; "" for none. */
    private String image = "";

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView title, ImageButton ibRight, RelativeLayout rlTitle) {
        title.setText("添加档案");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_add_files, null);
        // Binding looks up views in the inflated view, since BaseActivity has not yet made it the
        // content view.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // With no extra this is null, which keeps the screen in add mode; setArticleInfo reads the
        // same bean to choose the request type.
        articleListBean = (ArticleListBean) getIntent().getSerializableExtra("articleListBean");
        if (articleListBean != null) {
            et_title.setText(articleListBean.getTitle());
            // Only title and description are filled in. The old picture is not loaded, so image
            // stays "" unless a new one is picked.
            et_content.setText(articleListBean.getDescription());
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.ib_tianjia:
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                break;
            case R.id.btn_tijiao:
                // Trimmed, so text made only of spaces is rejected; title is checked before
                // content.
                if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    setArticleInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier image and the picture view unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            image = AddGroupActivity.picked(this, data, ivTianjia);
            ivTianjia.setVisibility(View.VISIBLE);
        }
    }

    private void setArticleInfo() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.SETARTICLEINFO_URL)
                .addParams("token", token)
                .addParams("type", articleListBean == null ? "add" : "edit")
                .addParams("article_id", articleListBean == null ? null : articleListBean.getArticle_id())
                .addParams("cat_id", "98")
                .addParams("title", et_title.getText().toString().trim())
                .addParams("content", et_content.getText().toString().trim())
                .addParams("image", image)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(AddFilesActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SETARTICLEINFO_URL====" + response);
                AppProgressDialog.destroyProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(AddFilesActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    // On success the screen closes; on any other code it stays open with its
                    // input.
                    if ("1".equals(jsonObject.getString("code"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddFilesActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
