/*
 * Shows a paged list of user health results fetched from the server and lets the user open a
 * single result. A pull-down refresh sets page to 1 and replaces the list. A pull-up sets
 * loadStyle to load-more, advances page and appends. Both gestures and the first load in initData
 * go through getUserHealthList, which reads the shared page and loadStyle fields when the request
 * is built and again in its callbacks. getUserHealthInfo fetches one record by id, hands it to
 * PgjgActivity and closes this screen. initData relies on xrecy_order_list having been bound in
 * initView.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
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
import com.rendador.meridians.adapter.UserHealthAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.UserHealthBean;
import com.rendador.meridians.bean.UserHealthCheckBean;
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

public class JglbActivity extends BaseActivity {
    /**
     * One-based page number sent to the server. It is raised before a load-more request and
     * lowered again if that request fails, so it always names the last page actually received.
     */
    private int page = 1;
    /**
     * Page size sent with every list request. Each load-more asks for up to 8 more items.
     */
    private final String rows = "8";
    private static final int STYLE_PULLDOWN_REFRESH = 1;
    private static final int STYLE_PULLUP_LOADOLD = 2;
    /**
     * Read by the callbacks to decide whether to clear or append, and which completion call ends
     * the spinner. Each caller sets it just before calling getUserHealthList.
     */
    private int loadStyle = STYLE_PULLDOWN_REFRESH;
    private Unbinder mBind;
    XRecyclerView xrecy_order_list;
    private UserHealthAdapter userHealthAdapter;
    private List<UserHealthBean> userHealthBeanList;
    private UserHealthCheckBean userHealthCheckBean;

    @Override
    protected void setCustomActionBar(ImageButton ivleft, TextView tvtitle, ImageButton ivright, RelativeLayout mylayout) {
        tvtitle.setText("结果列表");
        ivright.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        userHealthBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(layoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // The reload runs 500 ms after the gesture, via a Handler created on the thread
                // that delivered the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = STYLE_PULLDOWN_REFRESH;
                        page = 1;
                        getUserHealthList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = STYLE_PULLUP_LOADOLD;
                        // Advanced before the request so the new page is fetched. For example,
                        // page 2 becomes 3, and the rollback paths below return it to 2 if the
                        // fetch fails.
                        page++;
                        getUserHealthList();
                    }
                }, 500);
            }
        });
        userHealthAdapter = new UserHealthAdapter(this, userHealthBeanList);
        xrecy_order_list.setAdapter(userHealthAdapter);
        //获取诊断结果列表
        loadStyle = STYLE_PULLDOWN_REFRESH;
        page = 1;
        getUserHealthList();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Unbinding sets xrecy_order_list to null, which is how the request callbacks detect that
        // the screen has gone.
        mBind.unbind();
        super.onDestroy();
    }

    //获取诊断结果列表
    private void getUserHealthList() {
        // Offline, the pending refresh or load-more spinner is stopped and the settings screen is
        // opened. A load-more also undoes its page increment, so the next pull-up asks for the
        // same page again.
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (STYLE_PULLDOWN_REFRESH == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        Gson gson = new Gson();
        // The progress dialog opened here is closed on every path through onError and onResponse
        // below.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.GETUSERHEALTHLIST_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null list view means the bindings were cleared in onDestroy, so only
                        // the dialog is closed and no view is touched.
                        if (xrecy_order_list == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }
                        if (STYLE_PULLDOWN_REFRESH == loadStyle) {
                            xrecy_order_list.refreshComplete();
                        } else {
                            page--;
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(JglbActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETUSERHEALTHLIST_URL====" + response);
                        if (xrecy_order_list == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }
                        if (STYLE_PULLDOWN_REFRESH == loadStyle) {
                            // The list is cleared before the reply is parsed. A refresh answered
                            // with a failure code or unparsable JSON therefore leaves the list
                            // empty.
                            userHealthBeanList.clear();
                        }
                        List<UserHealthBean> list = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Gson maps the data array to UserHealthBean objects through a
                                // TypeToken, because a plain class literal cannot express
                                // List<UserHealthBean>.
                                list = gson.fromJson(jsonArray.toString(), new TypeToken<List<UserHealthBean>>() {
                                }.getType());
                                userHealthBeanList.addAll(list);
                            } else {
                                // A failure code on load-more undoes the page increment, so the
                                // same page is requested next time. A refresh keeps page at 1.
                                if (STYLE_PULLUP_LOADOLD == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(JglbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(JglbActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // A refresh redraws everything. A load-more notifies only the new range,
                        // and only when the parse produced at least one item.
                        if (STYLE_PULLDOWN_REFRESH == loadStyle) {
                            userHealthAdapter.notifyDataSetChanged();
                            //更新已经加载完成
                            xrecy_order_list.refreshComplete();
                        } else {
                            if (list != null && list.size() > 0) {
                                // Start position worked through: with 8 items already shown and 8
                                // new, the list size is 16, so the range starts at 16 - 8 + 1 = 9
                                // and covers 8 items.
                                userHealthAdapter.notifyItemRangeInserted(userHealthBeanList.size() - list.size() + 1,
                                        list.size());
                            }
                            //更新已经加载完成
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }
    //获取诊断结果详情
    public void getUserHealthInfo(String uhc_id) {
        // Unlike the list request, this call has no loadStyle or page to restore. Offline, it only
        // closes the dialog and opens network settings.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.GETUSERHEALTHINFO_URL)
                .addParams("token", token)
                .addParams("uhc_id", uhc_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(JglbActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETUSERHEALTHINFO_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // The dialog is closed before branching, so both the success path and
                            // the showMessage path leave it dismissed.
                            AppProgressDialog.destroyProgressDialog();
                            if ("1".equals(code)) {
                                JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                userHealthCheckBean = gson.fromJson(jsonObject_data.toString(), UserHealthCheckBean.class);
                                // On code "1" the parsed record is stored in userHealthCheckBean,
                                // passed to PgjgActivity as the "userHealthCheckBean" extra, and
                                // this screen is finished, so Back does not return to it.
                                Intent intent = new Intent(JglbActivity.this, PgjgActivity.class);
                                intent.putExtra("userHealthCheckBean", userHealthCheckBean);
                                startActivity(intent);
                                finish();
                            } else {
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(JglbActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
