/*
 * Shows one article in a WebView, fetched by posting the stored token and the article_id extra,
 * above a two-column grid of goods loaded for the goods_cat_id extra, and lets a logged-in user
 * add the article to or remove it from their collection with the right action bar button.
 * setCustomActionBar reads article_id and keeps the right button, and initView binds the WebView
 * and grid through ButterKnife. initData and initEvent use all of these, so they rely on those two
 * methods having run first. collect_id holds the collected state: empty means not collected. Each
 * successful add or delete flips it, swaps the button's icon and listener, and sets result 222
 * carrying position and collect_id for the caller.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.JingpinAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.QualityGoodsBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleInfoActivity extends BaseActivity {

    WebView webNewDetails;
    XRecyclerView xrecyScJingping;
    /**
     * Article key read from the intent; sent in the WebView post body and in both collect
     * requests.
     */
    private String article_id;
    /**
     * List position passed by the caller, -1 when absent, and handed back in the result intent;
     * the value -123 hides the collect button.
     */
    private int position;
    private ImageButton actionbarRight;
    /**
     * Empty when the article is not in the user's collection; set to "-1" after a successful add
     * and back to empty after a successful delete.
     */
    private String collect_id;
    /**
     * Same list instance the adapter displays; it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<QualityGoodsBean> qualityGoodsBeanList;
    private JingpinAdapter jingpinAdapter;
    private Unbinder mBind;
    private String goods_cat_id;
    /**
     * Sent as the page parameter; this class only ever sets it to 1, so with rows fixed at 10 at
     * most one page of goods is requested.
     */
    private int page = 1;
    private final String rows = "10";
    /**
     * 1 means replace, so the list is cleared before the response's items are appended; no other
     * value is set in this class.
     */
    private int loadStyle = 1;

    @Override
    protected void setCustomActionBar(ImageButton actionbarLeft,
                                      TextView actionbarTitle, ImageButton actionbarRight, RelativeLayout rl) {

        // initEvent builds the WebView post body from this value, so it must be read before
        // initEvent runs.
        article_id = getIntent().getStringExtra("article_id");
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the fixed default title.
        if (!TextUtils.isEmpty(title)) {
            actionbarTitle.setText(title);
        } else {
            actionbarTitle.setText("文章详情");
        }
        // Kept so initData and the collect callbacks can change the button's icon, visibility and
        // listener.
        this.actionbarRight = actionbarRight;
        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through pages visited inside the WebView before leaving the screen,
                // the same as the hardware back key in onKeyDown.
                if (webNewDetails.canGoBack()) {
                    webNewDetails.goBack();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected View initView() {
        // Inflated without a parent; ButterKnife fills webNewDetails and xrecyScJingping from this
        // view, and the returned Unbinder is kept for onDestroy.
        View view = View.inflate(this, R.layout.activity_articleinfo, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Normalised to empty so cat_id is always sent as a string, even when no category was
        // passed.
        goods_cat_id = getIntent().getStringExtra("goods_cat_id");
        if (TextUtils.isEmpty(goods_cat_id)) {
            goods_cat_id = "";
        }
        qualityGoodsBeanList = new ArrayList<>();

        // Two vertical columns; canScrollVertically returning false stops the grid from scrolling
        // by itself.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        xrecyScJingping.setLayoutManager(staggeredGridLayoutManager);
        xrecyScJingping.setRefreshProgressStyle(22);
        xrecyScJingping.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh and load-more are off, and the list is marked as having no more items,
        // so the first page is all this grid shows.
        xrecyScJingping.setPullRefreshEnabled(false);
        xrecyScJingping.setLoadingMoreEnabled(false);
        xrecyScJingping.setNoMore(true);
        jingpinAdapter = new JingpinAdapter(this, qualityGoodsBeanList);
        xrecyScJingping.setAdapter(jingpinAdapter);
        //网络请求
        loadStyle = 1;
        // Fresh load: page 1 together with loadStyle 1 makes getGoodsList replace any current
        // items.
        page = 1;
        getGoodsList();

        position = getIntent().getIntExtra("position", -1);
        collect_id = getIntent().getStringExtra("collect_id");

        // Only -123 from the caller hides the collect button; any other position, including the -1
        // default, shows it.
        if (-123 == position) {
            actionbarRight.setVisibility(View.INVISIBLE);
        } else {
            actionbarRight.setVisibility(View.VISIBLE);
        }

        // With no stored token the button is hidden whatever the position, overriding the choice
        // above.
        if (TextUtils.isEmpty((String) SPUtils.get(ArticleInfoActivity.this, "token", ""))) {
            actionbarRight.setVisibility(View.INVISIBLE);
        }

        // Sets the initial state from collect_id: empty shows the not-collected icon wired to add,
        // otherwise the collected icon is wired to delete. Both listeners send a logged-out user
        // to LoginActivity instead.
        if (TextUtils.isEmpty(collect_id)) {
            actionbarRight.setImageResource(R.mipmap.ic_collected);
            actionbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsLoginUtil.isLoginHyphenate()) {
                        addGoodsCollect();
                    } else {
                        startActivity(new Intent(ArticleInfoActivity.this, LoginActivity.class));
                        Toast.makeText(ArticleInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            actionbarRight.setImageResource(R.mipmap.ic_already_collected);
            actionbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsLoginUtil.isLoginHyphenate()) {
                        delArticleCollect();
                    } else {
                        startActivity(new Intent(ArticleInfoActivity.this, LoginActivity.class));
                        Toast.makeText(ArticleInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webNewDetails.canGoBack()) {
                webNewDetails.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initEvent() {
        WebSettings webSettings = webNewDetails.getSettings();

        // resumeTimers applies to every WebView in the process, restarting their layout, parsing
        // and JavaScript timers.
        webNewDetails.resumeTimers();
        webNewDetails.setDrawingCacheEnabled(true);
        webNewDetails.buildDrawingCache();
        webNewDetails.buildLayer();

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // setMixedContentMode exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDomStorageEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        // Overview mode together with the wide viewport opens the page zoomed out to fit the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // UTF-8 is the fallback encoding when the page declares none.
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Each navigation is logged and loaded into this same WebView, so links open inside the
        // app.
        webNewDetails.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //这个表示webview在本应用内打开
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return false;
            }
        });

        // Form body for the article page holds the stored token, empty when logged out, and
        // article_id; postUrl requests the page by POST rather than GET.
        String article = "token=" + (String) SPUtils.get(ArticleInfoActivity.this, "token", "") + "&article_id=" + article_id;
        Log.e("TAG", "shouldOverrideUrlLoading article_id: " + article_id);
        Log.e("TAG", "shouldOverrideUrlLoading GETARTICLEINFO_URL: " + Http.GETARTICLEINFO_URL);
        webNewDetails.postUrl(Http.GETARTICLEINFO_URL, EncodingUtils.getBytes(article, "BASE64"));

    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked and its history cleared before it is detached and destroyed; the
        // Android documentation expects destroy() to be called only after the view has left the
        // view hierarchy.
        if (webNewDetails != null) {
            webNewDetails.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webNewDetails.clearHistory();

            ((ViewGroup) webNewDetails.getParent()).removeView(webNewDetails);
            webNewDetails.destroy();
            webNewDetails = null;
        }
        // Unbinding nulls both bound view fields; the binding throws IllegalStateException if this
        // runs a second time.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Fetches one page of goods for goods_cat_id and fills the grid. Without a network connection
     * it dismisses any progress dialog, opens the network settings and sends nothing.
     */
    private void getGoodsList() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        final Gson gson = new Gson();
        OkHttpUtils.post()
                .url(Http.GETGOODSLIST_URL)
                .addParams("cat_id", goods_cat_id)
                .addParams("page", "" + page)
                .addParams("rows", rows)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(ArticleInfoActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETGOODSLIST_URL====" + response);
                // Because the list is cleared first, a response whose code is not "1", or one that
                // fails to parse, leaves the grid empty. For example, code "0" clears the list,
                // adds nothing, and the adapter is still notified.
                if (1 == loadStyle) {
                    qualityGoodsBeanList.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Gson maps the data array into QualityGoodsBean items, which are appended
                        // to the list the adapter holds.
                        List<QualityGoodsBean> qualityGoodsBeanList1 = gson.fromJson(jsonArray.toString(), new TypeToken<List<QualityGoodsBean>>() {
                        }.getType());
                        qualityGoodsBeanList.addAll(qualityGoodsBeanList1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ArticleInfoActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // Reached after success, after a non-"1" code, or after a caught JSONException, so
                // in those cases the grid matches the list and the dialog is dismissed.
                jingpinAdapter.notifyDataSetChanged();
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }

    /**
     * 添加文章收藏
     */
    private void addGoodsCollect() {
        // Adds the article to the collection. No network or an empty stored token returns before
        // the progress dialog is shown; otherwise the dialog stays up until a callback dismisses
        // it.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(ArticleInfoActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(ArticleInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.ADDARTICLECOLLECT_URL)
                .addParams("token", token)
                .addParams("article_id", article_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ArticleInfoActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                AppProgressDialog.destroyProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("ADDARTICLECOLLECT_URL====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // msg is read before code, so a response without msg falls into the
                    // parse-failure branch even when code is "1".
                    String msg = jsonObject.getString("msg");
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // Any non-empty value marks the article as collected for this screen's
                        // checks; the response body beyond code and msg is not read.
                        collect_id = "-1";
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("collect_id", collect_id);
                        // Result code 222 with position and the new collect_id lets the launching
                        // screen update its entry; a later delete overwrites this result.
                        setResult(222, intent);
                        actionbarRight.setImageResource(R.mipmap.ic_already_collected);
                        // Swaps the listener so the next tap deletes; this listener checks the
                        // stored token directly instead of IsLoginUtil.
                        actionbarRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty((String) SPUtils.get(ArticleInfoActivity.this, "token", ""))) {
                                    startActivity(new Intent(ArticleInfoActivity.this, LoginActivity.class));
                                    Toast.makeText(ArticleInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                                } else {
                                    delArticleCollect();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(ArticleInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    AppProgressDialog.destroyProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ArticleInfoActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    AppProgressDialog.destroyProgressDialog();
                }
            }
        });
    }

    /**
     * 删除文章收藏
     */
    private void delArticleCollect() {
        // Removes the article from the collection, with the same network, token and dialog
        // handling as addGoodsCollect; on code "1" it resets collect_id and rewires the button to
        // add.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(ArticleInfoActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(ArticleInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.DELARTICLECOLLECT_URL)
                .addParams("token", token)
                .addParams("article_id", article_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ArticleInfoActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                AppProgressDialog.destroyProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("DELARTICLECOLLECT_URL====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // An empty collect_id returns the screen to the not-collected state,
                        // matching the check in initData.
                        collect_id = "";
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("collect_id", collect_id);
                        // Uses the same result code as an add, so the caller tells the two apart
                        // by whether collect_id is empty.
                        setResult(222, intent);
                        actionbarRight.setImageResource(R.mipmap.ic_collected);
                        actionbarRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty((String) SPUtils.get(ArticleInfoActivity.this, "token", ""))) {
                                    startActivity(new Intent(ArticleInfoActivity.this, LoginActivity.class));
                                    Toast.makeText(ArticleInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                                } else {
                                    addGoodsCollect();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(ArticleInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    AppProgressDialog.destroyProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ArticleInfoActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    AppProgressDialog.destroyProgressDialog();
                }
            }
        });
    }
}
