/*
 * Screen that lists the user's detection groups and shows a row for the user's own detection
 * profile; both are fetched by form POSTs that carry the stored login token. Each onStart reloads
 * both: getMydetectuser fills mydetectuserBean and the own-profile row, and getDetectusercatelist
 * refills the list that GroupJLAdapter renders. The three own-profile buttons read
 * mydetectuserBean and do nothing until that request has succeeded. The testType extra picks the
 * report label and icon, and which report or detection screen the buttons open. Searching from the
 * keyboard calls a different endpoint and opens GroupUsersActivity for the first match instead of
 * filtering the list.
 */
package com.rendador.meridians.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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

import com.brinorix.btlib.edoctor.util.BtUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.GroupJLAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.DetectUserCateListBean;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.MydetectuserBean;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected through ButterKnife in initView, and network callbacks may run after
 * onDestroy has nulled them, so each callback checks a bound view for null before touching the UI.
 */
public class GroupActivity extends BaseActivity {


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

    /**
     * Kept only so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder mBind;
    /**
     * The same list instance is handed to the adapter, so it is always cleared and refilled in
     * place and never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<DetectUserCateListBean> detectUserCateListBeanList;
    private String duc_id;
    private GroupJLAdapter groupJLAdapter;
    /**
     * Stays null until the own-profile request succeeds; onViewClicked ignores the own-profile,
     * report and detection clicks while it is null.
     */
    private MydetectuserBean mydetectuserBean;
    /**
     * Starts from SharedPreferences and is replaced by the server's name only when that name is
     * non-empty.
     */
    private String nickname;
    /**
     * Starts from SharedPreferences and is replaced by the server's head image only when that
     * value is non-empty.
     */
    private String head_pic;

    /**
     * Last search text, reused by onStart and pull-to-refresh so the list stays filtered after
     * returning to this screen; an empty value means no keyword parameter is sent.
     */
    private String keyword = "";

    /**
     * Sets the title and turns the right-hand action bar button into a shortcut to
     * AddGroupActivity.
     */
    @Override
    protected void setCustomActionBar(ImageButton ibReturn, TextView tvLeft, ImageButton ibRight, RelativeLayout rytTitle) {
        tvLeft.setText("群组");
        ibRight.setVisibility(View.VISIBLE);
        ibRight.setImageResource(R.mipmap.ic_guanai_addto);
        ibRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加群成员的按钮
                Intent intent = new Intent(GroupActivity.this, AddGroupActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected View initView() {
        View inflate = View.inflate(this, R.layout.activity_group, null);
        mBind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Read from the launching intent's "testType" extra; only the exact value "jingluo" selects
     * the first branch everywhere, and any other value, including a missing extra, selects the
     * second.
     */
    private String testType;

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

    @Override
    protected void initData() {
        // A null extra is handled because the comparisons call equals on the literal, not on
        // testType.
        testType = getIntent().getStringExtra("testType");

        nickname = (String) SPUtils.get(this, "nickname", "");
        head_pic = (String) SPUtils.get(this, "head_pic", "");
        if ("jingluo".equals(testType)) {
            tvReportType.setText("经络报告");
            ivReportType.setImageResource(R.mipmap.ic_report_jingluo);
        } else {
            tvReportType.setText("腹温报告");
            ivReportType.setImageResource(R.mipmap.ic_report_fuwen);
        }

        detectUserCateListBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_group_list.setLayoutManager(linearLayoutManager);
        xrecy_group_list.setRefreshProgressStyle(22);
        xrecy_group_list.setLoadingMoreProgressStyle(25);
        //设置默认为不可加载
        xrecy_group_list.setLoadingMoreEnabled(false);
        // The adapter also receives testType, so rows can follow the same branch choice as this
        // screen.
        groupJLAdapter = new GroupJLAdapter(this, detectUserCateListBeanList, testType);
        xrecy_group_list.setAdapter(groupJLAdapter);

        xrecy_group_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh runs after a 500 ms delay and reloads with the current keyword; the
                // spinner ends only when the request's callback calls refreshComplete.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //执行刷新的操作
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

        //监听键盘
        et_search_group.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or a hardware Enter key; event is null when the
                // action comes from the soft keyboard, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 先隐藏键盘
                    ((InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    v.getWindowToken(),
                                    0);
                    // Stored before the request so a later refresh or onStart reuses the same
                    // text.
                    keyword = et_search_group.getText().toString().trim();
                    getDetectusercatelist_search(keyword);
                    // Returning true consumes the action so the editor does not handle it further.
                    return true;
                }
                return false;
            }
        });


    }


