/*
 * Shows the comments of one goods item in a vertical XRecyclerView, fetched eight per page by a
 * POST that carries the stored token, the goods_id and the page number. The goods_id travels
 * through the fragment arguments: the one-argument constructor puts it there and onCreate reads it
 * back. onCreateView injects the layout and calls lazyLoad, which builds the list at most once per
 * onCreate and then sends the first request. Pull-to-refresh and load-more both reuse
 * getGoodsCommentsList, telling it through loadStyle and page which mode is running, and every
 * reply is written into the one list the adapter displays.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.CommentAdapter;
import com.rendador.meridians.bean.GoodsCommentsBean;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论
 */
@ContentView(R.layout.fragment_all_xiaoxi_list)
public class CommentFragment extends LazyFragment {

    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;
    private CommentAdapter commentAdapter;
    private Activity getActivity;
    /**
     * Created once in initView and handed to the adapter; the fetch only clears or appends to this
     * same list, which is why notifyDataSetChanged is enough to show new rows.
     */
    private List<GoodsCommentsBean> goodsCommentsBeanList;
    /**
     * Load-more raises it before the request, and every failed load-more lowers it again, so the
     * next load-more asks for the same page.
     */
    private int page = 1; // 第几页
    private final String rows = "8"; // 每页多少条数据
    private String goods_id;
    private View view;
    /**
     * Set true in onCreate and cleared by lazyLoad, so initView runs at most once per onCreate
     * even if lazyLoad is called again.
     */
    private boolean isPrepared;//View是否创建完成

    /**
     * 下拉刷新和上拉加载更多{1:下拉刷新，2:上拉加载更多}
     */
    private int loadStyle = 1;

    public CommentFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    /**
     * goods_id goes into the arguments Bundle as well as the field, because onCreate overwrites
     * the field from the arguments.
     */
    public CommentFragment(String goods_id) {
        this.goods_id = goods_id;
        Bundle arguments = new Bundle();
        arguments.putString("goods_id", goods_id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance rebuilt through the empty constructor still gets the id here, since the
        // arguments saved by the other constructor come back with it.
        goods_id = getArguments().getString("goods_id");
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is kept in a field because the request callbacks, toasts and progress
        // dialog all use the field rather than calling getActivity() again.
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        lazyLoad();
        return view;
    }

    private void initView() {

        goodsCommentsBeanList = new ArrayList<>();

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);
        //设置刷新的动画样式
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        //设置刷新监听
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //这里更新数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getGoodsCommentsList();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                //这里加载下一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getGoodsCommentsList();
                    }
                }, 500);
            }
        });

        commentAdapter = new CommentAdapter(getActivity, goodsCommentsBeanList);
        xrecy_order_list.setAdapter(commentAdapter);

        // The first load counts as a refresh: with loadStyle 1 and page 1 the list is cleared and
        // refreshComplete closes the spinner.
        loadStyle = 1;
        page = 1;
        getGoodsCommentsList();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment; the list is built only when both flags hold.
        if (!isPrepared || !isVisible) {

            return;
        }

        isPrepared = false;

        //开始加载
        initView();
    }

    /*
 * 获取评论列表
 * */
    private void getGoodsCommentsList() {

        // Without a network no request is sent, but the spinner is still closed; a load-more also
        // rolls page back, for example from 3 to 2, so the next load-more asks for page 3 again.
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

        String token = (String) SPUtils.get(getActivity, "token", "");

        AppProgressDialog.initProgressDialogDefault(getActivity);

        final Gson gson = new Gson();

        OkHttpUtils
                .post()
                .url(Http.GETGOODSCOMMENTSLIST_URL)
                .addParams("token", token)
                .addParams("goods_id", goods_id)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (1 == loadStyle) {
                            xrecy_order_list.refreshComplete();
                        } else {
                            page--;
                            xrecy_order_list.loadMoreComplete();
                        }
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETGOODSCOMMENTSLIST_URL====" + response);
                        // Clearing happens before parsing, so a refresh whose reply has a code
                        // other than 1 or fails to parse leaves the list empty; a load-more keeps
                        // the rows already shown.
                        if (1 == loadStyle) {
                            goodsCommentsBeanList.clear();
                        }

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            // Only code "1" adds rows, with Gson turning the data array into
                            // GoodsCommentsBean objects that are appended. Any other code shows
                            // msg and, on load-more, rolls page back by one.
                            if ("1".equals(code)) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                List<GoodsCommentsBean> goodsCommentsList = gson.fromJson(dataArray.toString(), new TypeToken<List<GoodsCommentsBean>>() {
                                }.getType());
                                goodsCommentsBeanList.addAll(goodsCommentsList);
                            } else {
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Both branches notify the adapter; they differ only in which
                        // XRecyclerView spinner they stop.
                        if (1 == loadStyle) {
                            commentAdapter.notifyDataSetChanged();
                            xrecy_order_list.refreshComplete();
                        } else {
                            commentAdapter.notifyDataSetChanged();
                            xrecy_order_list.loadMoreComplete();
                        }

                        AppProgressDialog.destroyProgressDialog();
                    }
                });

    }
}
