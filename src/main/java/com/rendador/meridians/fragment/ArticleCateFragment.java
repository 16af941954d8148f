/*
 * Shows a horizontal strip of article categories for one parent category and, below it, a paged,
 * pull-to-refresh list of articles for the selected category, with per-row collect and uncollect
 * requests. onCreateView injects the views and calls lazyLoad, which runs initView once per
 * instance when the fragment is both prepared and visible. initView builds both lists and requests
 * the categories. The category reply selects the first entry, sets cat_id and requests page 1 of
 * its articles. Callers set page and loadStyle before calling getArticleList, and requestSeq lets
 * replies tell whether a newer list request has replaced them. onStart reloads the list when a
 * login appears and clears collect marks after a logout.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.ArticleCateAdapter;
import com.rendador.meridians.adapter.ArticleListAdapter;
import com.rendador.meridians.bean.ArticleCateBean;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.IsLoginUtil;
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

@ContentView(R.layout.fragment_articlecate_list)
public class ArticleCateFragment extends LazyFragment {
    /**
     * Host activity captured in onCreateView and used as the Context for every toast, dialog,
     * network check and preference read, so none of those calls may run before onCreateView.
     */
    public Activity getActivity;
    private View view;
    /**
     * Article Category
     */
    private List<ArticleCateBean> articleCateBeanList;
    /**
     * Bound to articleCateBeanList and also given this fragment; it is notified after
     * getArticleCate refills the list.
     */
    private ArticleCateAdapter articleCateAdapter;
    @ViewInject(R.id.recy_article)
    private RecyclerView recy_article;

    /**
     * ArticleList
     */
    @ViewInject(R.id.xrecy_article_list)
    private XRecyclerView xrecy_article_list;
    /**
     * Shared by reference with the list adapter and written directly by
     * ArticleListFragment.setCollect_id. It is cleared on refresh, appended to on load more, and
     * changes must be followed by notifyDataSetChanged.
     */
    public List<ArticleListBean> articleListBeanList;
    ArticleListAdapter articleListAdapter;
    /**
     * One-based page sent with each list request. onLoadMore raises it before the request, and
     * each failure path lowers it again so the same page is asked for next time.
     */
    public int page = 1;
    /**
     * Page size sent as the rows parameter.
     */
    private final String rows = "4";
    /**
     * Each request copies this into a local when it starts, so a later change cannot alter how an
     * earlier reply is handled.
     */
    public int loadStyle = 1;/// 1.下拉刷新   2.上拉加载
    // Increases with every list request sent; a reply whose number is no longer current is stale.
    private int requestSeq = 0;
    /**
     * Set in onCreate and cleared by lazyLoad after the first initView, so the views are set up
     * and the categories requested only once per instance.
     */
    private boolean isPrepared;

    /**
     * Category sent with every list request; it stays empty until the category reply sets it to
     * the first category's id.
     */
    public String cat_id = "";
    /**
     * Chooses which parent category initView requests and is handed to the list adapter.
     */
    private int serviceType = 0;//0.案例展示   1.经络知识
    /**
     * Login state last seen, so onStart can tell whether a login happened since then.
     */
    private boolean isLogin = false;
    public ArticleCateFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    /**
     * Also stores serviceType in the arguments, because after a restore only the arguments survive
     * and onCreate reads the value from there.
     */
    public ArticleCateFragment( int serviceType){
        this.serviceType = serviceType;
        Bundle arguments = new Bundle();
        arguments.putInt("serviceType", serviceType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as the int constructor does; the argument value replaces
        // the field.
        serviceType = getArguments().getInt("serviceType");
        articleCateBeanList = new ArrayList<>();
        articleListBeanList = new ArrayList<>();
        // Records the login state at creation as the baseline for onStart.
        if(IsLoginUtil.isLoginHyphenate()){
            isLogin = true;
        }else{
            isLogin = false;
        }
        isPrepared = true;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Does nothing until the list holds rows. A new login reloads page 1 so the rows come back
        // with the user's token. Without a session, every row's collect_id is blanked locally so
        // no row shows as collected.
        if(articleListBeanList!=null && articleListBeanList.size()>0) {
            if (IsLoginUtil.isLoginHyphenate()) {
                if(!isLogin){
                    isLogin = true;
                    loadStyle = 1;
                    page = 1;
                    getArticleList();
                }
            } else {
                isLogin = false;
                for (int i = 0; i < articleListBeanList.size(); i++) {
                    articleListBeanList.get(i).setCollect_id("");
                    articleListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields, so both lists
        // exist before lazyLoad uses them.
        view = x.view().inject(this, inflater, container);
        // Must be captured before lazyLoad, because initView builds its layout managers from it.
        getActivity = getActivity();
        lazyLoad();
        return view;
    }

    /**
     * Both adapters share the fragment's list objects, so later code changes those lists in place
     * and then notifies the adapter.
     */
    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_article.setLayoutManager(layoutManager);
        articleCateAdapter = new ArticleCateAdapter(this, articleCateBeanList);
        recy_article.setAdapter(articleCateAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_article_list.setLayoutManager(layoutManager2);
        xrecy_article_list.setRefreshProgressStyle(22);
        xrecy_article_list.setLoadingMoreProgressStyle(25);
        xrecy_article_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After 500 ms, a refresh resets to page 1 with style 1. Load more sets style 2
                // and raises page before the request, for example from page 2 to 3, so page 3 is
                // sent.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getArticleList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getArticleList();
                    }
                }, 500);
            }
        });

        articleListAdapter = new ArticleListAdapter(this, articleListBeanList,serviceType);
        xrecy_article_list.setAdapter(articleListAdapter);
        // serviceType 0 requests parent "94", and any other value requests "95".
        if(serviceType==0){
            getArticleCate("94");
        }else {
            getArticleCate("95");
        }

    }

    @Override
    protected void lazyLoad() {
        // Runs only when onCreate has prepared the fragment and it is visible; clearing isPrepared
        // turns every later call into a no-op.
        if(!isPrepared || !isVisible){
            return;
        }
        isPrepared = false;
        initView();
    }

    /**
     * On success, replaces the categories, selects the first one and starts a fresh page-1 list
     * load for it.
     */
    private void getArticleCate(String parent_id) {
        // Offline: closes any dialog, opens the network settings and sends no request.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }
        final Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETARTICLECATE_URL)
                .addParams("parent_id", parent_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETDETECTUSERLIST_URL====" + response);
                        // The old categories are dropped before parsing, so a rejected or
                        // unparsable reply leaves the list empty.
                        articleCateBeanList.clear();
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                List<ArticleCateBean> barcodeBeanList_;
                                barcodeBeanList_ = gson.fromJson(jsonArray.toString(), new TypeToken<List<ArticleCateBean>>() {}.getType());
                                articleCateBeanList.addAll(barcodeBeanList_);
                                // Needs the data array to hold at least one category. The first
                                // category is marked selected, and its cat_id drives the first
                                // list load, a refresh of page 1.
                                articleCateBeanList.get(0).setSlect(true);
                                loadStyle = 1;
                                page = 1;
                                cat_id = articleCateBeanList.get(0).getCat_id();
                                getArticleList();
                                articleCateAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity, msg,Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Posts token, cat_id, page and rows. A refresh (style 1) replaces the rows, and a load more
     * (style 2) appends them. Each path ends the matching XRecyclerView spinner.
     */
    public void getArticleList(){
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            // Offline: ends the matching spinner, and for a load more undoes the page raise from
            // onLoadMore so the next attempt asks for the same page.
            if (1 == loadStyle){
                xrecy_article_list.refreshComplete();
            }else{
                page--;
                xrecy_article_list.loadMoreComplete();
            }
            return;
        }
        // Copies the style and takes a new sequence number. In the callbacks, seq == requestSeq
        // means no other list request has started since this one.
        final int style = loadStyle;
        final int seq = ++requestSeq;
        AppProgressDialog.initProgressDialogDefault(getActivity);
        final Gson gson = new Gson();
        // An empty token is used when none is stored and is still sent, so the list also loads
        // without a login.
        String token = (String) SPUtils.get(getActivity,"token","");
        DebugLog.dLog("cat_id="+cat_id);
        OkHttpUtils
                .post()
                .url(Http.GETARTICLELIST_URL)
                .addParams("token", token)
                .addParams("cat_id", cat_id)
                .addParams("page", "" + page)
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load more lowers page only if it is still the latest request.
                        // For example, if a refresh reset page to 1 while a page-3 load was
                        // pending, lowering page would turn the refresh's page 1 into 0.
                        if (1 == style){
                            xrecy_article_list.refreshComplete();
                        }else{
                            if (seq == requestSeq){
                                page--;
                            }
                            xrecy_article_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("ArticleCateFragment====" + response);
                        // A stale reply only ends its own spinner, leaving the rows, page and
                        // dialog to the newer request.
                        if (seq != requestSeq){
                            if (1 == style){
                                xrecy_article_list.refreshComplete();
                            }else{
                                xrecy_article_list.loadMoreComplete();
                            }
                            return;
                        }
                        // A refresh clears the rows before parsing, so a rejected or unparsable
                        // reply leaves the list empty.
                        if (1 == style){
                            articleListBeanList.clear();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            String msg = obj.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                List<ArticleListBean> articleListBeanList_;
                                articleListBeanList_ = gson.fromJson(jsonArray.toString(), new TypeToken<List<ArticleListBean>>() {}.getType());
                                articleListBeanList.addAll(articleListBeanList_);
                            }else {
                                // A rejected load more lowers page so the next load more asks for
                                // the same page again.
                                if (2 == style) {
                                    page--;
                                }
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败",Toast.LENGTH_SHORT).show();
                        }
                        // Every current reply, whatever the outcome, notifies the adapter, ends
                        // its spinner and closes the progress dialog.
                        if (1 == style){
                            articleListAdapter.notifyDataSetChanged();
                            xrecy_article_list.refreshComplete();
                        }else{
                            articleListAdapter.notifyDataSetChanged();
                            xrecy_article_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /**
     * Sends the article at position in articleListBeanList to the collect endpoint. On success,
     * that row's collect_id becomes "-1", a non-empty mark that delArticleCollect and onStart
     * reset to "".
     */
    public void addGoodsCollect(final int position){
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }
        String token = (String) SPUtils.get(getActivity,"token","");
        // Checked before the dialog opens, so an empty token only shows a toast and leaves no
        // dialog behind.
        if (null == token || "".equals(token)) {
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(getActivity);
        OkHttpUtils
                .post()
                .url(Http.ADDARTICLECOLLECT_URL)
                .addParams("token", token)
                .addParams("article_id", articleListBeanList.get(position).getArticle_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("ADDARTICLECOLLECT_URL====" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String msg = obj.getString("msg");
                            String code = obj.getString("code");
                            if ("1".equals(code)) {
                                articleListBeanList.get(position).setCollect_id("-1");
                                articleListAdapter.notifyDataSetChanged();
                            }else{
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                            AppProgressDialog.destroyProgressDialog();
                        }catch (JSONException e){
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败",Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }

    /**
     * Mirror of addGoodsCollect against the delete endpoint; on success, the row's collect_id
     * becomes "".
     */
    public void delArticleCollect(final int position){
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }
        String token = (String) SPUtils.get(getActivity,"token","");
        if (null == token || "".equals(token)) {
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(getActivity);
        OkHttpUtils
                .post()
                .url(Http.DELARTICLECOLLECT_URL)
                .addParams("token", token)
                .addParams("article_id", articleListBeanList.get(position).getArticle_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("DELARTICLECOLLECT_URL====" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String msg = obj.getString("msg");
                            String code = obj.getString("code");
                            if ("1".equals(code)) {
                                articleListBeanList.get(position).setCollect_id("");
                                articleListAdapter.notifyDataSetChanged();
                            }else{
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                            AppProgressDialog.destroyProgressDialog();
                        }catch (JSONException e){
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败",Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }
}
