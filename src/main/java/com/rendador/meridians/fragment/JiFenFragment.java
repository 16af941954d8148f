/*
 * Shows exchangeable coupons in a two-column staggered grid with pull-to-refresh and load-more,
 * and exchanges points for a chosen coupon. After the first visible creation, initView builds the
 * grid and loads page 1. Refresh and load-more reuse getMyCouponsList, where the shared page and
 * loadStyle fields decide whether rows replace or extend integralCouponsList. addIntegralExchange
 * takes a list position, posts the exchange, and shows either a success dialog filled from that
 * coupon or a failure dialog with the server's message.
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
import com.rendador.meridians.adapter.JiFenAdapter;
import com.rendador.meridians.bean.IntegralCoupons;
import com.rendador.meridians.dialog.DuiHuanFailDialog;
import com.rendador.meridians.dialog.YhqSuccessDialog;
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

@ContentView(R.layout.fragment_order_list)
public class JiFenFragment extends LazyFragment{

    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;

    public Activity getActivity;
    private View view;
    /**
     * Set in onCreate and cleared by the first lazyLoad that gets past its check, so initView runs
     * once.
     */
    private boolean isPrepared;


    /**
     * Page sent to the server, starting at 1; load-more raises it first, and every failed
     * load-more, including a parse failure, lowers it again.
     */
    private int page = 1;
    /**
     * Eight coupons per page.
     */
    private final String rows = "8";
    /**
     * 1 means refresh (clear, then refill), 2 means load-more (append); callbacks read the value
     * current when the response arrives.
     */
    private int loadStyle = 1;
    private List<IntegralCoupons> integralCouponsList;
    private JiFenAdapter jiFenAdapter;

    /**
     * Each dialog is kept in a field so its own click listener can dismiss it and drop the
     * reference.
     */
    private YhqSuccessDialog yhqSuccessDialog;
    private DuiHuanFailDialog duiHuanFailDialog;

    public JiFenFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        // Starts the first load only if the fragment is already prepared and visible.
        lazyLoad();
        return view;
    }

    private void initView() {
        integralCouponsList = new ArrayList<>();
        // 设置布局管理器
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(mStaggeredGridLayoutManager);
        // 刷新样式
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 500 ms, reloads page 1 as a refresh.
                        loadStyle = 1;
                        page = 1;
                        getMyCouponsList();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                // 上拉刷新加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Requests the next page for appending, e.g. page 2 becomes 3.
                        loadStyle = 2;
                        page++;
                        getMyCouponsList();
                    }
                }, 500);

            }
        });
        // getMyCouponsList fills integralCouponsList and then calls notifyDataSetChanged on this
        // adapter.
        jiFenAdapter = new JiFenAdapter(this, integralCouponsList);
        xrecy_order_list.setAdapter(jiFenAdapter);

        loadStyle = 1;
        page = 1;
        getMyCouponsList();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold before the grid is built and loaded.
        if (!isPrepared || !isVisible) {
            return;
        }
        // 填充各控件的数据
        isPrepared = false;
        initView();
    }


    /**
     * 优惠券列表
     */
    private void getMyCouponsList() {
        // Offline: opens network settings, stops the matching spinner and undoes a load-more page
        // increment.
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

        // Unlike the exchange call, the list request sends no token, only page and rows.
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(getActivity);
        OkHttpUtils.post().url(Http.GETINTEGRALCOUPONSLIST_URL)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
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
                    public void onResponse(String s, int i) {
                        DebugLog.dLog("GETMYCOUPONSLIST_URL====" + s);
                        // A refresh empties the list before parsing, so a failed refresh leaves it
                        // empty.
                        if (1 == loadStyle) {
                            integralCouponsList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code "1" counts as success; the data array becomes
                            // IntegralCoupons objects via Gson.
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<IntegralCoupons> integralCouponsLists = gson.fromJson(jsonArray.toString(), new TypeToken<List<IntegralCoupons>>() {}.getType());
                                integralCouponsList.addAll(integralCouponsLists);
                            } else {
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure during load-more steps page back as well.
                            if (2 == loadStyle) {
                                page--;
                            }
                            Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Both branches notify the adapter; only the spinner stopped differs.
                        if (1 == loadStyle) {
                            jiFenAdapter.notifyDataSetChanged();
                            xrecy_order_list.refreshComplete();
                        } else {
                            jiFenAdapter.notifyDataSetChanged();
                            xrecy_order_list.loadMoreComplete();
                        }

                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /**
     * 用户积分换--优惠券接口
     */
    public void addIntegralExchange(final int position) {
        // position indexes integralCouponsList as it is at call time; that coupon's id is sent
        // with type "2" and the token, and the same position is read again on success.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }

        // An empty stored token means not logged in; no request is made.
        final String token = (String) SPUtils.get(getActivity, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(getActivity);
        OkHttpUtils.post().url(Http.ADDINTEGRALEXCHANGE_URL)
                .addParams("token", token)
                .addParams("type", "2")
                .addParams("id", integralCouponsList.get(position).getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        DebugLog.dLog("ADDINTEGRALEXCHANGE_URL====" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");
                            // Closes the progress dialog before either result dialog is shown.
                            AppProgressDialog.destroyProgressDialog();
                            if ("1".equals(code)) {
                                // The listener acts only on clicks of llyt_duihuan_success,
                                // dismissing the dialog and clearing the field.
                                yhqSuccessDialog = new YhqSuccessDialog(getActivity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.llyt_duihuan_success) {
                                            yhqSuccessDialog.dismiss();
                                            yhqSuccessDialog = null;
                                        }
                                    }
                                });
                                yhqSuccessDialog.show();
                                //赋值
                                TextIsNull.initIsNull(yhqSuccessDialog.tv_money, integralCouponsList.get(position).getMoney(), "");
                                TextIsNull.initIsNullAB(yhqSuccessDialog.tv_condition, "满", "可使用", integralCouponsList.get(position).getCondition(), "");
                            } else {
                                // Any code other than "1" shows the failure dialog, which is
                                // closed by clicks on llyt_duihuan_fail.
                                duiHuanFailDialog = new DuiHuanFailDialog(getActivity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.llyt_duihuan_fail) {
                                            duiHuanFailDialog.dismiss();
                                            duiHuanFailDialog = null;
                                        }
                                    }
                                });
                                duiHuanFailDialog.show();
                                //赋值
                                TextIsNull.initIsNullPrevious(duiHuanFailDialog.tv_yuanyin, "原因：", msg, "");
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON, or lacks msg or code, ends here
                            // with a toast and the dialog closed.
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }

}
