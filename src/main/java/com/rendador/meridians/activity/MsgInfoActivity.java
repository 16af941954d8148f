/*
 * Shows one message's details in a WebView. The title and message_id come from the launching
 * Intent. initEvent configures the WebView and POSTs the saved token and message_id to the
 * message-info URL, stopping with a toast if no token is stored. Back presses step through the
 * WebView's own history before leaving the screen, and onDestroy tears the WebView down before
 * unbinding.
 */
package com.rendador.meridians.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.WebSetUtil;
import com.rendador.meridians.website.Http;

import org.apache.http.util.EncodingUtils;

/**
 * 消息详情
 */
public class MsgInfoActivity extends BaseActivity {


    WebView webNewDetails;

    private Unbinder mBind;
    private String message_id;
    private String title;

    @Override
    protected void setCustomActionBar(ImageButton leftButton, TextView titleTextView, ImageButton rightButton, RelativeLayout back_layout) {

        // Either extra may be missing; a null or empty title falls back to the default heading.
        title = getIntent().getStringExtra("title");
        message_id = getIntent().getStringExtra("message_id");

        if (TextUtils.isEmpty(title)) {
            titleTextView.setText("消息详情");
        } else {
            titleTextView.setText(title);
        }
        rightButton.setVisibility(View.INVISIBLE);

    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_msg_details, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initEvent() {

        WebSetUtil.webSet(this, webNewDetails);
        String token = (String) SPUtils.get(this, "token", "");
        // Covers a null stored value as well as an empty one.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Form-style body of key=value pairs joined by &; a null message_id is concatenated as the
        // text null.
        String postDatas = "token=" + token + "&message_id=" + message_id;
        webNewDetails.postUrl(Http.GETMSGINFO_URL, EncodingUtils.getBytes(postDatas, "BASE64"));
    }


    // 监听 Back 键按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the page still has
        // history to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webNewDetails.canGoBack()) {
            webNewDetails.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        if (webNewDetails != null) {
            // Loads a blank page and clears history, then detaches the WebView from its parent
            // before destroy(); nulling the field makes this block run only once.
            webNewDetails.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webNewDetails.clearHistory();

            ((ViewGroup) webNewDetails.getParent()).removeView(webNewDetails);
            webNewDetails.destroy();
            webNewDetails = null;
        }
        // Unbinding afterwards clears webNewDetails again, which is already null here.
        mBind.unbind();
        super.onDestroy();
    }
}
