/*
 * Shows physical goods bought with points in a two-column grid, with pull-to-refresh and paging,
 * built the first time lazyLoad runs while the fragment is both prepared and visible. page,
 * loadStyle and the shared list carry the state between the LoadingListener and the request. A
 * refresh sets page back to 1 and replaces the list, and a load-more raises page and appends to
 * it. getIntegralGoodsList reads loadStyle and page when its callback runs, closes the matching
 * spinner, and lowers page again when a load-more fails.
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
import com.rendador.meridians.adapter.ShiWuAdapter;
import com.rendador.meridians.bean.IntegralGoodsShiWu;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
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
 * 积分商品 - 实物列表
 */
@ContentView(R.layout.fragment_order_list)
public class ShiWuFragment extends LazyFragment {
    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;
    private Activity activity;
    private View view;
    /**
     * The 1-based page number sent to the server. It changes only through refresh, load-more and
     * the failure paths.
     */
    private int page = 1;
    /**
     * Page size sent with every request. With 8, page 3 asks for items 17 to 24.
     */
    private final String rows = "8";
    private int loadStyle = 1;//1--刷新  2--加载更多
    /**
     * Set in onCreate and cleared by the first successful lazyLoad. This makes sure initView, and
     * with it the list and adapter, is built only once.
     */
    private boolean isPrepared;
    private List<IntegralGoodsShiWu> integralGoodsShiWuList;
    private ShiWuAdapter shiWuAdapter;
    public ShiWuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        activity = getActivity();
        // If the fragment is not visible yet, this returns without building anything. The list is
        // built by a later lazyLoad call once isVisible is true.
        lazyLoad();
        return view;
    }

    private void initView() {
        // The list is created here, before the adapter, and the same instance is later cleared or
        // appended to by the response callback.
        integralGoodsShiWuList = new ArrayList<>();

        //2列瀑布流
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(staggeredGridLayoutManager);

        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);

        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // loadStyle and page change only when the runnable fires, 500 ms after the
                // gesture, and not at the moment of the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;//刷新
                        page = 1;
                        getIntegralGoodsList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;//加载
                        // page moves forward before the request is sent. It is moved back if the
                        // request fails, and stays advanced if the request returns no items.
                        page++;
                        getIntegralGoodsList();
                    }
                }, 500);
            }
        });

        shiWuAdapter = new ShiWuAdapter(activity, integralGoodsShiWuList);
        xrecy_order_list.setAdapter(shiWuAdapter);

        // First load: refresh mode, page 1.
        loadStyle = 1;//刷新
        page = 1;
        getIntegralGoodsList();
    }

    @Override
    protected void lazyLoad() {
        // isVisible is not declared in this class. It comes from the base class.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;

        initView();
    }

    /**
     * 获取积分商品列表
     */
    private void getIntegralGoodsList() {
        // When offline, the spinner that started the call is closed. On a load-more, page goes
        // back, so trying again asks for the same page.
        if (!NetworkUtils.isNetworkConnected(activity)) { //没有网络时，弹出网络设置提示
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(activity);
            return;
        }

        final Gson gson = new Gson();
        // The progress dialog is shown before the request, and every exit path of the callback
        // closes it.
        AppProgressDialog.initProgressDialogDefault(activity);
        OkHttpUtils.post()//
                .url(Http.GETINTEGRALGOODSLIST_URL)
                .addParams("page", page + "")//
                .addParams("rows", rows)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed refresh keeps the old list. A failed load-more puts page back,
                        // for example from 3 to 2.
                        if (1 == loadStyle) {
                            xrecy_order_list.refreshComplete();
                        } else {
                            page--;
                            xrecy_order_list.loadMoreComplete();
                        }

                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(activity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETINTEGRALGOODSLIST_URL====" + response);
                        // On a refresh the list is cleared before parsing, so a rejected or
                        // unparsable first page leaves the grid empty. A load-more only appends.
                        if (1 == loadStyle) {
                            integralGoodsShiWuList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<IntegralGoodsShiWu> tempList = gson.fromJson(data.toString(),
                                        new TypeToken<List<IntegralGoodsShiWu>>() {
                                        }.getType());
                                integralGoodsShiWuList.addAll(tempList);
                            } else {
                                // A rejected load-more puts page back. A parse failure does not,
                                // and page stays advanced.
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Both branches redraw the grid. The branch chooses which spinner to stop,
                        // based on the loadStyle value at the moment the response arrives.
                        if (1 == loadStyle) {
                            shiWuAdapter.notifyDataSetChanged();
                            xrecy_order_list.refreshComplete();
                        } else {
                            shiWuAdapter.notifyDataSetChanged();
                            xrecy_order_list.loadMoreComplete();
                        }

                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }
}
