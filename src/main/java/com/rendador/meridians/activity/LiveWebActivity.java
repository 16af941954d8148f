/*
 * Plays a live or replay page in a player WebView, with the URL and title taken from the launching
 * Intent's "jump_url" and "title" extras. initData loads jump_url, which setCustomActionBar has
 * read. Back handling is layered: onKeyDown first walks the web history, then onBackPressed turns
 * a landscape screen back to portrait, and only in portrait does it leave. Configuration changes
 * hide the action bar in landscape and show it in portrait. onDestroy empties and detaches the web
 * view before destroying it.
 */
package com.rendador.meridians.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebSettings;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;

import tv.ixtavik.plyer.WebView;

/**
 * 直播详情页
 */
public class LiveWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.videoFullView)
    FrameLayout videoFullView;
    @BindView(R.id.ctyt_live)
    ConstraintLayout ctyt_live;

    private Unbinder mBind;
    private String title;
    private String jump_url;

    @Override
    protected void setCustomActionBar(ImageButton iv_left, TextView tv_title, ImageButton iv_right, RelativeLayout layout_actionbar) {

        title = getIntent().getStringExtra("title");
        jump_url = getIntent().getStringExtra("jump_url");
        Log.e("444444", "setCustomActionBar: " + jump_url);
        // A missing or empty title falls back to a fixed label.
        if (TextUtils.isEmpty(title)) {
            tv_title.setText("播放");
        } else {
            tv_title.setText(title);
        }
        iv_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_live_web, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        // Lets images load together with the page.
        settings.setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure resources, such as media.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Hands the web view the videoFullView frame to use for full-screen video.
        webView.setFullView(videoFullView);
        webView.loadUrl(jump_url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Shows the base action bar in portrait and hides it otherwise, giving the player the
        // whole screen in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layout_base_actionbar.setVisibility(View.VISIBLE);
            ctyt_live.setSystemUiVisibility(View.VISIBLE);
        } else {
            layout_base_actionbar.setVisibility(View.GONE);
            ctyt_live.setSystemUiVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        int screenOrientation = getScreenOrientation();

        // Only SCREEN_ORIENTATION_LANDSCAPE is rotated back to portrait; reverse landscape and
        // both portrait values fall through and leave the screen.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 根据屏幕旋转角度和宽高判断当前实际方向
     */
    private int getScreenOrientation() {
        // Rotation alone cannot give the orientation, because a device's natural orientation may
        // be portrait or landscape. Comparing rotation with the display size settles it. A phone
        // at ROTATION_90 with 1920x1080 has width greater than height, so it takes the
        // portrait-natural branch and yields LANDSCAPE. A tablet at ROTATION_0 with 1280x800 fails
        // both tests, takes the landscape-natural branch and also yields LANDSCAPE.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int orientation;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width
                || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {
            // 设备自然方向为竖屏
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } else {
            // 设备自然方向为横屏
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onKeyDown sees the back key before onBackPressed, so returning true keeps back inside
        // the page until the web history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//点击返回按钮的时候判断有没有上一页
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading empty content and clearing history come first, then the view is removed from its
        // parent before destroy, because a WebView should be detached before it is destroyed.
        if (webView != null) {
            //加载空内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            //WebView赋空
            webView = null;
        }
        // Unbinds after the web view cleanup; unbind nulls the already-null webView field again.
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }
}
