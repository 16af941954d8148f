/*
 * Shows a group's users as a paged, pull-to-refresh list whose rows are rendered by
 * TestReportAdapter. initData reads the group and user ids from the intent and wires up the list,
 * and onStart shows the header and reloads page one. getDetectuserlist posts the token, group id,
 * page and row count and then replaces or extends groupUserBeanList. The page and loadStyle fields
 * are shared by the refresh and load-more listeners and the request callbacks, and completeLoading
 * stops whichever indicator loadStyle names.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.rendador.meridians.adapter.TestReportAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupUsersHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_edit_name)
    ImageView iv_edit_name;
    /**
     * Unbinding in onDestroy sets this to null, and both network callbacks check for that before
     * touching any view.
     */
    @BindView(R.id.xrecy_group_users)
    XRecyclerView xrecy_group_users;
    @BindView(R.id.iv_touxiang)
    RoundImageView iv_touxiang;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;

    //网络请求所需所有数据
    private String duc_id;
    /**
     * Static and shared by all instances of this class, separate from the same-named fields in
     * GroupUsersActivity. initData writes it, and onStart, click and the action bar read it.
     */
    public static String group_name;
    public static String head_img;
    private String response_type; // search 搜索    其他 页面
    /**
     * Holds the int extra as a string, "0" when the intent has none, and is compared only in
     * search mode.
     */
    private String du_id;

    private List<GroupUserBean> groupUserBeanList;//所有数据集合
    /**
     * Constructed with groupUserBeanList itself; the callbacks change that list in place and then
     * call notifyDataSetChanged.
     */
    private TestReportAdapter testReportAdapter;
    //分页加载的页数
    private int page = 1;
    //一次加载条数
    private final String rows = "8";
    //记录加载方式 1刷新 2加载更多
    private int loadStyle = 1;
    /**
     * Points at the most recently initialised instance until it is destroyed.
     */
    public static GroupUsersHistoryActivity instance = null;

    /**
     * Inflates the same layout as GroupUsersActivity, so both screens bind the same four ids.
     */
    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_group_users, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * 绑定||解除绑定
     */
    private Unbinder mBind;

    /**
     * Unbinding sets the view fields to null first. The static pointer is cleared only if no newer
     * instance has replaced it.
     */
    @Override
    protected void onDestroy() {
        mBind.unbind();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        instance=GroupUsersHistoryActivity.this;
        duc_id = getIntent().getStringExtra("duc_id");
        group_name = getIntent().getStringExtra("group_name");
        head_img = getIntent().getStringExtra("head_img");
        response_type = getIntent().getStringExtra("response_type");
        du_id = getIntent().getIntExtra("du_id", 0) + "";

        groupUserBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecy_group_users.setLayoutManager(layoutManager);
        //设置刷新和加载更多动画的类型
        xrecy_group_users.setRefreshProgressStyle(22);
        xrecy_group_users.setLoadingMoreProgressStyle(25);
        xrecy_group_users.setLoadingMoreEnabled(true);

        // The delayed Runnable sets loadStyle and page just before requesting, so two load-mores
        // starting from page 1 request pages 2 and then 3.
        xrecy_group_users.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新时从第一页重新加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getDetectuserlist();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        page++;
                        getDetectuserlist();
                    }
                }, 500);
            }
        });

        testReportAdapter = new TestReportAdapter(GroupUsersHistoryActivity.this, groupUserBeanList);
        xrecy_group_users.setAdapter(testReportAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();

        TextIsNull.initIsNull(tv_group_name, group_name, "");
        ImageInit.initIsNullByGlideRound(GroupUsersHistoryActivity.this, iv_touxiang, head_img);
        loadStyle = 1;
        page = 1;
        getDetectuserlist();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_edit_name, R.id.iv_touxiang})
    public void click(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.iv_edit_name:
                Intent intent = new Intent(this, UpdateGroupActivity.class);
                intent.putExtra("duc_id", duc_id);
                intent.putExtra("group_name", group_name);
                intent.putExtra("head_img", head_img);
                intent.putExtra("is_history", "1");
                startActivity(intent);
                break;
            case R.id.iv_touxiang://修改头像
                intent = new Intent(this, UpdateGroupActivity.class);
                intent.putExtra("duc_id", duc_id);
                intent.putExtra("group_name", group_name);
                intent.putExtra("head_img", head_img);
                intent.putExtra("is_history", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Without a network or a stored token it only stops the current indicator and sends nothing.
     * Otherwise it shows the progress dialog and posts page with rows "8", so a third load-more
     * after a refresh asks for page 4 of 8 rows.
     */
    public void getDetectuserlist() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            completeLoading();
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        // No progress dialog has been shown yet; only the list indicator needs settling.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            completeLoading();
            return;
        }
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETDETECTUSERLIST_URL)
                .addParams("token", token)
                .addParams("duc_id", duc_id)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Returns before undoing the page increment when the views are gone. Otherwise a
                // failed load-more steps page back, say from 4 to 3, so the next load-more
                // requests page 4 again.
                if (xrecy_group_users == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                if (1 == loadStyle) {
                    xrecy_group_users.refreshComplete();
                } else {
                    page--;
                    xrecy_group_users.loadMoreComplete();
                }
                AppProgressDialog.destroyProgressDialog();

                Toast.makeText(GroupUsersHistoryActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The view check comes before the refresh clear, so a response arriving after
                // onDestroy leaves the list untouched.
                if (xrecy_group_users == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                DebugLog.dLog("GETDETECTUSERLIST_URL====" + response);
                // A refresh drops the old rows before parsing, so a rejected or unparsable refresh
                // shows an empty list.
                if (1 == loadStyle) {
                    groupUserBeanList.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only code "1" adds rows. Any other code keeps the current rows, shows msg
                    // and, for load-more, undoes the page increment.
                    if ("1".equals(code)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<GroupUserBean> groupUserBeanList2 = gson.fromJson(jsonArray.toString(), new TypeToken<List<GroupUserBean>>() {
                        }.getType());
                        // Search mode keeps only the rows of this page whose getDu_id() equals
                        // du_id, so du_id "42" keeps just that user's rows. A page without a match
                        // adds nothing while page still advances.
                        if ("search".equals(response_type)) {
                            Log.e("ljx", "groupUserBeanList2: search");
                            for (int i = 0; i < groupUserBeanList2.size(); i++) {
                                Log.e("ljx", "groupUserBeanList2: " + du_id);
                                if (du_id.equals(groupUserBeanList2.get(i).getDu_id())) {
                                    groupUserBeanList.add(groupUserBeanList2.get(i));
                                }
                            }
                            Log.e("ljx", "groupUserBeanList: " + groupUserBeanList.toString());
                        } else {
                            Log.e("ljx", "groupUserBeanList2: no search");
                            groupUserBeanList.addAll(groupUserBeanList2);
                        }
                    } else {
                        if (2 == loadStyle) {
                            page--;
                        }
                        Toast.makeText(GroupUsersHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GroupUsersHistoryActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // Both branches notify the adapter for every outcome, errors included, and stop
                // the indicator that matches loadStyle.
                if (1 == loadStyle) {
                    testReportAdapter.notifyDataSetChanged();
                    xrecy_group_users.refreshComplete();
                } else {
                    testReportAdapter.notifyDataSetChanged();
                    xrecy_group_users.loadMoreComplete();
                }
                AppProgressDialog.destroyProgressDialog();

            }
        });
    }


    /**
     * Used by both early exits of getDetectuserlist: loadStyle 1 ends the pull-to-refresh, and any
     * other value ends load-more.
     */
    private void completeLoading() {
        if (1 == loadStyle) {
            xrecy_group_users.refreshComplete();
        } else {
            xrecy_group_users.loadMoreComplete();
        }
    }

    @Override
    protected void setCustomActionBar(ImageButton ivBack, TextView tvActionbarTitle, ImageButton btnActionOption, RelativeLayout rl_title_bar) {
        tvActionbarTitle.setText("群组用户");
        btnActionOption.setVisibility(View.VISIBLE);
        btnActionOption.setImageResource(R.mipmap.ic_guanai_addto);
        btnActionOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupUsersHistoryActivity.this, FillInfoActivity.class);
                intent.putExtra("duc_id", duc_id);
                intent.putExtra("group_name", group_name);
                startActivity(intent);
            }
        });
    }
}
