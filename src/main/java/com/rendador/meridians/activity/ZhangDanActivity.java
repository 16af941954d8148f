/*
 * Shows records fetched from Http.GETPAYLOG_URL as a paged list that can be refreshed and
 * extended. initData sets up the XRecyclerView and an adapter over zhangDanBeanList, then loads
 * page 1. After a 500 ms delay, pull-to-refresh resets to page 1 and load-more advances the page,
 * both through getPayLog. getPayLog posts the stored token, page and rows, fills or appends the
 * shared list from the JSON reply, and stops the matching indicator. loadStyle tells each step
 * whether the request was a refresh or a load-more.
 */
package com.rendador.meridians.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.rendador.meridians.adapter.ZhangDanAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ZhangDanBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhangDanActivity extends BaseActivity {
    /**
     * Holds the page to request, starting at 1. Failed load-more attempts step it back so that the
     * same page is asked for again.
     */
    private int page = 1;
    XRecyclerView xrecy_order_list;
    private final String rows = "10";//默认查询数量
    private List<ZhangDanBean> zhangDanBeanList;
    private ZhangDanAdapter zhangDanAdapter;
    private Unbinder mBind;
    /**
     * Set before each getPayLog call and read again in its callbacks. It decides both how results
     * are merged and which indicator is stopped.
     */
    private int loadStyle = 1;//  1 刷新  2 加载

    @Override
    protected void setCustomActionBar(ImageButton ib_custombar_back, TextView tv_custombar_title_center, ImageButton ib_custombar_right, RelativeLayout rl_custombar_global) {
        tv_custombar_title_center.setText("账单管理");
        ib_custombar_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        zhangDanBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(manager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        loadStyle = 1;
                        page = 1;
                        getPayLog();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载更多
                        loadStyle = 2;
                        // The page is advanced before the request. The no-network, error and
                        // non-"1" code paths step it back: for example, page 3 failing returns to
                        // 2, so the next load-more asks for 3 again.
                        page++;
                        getPayLog();
                    }
                }, 500);
            }
        });

        zhangDanAdapter = new ZhangDanAdapter(this, zhangDanBeanList);
        xrecy_order_list.setAdapter(zhangDanAdapter);

        loadStyle = 1;
        page = 1;
        getPayLog();
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * 账单管理
     */
    private void getPayLog() {
        //检查网络
        if (!NetworkUtils.isNetworkConnected(ZhangDanActivity.this)) {
            // With no connection, the request is not sent. The dialog is closed, network settings
            // are opened and the pending indicator is stopped; a load-more also undoes its page
            // increment.
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(ZhangDanActivity.this);
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            return;
        }

        String token = (String) SPUtils.get(ZhangDanActivity.this, "token", "");
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(ZhangDanActivity.this);
        OkHttpUtils.post()
                .url(Http.GETPAYLOG_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The null checks cover a reply that arrives after onDestroy, when
                        // unbinding has set xrecy_order_list to null. The dialog is still closed
                        // and the toast still shown.
                        if (xrecy_order_list != null) {
                            if (1 == loadStyle) {
                                xrecy_order_list.refreshComplete();
                            } else {
                                xrecy_order_list.loadMoreComplete();
                            }
                        }
                        AppProgressDialog.destroyProgressDialog();
                        if (2 == loadStyle) {
                            page--;
                        }
                        Toast.makeText(ZhangDanActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETPAYLOG_URL====" + response);
                        List<ZhangDanBean> addZhanDanBeans = null;
                        if (1 == loadStyle) {
                            // A refresh clears the list before parsing, so a rejected or
                            // unparsable refresh reply leaves an empty list, which the adapter is
                            // then told about.
                            zhangDanBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code "1" counts as success: data is parsed with Gson into
                            // ZhangDanBean items and appended. Any other code shows msg and, for a
                            // load-more, steps page back.
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                addZhanDanBeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<ZhangDanBean>>() {
                                }.getType());
                                zhangDanBeanList.addAll(addZhanDanBeans);
                            } else {
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(ZhangDanActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // For a malformed reply, addZhanDanBeans stays null, so no rows are
                            // inserted below.
                            e.printStackTrace();
                            Toast.makeText(ZhangDanActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        if (xrecy_order_list != null) {
                            if (1 == loadStyle) {
                                zhangDanAdapter.notifyDataSetChanged();
                                xrecy_order_list.refreshComplete();
                            } else {
                                if (addZhanDanBeans != null && addZhanDanBeans.size() > 0) {
                                    // The insert range starts at size minus added plus one. With
                                    // 10 rows shown and 10 new ones, the size is 20, so the range
                                    // starts at 11 with a count of 10.
                                    zhangDanAdapter.notifyItemRangeInserted(zhangDanBeanList.size() - addZhanDanBeans.size() + 1, addZhanDanBeans.size());
                                }
                                xrecy_order_list.loadMoreComplete();
                            }
                        }
                        // The dialog opened before the request is closed on every reply, including
                        // ones that fail to parse.
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }
}
