/*
 * Lists live broadcasts of one ltype in a pull-to-refresh, load-more XRecyclerView, five rows per
 * page. The serviceType constructor stores the type in the arguments, and onCreate reads it back
 * and marks the fragment prepared. onCreateView calls lazyLoad, which builds the list once, and
 * only when LazyFragment reports the fragment visible. A refresh resets to page 1 and replaces the
 * rows. A load-more advances the page and appends, and it moves the page back when the network is
 * down, the request fails or the server rejects it. getUserInfo fetches the profile, saves the
 * level, then opens LiveWebActivity for the row at the given position.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.rendador.meridians.activity.LiveWebActivity;
import com.rendador.meridians.adapter.LiveAdapter;
import com.rendador.meridians.bean.LiveBean;
import com.rendador.meridians.bean.UserInfoBean;
import com.rendador.meridians.dialog.LiveDialog;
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
 * 直播列表
 */
@ContentView(R.layout.fragment_all_xiaoxi_list)
public class LiveFragment extends LazyFragment {

    public Activity getActivity;
    private View view;
    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;

    /**
     * Pages are 1-based; the response callbacks read loadStyle when they run, so it always
     * reflects the most recent request's kind (1 refresh, 2 load-more).
     */
    private int page = 1;
    private final String rows = "5";//每页条数
    private int loadStyle = 1;//刷新加载标识
    /**
     * Set true in onCreate and cleared by the first lazyLoad that gets past its guard, so initView
     * runs once per onCreate.
     */
    private boolean isPrepared;
    private List<LiveBean> liveBeanList;
    private LiveAdapter liveAdapter;
    private int serviceType = 1;//作为ltype参数提交
    private LiveDialog liveDialog;

    public LiveFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    /**
     * Mirrors serviceType into the arguments so the value survives the system recreating the
     * fragment through the no-argument constructor.
     */
    public LiveFragment(int serviceType) {
        super();
        this.serviceType = serviceType;
        Bundle arguments = new Bundle();
        arguments.putInt("serviceType", serviceType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as the serviceType constructor does; a missing key makes
        // getInt return 0.
        serviceType = getArguments().getInt("serviceType");
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        // lazyLoad returns without work here unless the fragment is both prepared and visible.
        lazyLoad();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*初始化view*/
    private void initView() {
        liveBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshComplete runs as soon as the request is queued, before its response; the
                // callback calls it again when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getLiveList();
                        xrecy_order_list.refreshComplete();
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
                        // As with refresh, loadMoreComplete below runs right after queuing, and
                        // the callback repeats it on completion.
                        getLiveList();
                        xrecy_order_list.loadMoreComplete();
                    }
                }, 500);//刷新延迟0.5秒
            }
        });
        // The adapter receives this fragment and serviceType, not the Activity.
        liveAdapter = new LiveAdapter(this, liveBeanList, serviceType);
        xrecy_order_list.setAdapter(liveAdapter);
        // The first load goes through the refresh path, so the list starts from page 1 and is
        // cleared on success.
        loadStyle = 1;
        page = 1;
        getLiveList();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        /*要执行的操作*/
        isPrepared = false;
        initView();
    }

    /*获取列表*/
    private void getLiveList() {
        //判断网络
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            // Opens network settings and returns; only load-more moves the page back, since a
            // refresh is already on page 1.
            NetworkUtils.OpenNetworkSetting(getActivity);
            if (2 == loadStyle) {
                page--;
            }
            return;
        }
        final Gson gson = new Gson();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETLIVELIST_URL)
                .addParams("page", "" + page)
                .addParams("rows", rows);
        postFormBuilder.addParams("ltype", "" + serviceType);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed refresh keeps the rows already shown, and a failed load-more moves the
                // page back so the next attempt asks for the same page.
                if (1 == loadStyle) {
                    xrecy_order_list.refreshComplete();
                } else {
                    page--;
                    xrecy_order_list.loadMoreComplete();
                }
                Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETLIVELIST_URL====" + response);
                // The list is cleared before parsing, so a refresh whose response is rejected or
                // unparsable ends with an empty list once notifyDataSetChanged runs.
                if (1 == loadStyle) {
                    liveBeanList.clear();
                }
                List<LiveBean> liveBeans = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String codeReturn = jsonObject.getString("code");
                    String msgReturn = jsonObject.getString("msg");
                    if ("1".equals(codeReturn)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        liveBeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<LiveBean>>() {
                        }.getType());
                        liveBeanList.addAll(liveBeans);
                    } else {
                        if (2 == loadStyle) {
                            // Rejected load-more moves the page back, e.g. page 3 becomes 2 again,
                            // so the next scroll asks for page 3 once more.
                            page--;
                        }
                        Toast.makeText(getActivity, msgReturn, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                }
                if (1 == loadStyle) {
                    liveAdapter.notifyDataSetChanged();
                    xrecy_order_list.refreshComplete();
                } else {
                    if (liveBeans != null && liveBeans.size() > 0) {
                        // Worked example: with 5 rows shown and 5 added, the list size is 10 and
                        // the insert is reported from 10 - 5 + 1 = 6 for 5 items.
                        liveAdapter.notifyItemRangeInserted(liveBeanList.size() - liveBeans.size() + 1, liveBeans.size());
                    }
                    xrecy_order_list.loadMoreComplete();
                }
            }
        });
    }

    /*获取用户信息*/
    public void getUserInfo(final int position) {
        // Uses the saved token, or an empty string when none is stored.
        final String token = (String) SPUtils.get(getActivity, "token", "");
        final Gson gson = new Gson();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETUSERINFO_URL)
                .addParams("token", token);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETUSERINFO_URL====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String codeReturn = jsonObject.getString("code");
                    jsonObject.getString("msg");
                    // Only code "1" opens the page; any other code does nothing and shows no
                    // message.
                    if ("1".equals(codeReturn)) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        UserInfoBean userInfoBean = gson.fromJson(dataJSON.toString(), UserInfoBean.class);
                        SPUtils.put(getActivity, "level", userInfoBean.getLevel());
                        //进入web页面
                        Intent intent = new Intent(getActivity, LiveWebActivity.class);
                        // position indexes liveBeanList as it stands when this response arrives,
                        // not when the request was made.
                        intent.putExtra("title", liveBeanList.get(position).getTitle());
                        intent.putExtra("jump_url",liveBeanList.get(position).getJump_url());
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
