/*
 * Shows either the privacy policy or the user agreement, chosen by the boolean extra isPolicy,
 * which defaults to false and so to the agreement. initData sets a placeholder title and GETs the
 * matching URL. On a reply, it puts the server's title in the action bar and renders the HTML
 * content. It relies on setCustomActionBar having stored the title view before initData uses it.
 */
package com.rendador.meridians.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the privacy policy (extra isPolicy true, GET_POLICY) or the user agreement (false,
 * GET_SERVICE_POLICY) as the server gives it.
 */
public class SeePolicyActivity extends BlueBaseActivity {
    private TextView tv_title;
    private TextView tv_policy;

    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_title, ImageButton ib_right, RelativeLayout rl_bg) {
        // Kept so initData and the reply can change the action-bar title later.
        this.tv_title = tv_title;
        ib_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_see_policy, null);
        tv_policy = (TextView) view.findViewById(R.id.tv_policy);
        return view;
    }

    @Override
    protected void initData() {
        boolean isPolicy = getIntent().getBooleanExtra("isPolicy", false);
        // Placeholder title shown until the server's own title arrives.
        tv_title.setText(isPolicy ? "隐私政策" : "用户协议");
        OkHttpUtils.get().url(isPolicy ? Http.GET_POLICY : Http.GET_SERVICE_POLICY).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SeePolicyActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Expects a data object holding title and content; a missing key throws
                    // JSONException, the parse-failure toast shows, and the placeholder title
                    // stays.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    tv_title.setText(data.getString("title"));
                    // Html.fromHtml turns the server's markup into styled text for the TextView.
                    tv_policy.setText(Html.fromHtml(data.getString("content")));
                } catch (JSONException e) {
                    Toast.makeText(SeePolicyActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }
}
