/*
 * Lists the relatives linked to the signed-in account in a pull-to-refresh list, and lets the list
 * be reloaded, an entry be removed, or an entry's report be opened. Each server call first checks
 * connectivity, posts a form with OkHttpUtils, and reads a JSON code where "1" means success;
 * otherwise it usually shows the server's msg. All calls except the badge call also require a
 * non-empty stored token. initData explains and requests the phone-state permission, sets up the
 * list and loads it. onStart refreshes a badge count from a second query to the same list endpoint
 * each time the screen becomes visible.
 */
package com.rendador.meridians.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.GuanAiJiaRenAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.FamilyBindListBean;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.dialog.ZhuxiaoDialog;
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

public class GuanAiJiaRenActivity extends BaseActivity {
    //动态声明权限
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_PHONE_STATE"

    };

    /**
     * Filled by ButterKnife.bind in initView. The network callbacks null-check it because unbind
     * in onDestroy sets it back to null.
     */
    XRecyclerView xrecy_order_list;
    /**
     * Rows shown by the list. getFamilyBindList replaces its contents on each response, and
     * getDetectUserInfo reads entries by position.
     */
    private List<FamilyBindListBean> familyBindListBeanList;
    private GuanAiJiaRenAdapter guanAiJiaRenAdapter;
    private Unbinder mBind;
    private ZhuxiaoDialog hintDialog;
    /**
     * Badge text that getFamilyBindListNum sets to the entry count, or hides when the count is
     * zero.
     */
    public static TextView tvNewFam;

    /**
     * Bound from the layout; tapping it calls onViewClicked.
     */
    ImageView iv_new_fam;

    @Override
    protected void setCustomActionBar(ImageButton imageButtonLeft, TextView textViewCenter, ImageButton imageButtonRight, RelativeLayout relativeLayoutTitle) {
        textViewCenter.setText("关联亲友");
        imageButtonRight.setVisibility(View.VISIBLE);
        imageButtonRight.setImageResource(R.mipmap.ic_guanai_addto);
        // The right title button opens AddFamilyActivity; nothing is passed with the intent.
        imageButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到添加家人
                Intent intent = new Intent(GuanAiJiaRenActivity.this, AddFamilyActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected View initView() {
        // ButterKnife.bind on the inflated view runs GuanAiJiaRenActivity_ViewBinding, which fills
        // xrecy_order_list and iv_new_fam. The returned Unbinder is kept for onDestroy.
        View view = View.inflate(this, R.layout.activity_guanaijiaren, null);
        //绑定控件
        mBind = ButterKnife.bind(this, view);

        return view;
    }
    //动态获取读取权限
    public void verifyPermissions(Activity activity) {
        try {
            // Asks for the single permission in PERMISSIONS_STORAGE with request code 100; any
            // exception is only printed.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Must be set before a badge response arrives, since getFamilyBindListNum writes to it
        // without a null check.
        tvNewFam= (TextView) findViewById(R.id.tv_new_fam);


        // Shows an explanation dialog before the phone-state permission is requested. Cancel only
        // closes it; confirm closes it and then calls verifyPermissions. Both paths set hintDialog
        // to null, so the guards skip a second dismiss.
        hintDialog = new ZhuxiaoDialog(GuanAiJiaRenActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        if (hintDialog != null) {
                            hintDialog.dismiss();
                            hintDialog = null;
                        }
                        break;
                    case R.id.tv_sure:
                        if (hintDialog != null) {
                            hintDialog.dismiss();
                            hintDialog = null;
                        }
                        verifyPermissions(GuanAiJiaRenActivity.this);

                        break;
                }
            }
        });
        hintDialog.show();
        // Title and body are written through the dialog's public text views after show().
        hintDialog.tv_title.setText("电话权限说明");
        hintDialog.tv_zhuxiao.setText("便于您使用该功能获取电话号码，请您确认授权，否则无法使用该功能");

        familyBindListBeanList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Uses a vertical linear layout. Load-more is switched off, so only pull-to-refresh
        // triggers a reload.
        xrecy_order_list.setLayoutManager(layoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingMoreEnabled(false);//禁用加载更多
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Waits 500 ms on a Handler of the current thread, then shows the progress dialog
                // and reloads. getFamilyBindList ends the refresh animation on every exit path.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppProgressDialog.initProgressDialogDefault(GuanAiJiaRenActivity.this);
                        getFamilyBindList();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);

            }
        });
        // The adapter receives the activity and the row list. notifyDataSetChanged after each load
        // makes it redraw.
        guanAiJiaRenAdapter = new GuanAiJiaRenAdapter(this, familyBindListBeanList);
        xrecy_order_list.setAdapter(guanAiJiaRenAdapter);

        // First load when the screen is set up; later loads come from pull-to-refresh or a
        // successful delete.
        AppProgressDialog.initProgressDialogDefault(GuanAiJiaRenActivity.this);
        getFamilyBindList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen returns to the foreground, so the badge count is queried
        // again, for example after coming back from NewJiaRenActivity.
        getFamilyBindListNum();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the bound fields, so callbacks that arrive later see
        // xrecy_order_list as null.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Tap target for iv_new_fam, wired in GuanAiJiaRenActivity_ViewBinding.
     */
    public void onViewClicked() {
        Intent intent=new Intent(this,NewJiaRenActivity.class);
        startActivity(intent);
    }
    /***
     * 获取家人列表
     */
    private void getFamilyBindList() {
        // The offline and signed-out exits close the progress dialog and stop the refresh
        // animation, so a pull-to-refresh started without a connection does not keep spinning.
        if (!NetworkUtils.isNetworkConnected(GuanAiJiaRenActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            xrecy_order_list.refreshComplete();
            NetworkUtils.OpenNetworkSetting(GuanAiJiaRenActivity.this);
            return;
        }
        // The token comes from shared preferences with an empty default; a null or empty token
        // means the user is not logged in.
        String token = (String) SPUtils.get(GuanAiJiaRenActivity.this, "token", "");
        if (null == token || "".equals(token)) {
            AppProgressDialog.destroyProgressDialog();
            xrecy_order_list.refreshComplete();
            Toast.makeText(GuanAiJiaRenActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        final Gson gson = new Gson();
        // type 3 with cf_status 2 selects this list. getFamilyBindListNum queries the same
        // endpoint with type 2 and cf_status 1.
        OkHttpUtils
                .post()
                .url(Http.GETFAMILYBINDLIST_URL)
                .addParams("token", token)
                .addParams("type", "3")
                .addParams("cf_status", "2")
                .build()
                .execute(new StringCallback() {
                    // A network failure stops the refresh and shows a toast. The old rows stay,
                    // because the list is cleared only in onResponse.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        if (xrecy_order_list != null) {
                            xrecy_order_list.refreshComplete();
                        }
                        Toast.makeText(GuanAiJiaRenActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETFAMILYBINDLIST_URL====" + response);
                        Log.e(getLocalClassName(), response);
                        // The list is emptied before parsing, so a non-1 code or a parse failure
                        // leaves an empty list on screen. For example, code 1 with a data array of
                        // two objects yields two beans and two rows; code 0 shows msg in a toast
                        // and leaves no rows.
                        familyBindListBeanList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONArray dataJSONArray = jsonObject.getJSONArray("data");
                                List<FamilyBindListBean> newList = gson.fromJson(dataJSONArray.toString(), new TypeToken<List<FamilyBindListBean>>() {
                                }.getType());
                                familyBindListBeanList.addAll(newList);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(GuanAiJiaRenActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GuanAiJiaRenActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // Ending the refresh, redrawing and closing the dialog happen after every
                        // outcome of the parse, including failure.
                        if (xrecy_order_list != null) {
                            xrecy_order_list.refreshComplete();
                        }
                        guanAiJiaRenAdapter.notifyDataSetChanged();
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /***
     * 删除已被关联的亲友
     *
     */
    public void delFamilyBind(String cf_id) {
        // A missing connection or token ends the call before any request is made. The progress
        // dialog is shown only after both checks pass.
        if (!NetworkUtils.isNetworkConnected(GuanAiJiaRenActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(GuanAiJiaRenActivity.this);
            return;
        }
        String token = (String) SPUtils.get(GuanAiJiaRenActivity.this, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(GuanAiJiaRenActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(GuanAiJiaRenActivity.this);
        OkHttpUtils
                .post()
                .url(Http.DELFAMILYBIND_URL)
                .addParams("token", token)
                .addParams("cf_id", cf_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(GuanAiJiaRenActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("DELFAMILYBIND_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // msg is read and shown in a toast on both success and failure. A
                            // response without msg falls into the parse-failure branch.
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(GuanAiJiaRenActivity.this, msg, Toast.LENGTH_SHORT).show();
                            if ("1".equals(code)) {
                                // On success the dialog stays up: the reload reuses it and closes
                                // it when its own request ends.
                                getFamilyBindList();
                            } else {
                                AppProgressDialog.destroyProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(GuanAiJiaRenActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * position indexes familyBindListBeanList. The entry is taken when the request starts, so
     * the callback uses that same member. type 1 opens
     * FamilyJLReportActivity; any other value opens FamilyTestReportActivity.
     */
    public void getDetectUserInfo(final int position, final int type) {
        if (!NetworkUtils.isNetworkConnected(GuanAiJiaRenActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(GuanAiJiaRenActivity.this);
            return;
        }
        String token = (String) SPUtils.get(GuanAiJiaRenActivity.this, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(GuanAiJiaRenActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(GuanAiJiaRenActivity.this);
        final Gson gson = new Gson();
        // position must be between 0 and size minus 1. Otherwise get throws, and by then the
        // progress dialog is already showing.
        final FamilyBindListBean bean = familyBindListBeanList.get(position);
        OkHttpUtils
                .post()
                .url(Http.GETDETECTUSERINFO_URL)
                .addParams("token", token)
                .addParams("cf_id", bean.getCf_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(GuanAiJiaRenActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETDETECTUSERINFO_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // The dialog closes as soon as the code is read, before either branch
                            // runs. If code is missing, the catch block closes it instead.
                            AppProgressDialog.destroyProgressDialog();
                            if ("1".equals(code)) {
                                JSONObject jsonObjects = jsonObject.getJSONObject("data");
                                GroupUserBean groupUserBean = gson.fromJson(jsonObjects.toString(), GroupUserBean.class);
                                Intent intent;
                                // type is sent as a string extra, so 2 becomes "2". All other
                                // extras are the same for both target activities.
                                if (1 == type){
                                    intent = new Intent(GuanAiJiaRenActivity.this, FamilyJLReportActivity.class);
                                    intent.putExtra("type", type + "");
                                }else {
                                    intent = new Intent(GuanAiJiaRenActivity.this, FamilyTestReportActivity.class);
                                    intent.putExtra("type", type + "");
                                }
                                // group_name and name both carry the nickname. du_id comes from
                                // the server response; the other values come from the list bean.
                                intent.putExtra("group_name", bean.getNickname());
                                intent.putExtra("du_id", groupUserBean.getDu_id());
                                intent.putExtra("cf_id", bean.getCf_id());
                                intent.putExtra("mobile", bean.getMobile());
                                intent.putExtra("name", bean.getNickname());
                                intent.putExtra("head_img", bean.getHead_pic());

                                // The whole response bean is also passed as an extra, so
                                // GroupUserBean has to be Serializable or Parcelable.
                                intent.putExtra("groupUserBean", groupUserBean);
                                startActivity(intent);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(GuanAiJiaRenActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(GuanAiJiaRenActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /***
     * 获取我的邀请信息个数
     *
     *
     */
    private void getFamilyBindListNum() {
        // Returns silently when offline. This call sends whatever token is stored, even an empty
        // one, and reports errors only to the debug log.
        if (!NetworkUtils.isNetworkConnected(GuanAiJiaRenActivity.this)) {
            return;
        }
        String token = (String) SPUtils.get(GuanAiJiaRenActivity.this, "token", "");
        final Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETFAMILYBINDLIST_URL)
                .addParams("token", token)
                .addParams("type", "2")
                .addParams("cf_status", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugLog.dLog("getFamilyBindListNum onError====" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("getFamilyBindListNum====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONArray dataJSONArray = jsonObject.getJSONArray("data");
                                List<FamilyBindListBean> newList = gson.fromJson(dataJSONArray.toString(), new TypeToken<List<FamilyBindListBean>>() {
                                }.getType());
                                // Only the number of returned entries is used. Zero hides the
                                // badge but keeps its space (INVISIBLE); three entries show "3". A
                                // non-1 code leaves the badge unchanged.
                                if (newList.size() == 0) {
                                    tvNewFam.setVisibility(View.INVISIBLE);
                                } else {
                                    tvNewFam.setVisibility(View.VISIBLE);
                                    tvNewFam.setText(String.valueOf(newList.size()));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GuanAiJiaRenActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
