/*
 * Lists nearby locations fetched page by page from the server, using a position saved on the
 * device. On Android M and later, if any of the three location permissions is missing, an
 * explanation dialog is shown and its confirm button triggers the permission request. The list
 * loads immediately either way. saveLocation stores the last known latitude and longitude through
 * SPUtils, and getMeridiansExpertsList reads them back. After any permission result, the position
 * is saved again and page 1 is reloaded. Paging uses the shared page and loadStyle fields: a
 * refresh resets and replaces the list, a load-more advances and appends.
 */
package com.rendador.meridians.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.rendador.meridians.adapter.JiaMengDianAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MeridiansExpertsBean;
import com.rendador.meridians.dialog.ZhuxiaoDialog;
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

public class JiaMengDianActivity extends BaseActivity {
    /**
     * One-based page number. It is raised before a load-more request and lowered on every failed
     * load-more, so a retry asks for the same page.
     */
    private int page = 1;
    private final String rows = "8";
    private static final int STYLE_PULLDOWN_REFRESH = 1;
    private static final int STYLE_PULLUP_LOADOLD = 2;
    /**
     * Set before each call to getMeridiansExpertsList. The callbacks read it to choose between
     * clearing and appending and to decide which completion call ends the spinner.
     */
    private int loadStyle = STYLE_PULLDOWN_REFRESH;
    private Unbinder mBind;
    XRecyclerView xrecy_order_list;
    private JiaMengDianAdapter jiaMengDianAdapter;
    private List<MeridiansExpertsBean> meridiansExpertsBeanList;
    /**
     * Holds the explanation dialog while it is open. Each button dismisses it and sets the field
     * back to null.
     */
    private ZhuxiaoDialog hintDialog;

    @Override
    protected void setCustomActionBar(ImageButton ivleft, TextView tvtitle, ImageButton ivright, RelativeLayout mylayout) {
        tvtitle.setText("附近体验馆");
        ivright.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The three location permissions, checked in initData and requested together with request code
     * 100.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"};

    /**
     * Requests all three permissions at once. The outcome arrives in onRequestPermissionsResult,
     * and any exception thrown by the request is only printed.
     */
    public void verifyPermissions(Activity activity) {
        try {
            //申请定位权限
            ActivityCompat.requestPermissions(activity,
                    PERMISSIONS_STORAGE,
                    100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Runtime permission checks exist only from Android M. If any one of the three is not
        // granted, the dialog explains why and leaves the request to its confirm button. Cancel
        // just closes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS") != PackageManager.PERMISSION_GRANTED) {
                hintDialog = new ZhuxiaoDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Cancel returns right after dismissing. Confirm dismisses and then
                            // starts the permission request.
                            case R.id.tv_cancel:
                                if (hintDialog != null) {
                                    hintDialog.dismiss();
                                    hintDialog = null;
                                    return;
                                }
                                break;
                            case R.id.tv_sure:
                                if (hintDialog != null) {
                                    hintDialog.dismiss();
                                    hintDialog = null;
                                }
                                verifyPermissions(JiaMengDianActivity.this);
                                break;
                        }
                    }
                });
                hintDialog.show();
                hintDialog.tv_title.setText("位置权限说明");
                hintDialog.tv_zhuxiao.setText("便于您使用该功能获取当前位置附近的体验馆，请您确认授权，否则无法使用该功能");
            }
        }
        meridiansExpertsBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(layoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = STYLE_PULLDOWN_REFRESH;
                        page = 1;
                        getMeridiansExpertsList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = STYLE_PULLUP_LOADOLD;
                        page++;
                        getMeridiansExpertsList();
                    }
                }, 500);
            }
        });
        jiaMengDianAdapter = new JiaMengDianAdapter(this, meridiansExpertsBeanList);
        xrecy_order_list.setAdapter(jiaMengDianAdapter);
        //获取附近列表
        saveLocation();
        loadStyle = STYLE_PULLDOWN_REFRESH;
        page = 1;
        getMeridiansExpertsList();
    }

    /** Keeps the phone's last known position where getMeridiansExpertsList reads it. */
    private void saveLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS is tried first, then the network provider. The first provider with a non-null last
        // known fix is stored as lat and lng strings, and the method returns.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    SPUtils.put(this, "lat", String.valueOf(location.getLatitude()));
                    SPUtils.put(this, "lng", String.valueOf(location.getLongitude()));
                    return;
                }
            } catch (SecurityException e) {
                // not permitted: the list loads without a position
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        saveLocation();
        loadStyle = STYLE_PULLDOWN_REFRESH;
        page = 1;
        getMeridiansExpertsList();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls xrecy_order_list, which the request callbacks check before touching the
        // list.
        mBind.unbind();
        super.onDestroy();
    }

    //获取附近列表
    private void getMeridiansExpertsList() {
        // Offline, the dialog and the active spinner are closed, a load-more gives back its page
        // increment, and the network settings screen is opened.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            if (STYLE_PULLDOWN_REFRESH == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // Read as strings. When nothing was saved, the defaults passed to SPUtils.get are sent.
        String lat = (String) SPUtils.get(this, "lat", "");
        String lng = (String) SPUtils.get(this, "lng", "");
        Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.GETMERIDIANSEXPERTSLIST_URL)
                .addParams("lat", lat)
                .addParams("lng", lng)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the spinner is stopped and a load-more rolls back its
                        // page. No message is shown to the user.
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
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETARTICLECOLLECTLIST_URL====" + response);
                        if (xrecy_order_list == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }
                        Log.e(getLocalClassName(), response);
                        // A refresh clears the list before parsing, so a failure code or a parse
                        // error leaves it empty.
                        if (STYLE_PULLDOWN_REFRESH == loadStyle) {
                            meridiansExpertsBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<MeridiansExpertsBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<MeridiansExpertsBean>>() {
                                }.getType());
                                meridiansExpertsBeanList.addAll(list);
                            } else {
                                // A failure code on load-more lowers page again. For example, a
                                // request for page 3 that fails leaves page at 2.
                                if (STYLE_PULLUP_LOADOLD == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(JiaMengDianActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(JiaMengDianActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // Both branches redraw the whole list. They differ only in which
                        // completion call stops the XRecyclerView spinner.
                        if (STYLE_PULLDOWN_REFRESH == loadStyle) {
                            jiaMengDianAdapter.notifyDataSetChanged();
                            //更新已经加载完成
                            xrecy_order_list.refreshComplete();
                        } else {
                            jiaMengDianAdapter.notifyDataSetChanged();
                            //更新已经加载完成
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }
}
