/*
 * Lists the user's coupons in a pull-to-refresh list that loads 8 rows per page, and hands a
 * chosen coupon back to the caller with result code 444. initData reads the tiaojian and forRes
 * extras for the adapter, sets up the list and loads page 1 once; later refreshes and pages come
 * from the list gestures. getMyCouponsList opens the progress dialog itself. In its callbacks the
 * shared page and loadStyle fields decide whether rows replace or extend myCouponsBeanList and
 * which indicator stops. A load-more that fails before sending, or in a callback, steps page back
 * so the same page is asked for next time.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.MyCardAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MyCouponsBean;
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

public class MyCardActivity extends BaseActivity {

    @BindView(R.id.xrecy_order_list)
    XRecyclerView xrecy_order_list;
    private Unbinder mBind;
    /**
     * Raised by onLoadMore and lowered again by finishLoading, onError or a response code other
     * than "1" during load-more.
     */
    private int page = 1;
    private final String rows = "8";
    private List<MyCouponsBean> myCouponsBeanList;
    private MyCardAdapter myCardAdapter;
    /**
     * Read by the callbacks when they run, not when the request was sent.
     */
    private int loadStyle = 1;// 默认 1刷新  2为加载更多
    /**
     * Intent extras passed straight to the adapter; each is null if the caller did not set it.
     */
    private String tiaojian;
    private String forRes;

    @Override
    protected void setCustomActionBar(ImageButton left_imgbtn, TextView center_text, ImageButton right_imgbtn, RelativeLayout right_layout) {
        center_text.setText("我的卡券");
        right_imgbtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        // Fills xrecy_order_list from the inflated root; initData uses it right away.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        tiaojian = getIntent().getStringExtra("tiaojian");
        forRes = getIntent().getStringExtra("forRes");
        myCouponsBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecy_order_list.setLayoutManager(layoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both gestures wait 500 ms, then set loadStyle and page before calling
                // getMyCouponsList.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getMyCouponsList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getMyCouponsList();
                    }
                }, 500);
            }
        });
        myCardAdapter = new MyCardAdapter(this, forRes, tiaojian, myCouponsBeanList);
        xrecy_order_list.setAdapter(myCardAdapter);

        // The first load runs here, once per creation, not again on each onStart.
        loadStyle = 1;
        page = 1;
        getMyCouponsList();
    }

    @Override
    protected void onDestroy() {
        // unbind sets xrecy_order_list to null, which the request code checks so that late
        // responses are dropped.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Returns the coupon under "myCouponsBean" with result code 444 and closes the screen.
     */
    public void changeCard(MyCouponsBean myCouponsBean) {
        Intent intent = new Intent();
        intent.putExtra("myCouponsBean", myCouponsBean);
        setResult(444, intent);
        finish();
    }

    private void getMyCouponsList() {
        // Stops before any request once onDestroy has unbound the list view.
        if (xrecy_order_list == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            finishLoading();
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");

        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            finishLoading();
            return;
        }

        final Gson gson = new Gson();
        // Opened here for every request, including refreshes and load-more; each callback path
        // below closes it.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.GETMYCOUPONSLIST_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .addParams("status", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (xrecy_order_list == null) {
                            return;
                        }
                        // A failed load-more steps page back so the next pull asks for the same
                        // page again.
                        if (1 == loadStyle) {
                            xrecy_order_list.refreshComplete();
                        } else {
                            page--;
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(MyCardActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETMYCOUPONSLIST_URL====" + response);
                        if (xrecy_order_list == null) {
                            return;
                        }
                        // A refresh clears the list before parsing, so a failed refresh ends with
                        // an empty list; load-more keeps the existing rows and appends.
                        if (1 == loadStyle) {
                            myCouponsBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The data array is parsed by Gson into beans; an empty array adds
                                // no rows.
                                List<MyCouponsBean> kongBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyCouponsBean>>() {
                                }.getType());
                                myCouponsBeanList.addAll(kongBeanList);

                            } else {
                                // Example: load-more moved page from 1 to 2. A code other than "1"
                                // sets it back to 1, so the next pull asks for page 2 again.
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(MyCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyCardActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after both the success and the failure branches, so the adapter
                        // sees the new list and the indicator stops.
                        if (1 == loadStyle) {
                            myCardAdapter.notifyDataSetChanged();
                            xrecy_order_list.refreshComplete();
                        } else {
                            myCardAdapter.notifyDataSetChanged();
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });

    }

    /**
     * Stops the active indicator when no request is sent. For load-more it also undoes
     * onLoadMore's increment, for example from 3 back to 2. It is called only after
     * getMyCouponsList has checked that the view is still bound.
     */
    private void finishLoading() {
        if (1 == loadStyle) {
            xrecy_order_list.refreshComplete();
        } else {
            page--;
            xrecy_order_list.loadMoreComplete();
        }
    }


}
