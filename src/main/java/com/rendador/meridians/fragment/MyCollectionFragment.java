/*
 * Shows the signed-in user's collected goods in a pull-to-refresh, load-more list, fetched page by
 * page from the server. onStart calls lazyLoad, which calls initView, which wires the list and
 * requests page 1. The refresh and load-more listeners set loadStyle and page before calling
 * getGoodsCollectList. Its callbacks use those two fields to either replace or extend
 * goodsCollectBeanList, which the adapter shares, and to stop the matching indicator.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.MyCollectionAdapter;
import com.rendador.meridians.bean.GoodsCollectBean;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收藏列表
 */
@ContentView(R.layout.fragment_order_list)
public class MyCollectionFragment extends LazyFragment {

    private View view;
    private Activity getActivity;
    private boolean isPrepared;//页面初始化
    /**
     * One-based page number sent to the server. A load-more increments it before the request, so
     * every path where that load fails steps it back, keeping it on the last page that actually
     * loaded.
     */
    private int page = 1;
    /**
     * Page size, kept as a string because it is sent as a form parameter.
     */
    private final String rows = "8";
    /**
     * 1 means refresh (clear the list, then fill it), 2 means load-more (append to the list). The
     * callbacks branch on it to choose the list handling and which indicator to stop.
     */
    private int loadStyle = 1;

    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;
    private MyCollectionAdapter myCollectionAdapter;
    private List<GoodsCollectBean> goodsCollectBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and never cleared, so each onStart while the page is visible runs initView
        // again, which builds a new list and adapter and reloads page 1.
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named in @ContentView and fills the @ViewInject fields, so
        // xrecy_order_list can only be used after this call.
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        lazyLoad();
    }

    private void initView() {
        goodsCollectBeanList = new ArrayList<>();
        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity);
        //垂直方向
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecy_order_list.setLayoutManager(layoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler binds to the calling thread's looper, so the reload runs 500 ms
                // later on that same thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getGoodsCollectList();
                    }
                }, 500);
            }
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getGoodsCollectList();
                    }
                }, 500);
            }
        });
        // The adapter holds this same list instance, so the later clear and addAll calls followed
        // by notifyDataSetChanged change the rows that are shown.
        myCollectionAdapter = new MyCollectionAdapter(getActivity, goodsCollectBeanList);
        xrecy_order_list.setAdapter(myCollectionAdapter);
        loadStyle = 1;
        page = 1;
        getGoodsCollectList();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment. Both it and isPrepared must be true before the view
        // is set up.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            isPrepared = true;
            //Fragment内容初始化
            initView();
        }
    }

    /**
     * 收藏商品列表
     */
    private void getGoodsCollectList() {
        // When offline no request is made, so the showing indicator is stopped and the page
        // step of a load-more is undone here.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }
        String token = (String) SPUtils.get(getActivity, "token", "");
        Gson gson = new Gson();
        // Every path that leaves the callbacks below destroys this dialog again.
        AppProgressDialog.initProgressDialogDefault(getActivity);
        OkHttpUtils
                .post()
                .url(Http.GETGOODSCOLLECTLIST_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure undoes the load-more page step, so the next load-more asks for
                        // the same page again.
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
                        DebugLog.dLog("GETGOODSCOLLECTLIST_URL====" + response);
                        // The list is cleared before parsing, so a failed or rejected refresh
                        // leaves the list empty.
                        if (1 == loadStyle) {
                            goodsCollectBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code "1" carries data. Any other code shows the server's msg,
                            // and a load-more steps page back.
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The TypeToken keeps the generic element type, so Gson builds
                                // GoodsCollectBean objects and not untyped maps.
                                List<GoodsCollectBean> gos = gson.fromJson(jsonArray.toString(), new TypeToken<List<GoodsCollectBean>>() {
                                }.getType());
                                goodsCollectBeanList.addAll(gos);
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
                        // Runs after success, a rejected code or a parse failure alike, so the
                        // shown indicator always stops.
                        if (1 == loadStyle) {
                            myCollectionAdapter.notifyDataSetChanged();
                            xrecy_order_list.refreshComplete();
                        } else {
                            myCollectionAdapter.notifyDataSetChanged();
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

}
