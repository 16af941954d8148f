/*
 * Shows the signed-in user's own health-record row and a list of record groups, each loaded from
 * the server with the stored login token. Each onStart calls getMydetectuser, which fills
 * mydetectuserBean and the own name and avatar row, and getDetectusercatelist, which refills the
 * list that the adapter was built over. The search icon reloads that list filtered by the typed
 * keyword. The keyboard search action posts to a different endpoint and, on success, opens
 * GroupUsersHistoryActivity for the first match. The three own-record rows open an edit screen or
 * a report screen, each built from mydetectuserBean.
 */
package com.rendador.meridians.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.rendador.meridians.adapter.GroupHistoryAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.DetectUserCateListBean;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.MydetectuserBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;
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

/**
 * initData configures the views that initView binds, so initView has to run before initData.
 */
public class GroupHistoryActivity extends BaseActivity {
    @BindView(R.id.xrecy_group_list)
    XRecyclerView xrecy_group_list;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search_group)
    EditText et_search_group;
    @BindView(R.id.iv_benren)
    RoundImageView ivBenren;
    @BindView(R.id.tv_benren_name)
    TextView tvBenrenName;
    @BindView(R.id.llyt_benren)
    LinearLayout llytBenren;
    @BindView(R.id.llyt_presentation)
    LinearLayout llytPresentation;
    @BindView(R.id.llyt_testing)
    LinearLayout llytTesting;
    @BindView(R.id.iv_report_type)
    ImageView ivReportType;
    @BindView(R.id.tv_report_type)
    TextView tvReportType;
    @BindView(R.id.iv_testing)
    ImageView iv_testing;
    @BindView(R.id.tv_report_testing)
    TextView tv_report_testing;
    /**
     * Null until a getMydetectuser response with code "1" arrives. The three own-record rows in
     * onViewClicked read it directly, so they do nothing until that response has come.
     */
    private MydetectuserBean mydetectuserBean;
    private Unbinder mBind;
    /**
     * Starts empty, so the first load and any pull-to-refresh send no keyword. Both search paths
     * overwrite it, and later refreshes and onStart reloads then reuse the last searched text as a
     * filter.
     */
    private String keyword = "";
    /**
     * Starts from the stored "nickname" preference and is replaced by the record's name only when
     * that name is non-empty. It is sent as "name" to both report screens.
     */
    private String nickname;
    /**
     * Starts from the stored "head_pic" preference and is replaced by the record's head_img only
     * when that is non-empty. It is sent as "head_img" to both report screens.
     */
    private String head_pic;
    /**
     * This is the same instance passed to GroupHistoryAdapter's constructor. After initData it is
     * only cleared and refilled in place, never reassigned.
     */
    private List<DetectUserCateListBean> detectUserCateListBeanList;
    private GroupHistoryAdapter groupHistoryAdapter;

    @Override
    protected void setCustomActionBar(ImageButton leftBack, TextView tvtitle, ImageButton rightBtn, RelativeLayout rl_top) {
        tvtitle.setText("群组");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.ic_guanai_addto);
        // No result is awaited from AddGroupActivity; onStart fetches the list again whenever this
        // activity becomes visible again.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加群组
                Intent intent = new Intent(GroupHistoryActivity.this, AddGroupActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_group, null);
        // The Unbinder is kept so that onDestroy can release the bound views.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        nickname = (String) SPUtils.get(GroupHistoryActivity.this, "nickname", "");
        head_pic = (String) SPUtils.get(GroupHistoryActivity.this, "head_pic", "");
        // The testing row's label and icon are fixed here rather than taken from server data.
        tv_report_testing.setText("腹温报告");
        iv_testing.setImageResource(R.mipmap.ic_report_fuwen);
        detectUserCateListBeanList = new ArrayList<>();
        //设置recyclerview布局方式为垂直线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecy_group_list.setLayoutManager(linearLayoutManager);
        //设置刷新和加载更多的进度样式
        xrecy_group_list.setRefreshProgressStyle(22);
        xrecy_group_list.setLoadingMoreProgressStyle(25);
        // Only pull-to-refresh is active. The list request sends no paging parameters, so the
        // whole list arrives in one response.
        xrecy_group_list.setLoadingMoreEnabled(false);
        groupHistoryAdapter = new GroupHistoryAdapter(this, detectUserCateListBeanList);
        xrecy_group_list.setAdapter(groupHistoryAdapter);

        xrecy_group_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the reload runs there after 500 ms
                // using the current keyword. The request callbacks call refreshComplete to stop
                // the spinner.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getDetectusercatelist(keyword);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 500);
            }
        });

        et_search_group.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME actions may arrive with a null KeyEvent, so the event is null-checked before
                // reading its key code. Returning true consumes the search or Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏键盘
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //执行方法进行搜索
                    keyword = et_search_group.getText().toString().trim();
                    // Unlike the search icon, this path does not reload the list; it looks up a
                    // single match to open.
                    getDetectusercatelist_search(keyword);
                    return true;
                }
                return false;

            }

        });
    }

    /**
     * 通过keyword搜索群组
     *
     * @param keyword 搜索关键字
     */
    private void getDetectusercatelist_search(String keyword) {
        Log.e("devlog", "getDetectusercatelist_search:搜索 ");
        // Without a connection it dismisses any progress dialog and opens network settings instead
        // of posting.
        if (!NetworkUtils.isNetworkConnected(GroupHistoryActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(GroupHistoryActivity.this);
            return;
        }

        // An empty or missing token means no login, so a prompt is shown and nothing is sent. No
        // progress dialog is shown on this search path.
        final String token = (String) SPUtils.get(GroupHistoryActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(GroupHistoryActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        Gson gson = new Gson();
        if (mydetectuserBean != null) {
            Log.e("devlog", "getDetectusercatelist: " + mydetectuserBean.getDuc_id());
        }
        // This posts to GETDETECTUSERLIST_URL, not the group-list endpoint used by
        // getDetectusercatelist.
        PostFormBuilder build = OkHttpUtils.post().url(Http.GETDETECTUSERLIST_URL).addParams("token", token);
        // duc_id (the own record's, once loaded) and keyword are added only for a non-empty keyword;
        // otherwise only the token is posted.
        if (!TextUtils.isEmpty(keyword)) {
            if (mydetectuserBean != null) {
                build.addParams("duc_id", mydetectuserBean.getDuc_id());
            }
            build.addParams("keyword", keyword);
        }
        build.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // unbind in onDestroy nulls the bound views, so a callback that arrives after
                // destruction returns here without touching the UI.
                if (xrecy_group_list == null) {
                    return;
                }
                // refreshComplete stops the pull-to-refresh spinner if one is showing.
                groupHistoryAdapter.notifyDataSetChanged();
                xrecy_group_list.refreshComplete();
                Toast.makeText(GroupHistoryActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETDETECTUSERCATELIST_URL====" + response);
                Log.e("devlog", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only the first element of "data" is used. For an empty array,
                    // getJSONObject(0) throws JSONException, which lands in the catch and shows
                    // "解析失败". The same happens if "du_id" is not numeric, because getInt throws.
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONArray("data").getJSONObject(0);
                        Intent intent = new Intent(GroupHistoryActivity.this, GroupUsersHistoryActivity.class);
                        intent.putExtra("duc_id", data.getString("duc_id"));
                        intent.putExtra("du_id", data.getInt("du_id"));
                        Log.e("devlog", "onResponse: du_id" + data.getInt("du_id"));
                        // The "search" marker is passed with duc_id and du_id so that
                        // GroupUsersHistoryActivity receives how it was opened.
                        intent.putExtra("response_type", "search");
                        startActivity(intent);
                    } else {
                        // For any code other than "1", the server's msg is shown and no screen
                        // opens.
                        Toast.makeText(GroupHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // The catch also covers a response that is not JSON or lacks "code" or "msg".
                    e.printStackTrace();
                    Log.e("devlog", "JSONExceptions: " + e.toString());
                    groupHistoryAdapter.notifyDataSetChanged();
                    xrecy_group_list.refreshComplete();
                    Toast.makeText(GroupHistoryActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The two requests run independently, and their responses can arrive in either order.
        // Own-record clicks stay ignored until getMydetectuser has succeeded at least once.
        getMydetectuser();
        getDetectusercatelist(keyword);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // After unbind, the bound view fields are null; the request callbacks test for this.
        mBind.unbind();
        super.onDestroy();
    }

    //用户health档案库
    private void getDetectusercatelist(String keyword) {
        // Reloads the group list into detectUserCateListBeanList. It follows the same network and
        // token checks as the search path, and on failure of either it opens network settings or
        // shows a login prompt.
        if (!NetworkUtils.isNetworkConnected(GroupHistoryActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(GroupHistoryActivity.this);
            return;
        }

        final String token = (String) SPUtils.get(GroupHistoryActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(GroupHistoryActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog is shown only after both checks pass. Every onResponse branch
        // destroys it.
        AppProgressDialog.initProgressDialogDefault(GroupHistoryActivity.this);
        Gson gson = new Gson();

        PostFormBuilder build = OkHttpUtils.post().url(Http.GETDETECTUSERCATELIST_URL).addParams("token", token);
        // A blank or whitespace-only search trims to "", which requests the unfiltered list.
        if (!TextUtils.isEmpty(keyword)) {
            build.addParams("keyword", keyword);
        }
        build.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (xrecy_group_list == null) return;
                groupHistoryAdapter.notifyDataSetChanged();
                xrecy_group_list.refreshComplete();
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(GroupHistoryActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETDETECTUSERCATELIST_URL====" + response);
                // Returns before touching the list or adapter once the views have been unbound.
                if (xrecy_group_list == null) return;
                //将原先的Adapter中的Data清空（防止缓存）
                detectUserCateListBeanList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // A TypeToken keeps the generic List type so that Gson builds
                        // DetectUserCateListBean elements from the "data" array.
                        List<DetectUserCateListBean> testListBeanList = gson.fromJson(data.toString(), new TypeToken<List<DetectUserCateListBean>>() {
                        }.getType());
                        detectUserCateListBeanList.addAll(testListBeanList);
                    } else {
                        Toast.makeText(GroupHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is notified, the spinner stopped, and the dialog dismissed on
                    // both the success and error-code branches.
                    groupHistoryAdapter.notifyDataSetChanged();
                    xrecy_group_list.refreshComplete();
                    AppProgressDialog.destroyProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupHistoryAdapter.notifyDataSetChanged();
                    xrecy_group_list.refreshComplete();
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(GroupHistoryActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.llyt_benren, R.id.llyt_presentation, R.id.llyt_testing})
    public void onViewClicked(View view) {
        // While mydetectuserBean is still null, every click except the search icon returns here,
        // which keeps the three row cases from dereferencing null.
        if (view.getId() != R.id.iv_search && mydetectuserBean == null) return;
        switch (view.getId()) {
            case R.id.iv_search:
                //执行方法进行搜索
                //隐藏键盘 currentFocus 否则软键盘会弹出
                try {
                    ((InputMethodManager) GroupHistoryActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(GroupHistoryActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
                // The search icon stores the keyword and reloads the filtered group list. The
                // keyboard action instead calls the single-match search.
                keyword = et_search_group.getText().toString().trim();
                getDetectusercatelist(keyword);
                break;
            case R.id.llyt_benren:
                Intent intent_info = new Intent(GroupHistoryActivity.this, UpdateGroupUserActivity.class);
                // The GroupUserBean is built from the own record in a fixed constructor order. The
                // same construction repeats in both report cases, so a change to it must be made
                // in all three places.
                intent_info.putExtra("groupUserBean", new GroupUserBean(mydetectuserBean.getDu_id(),
                        mydetectuserBean.getDuc_id(), mydetectuserBean.getUser_id(), mydetectuserBean.getHead_img(),
                        mydetectuserBean.getName(), mydetectuserBean.getSex(), mydetectuserBean.getAge(),
                        mydetectuserBean.getWeight(), mydetectuserBean.getMobile(), mydetectuserBean.getAddress(),
                        mydetectuserBean.getHeight(), mydetectuserBean.getRemark(), mydetectuserBean.getDu_type(),
                        mydetectuserBean.getFigure()));
                startActivity(intent_info);
                break;
            case R.id.llyt_presentation:
                //成员名片报告
                Intent intent_presentation = new Intent(GroupHistoryActivity.this, FamilyJLReportActivity.class);
                // The two report rows differ only in target activity and "type" value ("1" here,
                // "2" below); their other extras are the same.
                intent_presentation.putExtra("type", "1");
                intent_presentation.putExtra("group_name", "本人");
                intent_presentation.putExtra("du_id", mydetectuserBean.getDu_id());
                // The record's mobile is used when it is non-empty. Otherwise the stored "mobile"
                // preference is used, which defaults to "".
                if (!TextUtils.isEmpty(mydetectuserBean.getMobile()))
                    intent_presentation.putExtra("mobile", mydetectuserBean.getMobile());
                else
                    intent_presentation.putExtra("mobile", (String) SPUtils.get(GroupHistoryActivity.this, "mobile", ""));
                // nickname and head_pic are sent rather than the record's raw fields, so the
                // preference values are used whenever the record's name or image is empty.
                intent_presentation.putExtra("name", nickname);
                intent_presentation.putExtra("head_img", head_pic);//头像
                intent_presentation.putExtra("groupUserBean", new GroupUserBean(mydetectuserBean.getDu_id(),
                        mydetectuserBean.getDuc_id(), mydetectuserBean.getUser_id(), mydetectuserBean.getHead_img(),
                        mydetectuserBean.getName(), mydetectuserBean.getSex(), mydetectuserBean.getAge(),
                        mydetectuserBean.getWeight(), mydetectuserBean.getMobile(), mydetectuserBean.getAddress(),
                        mydetectuserBean.getHeight(), mydetectuserBean.getRemark(), mydetectuserBean.getDu_type(),
                        mydetectuserBean.getFigure()));
                startActivity(intent_presentation);
                break;
            case R.id.llyt_testing:
                //检测报告
                Intent intent_testing = new Intent(GroupHistoryActivity.this, FamilyTestReportActivity.class);
                intent_testing.putExtra("type", "2");
                intent_testing.putExtra("group_name", "本人");
                intent_testing.putExtra("du_id", mydetectuserBean.getDu_id());
                if (!TextUtils.isEmpty(mydetectuserBean.getMobile()))
                    intent_testing.putExtra("mobile", mydetectuserBean.getMobile());
                else
                    intent_testing.putExtra("mobile", (String) SPUtils.get(GroupHistoryActivity.this, "mobile", ""));
                intent_testing.putExtra("name", nickname);
                intent_testing.putExtra("head_img", head_pic);//头像
                intent_testing.putExtra("groupUserBean", new GroupUserBean(mydetectuserBean.getDu_id(),
                        mydetectuserBean.getDuc_id(), mydetectuserBean.getUser_id(), mydetectuserBean.getHead_img(),
                        mydetectuserBean.getName(), mydetectuserBean.getSex(), mydetectuserBean.getAge(),
                        mydetectuserBean.getWeight(), mydetectuserBean.getMobile(), mydetectuserBean.getAddress(),
                        mydetectuserBean.getHeight(), mydetectuserBean.getRemark(), mydetectuserBean.getDu_type(),
                        mydetectuserBean.getFigure()));
                startActivity(intent_testing);
                break;
        }
    }

    /**
     * 加载本人health档案库信息
     */
    private void getMydetectuser() {
        // Loads the signed-in user's own record with the same network and token checks, but
        // without a progress dialog.
        if (!NetworkUtils.isNetworkConnected(GroupHistoryActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(GroupHistoryActivity.this);
            return;
        }
        //token用户身份认证
        final String token = (String) SPUtils.get(GroupHistoryActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(GroupHistoryActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        OkHttpUtils.post().url(Http.GETMYDETECTUSER_URL).addParams("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(GroupHistoryActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETMYDETECTUSER_URL====" + response);
                // Checking tvBenrenName detects views already cleared by unbind after onDestroy.
                if (tvBenrenName == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // This replaces the bean on each successful onStart load and is what
                        // enables the three own-record rows.
                        mydetectuserBean = gson.fromJson(data.toString(), MydetectuserBean.class);
                        //昵称
                        if (!TextUtils.isEmpty(mydetectuserBean.getName()))
                            nickname = mydetectuserBean.getName();
                        TextIsNull.initIsNull(tvBenrenName, nickname, "");
                        //头像
                        if (!TextUtils.isEmpty(mydetectuserBean.getHead_img()))
                            head_pic = mydetectuserBean.getHead_img();
                        ImageInit.initIsNullByGlideRound(GroupHistoryActivity.this, ivBenren, head_pic);
                    } else {
                        // On an error code, any bean from an earlier load is kept, so the rows
                        // stay enabled with that earlier data.
                        Toast.makeText(GroupHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // Every JSONException is thrown before the assignment above, so a parse
                    // failure leaves mydetectuserBean unchanged.
                    e.printStackTrace();
                    Toast.makeText(GroupHistoryActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }
}
