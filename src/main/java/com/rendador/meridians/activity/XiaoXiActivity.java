/*
 * Shows a paged message list in a pull-to-refresh XRecyclerView, fetched by POST with the saved
 * token. initData sets up the list and adapter and then loads page 1, while pull-down and pull-up
 * each wait 500 ms before calling getMsgList. Two shared fields steer each request: loadStyle 1
 * means refresh, which replaces the list, and 2 means load more, which appends. page is advanced
 * before a load-more request and stepped back when that request fails, so the next attempt asks
 * for the same page.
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
import com.rendador.meridians.adapter.XiaoXiAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MsgListBean;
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

public class XiaoXiActivity extends BaseActivity {
    private Unbinder mBind;
    /**
     * Package-private so the binding can assign it; it becomes null after unbind, which the
     * network callbacks check.
     */
    XRecyclerView xrecy_order_list;
    private int page = 1;
    /**
     * Page size, sent as a string form parameter.
     */
    private final String rows = "8";
    /**
     * Read again when the response arrives, so it describes the most recently started request.
     */
    private int loadStyle = 1;
    private List<MsgListBean> msgListBeanList;
    private XiaoXiAdapter xiaoXiAdapter;

    @Override
    protected void setCustomActionBar(ImageButton imgBtnActionLeft, TextView tvActionTitle, ImageButton imgBtnActionRight, RelativeLayout reActionBarCustom) {
        tvActionTitle.setText("消息中心");

        imgBtnActionRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // The adapter is given this same list object, so later clear and addAll calls change what
        // it shows once notifyDataSetChanged runs.
        msgListBeanList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);

        //刷新加载图片动画
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);

        //刷新监听
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                final Handler handler = new Handler();
                // Resets to page 1 after a 500 ms delay; the delayed runnable runs on the looper
                // of the thread that created the handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getMsgList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        // Example: after pages 1 and 2 have loaded, page becomes 3 here; if that
                        // request fails, page returns to 2, so the next pull asks for page 3
                        // again.
                        page++;
                        getMsgList();
                    }
                }, 500);
            }
        });

        xiaoXiAdapter = new XiaoXiAdapter(this, msgListBeanList);

        xrecy_order_list.setAdapter(xiaoXiAdapter);

        loadStyle = 1;
        page = 1;
        // The first load behaves as a refresh of page 1.
        getMsgList();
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
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    private void getMsgList() {
        // Without a network no request is sent. The spinner and indicator are stopped, a load-more
        // page is rolled back, and network settings are opened.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        // Reads the token saved under the key token, defaulting to an empty string when none is
        // stored.
        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();

        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETMSGLIST_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The list view is null once the activity's bindings were released, so
                        // only the progress dialog is closed.
                        if (xrecy_order_list == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }
                        //加载完毕后恢复加载界面
                        if (1 == loadStyle) {
                            xrecy_order_list.refreshComplete();
                        } else {
                            page--;
                            xrecy_order_list.loadMoreComplete();
                        }

                        AppProgressDialog.destroyProgressDialog();

                        Toast.makeText(XiaoXiActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETMSGLIST_URL====" + response);
                        if (xrecy_order_list == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }

                        // A refresh clears the list before the reply is parsed, so an error code
                        // or parse failure on refresh leaves the list empty.
                        if (1 == loadStyle) {
                            msgListBeanList.clear();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The anonymous TypeToken subclass keeps the List<MsgListBean>
                                // element type, which Gson needs to build MsgListBean objects
                                // rather than generic maps.
                                List<MsgListBean> msgListBeanListTemp = gson.fromJson(jsonArray.toString(), new TypeToken<List<MsgListBean>>() {
                                }.getType());
                                msgListBeanList.addAll(msgListBeanListTemp);
                            } else {
                                // Only load more moved page forward, so only it is stepped back.
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(XiaoXiActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A missing code, msg or data key also lands here, since the org.json
                            // get methods throw JSONException for absent keys.
                            e.printStackTrace();

                            Toast.makeText(XiaoXiActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        //加载完毕后恢复加载界面
                        if (1 == loadStyle) {
                            // Both branches redraw every row and differ only in which
                            // XRecyclerView indicator is stopped.
                            xiaoXiAdapter.notifyDataSetChanged();
                            //刷新完成
                            xrecy_order_list.refreshComplete();
                        } else {
                            xiaoXiAdapter.notifyDataSetChanged();
                            //加载完成
                            xrecy_order_list.loadMoreComplete();
                        }

                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }
}
