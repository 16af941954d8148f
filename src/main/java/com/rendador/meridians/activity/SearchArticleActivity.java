/*
 * Searches articles by keyword and lists the results one per row. Each tap on the search button
 * sends the keyword with the saved token to SEARCHARTICLELIST_URL. The reply then replaces the
 * whole list, since there is no paging. The list is created in initView and shared with
 * ArticleSearchAdapter. That adapter is notified after every reply, whatever the outcome.
 */
package com.rendador.meridians.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.ArticleSearchAdapter;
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
 * 搜索文章: the articles whose title or description holds the words typed
 * (SEARCHARTICLELIST_URL), opened from the articles tab's search row.
 */
public class SearchArticleActivity extends BaseActivity {
    private EditText cet_search;
    private List<ArticleListBean> articleListBeanList;
    private ArticleSearchAdapter articleSearchAdapter;

    @Override
    protected void setCustomActionBar(ImageButton ibActionbarLeft, TextView tvActionBarTitle, ImageButton ibActionBarRight, RelativeLayout layoutActionBarMain) {
        tvActionBarTitle.setText("搜索文章");
        ibActionBarRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_search_article, null);
        cet_search = (EditText) view.findViewById(R.id.cet_search);
        RecyclerView recy_search = (RecyclerView) view.findViewById(R.id.recy_search);
        recy_search.setLayoutManager(new LinearLayoutManager(this));
        articleListBeanList = new ArrayList<>();
        // The adapter is handed this list object itself; replies clear and refill it in place so
        // the adapter sees each change.
        articleSearchAdapter = new ArticleSearchAdapter(this, articleListBeanList, 0);
        recy_search.setAdapter(articleSearchAdapter);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchArticleList();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    private void searchArticleList() {
        String keyword = cet_search.getText().toString().trim();
        // Blank or empty input is refused with a toast before the network is even checked.
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Offline, the spinner is removed and network settings opened; the list keeps its previous
        // results.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.SEARCHARTICLELIST_URL)
                .addParams("token", (String) SPUtils.get(this, "token", ""))
                .addParams("keyword", keyword)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves the previous results on screen.
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(SearchArticleActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SEARCHARTICLELIST_URL====" + response);
                // Cleared first, so an error code or unparsable reply ends with an empty list
                // rather than stale results.
                articleListBeanList.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    // String code "1" means success; otherwise the server's msg is shown as a
                    // toast.
                    if ("1".equals(obj.getString("code"))) {
                        JSONArray jsonArray = obj.getJSONArray("data");
                        // Gson maps the data array to article beans; an empty array gives an empty
                        // list and the not-found toast.
                        List<ArticleListBean> found = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ArticleListBean>>() {
                        }.getType());
                        articleListBeanList.addAll(found);
                        if (found.isEmpty()) {
                            Toast.makeText(SearchArticleActivity.this, "没有找到相关文章", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SearchArticleActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SearchArticleActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after every outcome, so the rows match the list and the spinner always
                // closes.
                articleSearchAdapter.notifyDataSetChanged();
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }
}
