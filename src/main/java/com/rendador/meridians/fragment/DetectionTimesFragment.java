/*
 * Lists items for point exchange in a two-column staggered grid, fetched eight per page by a POST
 * carrying only page and rows, and lets an item be exchanged by its list position. lazyLoad builds
 * the grid at most once per onCreate and sends the first request. Refresh and load-more set
 * loadStyle and page before reusing getIntegralDetectList, which clears or appends
 * integralDetectBeanList in place. addIntegralExchange reads the item at a position in that same
 * list and posts the exchange with the saved token. It then answers with a success dialog naming
 * the item, or with a failure dialog showing the server's msg.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.JccsAdapter;
import com.rendador.meridians.bean.IntegralDetectBean;
import com.rendador.meridians.dialog.DuiHuanFailDialog;
import com.rendador.meridians.dialog.DuihuanSuccessDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
*
* 检测次数fragment
* */
@ContentView(R.layout.fragment_order_list)
public class DetectionTimesFragment extends LazyFragment {

    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;

    /**
     * Load-more raises it before the request, and any failed load-more lowers it again; for
     * example, a failed page 4 returns to 3, so the next load-more asks for 4 again.
     */
    private int page = 1; // 第几页
    private final String rows = "8"; // 每页多少条数据
    private List<IntegralDetectBean> integralDetectBeanList;
    private JccsAdapter jccsAdapter;
    /**
     * Public, unlike the other fields; it holds the activity captured in onCreateView and is used
     * for every toast, dialog and network check.
     */
    public Activity getActivity;
    private View view;
    /**
     * Each dialog field holds its dialog only while it is open; the dialog's click listener
     * dismisses it and sets the field back to null.
     */
    private DuihuanSuccessDialog duihuanSuccessDialog;
    private DuiHuanFailDialog duiHuanFailDialog; // 兑换失败对话框

    /**
     * Set true in onCreate and cleared by lazyLoad, so initView runs at most once per onCreate.
     */
    private boolean isPrepared;//View是否创建完成
    /**
     * 下拉刷新和上拉加载更多{1:下拉刷新，2:上拉加载更多}
     */
    private int loadStyle = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        lazyLoad();
        return view;
    }

    private void initView() {

        integralDetectBeanList = new ArrayList<>();

        // A span count of 2 with VERTICAL orientation lays items out in two columns that scroll
        // downward.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(staggeredGridLayoutManager);
        //设置刷新的动画样式
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        //设置刷新监听
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //这里更新数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getIntegralDetectList();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                //这里加载下一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getIntegralDetectList();
                    }
                }, 500);
            }
        });

        // The adapter receives the fragment itself, not the activity, together with the list that
        // getIntegralDetectList fills in place.
        jccsAdapter = new JccsAdapter(this, integralDetectBeanList);
        xrecy_order_list.setAdapter(jccsAdapter);
        // The first load counts as a refresh: loadStyle 1 and page 1 clear the list and end with
        // refreshComplete.
        loadStyle = 1;
        page = 1;
        getIntegralDetectList();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {

            return;
        }

        isPrepared = false;

        //开始加载
        initView();
    }

    /* 获取积分检测列表 */
    private void getIntegralDetectList() {

        // Without a network no request is sent, but the matching spinner is still closed, and a
        // load-more rolls page back so the same page is asked for next time.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            return;
        }

        final Gson gson = new Gson();

        AppProgressDialog.initProgressDialogDefault(getActivity);

        // Unlike the exchange request, this list request sends no token, only page and rows.
        OkHttpUtils
                .post()
                .url(Http.GETINTEGRALDETECTLIST_URL)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (1 == loadStyle) {
                            xrecy_order_list.refreshComplete();
                        } else {
                            page--;
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETINTEGRALDETECTLIST_URL====" + response);

                        // Clearing happens before parsing, so a refresh whose reply has a code
                        // other than 1 or fails to parse leaves the grid empty; a load-more keeps
                        // the existing items.
                        if (1 == loadStyle) {
                            integralDetectBeanList.clear();
                        }

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            // Only code "1" appends the data array, which Gson parses into
                            // IntegralDetectBean objects; any other code shows msg and, on
                            // load-more, rolls page back by one.
                            if ("1".equals(code)) {
                                JSONArray objectJSONArray = jsonObject.getJSONArray("data");
                                List<IntegralDetectBean> list = gson.fromJson(objectJSONArray.toString(), new TypeToken<List<IntegralDetectBean>>() {
                                }.getType());

                                integralDetectBeanList.addAll(list);

                            } else {
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Both branches notify the adapter; they differ only in which spinner they
                        // stop.
                        if (1 == loadStyle) {
                            jccsAdapter.notifyDataSetChanged();
                            xrecy_order_list.refreshComplete();
                        } else {
                            jccsAdapter.notifyDataSetChanged();
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /*
             * 积分兑换
             * */
    public void addIntegralExchange(final int position) {

        // The checks run in order, network first and then the saved token; if either fails, the
        // method returns without a request or a dialog.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }

        String token = (String) SPUtils.get(getActivity, "token", "");

        // SPUtils is asked with an empty default, so a token that was never saved comes back empty
        // and is treated the same as null: not logged in.
        if (null == token || "".equals(token)) {
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        AppProgressDialog.initProgressDialogDefault(getActivity);

        OkHttpUtils
                .post()
                .url(Http.ADDINTEGRALEXCHANGE_URL)
                .addParams("token", token)
                .addParams("type", "3")
                .addParams("du_id", integralDetectBeanList.get(position).getDu_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        DebugLog.dLog("ADDINTEGRALEXCHANGE_URL====" + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");

                            // The progress dialog closes only after both msg and code have been
                            // read; if either key is missing, getString throws and the catch block
                            // closes it instead.
                            AppProgressDialog.destroyProgressDialog();

                            // Code "1" means the exchange succeeded; any other code opens the
                            // failure dialog instead, and neither path reloads the list.
                            if ("1".equals(code)) {

                                duihuanSuccessDialog = new DuihuanSuccessDialog(getActivity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.llyt_duihuan_success:
                                                duihuanSuccessDialog.dismiss();
                                                duihuanSuccessDialog = null;
                                                break;
                                        }
                                    }
                                });
                                duihuanSuccessDialog.show();
                                // The success dialog's title view gets the title of the item at
                                // the same position that was exchanged.
                                TextIsNull.initIsNull(duihuanSuccessDialog.tv_title, integralDetectBeanList.get(position).getTitle(), "");
                            } else {
                                duiHuanFailDialog = new DuiHuanFailDialog(getActivity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.llyt_duihuan_fail:
                                                duiHuanFailDialog.dismiss();
                                                duiHuanFailDialog = null;
                                                break;
                                        }
                                    }
                                });
                                duiHuanFailDialog.show();
                                // The failure dialog shows the server's msg after the prefix 原因：,
                                // so the user sees why the exchange was refused.
                                TextIsNull.initIsNullPrevious(duiHuanFailDialog.tv_yuanyin, "原因：", msg, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }
}
