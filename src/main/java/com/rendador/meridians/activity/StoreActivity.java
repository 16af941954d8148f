/*
 * Shows one store's details from the MeridiansExpertsBean passed in the starting intent, and a
 * paged list of that store's cases loaded from the server into an XRecyclerView. initData fills
 * the header views and starts a refresh. Pull-to-refresh and load-more gestures set loadStyle and
 * page and call getCasesList. Its callbacks clear or append casesBeanList, roll page back on
 * failure and end the matching indicator. The callbacks read loadStyle and page when the response
 * arrives, not when the request was sent. Clicking the consult area opens either a chat with the
 * store's mobile or the login screen.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.util.FlyBanner;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.StoreAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.CasesBean;
import com.rendador.meridians.bean.MeridiansExpertsBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.IsLoginUtil;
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
 * 体验店铺详情
 */

public class StoreActivity extends BaseActivity {

    /**
     * StoreActivity_ViewBinding assigns these view fields when initView binds the layout, and
     * unbind sets them back to null in onDestroy, so they are usable only between those two calls.
     */
    XRecyclerView xrecyStore;
    TextView tvShopName;
    TextView tvAddress;
    TextView tvKm;
    TextView tvTest;
    LinearLayout llytZixun;
    TextView tvMobile2;
    FlyBanner flyBanner;

    /**
     * Unbinder returned by ButterKnife.bind in initView; onDestroy calls unbind on it once.
     */
    private Unbinder mBind;

    /**
     * Created when the activity is built, so the delayed refresh and load-more runnables run on
     * that thread; onDestroy drops any that are still pending.
     */
    private final Handler mHandler = new Handler();

    /**
     * One-based page requested next. Refresh resets it to 1, and load-more raises it before the
     * request. Each failed load-more lowers it again: page 2 becomes 3 for the request, and a
     * failure returns it to 2, so the next load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * Page size sent as the rows parameter of each request.
     */
    private final String rows = "8";

    /**
     * Rows handed to storeAdapter; a refresh clears it when its response arrives and a load-more
     * appends to it.
     */
    private List<CasesBean> casesBeanList;

    private StoreAdapter storeAdapter;
    /**
     * 1 marks the current request as a refresh and 2 as a load-more. The callbacks read it to
     * choose clearing or appending, whether to roll page back, and which xrecyStore indicator to
     * complete.
     */
    private int loadStyle = 1;

    /**
     * Store taken from the intent extra meridiansExpertsBean. initData dereferences it directly,
     * so the extra must be present; its ce_id selects the cases fetched and its mobile is the chat
     * peer.
     */
    private MeridiansExpertsBean meridiansExpertsBean;

