/*
 * Shows a paged, pull-to-refresh list of orders filtered by a service type. The orders are fetched
 * by a form POST and parsed with Gson into the list that backs the adapter. onStart calls
 * lazyLoad, which builds the list view and adapter and starts the first load. Pull-down refresh
 * goes through the handler, which resets to page one, while load-more moves to the next page. The
 * listeners and network callbacks share loadStyle and page: loadStyle 1 replaces the list, 2
 * appends, and a failed append rolls page back so the same page is requested again.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.AllOrderAdapter;
import com.rendador.meridians.bean.OrderListBean;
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

@ContentView(R.layout.fragment_order_list)
public class AllOrderFragment extends LazyFragment {

    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;

    private View view;
    private Activity getActivity;

    private List<OrderListBean> orderListBeanList;
    private AllOrderAdapter allOrderAdapter;

    /**
     * Current page, starting at 1. It goes up before each load-more request and back down when
     * that request fails.
     */
    private int page = 1;
    /**
     * Page size, sent as the rows parameter.
     */
    private final String rows = "8";
    private boolean isPrepared;
    /**
     * 1 means refresh (clear, then fill); 2 means load-more (append).
     */
    private int loadStyle = 1;
    /**
     * 0 means all orders and is sent as an empty order_status; any other value is sent as the
     * status itself.
     */
    private int serviceType = 0;

    public AllOrderFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    /**
     * Also stores the type in the arguments bundle, so a fragment rebuilt through the empty
     * constructor still gets it in onCreate.
     */
    public AllOrderFragment(int serviceType) {
        this.serviceType = serviceType;
        Bundle arguments = new Bundle();
        arguments.putInt("serviceType", serviceType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set. A fragment made with the empty constructor and no bundle
        // gets null here.
        serviceType = getArguments().getInt("serviceType");
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);// 该方法中注入view-
        getActivity = getActivity();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Because isPrepared is never cleared, each start while visible
        // rebuilds the list and reloads page one.
        lazyLoad();
    }

    /**
     * 初始化组件
     */
    private void initView() {

        orderListBeanList  = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);

        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                // Waits 500 ms, then goes through refresh so duplicate requests are dropped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       refresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        // Page moves forward before the request is sent; getOrderList moves it
                        // back if the request fails.
                        page++;
                        getOrderList();

                    }
                }, 500);
            }
        });
        // orderListBeanList is passed in here and later changed in place by the response callback,
        // which then notifies the adapter.
        allOrderAdapter = new AllOrderAdapter(serviceType,getActivity,orderListBeanList);
        xrecy_order_list.setAdapter(allOrderAdapter);
        //第一次加载数据
        refresh();
    }

    public void refresh(){
        // Sends nothing if a refresh message is already queued, so several quick refresh requests
        // collapse into one load.
        if (!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)) {
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            isPrepared = true;
            initView();
        }
    }

    /**
     * 获取订单列表
     */

    private void getOrderList() {
        // With no connection, opens network settings and ends the pending refresh or load-more
        // spinner. A load-more also undoes its page increment.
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
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETORDERLIST_URL).addParams("token", token);
        // For example, serviceType 3 sends order_status=3, and serviceType 0 sends an empty
        // order_status.
        if (serviceType == 0) {
            postFormBuilder.addParams("order_status", "");
        } else {
            postFormBuilder.addParams("order_status", serviceType + "");
        }
        postFormBuilder.addParams("page", page + "")
                .addParams("rows", rows).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != xrecy_order_list) {
                    if (1 == loadStyle) {
                        xrecy_order_list.refreshComplete();
                    } else {
                        page--;
                        xrecy_order_list.loadMoreComplete();
                    }
                }
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETORDERLIST_URL====" + response);
                // On refresh the old rows are cleared before parsing, so a failed or unsuccessful
                // response leaves the list empty.
                if (1 == loadStyle) {
                    orderListBeanList.clear();
                }
                List<OrderListBean> orderListBeans = null;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");
                    // Code "1" means success. Any other code shows the server's msg and, for
                    // load-more, undoes the page increment.
                    if ("1".equals(code)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        orderListBeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<OrderListBean>>() {
                        }.getType());
                        orderListBeanList.addAll(orderListBeans);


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
                if (null != xrecy_order_list) {
                    if (1 == loadStyle) {
                        allOrderAdapter.notifyDataSetChanged();
                        xrecy_order_list.refreshComplete();
                    } else {
                        if(orderListBeans != null && orderListBeans.size() > 0) {
                            // Inserts only the new rows. For example, with 8 rows held and 8 more
                            // arriving, size becomes 16, so the range starts at 16 - 8 + 1 = 9
                            // with a count of 8.
                            allOrderAdapter.notifyItemRangeInserted(orderListBeanList.size() - orderListBeans.size() + 1, orderListBeans.size());
                        }
                        xrecy_order_list.loadMoreComplete();
                    }
                }
                AppProgressDialog.destroyProgressDialog();
            }
        });

    }

    /**
     * Message code for a full reload. refresh() sends it, and the handler resets page and
     * loadStyle before fetching.
     */
    protected final int MSG_REFRESH_ADAPTER_DATA = 0;
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_ADAPTER_DATA:
                    loadStyle = 1;
                    page = 1;
                    getOrderList();
            }
        }
    };

}
