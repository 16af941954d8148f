/*
 * Shows a paged, pull-to-refresh list of symptom groups fetched for the sex given in the starting
 * intent, and lets the user tick options. page and loadStyle are shared between the list listener
 * and the request callbacks. The listener sets them before calling getHealthCheck, and the
 * callbacks read them to decide whether to replace or append, which indicator to stop, and whether
 * to step page back. The confirm handler onViewClicked counts checked options, then either returns
 * the whole list as the result and finishes or shows a prompt.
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
import com.rendador.meridians.adapter.ZzxzAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ZzxzBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 症状选择
 */
public class ZzxzActivity extends BaseActivity {
    @BindView(R.id.xrecy_zzxz_list)
    XRecyclerView xrecyZzxzList;
    @BindView(R.id.llyt_qrtj)
    LinearLayout llytQrtj;

    private Unbinder mBind;

    private List<ZzxzBean> zzxzBeanList;
    private ZzxzAdapter zzxzAdapter;//症状选择适配器

    private String sex;//性别

    /**
     * 1-based page number sent with each request; it starts at 1 and is reset to 1 on every
     * refresh.
     */
    private int page = 1;
    /**
     * Page size, sent to the server as text.
     */
    private final String rows = "40";
    /**
     * Read in the request callbacks, so when a response arrives it describes the most recently
     * started request.
     */
    private int loadStyle = 1;//1为刷新，2为加载更多

    @Override
    protected void setCustomActionBar(ImageButton mLeft, TextView mTitle, ImageButton mRight, RelativeLayout rlyt_actionbar) {
        mTitle.setText("症状选择");
        mRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_zzxz, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

        // The value is passed as the sex parameter of every symptom request.
        sex = getIntent().getStringExtra("sex");

        zzxzBeanList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyZzxzList.setLayoutManager(linearLayoutManager);
        xrecyZzxzList.setRefreshProgressStyle(22);
        xrecyZzxzList.setLoadingMoreProgressStyle(25);
        xrecyZzxzList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getHealthCheck();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        // The page advances before the request; it moves back if the request
                        // fails or is rejected.
                        page++;
                        getHealthCheck();
                    }
                }, 500);
            }
        });
        zzxzAdapter = new ZzxzAdapter(this, zzxzBeanList);
        xrecyZzxzList.setAdapter(zzxzAdapter);

        // The first load counts as a refresh, so page 1 fills the empty list.
        loadStyle = 1;
        page = 1;
        getHealthCheck();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * 获取可选症状列表
     */
    private void getHealthCheck() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();

        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.GETHEALTHCHECK_URL)
                .addParams("token", token)
                .addParams("sex", sex)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The response can arrive after onDestroy has unbound the views and set
                        // this field to null; returning here avoids calling a released list.
                        if (xrecyZzxzList == null) {
                            return;
                        }
                        if (1 == loadStyle) {
                            xrecyZzxzList.refreshComplete();
                        } else {
                            // A failed load-more undoes the page++ from onLoadMore, so the next
                            // attempt asks for the same page again.
                            page--;
                            xrecyZzxzList.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(ZzxzActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (xrecyZzxzList == null) {
                            return;
                        }
                        DebugLog.dLog("GETHEALTHCHECK_URL====" + response);
                        // Only a refresh replaces the list; a load-more keeps the existing groups
                        // and appends the new page.
                        if (1 == loadStyle) {
                            zzxzBeanList.clear();
                        }
                        List<ZzxzBean> list = null;
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            String msg = json.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonarray = json.getJSONArray("data");
                                list = gson.fromJson(jsonarray.toString(), new TypeToken<List<ZzxzBean>>() {
                                }.getType());
                                zzxzBeanList.addAll(list);
                                // Every option in every group gets its column in a row of three: 7
                                // options get types 1,2,3,1,2,3,1. The loop also covers groups
                                // from earlier pages, setting the same values on them again.
                                for (int i = 0; i < zzxzBeanList.size(); i++) {
                                    for (int j = 0; j < zzxzBeanList.get(i).getOptions().size(); j = j + 3) {
                                        //type。1，2，3 表示一行中的第几个
                                        if (zzxzBeanList.get(i).getOptions().size() > j) {
                                            zzxzBeanList.get(i).getOptions().get(j).setType(1);
                                        }
                                        if (zzxzBeanList.get(i).getOptions().size() > j + 1) {
                                            zzxzBeanList.get(i).getOptions().get(j + 1).setType(2);
                                        }
                                        if (zzxzBeanList.get(i).getOptions().size() > j + 2) {
                                            zzxzBeanList.get(i).getOptions().get(j + 2).setType(3);
                                        }
                                    }
                                }
                            } else {
                                // A rejected load-more also rolls page back; a rejected refresh
                                // leaves page at 1.
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(ZzxzActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ZzxzActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        if (1 == loadStyle) {
                            zzxzAdapter.notifyDataSetChanged();
                            xrecyZzxzList.refreshComplete();
                        } else {
                            // Nothing is inserted when the page came back empty or the request was
                            // rejected. With 40 groups shown and 40 more received, the size is 80
                            // and the range starts at 80 - 40 + 1 = 41 for 40 items.
                            if (list != null && list.size() > 0) {
                                zzxzAdapter.notifyItemRangeInserted(zzxzBeanList.size() - list.size() + 1, list.size());
                            }
                            xrecyZzxzList.loadMoreComplete();
                        }

                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    @OnClick(R.id.llyt_qrtj)
    public void onViewClicked() {
        // Counts ticked options across every option of every group; an empty list gives 0 and so
        // leads to the prompt.
        int selectCount = 0;
        if (zzxzBeanList.size() > 0) {
            for (int i = 0; i < zzxzBeanList.size(); i++) {
                for (int j = 0; j < zzxzBeanList.get(i).getOptions().size(); j++) {
                    if (zzxzBeanList.get(i).getOptions().get(j).isChecked()) {
                        selectCount++;
                    }
                }
            }
        }

        if (selectCount > 0) {
            Intent i = new Intent();
            // The whole list goes back, ticked and unticked options alike, each with its isChecked
            // flag; result code 222 is what the starting activity receives in onActivityResult.
            i.putExtra("zzxzBeanList", (Serializable) zzxzBeanList);
            ZzxzActivity.this.setResult(222, i);
            finish();
        } else {
            showMessage("请选择症状");
        }
    }
}
