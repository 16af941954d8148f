/*
 * Shows the users of one group as a paged, pull-to-refresh list and starts a detection for a
 * chosen user. initData reads the group and user ids from the launching intent and wires up the
 * list. onStart shows the group name and avatar and loads page one. getDetectuserlist posts the
 * token, group id, page and row count, then fills groupUserBeanList, which the adapter renders.
 * The page and loadStyle fields are shared by the refresh and load-more listeners and the request
 * callbacks: loadStyle decides whether results replace or extend the list and which loading
 * indicator to stop.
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

import com.brinorix.btlib.edoctor.util.BtUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.GroupUserAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.dialog.NoticeDetectionFuWenDialog;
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

public class GroupUsersActivity extends BaseActivity {

    @BindView(R.id.iv_edit_name)
    ImageView iv_edit_name;
    /**
     * Callbacks that can arrive after onDestroy check this field for null, because unbinding the
     * views sets it to null.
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
     * group_name and head_img are static, so all instances of this class share them. Each initData
     * overwrites them from its own intent, and onStart, click and the action bar read them back.
     */
    public static String group_name;
    public static String head_img;
    private String response_type; // search 搜索    其他 页面
    /**
     * Holds the int extra du_id as a string and is only used to filter results when response_type
     * is search.
     */
    private String du_id;

    /**
     * Created once in initData and changed in place by the response handler. The adapter is
     * constructed with this same list.
     */
    private List<GroupUserBean> groupUserBeanList;//所有数据集合
    private GroupUserAdapter groupUserAdapter;
    //分页加载的页数
    private int page = 1;
    //一次加载条数
    private final String rows = "10";
    //记录加载方式 1刷新 2加载更多
    private int loadStyle = 1;
    /**
     * Cleared in onDestroy only while it still points at this object, so destroying an older
     * instance does not wipe the pointer to a newer one.
     */
    public static GroupUsersActivity instance = null;
    private String testType;//检测类型，jingluo 为经络

    /**
     * Inflates the layout and binds the annotated fields to it, keeping the Unbinder in mBind for
     * onDestroy.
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
     * Unbinding sets the view fields to null, so network callbacks that arrive later see
     * xrecy_group_users as null and skip the views. Only after that is the static pointer dropped.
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
        instance=GroupUsersActivity.this;
        testType = getIntent().getStringExtra("testType");
        duc_id = getIntent().getStringExtra("duc_id");
        group_name = getIntent().getStringExtra("group_name");
        head_img = getIntent().getStringExtra("head_img");
        response_type = getIntent().getStringExtra("response_type");
        // getIntExtra with default 0, then string concatenation: an extra of 42 becomes "42", and
        // a missing extra becomes "0".
        du_id = getIntent().getIntExtra("du_id", 0) + "";

        groupUserBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecy_group_users.setLayoutManager(layoutManager);
        //设置刷新和加载更多动画的类型
        xrecy_group_users.setRefreshProgressStyle(22);
        xrecy_group_users.setLoadingMoreProgressStyle(25);
        xrecy_group_users.setLoadingMoreEnabled(true);

        // Both listeners wait 500 ms on a new Handler and set loadStyle and page inside the posted
        // Runnable, so getDetectuserlist reads the mode and page of the gesture that triggered it.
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
                        // Advances the page before requesting. For example, page 2 becomes 3 and
                        // the server is asked for page 3 with 10 rows; if that fails, the
                        // callbacks step page back to 2 so the next load-more retries page 3.
                        loadStyle = 2;
                        page++;
                        getDetectuserlist();
                    }
                }, 500);
            }
        });

        // The adapter is built with the list that the callbacks fill and with the testType read
        // from the intent.
        groupUserAdapter = new GroupUserAdapter(GroupUsersActivity.this, groupUserBeanList,testType);
        xrecy_group_users.setAdapter(groupUserAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();

        TextIsNull.initIsNull(tv_group_name, group_name, "");
        ImageInit.initIsNullByGlideRound(GroupUsersActivity.this, iv_touxiang, head_img);
        loadStyle = 1;
        page = 1;
        getDetectuserlist();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Does nothing unless HomepageActivity.HpActivity exists and its lianjieBle() returns true;
     * position must be a valid index into groupUserBeanList. For testType "jingluo" it opens
     * NoticeDetectionActivity with the user's du_id and the whole bean; any other value, null
     * included, shows the FuWen dialog.
     */
    public void isConn_testing(final int position) {
        if(HomepageActivity.HpActivity==null)return;
        if(HomepageActivity.HpActivity.lianjieBle()) {
            if ("jingluo".equals(testType)) {//经络
                Intent intent = new Intent(GroupUsersActivity.this, NoticeDetectionActivity.class);
                intent.putExtra("du_id", groupUserBeanList.get(position).getDu_id());
                intent.putExtra("groupUserBean", groupUserBeanList.get(position));
                startActivity(intent);
            } else {//腹围
                // The dialog is kept in a field so that its own listener can dismiss it. Only a
                // click on llyt_start opens FuWenActivity, after which the field is set to null.
                noticeDetectionFuWenDialog = new NoticeDetectionFuWenDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.llyt_start:
                                noticeDetectionFuWenDialog.dismiss();
                                Intent intent = new Intent(GroupUsersActivity.this, FuWenActivity.class);
                                intent.putExtra("du_id", groupUserBeanList.get(position).getDu_id());
                                startActivity(intent);
                                noticeDetectionFuWenDialog = null;
                                break;
                        }
                    }
                });
                noticeDetectionFuWenDialog.show();
                // Runs right after show(), before any click in the dialog, using the device and id
                // held by HomepageActivity.
                BtUtil.finishTemperature(HomepageActivity.HpActivity.mDevice,HomepageActivity.HpActivity.mId);
            }
        }
    }


    /**
     * Hides the soft keyboard if a view has focus, then both views open UpdateGroupActivity with
     * identical extras. is_history is "0" here and "1" in GroupUsersHistoryActivity.
     */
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
                intent.putExtra("is_history", "0");
                startActivity(intent);
                break;
            case R.id.iv_touxiang://修改头像
                intent = new Intent(this, UpdateGroupActivity.class);
                intent.putExtra("duc_id", duc_id);
                intent.putExtra("group_name", group_name);
                intent.putExtra("head_img", head_img);
                intent.putExtra("is_history", "0");
                startActivity(intent);
                break;
        }
    }

    /**
     * Each early exit stops whichever indicator loadStyle names so the list is not left loading,
     * and sends no request without a network or a stored token. Otherwise it shows the progress
     * dialog and posts token, duc_id, page and rows; the callbacks then stop the indicator and
     * dismiss the dialog.
     */
    public void getDetectuserlist() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            if (1 == loadStyle) {
                xrecy_group_users.refreshComplete();
            } else {
                xrecy_group_users.loadMoreComplete();
            }
            return;
        }
        // The default is an empty string, which the next check treats the same as a missing token.
        String token = (String) SPUtils.get(this, "token", "");
        // No progress dialog has been shown yet at this point; only the indicator needs completing.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            if (1 == loadStyle) {
                xrecy_group_users.refreshComplete();
            } else {
                xrecy_group_users.loadMoreComplete();
            }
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
                // Undoes the load-more increment so the same page is requested next time; this
                // runs even when the views are already gone.
                if (2 == loadStyle) {
                    page--;
                }
                // xrecy_group_users is null once onDestroy has unbound the views, so only the
                // dialog is dismissed.
                if (xrecy_group_users == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                if (1 == loadStyle) {
                    xrecy_group_users.refreshComplete();
                } else {
                    xrecy_group_users.loadMoreComplete();
                }
                AppProgressDialog.destroyProgressDialog();

                Toast.makeText(GroupUsersActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETDETECTUSERLIST_URL====" + response);
                // A refresh drops the old rows before parsing, so a rejected or unparsable refresh
                // leaves the list empty instead of showing stale rows.
                if (1 == loadStyle) {
                    groupUserBeanList.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only code "1" adds rows. Any other code keeps the current rows, shows the
                    // server's msg and, for load-more, undoes the page increment.
                    if ("1".equals(code)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<GroupUserBean> groupUserBeanList2 = gson.fromJson(jsonArray.toString(), new TypeToken<List<GroupUserBean>>() {
                        }.getType());
                        Log.e("ljx", "response_type: " + response_type);
                        // In search mode only the rows of this page whose getDu_id() equals du_id
                        // are kept, so du_id "42" keeps just that user's rows. A page without a
                        // match adds nothing but still advances page; other modes add the whole
                        // page.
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
                        Toast.makeText(GroupUsersActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GroupUsersActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // The list was already changed above even if the activity is gone. From here on
                // the views are needed, so a null list view ends the callback after dismissing the
                // dialog.
                if (xrecy_group_users == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                // Both branches notify the adapter for every outcome, errors included, and differ
                // only in which indicator they stop.
                if (1 == loadStyle) {
                    groupUserAdapter.notifyDataSetChanged();
                    xrecy_group_users.refreshComplete();
                } else {
                    groupUserAdapter.notifyDataSetChanged();
                    xrecy_group_users.loadMoreComplete();
                }
                AppProgressDialog.destroyProgressDialog();

            }
        });
    }

    /*腹围检测提示dialog*/
    private NoticeDetectionFuWenDialog noticeDetectionFuWenDialog;

    /**
     * Sets the title and shows the option button with the add icon, which opens FillInfoActivity
     * for this group. Only duc_id and group_name are passed, not the avatar.
     */
    @Override
    protected void setCustomActionBar(ImageButton ivBack, TextView tvActionbarTitle, ImageButton btnActionOption, RelativeLayout rl_title_bar) {
        tvActionbarTitle.setText("群组用户");
        btnActionOption.setVisibility(View.VISIBLE);
        btnActionOption.setImageResource(R.mipmap.ic_guanai_addto);
        btnActionOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupUsersActivity.this, FillInfoActivity.class);
                intent.putExtra("duc_id", duc_id);
                intent.putExtra("group_name", group_name);
                startActivity(intent);
            }
        });
    }
}
