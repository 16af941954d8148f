/*
 * Shows one level of a region hierarchy by posting a parent id to the region endpoint and listing
 * the returned RegionBean entries in a pull-to-refresh list. The base-class hooks share state
 * through fields. setCustomActionBar stores the title view and initView binds xrecyOrderList, and
 * initData uses both, so those two hooks must run before it. getRegion clears and refills the one
 * list that the adapter holds, then notifies it. Pulling to refresh reruns the same request after
 * a short delay. Static fields hold values shared by every instance, and they outlive any one
 * screen.
 */
package com.rendador.meridians.activity;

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
import com.rendador.meridians.adapter.CityListAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.RegionBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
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

public class ProvinceActivity extends BaseActivity {
    /**
     * Static counter shared by every instance. onDestroy lowers it by one each time while it is
     * above zero.
     */
    public static int order = 0;
    /**
     * These static fields are shared across instances and keep their values after the activity is
     * destroyed.
     */
    public static String sheng_id;
    public static String shi_id;
    public static String qu_id;
    public static String sheng;
    public static String shi;
    public static String qu;
    private Unbinder mBind;
    @BindView(R.id.xrecy_order_list)
    XRecyclerView xrecyOrderList;
    private CityListAdapter cityListAdapter;
    private List<RegionBean> regionBeanList;
    private String parent_id;
    private String parent_name;
    private TextView actionBarTitle;
    public static String openType;

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView tvTitle, ImageButton ibRight, RelativeLayout rlBar) {
        tvTitle.setText("选择地区");
        ibRight.setVisibility(View.INVISIBLE);
        actionBarTitle = tvTitle;
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_all_xiaoxi_list, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        parent_name = getIntent().getStringExtra("parent_name");
        parent_id = getIntent().getStringExtra("parent_id");

        // A missing extra is sent as an empty parent_id, because addParams needs a value.
        if (parent_id == null) {
            parent_id = "";
        }
        if (parent_name == null) {
            actionBarTitle.setText("选择地区");
        } else {
            TextIsNull.initIsNull(actionBarTitle, parent_name, "选择地区");
        }

        regionBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecyOrderList.setLayoutManager(layoutManager);
        // setNoMore(true) together with disabling load-more means only pull-to-refresh can trigger
        // another request.
        xrecyOrderList.setRefreshProgressStyle(22);
        xrecyOrderList.setLoadingMoreProgressStyle(25);
        xrecyOrderList.setLoadingMoreEnabled(false);
        xrecyOrderList.setNoMore(true);
        xrecyOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 500 ms on a main-thread Handler and then repeats the request with
                // the same parent_id.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRegion();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                // With load-more disabled this is not expected to fire, and its runnable does
                // nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 500);
            }
        });

        cityListAdapter = new CityListAdapter(this, regionBeanList);
        xrecyOrderList.setAdapter(cityListAdapter);
        getRegion();
    }

    @Override
    protected void onDestroy() {
        // unbind() sets xrecyOrderList to null. This is why both network callbacks null-check the
        // list before calling refreshComplete() when a response arrives after destroy.
        mBind.unbind();
        if (order != 0) {
            order = order - 1;
        }
        super.onDestroy();
    }

    private void getRegion() {
        // When offline, no request is made. The progress dialog is dismissed and the network
        // settings are opened instead.
        if (NetworkUtils.isNetworkConnected(this)) {
            DebugLog.dLog("GETREGION_URL====" + parent_id);
            final Gson gson = new Gson();
            AppProgressDialog.initProgressDialogDefault(ProvinceActivity.this);
            OkHttpUtils
                    .post()
                    .url(Http.GETREGION_URL)
                    .addParams("parent_id", parent_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (xrecyOrderList != null) {
                                xrecyOrderList.refreshComplete();
                            }
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(ProvinceActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("GETREGION_URL====" + response);
                            // The list is cleared before parsing, so an error code or a parse
                            // failure leaves it empty rather than stale.
                            regionBeanList.clear();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when "code" or "msg" is missing,
                                // which the catch turns into a toast. A numeric code of 1 is read
                                // as "1", so it still matches.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    List<RegionBean> regionList = gson.fromJson(data.toString(), new TypeToken<List<RegionBean>>() {
                                    }.getType());
                                    regionBeanList.addAll(regionList);
                                } else {
                                    Toast.makeText(ProvinceActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(ProvinceActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                            // Runs on success, on an error code and after a parse failure alike,
                            // so the list always shows the current contents of regionBeanList.
                            cityListAdapter.notifyDataSetChanged();
                            if (xrecyOrderList != null) {
                                xrecyOrderList.refreshComplete();
                            }
                            AppProgressDialog.destroyProgressDialog();
                        }
                    });
        } else {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
        }
    }
}
