/*
 * Loads archive rows page by page from GETARTICLELIST_URL and shows them in an XRecyclerView
 * through DangAnAdapter. page and loadStyle are shared between the loaders and the reply handler.
 * loadStyle 1 resets page to 1 and replaces the list, while loadStyle 2 raises page and appends. A
 * load-more that ends in a network error or a non-"1" code steps page back, so the next pull asks
 * for the same page. Loads start from onStart, from a pull gesture after 500 ms, or from a
 * successful delete; the progress dialog is opened by the caller and closed by the reply handler.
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
import com.rendador.meridians.adapter.DangAnAdapter;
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
 * Archive list with pull-to-refresh and page-by-page loading, 8 rows per page. The top-right
 * button opens AddFilesActivity.
 */
public class DangAnActivity extends BaseActivity {

    /**
     * Bound by DangAnActivity_ViewBinding; it becomes null after unbind, which both reply handlers
     * of getArticleList check.
     */
    XRecyclerView xrecy_order_list;//档案列表
    private Unbinder mBind;

    /**
     * Passed to DangAnAdapter in initData; each change here is followed by a notify call on the
     * adapter.
     */
    private List<ArticleListBean> articleListBeanList;//档案列表
    private DangAnAdapter dangAnAdapter;//档案列表adapter
    /**
     * One-based page number sent with each request; reset to 1 for default loads and raised by one
     * per load-more.
     */
    private int page=1;//分页页码
    private final String rows = "8";//分页查询数量
    /**
     * Read by the reply handler to choose between replacing the list with refreshComplete and
     * appending with loadMoreComplete.
     */
    private int loadStyle = 1;//1、默认加载,2、上拉加载更多


    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_title, ImageButton ib_setting, RelativeLayout rlyt_actionbar) {
        tv_title.setText("档案列表");
        //设置右上角按钮资源
        ib_setting.setVisibility(View.VISIBLE);
        ib_setting.setImageResource(R.mipmap.ic_guanai_addto);
        // The list is reloaded from page 1 in onStart after returning from AddFilesActivity.
        ib_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(DangAnActivity.this, AddFilesActivity.class);
                startActivity(in);
            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        articleListBeanList = new ArrayList<ArticleListBean>();
        //设置垂直布局管理器
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);//设置刷新样式
        xrecy_order_list.setLoadingMoreProgressStyle(25);

        //监听上拉加载下拉刷新
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // The Handler is created on the thread that calls onRefresh, and the reset and
                // request run 500 ms later on that thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 1;//1、默认加载
                        page = 1;
                        //显示加载进度框
                        AppProgressDialog.initProgressDialogDefault(DangAnActivity.this);
                        getArticleList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {//上拉加载更多
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 2;//2、上拉加载更多
                        // page is raised before the request, so after the first page of eight rows
                        // the next pull asks for page 2.
                        page++;
                        //显示加载进度框
                        AppProgressDialog.initProgressDialogDefault(DangAnActivity.this);
                        getArticleList();
                    }
                }, 500);
            }
        });
        // The adapter gets the list that every later load fills.
        dangAnAdapter = new DangAnAdapter(this, articleListBeanList);
        xrecy_order_list.setAdapter(dangAnAdapter);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including the first, so the list reloads from page 1 and any
        // appended pages are dropped.
        loadStyle = 1;//1、默认加载
        page = 1;
        //显示加载进度框
        AppProgressDialog.initProgressDialogDefault(this);
        getArticleList();
    }

    @Override
    protected void onDestroy() {

        mBind.unbind();

        super.onDestroy();
    }

    /**
     * 档案列表
     */
    private void getArticleList(){

        if (!NetworkUtils.isNetworkConnected(this)) { //网络无连接
            AppProgressDialog.destroyProgressDialog();
            //检查网络
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        final Gson gson = new Gson();
        String token = (String) SPUtils.get(this, "token", "");
        // page is read when the request is built, so later changes to it do not affect a request
        // already sent.
        OkHttpUtils.post().url(Http.GETARTICLELIST_URL)
                .addParams("token", token)
                .addParams("cat_id", "98")//档案
                .addParams("page", "" + page)
                .addParams("rows", rows)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After unbind the list field is null, so the handler only closes the dialog and
                // stops.
                if (xrecy_order_list == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                //刷新结束
                if (1 == loadStyle) {
                    xrecy_order_list.refreshComplete();
                } else {
                    // Undoes the increment from onLoadMore so the next pull requests the same page
                    // again.
                    page--;
                    xrecy_order_list.loadMoreComplete();
                }
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(DangAnActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("DangAnActivity====" + response);
                if (xrecy_order_list == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                if (1 == loadStyle) {//1、默认加载
                    // On a default load the old rows are dropped before the reply is parsed, so
                    // the reply's rows replace them.
                    articleListBeanList.clear();
                }
                List<ArticleListBean> list = null;
                JSONObject jsObj;
                try {
                    jsObj = new JSONObject(response);
                    String code = jsObj.getString("code");
                    String msg = jsObj.getString("msg");
                    if ("1".equals(code)) {
                        JSONArray data = jsObj.getJSONArray("data");
                        // The TypeToken gives Gson the generic List of ArticleListBean type, which
                        // a plain class literal cannot express.
                        list = gson.fromJson(data.toString(),
                                new TypeToken<List<ArticleListBean>>() {
                                }.getType());
                        articleListBeanList.addAll(list);
                    } else {
                        if (2 == loadStyle) {
                            // A refused load-more steps page back as onError does; a refused
                            // default load leaves page at 1.
                            page--;
                        }
                        Toast.makeText(DangAnActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DangAnActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }

                // Default loads redraw the whole list; a load-more announces only the new range.
                if (1 == loadStyle) {//1、默认加载
                    dangAnAdapter.notifyDataSetChanged();
                    //刷新结束
                    xrecy_order_list.refreshComplete();

                } else {
                    int item = 0;
                    // An empty or failed page announces nothing but still ends the loading state
                    // below.
                    if (list != null && list.size() > 0) {
                        // With 8 rows before and 8 new, the list size is 16, so item = 16 - 8 + 1
                        // = 9 and 8 items are announced from there.
                        item = (articleListBeanList.size() - list.size()) + 1;
                        dangAnAdapter.notifyItemRangeInserted(item, list.size());
                    }
                    //刷新结束
                    xrecy_order_list.loadMoreComplete();
                }
                //关闭刷新进度框
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }

    /**
     * 删除档案
     * @param articleId
     */
    public void setArticleInfo(String articleId){
        // Deletes one archive by article_id. On success the list is reloaded from page 1.
        if (!NetworkUtils.isNetworkConnected(this)) {
            //检查网络
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");
        if(token==null||"".equals(token)){
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays open through a successful delete: getArticleList opens none, and its
        // reply handler closes this one.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.SETARTICLEINFO_URL)
                .addParams("token", token)
                .addParams("type", "del")
                .addParams("article_id", articleId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(DangAnActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SETDETECTUSERCATEINFO_URL====" + response);
                JSONObject jsObj;
                try {
                    jsObj = new JSONObject(response);
                    String msg = jsObj.getString("msg");
                    String code = jsObj.getString("code");
                    // The server's msg is shown whatever the code is.
                    Toast.makeText(DangAnActivity.this, msg, Toast.LENGTH_SHORT).show();

                    if ("1".equals(code)) {
                        // A successful delete resets to a default load from page 1, so the list is
                        // rebuilt without the removed row.
                        loadStyle = 1;//1、默认加载
                        page = 1;
                        getArticleList();
                    } else {//失败,关闭加载进度框
                        AppProgressDialog.destroyProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(DangAnActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 111/222 pair is handled: it writes the returned collect_id into the row at the
        // returned position, with no notify call.
        if(resultCode==222&&requestCode==111){
            int position=data.getIntExtra("position",-1);
            String collect_id=data.getStringExtra("collect_id");
            articleListBeanList.get(position).setCollect_id(collect_id);
        }
    }

}
