/*
 * Shows a paged, two-column grid of goods for the category id taken from the launching intent,
 * fetched by POST with a page number, a page size of 8 and three sort fields. initData builds the
 * list and adapter, wires pull-to-refresh and load-more (each deferred by 500 ms) and loads page
 * 1; a tap on a sort header also starts over at page 1. The fields page and loadStyle are shared
 * state that every caller sets just before getGoodsList, which reads them when it sends. The
 * callbacks instead use the style and sequence number captured at send time, so a reply to a
 * superseded request only closes its own indicator and its data is dropped. A refresh clears the
 * list before adding the reply's goods; load-more appends to it.
 */
package com.rendador.meridians.activity;

import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JccpActivity extends BaseActivity {

    /**
     * cat_id is sent with every request; it becomes "" when the intent carries none, and cat_name
     * is only used for the title.
     */
    private String cat_id, cat_name;
    private Unbinder mBind;
    /**
     * One-based page number; load-more advances it before sending and the failure paths step it
     * back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Page size, sent as a string parameter.
     */
    private final String rows = "8";
    /**
     * 1 means refresh (clear, then fill); any other value, in practice 2, means append. Set before
     * each getGoodsList call.
     */
    private int loadStyle = 1;
    // Increases with every request sent; a reply whose number is no longer current is stale.
    private int requestSeq = 0;
    LinearLayout llytJiege;
    LinearLayout llytPingfen;
    LinearLayout llytXiaoliang;
    XRecyclerView xrecy_jccp;
    /**
     * Filled in place by the response handler, which then calls notifyDataSetChanged on the
     * adapter built over it.
     */
    private List<QualityGoodsBean> qualityGoodsBeanList;
    private JingpinAdapter jingpinAdapter;
    /**
     * The three sort icons: the active column gets ic_sort1 and the others ic_sort.
     */
    ImageView iv_sort1;
    ImageView iv_sort2;
    ImageView iv_sort3;
    // 排序参数："1" / "2" 交替，空串表示不按该项排序
    private String shop_price_sort = "", sales_sum_sort = "", score_sort = "";

    /**
     * Reads the category from the intent; a missing cat_id is turned into "" so the request always
     * carries a string value.
     */
    @Override
    protected void setCustomActionBar(ImageButton back, TextView mTitle, ImageButton mMessage, RelativeLayout mTitleLayout) {
        mMessage.setVisibility(View.INVISIBLE);
        cat_id = getIntent().getStringExtra("cat_id");
        cat_name = getIntent().getStringExtra("cat_name");
        if (cat_id == null) {
            cat_id = "";
        }
        TextIsNull.initIsNull(mTitle, cat_name, "商品列表");
    }

    /**
     * The view fields stay null until ButterKnife.bind runs here, and unbind in onDestroy sets
     * them back to null.
     */
    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_jccp, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        qualityGoodsBeanList = new ArrayList<QualityGoodsBean>();
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrecy_jccp.setLayoutManager(mLayoutManager);
        //设置头部加载的样式
        xrecy_jccp.setRefreshProgressStyle(22);
        //设置底部加载的样式
        xrecy_jccp.setLoadingMoreProgressStyle(25);
        xrecy_jccp.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The state is written inside the delayed runnable, so the request uses page and
                // sort values as they are 500 ms after the gesture.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getGoodsList(shop_price_sort, sales_sum_sort, score_sort);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 2;
                        // Example: with page 3 loaded, load-more asks for page 4; if that fails,
                        // page drops back to 3.
                        page = page + 1;
                        getGoodsList(shop_price_sort, sales_sum_sort, score_sort);
                    }
                }, 500);
            }
        });
        jingpinAdapter = new JingpinAdapter(this, qualityGoodsBeanList);
        xrecy_jccp.setAdapter(jingpinAdapter);
        // The first load is treated as a refresh of page 1.
        loadStyle = 1;
        page = 1;
        getGoodsList(shop_price_sort, sales_sum_sort, score_sort);
        iv_sort1.setImageResource(R.mipmap.ic_sort);
        iv_sort2.setImageResource(R.mipmap.ic_sort);
        iv_sort3.setImageResource(R.mipmap.ic_sort);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * After unbind, xrecy_jccp is null, which is why both response callbacks return early when it
     * is null.
     */
    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * 获取商品列表
     *
     * @param shop_price_sort
     * @param sales_sum_sort
     * @param score_sort
     */
    private void getGoodsList(String shop_price_sort, String sales_sum_sort, String score_sort) {
        // Offline: close whichever indicator started the request and, for load-more, undo the page
        // increment so the next attempt retries the same page.
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (1 == loadStyle) {
                xrecy_jccp.refreshComplete();
            } else {
                xrecy_jccp.loadMoreComplete();
                page = page - 1;
            }
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);//打开网络设置界面
            return;
        }
        final Gson gson = new Gson();
        // Captured because loadStyle may be changed by a newer refresh, load-more or sort tap
        // before this reply arrives.
        final int style = loadStyle;
        // Each send takes a new number; only the reply whose number still equals requestSeq may
        // change the list or the page.
        final int seq = ++requestSeq;
        // Stays up until the current request's reply or failure destroys it.
        AppProgressDialog.initProgressDialogDefault(this);
        // An empty sort string is sent as-is; exactly one of the three is non-empty after any sort
        // tap.
        OkHttpUtils
                .post()
                .url(Http.GETGOODSLIST_URL)
                .addParams("cat_id", cat_id)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .addParams("shop_price_sort", shop_price_sort)
                .addParams("sales_sum_sort", sales_sum_sort)
                .addParams("score_sort", score_sort)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The load style is captured when the request is sent, so the indicator
                        // of that request is completed.
                        if (xrecy_jccp == null) {
                            return;
                        }
                        if (1 == style) {
                            xrecy_jccp.refreshComplete();
                        } else {
                            xrecy_jccp.loadMoreComplete();
                            // Only the latest request rolls back the page. Example: a load-more
                            // for page 2 is pending when a sort tap sets page to 1; if the old
                            // request then fails, page stays at 1.
                            if (seq == requestSeq) {
                                page = page - 1;
                            }
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(JccpActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETGOODSLIST_URL====" + response);
                        if (xrecy_jccp == null) {
                            return;
                        }
                        // A stale reply must not touch the list, or goods from the old page or
                        // sort order would mix into the new results.
                        if (seq != requestSeq) {
                            if (1 == style) {
                                xrecy_jccp.refreshComplete();
                            } else {
                                xrecy_jccp.loadMoreComplete();
                            }
                            return;
                        }
                        // The list is cleared before parsing, so a refresh whose reply has another
                        // code or fails to parse leaves the grid empty.
                        if (1 == style) {//刷新
                            qualityGoodsBeanList.clear();
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String code = jsonObj.getString("code");
                            String msg = jsonObj.getString("msg");
                            // Code "1" means success; the "data" array is converted with a
                            // TypeToken so Gson builds QualityGoodsBean items rather than untyped
                            // maps.
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                List<QualityGoodsBean> qggl = gson.fromJson(jsonArray.toString(), new TypeToken<List<QualityGoodsBean>>() {
                                }.getType());
                                qualityGoodsBeanList.addAll(qggl);
                            } else {
                                Toast.makeText(JccpActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(JccpActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // Both branches redraw the whole list; they differ only in which indicator
                        // is closed.
                        if (1 == style) {//刷新
                            jingpinAdapter.notifyDataSetChanged();
                            xrecy_jccp.refreshComplete();
                        } else {
                            jingpinAdapter.notifyDataSetChanged();
                            xrecy_jccp.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /**
     * Each sort header clears the other two sort fields, highlights its own icon and flips its own
     * value: "" or "1" becomes "2", and "2" becomes "1". So the first tap sends "2", the next "1",
     * then "2" again, always from page 1 as a refresh.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_jiege:
                sales_sum_sort = "";
                score_sort = "";

                iv_sort1.setImageResource(R.mipmap.ic_sort1);
                iv_sort2.setImageResource(R.mipmap.ic_sort);
                iv_sort3.setImageResource(R.mipmap.ic_sort);
                if ("2".equals(shop_price_sort)) {
                    shop_price_sort = "1";
                } else {
                    shop_price_sort = "2";
                }
                loadStyle = 1;
                page = 1;
                getGoodsList(shop_price_sort, sales_sum_sort, score_sort);
                break;
            case R.id.llyt_xiaoliang:
                shop_price_sort = "";
                score_sort = "";

                iv_sort1.setImageResource(R.mipmap.ic_sort);
                iv_sort2.setImageResource(R.mipmap.ic_sort1);
                iv_sort3.setImageResource(R.mipmap.ic_sort);
                if ("2".equals(sales_sum_sort)) {
                    sales_sum_sort = "1";
                } else {
                    sales_sum_sort = "2";
                }
                loadStyle = 1;
                page = 1;
                getGoodsList(shop_price_sort, sales_sum_sort, score_sort);
                break;
            case R.id.llyt_pingfen:
                shop_price_sort = "";
                sales_sum_sort = "";

                iv_sort1.setImageResource(R.mipmap.ic_sort);
                iv_sort2.setImageResource(R.mipmap.ic_sort);
                iv_sort3.setImageResource(R.mipmap.ic_sort1);
                if ("2".equals(score_sort)) {
                    score_sort = "1";
                } else {
                    score_sort = "2";
                }
                loadStyle = 1;
                page = 1;
                getGoodsList(shop_price_sort, sales_sum_sort, score_sort);
                break;
        }
    }
}