    @Override
    protected void initEvent() {

    }

    /**
     * Runs on first display and on every return from another screen, so groups added or edited
     * elsewhere appear without a manual refresh. The two requests are independent and their
     * responses can arrive in either order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Clears any progress dialog left over before the list request opens a new one.
        AppProgressDialog.destroyProgressDialog();
        getMydetectuser();
        getDetectusercatelist(keyword);

    }


    /**
     * After unbind the bound view fields are null, which is why the response handlers check them
     * before use.
     */
    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }


    /**
     * Looks up group members by keyword and, on code "1", opens GroupUsersActivity for the first
     * entry in data; it does not change the list on this screen. With an empty keyword only the
     * token is posted.
     */
    private void getDetectusercatelist_search(final String keyword) {
        Log.e("ljx", "getDetectusercatelist_search:搜索 ");
        if (!NetworkUtils.isNetworkConnected(this)) {//先检查网络
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token1 = (String) SPUtils.get(this, "token", "");

        // With no stored token the request is skipped and only a toast is shown.
        if (token1 == null || "".equals(token1)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        Gson gson = new Gson();
        if (mydetectuserBean != null) {
            Log.e("ljx", "getDetectusercatelist: " + mydetectuserBean.getDuc_id());
        }
        PostFormBuilder postformbuilder = OkHttpUtils
                .post()
                .url(Http.GETDETECTUSERLIST_URL)
                .addParams("token", token1);

        // duc_id is added only when a keyword is present and the own profile has loaded; otherwise
        // the request carries just the token and keyword.
        if (!TextUtils.isEmpty(keyword)) {
            if (mydetectuserBean != null) {
                postformbuilder.addParams("duc_id", mydetectuserBean.getDuc_id());
            }

            postformbuilder.addParams("keyword", keyword);
        }

        postformbuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The activity may already be destroyed and unbound when the failure
                        // arrives.
                        if (xrecy_group_list == null) {
                            return;
                        }
                        groupJLAdapter.notifyDataSetChanged();
                        xrecy_group_list.refreshComplete();

                        Toast.makeText(GroupActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETDETECTUSERCATELIST_URL====" + response);
                        Log.e("ljx", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "code" or "msg" field throws JSONException and ends in the
                            // parse-failure branch below.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // An empty data array makes getJSONObject(0) throw JSONException,
                                // so a search with no matches shows the parse-failure toast rather
                                // than opening a screen.
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                Intent intent = new Intent(GroupActivity.this, GroupUsersActivity.class);
                                intent.putExtra("duc_id", jsonObject1.getString("duc_id"));
                                // du_id is passed as an int extra while duc_id is passed as a
                                // string.
                                intent.putExtra("du_id", jsonObject1.getInt("du_id"));
                                Log.e("ljx", "onResponse: du_id" + jsonObject1.getInt("du_id"));
                                // Tells GroupUsersActivity it was opened from a search result.
                                intent.putExtra("response_type", "search");
                                intent.putExtra("testType", testType);
                                startActivity(intent);
                            } else {
                                Toast.makeText(GroupActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            Log.e("ljx", "JSONExceptions: " + e.toString());
                            groupJLAdapter.notifyDataSetChanged();
                            xrecy_group_list.refreshComplete();
                            Toast.makeText(GroupActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                });
    }

    /**
     * Shows a progress dialog, posts the token and optional keyword, and on success replaces the
     * contents of the shared list with the parsed data array.
     */
    private void getDetectusercatelist(String keyword) {
        if (!NetworkUtils.isNetworkConnected(this)) {//先检查网络
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every exit path of the callbacks below dismisses this dialog.
        AppProgressDialog.initProgressDialogDefault(this);


        Gson gson = new Gson();
        PostFormBuilder url = OkHttpUtils
                .post()
                .url(Http.GETDETECTUSERCATELIST_URL)
                .addParams("token", token);

        if (!TextUtils.isEmpty(keyword)) {
            url.addParams("keyword", keyword);
        }

        url.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (xrecy_group_list == null) {
                            AppProgressDialog.destroyProgressDialog();
                            return;
                        }
                        groupJLAdapter.notifyDataSetChanged();
                        xrecy_group_list.refreshComplete();
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(GroupActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETDETECTUSERCATELIST_URL====" + response);
                        Log.e("ljx", "onStart: response");
                        // The list is cleared before parsing, so a response whose code is not "1"
                        // or fails to parse leaves the list empty; for example three shown groups
                        // followed by a code "0" reply end with no rows and the server's msg
                        // toast.
                        detectUserCateListBeanList.clear();
                        // Dismissed before the view check so the dialog never outlives a destroyed
                        // activity.
                        AppProgressDialog.destroyProgressDialog();
                        if (xrecy_group_list == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The TypeToken gives Gson the full List<DetectUserCateListBean>
                                // type, which a plain class literal cannot express because of
                                // erasure.
                                List<DetectUserCateListBean> myList = gson.fromJson(jsonArray.toString(), new TypeToken<List<DetectUserCateListBean>>() {
                                }.getType());
                                detectUserCateListBeanList.addAll(myList);
                            } else {
                                Toast.makeText(GroupActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            // Runs for both the success and the server-error branch so the list
                            // redraws and the refresh spinner stops either way.
                            groupJLAdapter.notifyDataSetChanged();
                            xrecy_group_list.refreshComplete();
                        } catch (JSONException e) {
                            Log.e("ljx", "onStart: ");
                            e.printStackTrace();
                            groupJLAdapter.notifyDataSetChanged();
                            xrecy_group_list.refreshComplete();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(GroupActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * Single handler for the four bound click targets; each case that needs the own profile stops
     * early while mydetectuserBean is null.
     */
    @OnClick({R.id.iv_search, R.id.llyt_benren, R.id.llyt_presentation, R.id.llyt_testing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // getCurrentFocus can return null when nothing has focus, and the resulting
                // exception is swallowed so the search still runs.
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(getCurrentFocus().getWindowToken
                                    (), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }

                // Unlike the keyboard action, this button filters this screen's own list through
                // the group-list endpoint.
                keyword = et_search_group.getText().toString().trim();
                //点击搜素
                getDetectusercatelist(keyword);
                break;
            case R.id.llyt_benren:
                //本人按钮
                if (mydetectuserBean == null) {
                    break;
                }
                Intent intent1 = new Intent(this, UpdateGroupUserActivity.class);

                // Copies every field of the own profile into a GroupUserBean so the edit screen
                // receives the same shape it gets for other group members.
                GroupUserBean groupUserBean = new GroupUserBean(mydetectuserBean.getDu_id(), mydetectuserBean.getDuc_id(),
                        mydetectuserBean.getUser_id(), mydetectuserBean.getHead_img(),
                        mydetectuserBean.getName(), mydetectuserBean.getSex(), mydetectuserBean.getAge(),
                        mydetectuserBean.getWeight(), mydetectuserBean.getMobile(), mydetectuserBean.getAddress(),
                        mydetectuserBean.getHeight(),
                        mydetectuserBean.getRemark(), mydetectuserBean.getDu_type(), mydetectuserBean.getFigure());
                intent1.putExtra("groupUserBean", groupUserBean);
                startActivity(intent1);
                break;
            case R.id.llyt_presentation:
                //报告按钮
                if (mydetectuserBean == null) {
                    break;
                }
                Intent intent2;
                // The report screen and the "type" extra follow testType: "jingluo" opens
                // FamilyJLReportActivity with "1", anything else opens FamilyTestReportActivity
                // with "2".
                if ("jingluo".equals(testType)) {
                    intent2 = new Intent(this, FamilyJLReportActivity.class);
                    intent2.putExtra("type", "1");
                } else {
                    intent2 = new Intent(this, FamilyTestReportActivity.class);
                    intent2.putExtra("type", "2");
                }
                intent2.putExtra("group_name", "本人");
                intent2.putExtra("du_id", mydetectuserBean.getDu_id());
                // Falls back to the mobile number stored in SharedPreferences when the profile has
                // none.
                if (!TextUtils.isEmpty(mydetectuserBean.getMobile())) {
                    intent2.putExtra("mobile", mydetectuserBean.getMobile());
                } else {
                    intent2.putExtra("mobile", (String) SPUtils.get(GroupActivity.this, "mobile", ""));
                }
                // Uses nickname and head_pic, which prefer the server values when present and
                // otherwise hold the stored ones.
                intent2.putExtra("name", nickname);
                intent2.putExtra("head_img", head_pic);
                intent2.putExtra("groupUserBean", new GroupUserBean(mydetectuserBean.getDu_id(), mydetectuserBean.getDuc_id(),
                        mydetectuserBean.getUser_id(), mydetectuserBean.getHead_img(),
                        mydetectuserBean.getName(), mydetectuserBean.getSex(), mydetectuserBean.getAge(),
                        mydetectuserBean.getWeight(), mydetectuserBean.getMobile(), mydetectuserBean.getAddress(),
                        mydetectuserBean.getHeight(),
                        mydetectuserBean.getRemark(), mydetectuserBean.getDu_type(),
                        mydetectuserBean.getFigure()));
                startActivity(intent2);
                break;
            case R.id.llyt_testing:
                if (mydetectuserBean == null) {
                    break;
                }
                // Detection starts only when HomepageActivity.HpActivity.lianjieBle() returns
                // true; otherwise the click does nothing.
                if (HomepageActivity.HpActivity.lianjieBle()) {
                    if ("jingluo".equals(testType)) {
                        //经络检测按钮
                        Intent intent3 = new Intent(this, NoticeDetectionActivity.class);
                        intent3.putExtra("du_id", mydetectuserBean.getDu_id());
                        intent3.putExtra("groupUserBean", new GroupUserBean(mydetectuserBean.getDu_id(), mydetectuserBean.getDuc_id(),
                                mydetectuserBean.getUser_id(), mydetectuserBean.getHead_img(),
                                mydetectuserBean.getName(), mydetectuserBean.getSex(), mydetectuserBean.getAge(),
                                mydetectuserBean.getWeight(), mydetectuserBean.getMobile(), mydetectuserBean.getAddress(),
                                mydetectuserBean.getHeight(),
                                mydetectuserBean.getRemark(), mydetectuserBean.getDu_type(),
                                mydetectuserBean.getFigure()));
                        startActivity(intent3);
                    } else {
                        //腹温检测按钮
                        //弹出的是开始腹温检测-提示
                        noticeDetectionFuWenDialog = new NoticeDetectionFuWenDialog(this, mOnClickListener);
                        noticeDetectionFuWenDialog.show();
                        // Called right after the dialog is shown, with the device and id held by
                        // HomepageActivity.HpActivity.
                        BtUtil.finishTemperature(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the prompt between show and the start click; reset to null once detection starts.
     */
    private NoticeDetectionFuWenDialog noticeDetectionFuWenDialog;

    /**
     * Handles clicks inside the detection prompt. The dialog is only created after the
     * mydetectuserBean null check, so the bean is set when llyt_start is pressed.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llyt_start:
                    noticeDetectionFuWenDialog.dismiss();

                    Intent intent = new Intent(GroupActivity.this, FuWenActivity.class);
                    intent.putExtra("du_id", mydetectuserBean.getDu_id());
                    startActivity(intent);
                    noticeDetectionFuWenDialog = null;
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Loads the user's own detection profile into mydetectuserBean and fills the own-profile name
     * and avatar. Failure only shows a toast and leaves the previous bean in place.
     */
    private void getMydetectuser() {
        if (!NetworkUtils.isNetworkConnected(this)) {//先检查网络
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token1 = (String) SPUtils.get(this, "token", "");

        if (token1 == null || "".equals(token1)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }


        Gson gson = new Gson();

        PostFormBuilder url = OkHttpUtils
                .post()
                .url(Http.GETMYDETECTUSER_URL)
                .addParams("token", token1);

        url.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(GroupActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETMYDETECTUSER_URL====" + response);
                        // Skips all work if the views were already unbound by onDestroy.
                        if (tvBenrenName == null) {
                            return;
                        }
                        Log.e("ljx", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {

                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // Replaced on every successful load, so the buttons always use the
                                // latest profile.
                                mydetectuserBean = gson.fromJson(jsonObject1.toString(), MydetectuserBean.class);

                                // A non-empty server name overrides the stored one; with a stored
                                // name "A" and an empty server name the row still shows "A".
                                if (!TextUtils.isEmpty(mydetectuserBean.getName())) {
                                    nickname = mydetectuserBean.getName();
                                }
                                TextIsNull.initIsNull(tvBenrenName, nickname, "");
                                if (!TextUtils.isEmpty(mydetectuserBean.getHead_img())) {
                                    head_pic = mydetectuserBean.getHead_img();
                                }
                                ImageInit.initIsNullByGlideRound(GroupActivity.this, ivBenren, head_pic);
                            } else {
                                Toast.makeText(GroupActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GroupActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                });
    }


}
