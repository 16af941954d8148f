/*
 * Shows a paged, pull-to-refresh list of messages, fetched by a form POST and parsed with Gson
 * into the list that backs the adapter. onCreateView calls lazyLoad, which builds the list once
 * and loads page one directly. Pull-down resets to page one and load-more moves to the next page,
 * each after a 500 ms delay. The listeners and callbacks share loadStyle and page: 1 replaces the
 * list, 2 appends, and a failed append rolls page back.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.AllXiaoXiAdapter;
import com.rendador.meridians.bean.MsgListBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

@ContentView(R.layout.fragment_all_xiaoxi_list)
public class AllXiaoxiFragment extends LazyFragment {

    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;

    private View view;
    private Activity getActivity;

    private List<MsgListBean> msgListBeanList;
    private AllXiaoXiAdapter allXiaoXiAdapter;

    /**
     * Current page, starting at 1. It moves forward before each load-more and back if that request
     * fails.
     */
    private int page = 1;
    private final String rows = "8";
    private boolean isPrepared;
    private int loadStyle = 1;
    /**
     * 0 requests messages of type 2; any other value requests type 1.
     */
    private int serviceType = 0;

    public AllXiaoxiFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    /**
     * Also stores the type in the arguments bundle, which onCreate reads back.
     */
    public AllXiaoxiFragment(int serviceType) {
        this.serviceType = serviceType;
        Bundle arguments = new Bundle();
        arguments.putInt("serviceType", serviceType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set; otherwise getArguments() returns null here.
        serviceType = getArguments().getInt("serviceType");
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);// 该方法中注入view-
        getActivity = getActivity();
        // Loads as soon as the view exists, provided isPrepared and the inherited isVisible flag
        // both hold.
        lazyLoad();
        return view;
    }


    /**
     * 初始化组件
     */
    private void initView() {

        msgListBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);

        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                // Waits 500 ms, then reloads page one and replaces the list.
                new Handler().postDelayed(new Runnable() {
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        // Page moves forward before the request is sent; a failure moves it back.
                        page++;
                        getMsgList();

                    }
                }, 500);
            }
        });
        // msgListBeanList is passed in here and later changed in place by the response callback,
        // which then notifies the adapter.
        allXiaoXiAdapter = new AllXiaoXiAdapter(getActivity, msgListBeanList);
        xrecy_order_list.setAdapter(allXiaoXiAdapter);
        //第一次加载数据
        loadStyle = 1;
        page = 1;
        getMsgList();
    }


    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            // Cleared after the first setup, so later calls do nothing until onCreate sets it
            // again.
            isPrepared = false;
            initView();
        }
    }

    /**
     * 获取消息列表
     */

    private void getMsgList() {
        // With no connection, opens network settings and ends the pending spinner. A load-more
        // also undoes its page increment.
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
        String token = (String) SPUtils.get(getActivity, "token", "");
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(getActivity);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETMSGLIST_URL).addParams("token", token);
        postFormBuilder.addParams("page", page + "")
                .addParams("rows", rows);
        // For example, serviceType 0 sends type=2, and serviceType 1 or any other value sends
        // type=1.
        if (serviceType == 0) {
            postFormBuilder.addParams("type", "2");
        } else {
            postFormBuilder.addParams("type", "1");
        }
        postFormBuilder.build().execute(new StringCallback() {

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
                DebugLog.dLog("GETMSGLIST_URL====" + response);
                // On refresh the list is cleared before parsing, so a failed or unsuccessful
                // response leaves it empty.
                if (1 == loadStyle) {
                    msgListBeanList.clear();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    // Code "1" means success. Any other code shows the server's msg and, for
                    // load-more, steps page back.
                    if ("1".equals(code)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<MsgListBean> msgListBeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<MsgListBean>>() {
                        }.getType());
                        msgListBeanList.addAll(msgListBeans);


                    } else {
                        if (2 == loadStyle) {
                            page--;
                        }
                        Toast.makeText(getActivity, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when the body is malformed or the code, msg or data key is missing.
                    e.printStackTrace();
                    Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                }
                if (1 == loadStyle) {
                    allXiaoXiAdapter.notifyDataSetChanged();
                    xrecy_order_list.refreshComplete();
                } else {
                    // Load-more also redraws the whole list rather than only the appended range.
                    allXiaoXiAdapter.notifyDataSetChanged();
                    xrecy_order_list.loadMoreComplete();
                }
                AppProgressDialog.destroyProgressDialog();
            }
        });

    }
}
