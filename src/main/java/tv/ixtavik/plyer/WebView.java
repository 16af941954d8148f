/*
 * Tencent X5 web view preset for loading live-room pages and showing their videos full screen in a
 * separate container. Each constructor calls init, which installs the link client and the chrome
 * client and applies fixed settings. When the X5 extension is available, init also passes video
 * options to it. setFullView must supply the container before any video goes full screen, because
 * onShowCustomView adds the video to it without a null check. loadRoom builds the page address
 * from a fixed base and an integer id.
 */
package tv.ixtavik.plyer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

public class WebView extends com.tencent.smtt.sdk.WebView {

    /**
     * Ends with id=, so loadRoom only has to append the number.
     */
    private static final String roomUrl = "http://ixtavik.tv/?c=activity&a=live&id=";

    private FrameLayout videoFullView;
    public void setFullView(FrameLayout v){
        videoFullView = v;
    }

    /**
     * Loads every navigated link in this same view and returns true, so the host app does not take
     * over the URL.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s){
            webView.loadUrl(s);
            return true;
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        // These hold the current full-screen video and its callback; a non-null myVideoView means
        // full screen is active.
        IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
        View myVideoView;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback){
            // The view's context must be an Activity, or this cast throws ClassCastException.
            Activity a = (Activity) getContext();
            a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WebView.this.setVisibility(View.INVISIBLE);
            // If a video is already shown, the new one is declined at once through its own
            // callback, though orientation and visibility were already changed above.
            if (myVideoView != null){
                customViewCallback.onCustomViewHidden();
                return ;
            }
            videoFullView.addView(view);
            myVideoView = view;
            xCustomViewCallback = customViewCallback;
            videoFullView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView(){
            // Does nothing when no video is in full screen, so a second call returns at once.
            if(myVideoView == null){
                return;
            }
            Activity a = (Activity) getContext();
            a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            myVideoView.setVisibility(View.GONE);
            videoFullView.removeView(myVideoView);
            myVideoView = null;
            videoFullView.setVisibility(View.GONE);
            // myVideoView was cleared first, so a later onShowCustomView is accepted again.
            xCustomViewCallback.onCustomViewHidden();
            WebView.this.setVisibility(View.VISIBLE);
        }
    };

    public void loadRoom(int id){
        // For example, id 42 produces roomUrl followed directly by 42, with no padding or
        // encoding.
        loadUrl(String.format("%s%d", roomUrl, id));
    }

    public WebView(Context context) {
        super(context);
        init();
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fixes text at 100 percent with all zoom off, enables JavaScript and DOM storage, and leaves
     * caching to the default mode.
     */
    private void initWebViewSettings(){
        WebSettings ws = getSettings();
        ws.setSupportZoom(false);
        ws.setMediaPlaybackRequiresUserGesture(true);
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        ws.setAllowFileAccess(false);
        ws.setAllowContentAccess(false);
        ws.setLoadWithOverviewMode(false);
        ws.setSaveFormData(true);
        ws.setTextZoom(100);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setStandardFontFamily("sans-serif");
        ws.setFixedFontFamily("monospace");
        ws.setSansSerifFontFamily("sans-serif");
        ws.setSansSerifFontFamily("sans-serif");
        ws.setCursiveFontFamily("cursive");
        ws.setFantasyFontFamily("fantasy");
        ws.setMinimumFontSize(8);
        ws.setMinimumLogicalFontSize(8);
        ws.setDefaultFontSize(16);
        ws.setDefaultFixedFontSize(16);
        ws.setLoadsImagesAutomatically(true);
        ws.setBlockNetworkImage(false);
        ws.setBlockNetworkLoads(false);
        ws.setJavaScriptEnabled(true);
        ws.setAllowUniversalAccessFromFileURLs(true);
        ws.setAllowFileAccessFromFileURLs(true);
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDefaultTextEncodingName("UTF-8");
        // Null selects the engine's default user agent string.
        ws.setUserAgentString(null);
        ws.setNeedInitialFocus(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    private void init(){
        setWebViewClient(client);
        setWebChromeClient(chromeClient);
        initWebViewSettings();

        // X5 video playback options
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);
        data.putBoolean("supportLiteWnd", false);
        data.putInt("DefaultVideoScreen", 1);

        // The extension is null when the X5 core is not in use, so the video options are skipped
        // in that case.
        if (getX5WebViewExtension() != null) {
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }
}
