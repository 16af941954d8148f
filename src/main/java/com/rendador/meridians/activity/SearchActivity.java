/*
 * Searches goods by keyword and shows them in a two-column grid, fetching eight per page from
 * GETSEARCHLIST_URL. The search button stores the keyword and resets page to 1, and scrolling to
 * the end raises page by one; getSearchList then posts keyword, page and rows. A reply to page 1
 * replaces the list, while a later page appends to it. A failed later page steps page back, so the
 * next load-more asks for the same page again. The list object is shared with JingpinAdapter,
 * which is notified after each reply.
 */
package com.rendador.meridians.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.JingpinAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.QualityGoodsBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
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
 * 商品搜索: the goods whose name holds the typed keyword, eight per page in the shop's two-column
 * grid; a tap opens the product.
 */
public class SearchActivity extends BaseActivity {
    private EditText et_search;
    private XRecyclerView xrecy_search;
    private List<QualityGoodsBean> qualityGoodsBeanList;
    private JingpinAdapter jingpinAdapter;
    /**
     * Last submitted, trimmed search text; load-more reuses it, so later pages belong to the same
     * search even if the box has been edited since.
     */
    private String keyword = "";
    /**
     * 1-based number of the page the next request asks for.
     */
    private int page = 1;
    /**
     * Page size kept as a string because addParams takes string values.
     */
    private final String rows = "8";

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView mTitle, ImageButton ibRight, RelativeLayout actionBar) {
        mTitle.setText("搜索");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_search, null);
        et_search = view.findViewById(R.id.et_search);
        xrecy_search = view.findViewById(R.id.xrecy_search);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = et_search.getText().toString().trim();
                // Empty or blank input leaves both page and the shown list untouched.
                if (keyword.isEmpty()) {
                    showMessage("请输入商品名称");
                    return;
                }
                page = 1;
                getSearchList();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        qualityGoodsBeanList = new ArrayList<>();
        xrecy_search.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Only load-more is used, which is why onRefresh below does nothing.
        xrecy_search.setPullRefreshEnabled(false);
        xrecy_search.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so it asks for the next page; the offline and error
                // paths step it back down.
                page = page + 1;
                getSearchList();
            }
        });
        // The adapter holds this same list object; replies clear and fill it in place rather than
        // replacing it, so the adapter sees them.
        jingpinAdapter = new JingpinAdapter(this, qualityGoodsBeanList);
        xrecy_search.setAdapter(jingpinAdapter);
    }

    @Override
    protected void initEvent() {
    }

    private void getSearchList() {
        // Offline, the spinner is removed and network settings opened; a load-more step is undone,
        // so an offline attempt at page 3 leaves page at 2.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            if (page > 1) {
                page = page - 1;
            }
            return;
        }
        final Gson gson = new Gson();
        // Remembers which page this request asked for, because page may change before the reply
        // comes (a new search resets it to 1).
        final int asked = page;
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.GETSEARCHLIST_URL)
                .addParams("keyword", keyword)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back only if nothing has moved page since: asked 3 with page still
                        // 3 gives 2, but if a new search set page to 1 it stays 1.
                        if (asked > 1 && page == asked) {
                            page = asked - 1;
                        }
                        // Ends the load-more footer's busy state so another load can be triggered.
                        xrecy_search.loadMoreComplete();
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(SearchActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETSEARCHLIST_URL====" + response);
                        // Cleared before parsing, so a first-page reply with an error code or bad
                        // JSON leaves an empty grid instead of old results.
                        if (asked == 1) {
                            qualityGoodsBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server marks success with the string code "1"; any other code
                            // shows the server's msg.
                            if ("1".equals(jsonObject.getString("code"))) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<QualityGoodsBean> found = gson.fromJson(data.toString(),
                                        new TypeToken<List<QualityGoodsBean>>() {
                                        }.getType());
                                qualityGoodsBeanList.addAll(found);
                                // An empty later page means the end was reached and stays silent;
                                // only an empty first page reports that nothing matched.
                                if (asked == 1 && found.isEmpty()) {
                                    showMessage("没有找到相关商品");
                                }
                            } else {
                                showMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showMessage("解析失败");
                        }
                        // Runs after success and failure alike, so the grid always matches the
                        // list and the footer and spinner are cleared.
                        jingpinAdapter.notifyDataSetChanged();
                        xrecy_search.loadMoreComplete();
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }
}