    @Override
    protected void setCustomActionBar(ImageButton btnLeft, TextView tvTitle, ImageButton imgbtnRight, RelativeLayout rlActionBar) {
        tvTitle.setText("附近体验馆");
        // INVISIBLE hides the right button but keeps its layout space.
        imgbtnRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(StoreActivity.this, R.layout.activity_store, null);
        // Fills the view fields from the inflated layout; the returned Unbinder is kept for
        // onDestroy.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {
        casesBeanList = new ArrayList<>();
        meridiansExpertsBean = (MeridiansExpertsBean) getIntent().getSerializableExtra("meridiansExpertsBean");
        TextIsNull.initIsNull(tvKm, meridiansExpertsBean.getKm(), "");
        tvShopName.setText(meridiansExpertsBean.getShop_name());
        TextIsNull.initIsNull(tvAddress, meridiansExpertsBean.getAddress(), "");
        TextIsNull.initIsNull(tvMobile2, meridiansExpertsBean.getMobile2(), "");
        flyBanner.setImagesUrl(meridiansExpertsBean.getImgurl());
        getResources().getDisplayMetrics();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyStore.setLayoutManager(linearLayoutManager);
        //这个可以控制进度条的样式
        xrecyStore.setRefreshProgressStyle(22);
        xrecyStore.setLoadingMoreProgressStyle(25);
        // Both gestures wait 500 ms on mHandler before fetching, and each sets loadStyle and page
        // first because getCasesList and its callbacks read them.
        xrecyStore.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getCasesList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getCasesList();
                    }
                }, 500);

            }
        });

        // The adapter is attached before the first fetch so that the first response has something
        // to notify; that first call is a refresh of page 1.
        storeAdapter = new StoreAdapter(this, casesBeanList);
        xrecyStore.setAdapter(storeAdapter);
        loadStyle = 1;
        page = 1;
        getCasesList();
    }


    @Override
    protected void initEvent() {

    }


    @Override
    protected void onDestroy() {
        // Drops pending delayed fetches so none of them starts after the views are unbound.
        mHandler.removeCallbacksAndMessages(null);
        // After unbind the view fields are null; the xrecyStore null checks in the request
        // callbacks rely on this to ignore responses that arrive late.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * 获取体验馆案例列表
     */
    private void getCasesList() {
        // Without a connection, no request or new dialog is started; an already shown
        // progress dialog is dismissed and the list indicator is ended.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            if (1 == loadStyle) {
                xrecyStore.refreshComplete();
            } else {
                page--;
                xrecyStore.loadMoreComplete();
            }
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        final Gson gson = new Gson();
        // Closed again in onError and at the end of onResponse.
        AppProgressDialog.initProgressDialogDefault(this);
        String token = (String) SPUtils.get(this, "token", "");
        OkHttpUtils.post()
                .url(Http.GETCASESLIST_URL)
                .addParams("token", token)
                .addParams("ce_id", meridiansExpertsBean.getCe_id())
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (xrecyStore == null) {
                            return;
                        }
                        if (1 == loadStyle) {
                            xrecyStore.refreshComplete();
                        } else {
                            page--;
                            xrecyStore.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        showMessage("访问网络出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETCASESLIST_URL====" + response);
                        if (xrecyStore == null) {
                            return;
                        }
                        // Clearing only when the response arrives keeps the old rows visible while
                        // a refresh is in flight; if the code is not 1, the list is left empty.
                        if (1 == loadStyle) {
                            casesBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of "1" means data holds the requested page; Gson turns that
                            // array into CasesBean objects, which are appended after the existing
                            // rows.
                            if ("1".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<CasesBean> casesBeenList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CasesBean>>() {
                                }.getType());
                                casesBeanList.addAll(casesBeenList);
                            } else if (1 != loadStyle) {
                                page--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(StoreActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // Both modes notify the adapter of a full change and end only the
                        // indicator that their own gesture started.
                        if (1 == loadStyle) {
                            storeAdapter.notifyDataSetChanged();
                            xrecyStore.refreshComplete();
                        } else {
                            storeAdapter.notifyDataSetChanged();
                            xrecyStore.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 returning result 222 is handled. The position extra indexes
        // casesBeanList and must lie within it; that item's collect_id is replaced by the returned
        // string, which is null if the extra is absent.
        if (resultCode == 222 && requestCode == 111) {
            int position = data.getIntExtra("position", -1);
            String collect_id = data.getStringExtra("collect_id");
            casesBeanList.get(position).setCollect_id(collect_id);
        }
    }

    /**
     * Runs on clicks of llytZixun through the binding class. Without a Hyphenate login it opens
     * LoginActivity. With one, it opens ChatActivity with the store's mobile as userId, does
     * nothing if that mobile is empty, and only shows a toast if it equals the current chat user.
     */
    public void onViewClicked() {
        if (IsLoginUtil.isLoginHyphenate()) {
            if (!TextUtils.isEmpty(meridiansExpertsBean.getMobile())) {
                if (EMClient.getInstance().getCurrentUser().equals(meridiansExpertsBean.getMobile())) {
                    Toast.makeText(StoreActivity.this, "不能对自己本人进行聊天", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(StoreActivity.this, ChatActivity.class)
                            .putExtra("userId", meridiansExpertsBean.getMobile()));
                }
            }
        } else {
            startActivity(new Intent(StoreActivity.this, LoginActivity.class));
            Toast.makeText(StoreActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }


}
