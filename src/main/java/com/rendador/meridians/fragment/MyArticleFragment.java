/*
 * Shows the user's favourited articles from one of two categories, eight per page, in a
 * pull-to-refresh, load-more XRecyclerView. The serviceType constructor stores the type in the
 * arguments; a value of 1 selects cat_id 94, and any other value selects 95. onStart calls
 * lazyLoad, which builds the list and adapter and loads page 1 as a refresh. Every request opens a
 * shared progress dialog, and each way the request ends closes it. A load-more moves the page back
 * when it is offline, fails or is rejected.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.JLMotionAdapter;
import com.rendador.meridians.bean.ArticleListBean;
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

/**
 * 收藏文章列表
 */
@ContentView(R.layout.fragment_order_list)
public class MyArticleFragment extends LazyFragment {

    private Activity getActivity;
    private View view;
    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;

    private int page = 1;
    private final String rows = "8";//每页条数
    /**
     * Holds 1 for refresh and 2 for load-more; the callbacks read it when the response arrives to
     * choose between clearing and appending.
     */
    private int loadStyle = 1;//刷新加载标识
    private boolean isPrepared;
    private JLMotionAdapter jlMotionAdapter;
    private List<ArticleListBean> articleListBeanList;
    /**
     * Read from the arguments in onCreate, which overrides this initial 0.
     */
    private int serviceType = 0;//1时cat_id为94，否则为95

    public MyArticleFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    /**
     * Mirrors serviceType into the arguments so the value survives the system recreating the
     * fragment through the no-argument constructor.
     */
    public MyArticleFragment(int serviceType) {
        super();
        this.serviceType = serviceType;
        Bundle arguments = new Bundle();
        arguments.putInt("serviceType", serviceType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as the serviceType constructor does; a missing key yields 0
        // and therefore cat_id 95.
        serviceType = getArguments().getInt("serviceType");
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // lazyLoad runs from onStart, after onCreateView has injected xrecy_order_list, so
        // initView can use the list view.
        lazyLoad();
    }

    /*初始化view*/
    private void initView() {
        articleListBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        // refreshComplete is not called here; the success, error and offline paths
                        // of getArticleList end the animation.
                        getArticleList();
                    }
                }, 500);//刷新延迟0.5秒
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        // The page is advanced before the request; a failed or rejected request moves it back.
                        page++;
                        // loadMoreComplete is likewise left to getArticleList's completion paths.
                        getArticleList();
                    }
                }, 500);//刷新延迟0.5秒
            }
        });
        jlMotionAdapter = new JLMotionAdapter(getActivity, articleListBeanList, true);
        xrecy_order_list.setAdapter(jlMotionAdapter);
        // The first load goes through the refresh path, so it starts from page 1 and clears the
        // list on success.
        loadStyle = 1;
        page = 1;
        getArticleList();
    }

    @Override
    protected void lazyLoad() {
        // Returns without work unless the fragment is both prepared and visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        /*要执行的操作*/
        isPrepared = true;
        initView();
    }

    /*获取收藏文章列表*/
    private void getArticleList() {
        //判断网络
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            // Offline, any progress dialog still open is closed before the settings screen opens,
            // and the pull animation ends; load-more also moves the page back.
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
        final Gson gson = new Gson();
        final String token = (String) SPUtils.get(getActivity, "token", "");
        // The shared progress dialog is opened before the request is sent and is closed in both
        // onError and onResponse.
        AppProgressDialog.initProgressDialogDefault(getActivity);/*开启一个加载框，在接口走完后关闭*/
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETARTICLECOLLECTLIST_URL)
                .addParams("token", token);
        // A serviceType of 1 sends cat_id 94, and any other value, including the default 0, sends
        // 95.
        if (1 == serviceType) {
            postFormBuilder.addParams("cat_id", "94");
        } else {
            postFormBuilder.addParams("cat_id", "95");
        }
        postFormBuilder.addParams("page", "" + page)
                .addParams("rows", rows);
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
                DebugLog.dLog("GETARTICLELIST_URL====" + response);
                // Clearing before parsing means a refresh whose response is rejected or unparsable
                // ends with an empty list.
                if (1 == loadStyle) {
                    articleListBeanList.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String codeReturn = jsonObject.getString("code");
                    String msgReturn = jsonObject.getString("msg");
                    if ("1".equals(codeReturn)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<ArticleListBean> articleListBeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<ArticleListBean>>() {
                        }.getType());
                        articleListBeanList.addAll(articleListBeans);
                    } else {
                        if (2 == loadStyle) {
                            // Rejected load-more moves the page back, e.g. page 2 becomes 1, so
                            // the next scroll asks for page 2 again.
                            page--;
                        }
                        Toast.makeText(getActivity, msgReturn, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                }

                // Both branches redraw the whole list and differ only in which loading animation
                // they end.
                if (1 == loadStyle) {
                    jlMotionAdapter.notifyDataSetChanged();
                    xrecy_order_list.refreshComplete();
                } else {
                    jlMotionAdapter.notifyDataSetChanged();
                    xrecy_order_list.loadMoreComplete();
                }

                // Runs after the JSONException catch, so the progress dialog closes even when
                // parsing fails.
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }

}
