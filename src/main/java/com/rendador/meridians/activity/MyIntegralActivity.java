/*
 * Shows the user's cached pay-points balance and a paged list of points log entries fetched from
 * the server, with links to the rules screen, the points mall and daily sign-in. Pull-to-refresh
 * and load-more both set loadStyle and page and then call getIntegralLogList. That method posts
 * token, page and rows, and its callback either replaces or appends to integralLogBeanList, the
 * list the adapter reads. Because loadStyle and page are fields read again when the response
 * arrives, each callback relies on them still holding the values set for its own request. Every
 * path through a request dismisses the progress dialog. Every path where the list is still bound
 * also ends the refresh or load-more spinner.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.MyIntegralAdapter;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.bean.IntegralLogBean;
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

/**
 * 我的积分
 */
public class MyIntegralActivity extends BlueBaseActivity {

    @BindView(R.id.llyt_left_points)
    LinearLayout llytLeftPoints;
    @BindView(R.id.llyt_right_points)
    LinearLayout llytRightPoints;
    @BindView(R.id.xrecy_my_points)
    XRecyclerView xrecyMyPoints;
    @BindView(R.id.tv_pay_points)
    TextView tvPayPoints;
    private Unbinder mBind;
    //分页
    private int page = 1;
    private final String rows = "8";
    //加载方式，1刷新，2加载更多
    private int loadStyle = 1;
    //积分记录数据
    private List<IntegralLogBean> integralLogBeanList;
    /**
     * Built in initData over integralLogBeanList itself, so onResponse edits that list in place
     * and then only notifies the adapter.
     */
    private MyIntegralAdapter myIntegralAdapter;

    @Override
    protected void setCustomActionBar(ImageButton imgb_fcb_return, TextView tv_fcb_title, ImageButton imgb_fcb_right_btn, RelativeLayout rl_fcb_customActionBar) {
        tv_fcb_title.setText("我的积分");
        imgb_fcb_right_btn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_my_integral, null);
        mBind = ButterKnife.bind(this,view );
        return view;
    }

    @Override
    protected void initData() {
        // The balance is read from SPUtils under "pay_points", with "0" passed as the default.
        String payPoints = (String) SPUtils.get(this,"pay_points","0");
        TextIsNull.initIsNull(tvPayPoints,payPoints,"0");
        integralLogBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyMyPoints.setLayoutManager(linearLayoutManager);
        xrecyMyPoints.setRefreshProgressStyle(22);
        xrecyMyPoints.setLoadingMoreProgressStyle(25);
        xrecyMyPoints.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新
                // After a 500 ms delay on a new Handler, page is reset to 1 and loadStyle to
                // refresh, so onResponse clears the list before adding the first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;//重置
                        getIntegralLogList();//加载数据
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {//加载更多
                // page is advanced before the request. If no request is sent or no list is parsed,
                // getIntegralLogList steps it back, so the next load-more asks for the same page
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getIntegralLogList();
                    }
                }, 500);
            }
        });
        myIntegralAdapter = new MyIntegralAdapter(this,integralLogBeanList);
        xrecyMyPoints.setAdapter(myIntegralAdapter);
        // The first load is handled as a refresh: page 1, with the list replaced.
        loadStyle = 1;
        page = 1;
        getIntegralLogList();
    }

    @Override
    protected void initEvent() {
        // 每日签到
        findViewById(R.id.llyt_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyIntegralActivity.this, CalendarSignActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // After unbinding, xrecyMyPoints is null, and the network callbacks below check for that
        // to tell that the screen is gone.
        mBind.unbind();
        super.onDestroy();
    }


    /**
     * The binding class routes clicks on both points panels here; the view id picks the screen to
     * open.
     */
    @OnClick({R.id.llyt_left_points, R.id.llyt_right_points})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_left_points:
                Intent leftIntent = new Intent(this,IntegralRuleActivity.class);
                startActivity(leftIntent);
                break;
            case R.id.llyt_right_points:
                Intent rightIntent = new Intent(this,MyJiFenActivity.class);
                startActivity(rightIntent);
                break;
        }
    }


    /**
     * 获取积分记录列表
     */
    private void getIntegralLogList() {
        // Without a connection no request is sent. The spinner for the current mode is stopped, a
        // load-more page bump is undone (page 3 goes back to 2), the dialog is dismissed and the
        // network settings are opened.
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (1 == loadStyle) {
                xrecyMyPoints.refreshComplete();
            } else {
                page--;
                xrecyMyPoints.loadMoreComplete();
            }
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // The token comes from SPUtils, with "" passed as the default.
        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();
        // The dialog shown here is dismissed on every path out of the callbacks below.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.GETINTEGRALLOGLIST_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null list view means onDestroy has already unbound the views, so a
                        // late failure only dismisses the dialog and touches no views.
                        if (xrecyMyPoints == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }
                        if (1 == loadStyle) {
                            xrecyMyPoints.refreshComplete();
                        } else {
                            // Undoes the page advance made by onLoadMore, so a retry requests the
                            // same page.
                            page--;
                            xrecyMyPoints.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(MyIntegralActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETINTEGRALLOGLIST_URL====" + response);
                        if (xrecyMyPoints == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }
                        // On refresh the old entries are dropped before parsing, whatever the
                        // parse turns out to give.
                        if (1 == loadStyle) {
                            integralLogBeanList.clear();
                        }
                        List<IntegralLogBean> list = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The body is read as a JSON object with string fields code and msg.
                            // Only code "1" leads to reading the data array; any other code shows
                            // msg in a toast. A missing key makes getString throw JSONException,
                            // which is caught below.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)){
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Gson turns the data array into IntegralLogBean objects, and
                                // these are appended after the existing entries.
                                list = gson.fromJson(jsonArray.toString(), new TypeToken<List<IntegralLogBean>>(){}.getType());
                                integralLogBeanList.addAll(list);
                            }else {
                                Toast.makeText(MyIntegralActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyIntegralActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        if (1 == loadStyle) {
                            myIntegralAdapter.notifyDataSetChanged();
                            xrecyMyPoints.refreshComplete();//刷新完成
                        } else {
                            // list stays null when code is not "1" or parsing threw, so the page
                            // advance is undone. An empty list under code "1" keeps the advanced
                            // page.
                            if (list == null) {
                                page--;
                            }
                            if (list != null && list.size() > 0){
                                // The start of the inserted range is computed from the size after
                                // appending. With 8 entries already shown and 8 new ones, the size
                                // is 16 and the range starts at 16 - 8 + 1 = 9, covering 8 items.
                                myIntegralAdapter.notifyItemRangeInserted(integralLogBeanList.size()-list.size()+1,list.size());
                            }
                            xrecyMyPoints.loadMoreComplete();//加载更多完成
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

}
