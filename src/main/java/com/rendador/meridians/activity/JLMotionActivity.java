/*
 * Shows a paged list of activity articles with pull-to-refresh and load-more. page and loadStyle
 * are shared state: each trigger sets them and then calls getArticleList. Its callbacks read
 * loadStyle to decide whether to clear the list, which indicator to stop, and whether to roll page
 * back on failure. Items go into articleListBeanList, which the adapter displays, so the list is
 * changed before notifyDataSetChanged is called. onActivityResult writes a returned collect id
 * into an item of the same list.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.rendador.meridians.adapter.JLMotionAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ArticleListBean;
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

/**
 * 作用：最新活动
 */
public class JLMotionActivity extends BaseActivity {
    /**
     * Set by the binding in initView and set to null by unbind; the network callbacks check for
     * null to detect a destroyed screen.
     */
    XRecyclerView xrecy_order_list;
    private List<ArticleListBean> articleListBeanList;
    private JLMotionAdapter jlMotionAdapter;
    /**
     * Page number sent with each request, starting at 1. It is incremented before a load-more and
     * decremented when that load fails.
     */
    private int page = 1;
    /**
     * Page size, sent as a string form parameter.
     */
    private final String rows = "8";
    private int loadStyle = 1;//1刷新，2加载
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ibtnLeft, TextView txvwTitle, ImageButton ibtnRight, RelativeLayout rlytDefaultCustom) {
        txvwTitle.setText("最新活动");
        ibtnRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        //1,创建数据集合
        articleListBeanList = new ArrayList<>();

        //2,配置recyclerview,1设置布局管理，2刷新样式，3刷新加载监听事件
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);//设置采用布局管理
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A Handler created here posts to the looper of the calling thread; the reset and
                // the request run after a 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        // A refresh restarts from page 1, and the list is replaced when the reply
                        // arrives.
                        page = 1;
                        getArticleList();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        // page is stepped back if this request fails.
                        page++;
                        getArticleList();
                    }
                }, 500);

            }
        });

        //3，创建适配器
        jlMotionAdapter = new JLMotionAdapter(JLMotionActivity.this, articleListBeanList, false);
        // The adapter holds the same list object, so later clear and addAll calls only need
        // notifyDataSetChanged.
        xrecy_order_list.setAdapter(jlMotionAdapter);

        // The initial load behaves as a refresh of page 1.
        loadStyle = 1;
        page = 1;
        getArticleList();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // After unbind, xrecy_order_list is null, which makes any late network callback return
        // early.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * 获取文章列表
     */
    private void getArticleList() {
        //1先判断网络
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            // Nothing was requested, so the indicator is stopped and, for a load-more, the page
            // bumped by onLoadMore is undone.
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        final Gson gson = new Gson();
        //2,初始化进度条
        AppProgressDialog.initProgressDialogDefault(this);
        //3,获取网络访问需要的参数
        String token = (String) SPUtils.get(this, "token", "");
        final String cat_id = "93";
        //4,访问网络
        OkHttpUtils.post()
                .url(Http.GETARTICLELIST_URL)
                .addParams("token", token)
                .addParams("cat_id", cat_id)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The screen is already torn down, so only the dialog is closed.
                if (xrecy_order_list == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                if (1 == loadStyle) {
                    xrecy_order_list.refreshComplete();
                } else {
                    // Example: after pages 1 to 3 are shown, onLoadMore moves page to 4. If the
                    // call fails, page returns to 3, so the next load-more asks for page 4 again.
                    page--;
                    xrecy_order_list.loadMoreComplete();
                }
                //关闭进度窗口方法
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(JLMotionActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("JLMotionActivity====" + response);
                if (xrecy_order_list == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                if (1 == loadStyle) {
                    // For a refresh the old items are cleared before parsing, so a refresh that
                    // returns an error code or bad JSON leaves the list empty.
                    articleListBeanList.clear();
                }
                //6,解析数据
                try {
                    JSONObject baseJsonObject = new JSONObject(response);
                    String code = baseJsonObject.getString("code");
                    String msg = baseJsonObject.getString("msg");
                    if ("1".equals(code)) {
                        //数据部分
                        JSONArray jsonArray = baseJsonObject.getJSONArray("data");
                        // The TypeToken keeps the List element type, so Gson builds
                        // ArticleListBean objects rather than generic maps.
                        List<ArticleListBean> articleListBeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<ArticleListBean>>() {
                        }.getType());
                        articleListBeanList.addAll(articleListBeans);
                    } else {
                        // On a failed load-more the page is rolled back; a failed refresh keeps
                        // page at 1.
                        if (2 == loadStyle) {
                            page--;
                        }
                        Toast.makeText(JLMotionActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(JLMotionActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }

                //7,刷新状态
                if (1 == loadStyle) {
                    jlMotionAdapter.notifyDataSetChanged();
                    xrecy_order_list.refreshComplete();
                } else {
                    jlMotionAdapter.notifyDataSetChanged();
                    xrecy_order_list.loadMoreComplete();
                }
                //关闭进度条
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //用于收藏取消收藏
        if (resultCode == 222 && requestCode == 111) {
            //则收藏
            int position = data.getIntExtra("position", -1);//原本收藏位置
            String collectId = data.getStringExtra("collect_id");//收藏返回id
            articleListBeanList.get(position).setCollect_id(collectId);
        }

    }
}
