/*
 * Shows a menu of paid report entries for one record. On a tap, it fetches the matching report
 * from the server and opens the screen that displays it. initData reads the du_id, rl_id and
 * groupUserBean extras and picks which of two 3D-model entries is visible. onViewClicked sends
 * each tapped view id to one request method. Every request method follows the same path: check
 * connectivity, read the stored token, show the progress dialog, POST token, du_id and rl_id, then
 * in the callback dismiss the dialog and either start the target activity with the parsed Gson
 * beans or show the server's msg.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.JudgeTrendLineBean;
import com.rendador.meridians.bean.MeridiansToningBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收费报告activity
 */
public class SfbgActivity extends BaseActivity {
    /**
     * Holds the binding created in initView, which onDestroy releases; the binding made in
     * onCreate is not stored here.
     */
    Unbinder unbinder;
    /**
     * Read from the launching intent and may be null; when it is null, onViewClicked ignores the
     * llyt_pj entry.
     */
    private GroupUserBean groupUserBean;
    /**
     * Assigned by SfbgActivity_ViewBinding. initData keeps exactly one of llyt3dxw and llytHdt
     * visible, and both lead to get3DModel.
     */
    LinearLayout llyt3dxw;
    LinearLayout llytHdt;

    @Override
    protected void setCustomActionBar(ImageButton ibBack, TextView tv_top_title,
                                      ImageButton ibMore, RelativeLayout rl_bar) {
        tv_top_title.setText("收费报告");
        ibMore.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // Binding against the inflated view fills llyt3dxw and llytHdt from this layout without
        // needing the window; the returned Unbinder is kept for onDestroy.
        View view = View.inflate(this, R.layout.activity_sfbg, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Record identifiers taken from the intent extras. Every request sends both of them, so
     * initData must have run before any click is handled.
     */
    private String du_id;
    private String rl_id;

    @Override
    protected void initData() {
        du_id = getIntent().getStringExtra("du_id");
        rl_id = getIntent().getStringExtra("rl_id");
        groupUserBean = (GroupUserBean) getIntent().getSerializableExtra("groupUserBean");
        // SPUtils returns the default empty string when jingluo_type is unset, which takes the
        // else branch and shows llyt3dxw; only the exact value "jingtiao" shows llytHdt instead.
        if (((String) SPUtils.get(this, "jingluo_type", "")).equals("jingtiao")) {
            llytHdt.setVisibility(View.VISIBLE);
            llyt3dxw.setVisibility(View.GONE);
        } else {
            llytHdt.setVisibility(View.GONE);
            llyt3dxw.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy removes the click listeners and nulls the two layout
        // fields; a second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Called by the debounced listeners that SfbgActivity_ViewBinding installs on nine views, and
     * each of those ids has a case here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // llyt_hdt has no statements of its own and falls through to the same get3DModel call
            // as llyt_3dxw.
            case R.id.llyt_hdt:
            case R.id.llyt_3dxw://三维形象
                get3DModel();
                break;
            // The yin-yang and qi-blood entries share one endpoint; the type argument only selects
            // the destination screen.
            case R.id.llyt_yy://阴阳指数
                getFinalValArray(1);
                break;
            case R.id.llyt_dx:
                getMeridianTrendLine();
                break;
            case R.id.llyt_pd://判断趋势图
                getJudgeTrendLine();
                break;
            case R.id.llyt_qx://气血指数
                getFinalValArray(2);
                break;
            case R.id.llyt_jm:
                getMeridiansToning();
                break;
            case R.id.llyt_pj://平均值
                // Without groupUserBean the tap is ignored with no message, because
                // getAverageMeridian forwards that bean to TestReportActivity.
                if (groupUserBean != null) {
                    getAverageMeridian();
                }
                break;
            case R.id.tv_return_homepage:
                // Starts HomepageActivity without intent flags and without finishing, so this
                // screen stays on the back stack.
                startActivity(new Intent(this, HomepageActivity.class));
                break;
        }
    }

    /**
     * Fetches an array of MeridiansToningBean entries and, when it is not empty, opens
     * JmtlActivity at the first entry. Its offline handling, dialog handling and error handling
     * are repeated in the five request methods that follow.
     */
    private void getMeridiansToning() {
        // When offline, any progress dialog left showing is dismissed and control passes to
        // NetworkUtils.OpenNetworkSetting; no request is sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // An empty token is still posted here; only getAverageMeridian refuses to send without
        // one.
        String token = (String) SPUtils.get(this, "token", "");
        // Declared final so the anonymous callback below can use it for parsing.
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETMERIDIANSTONING_URL)
                .addParams("token", token)
                .addParams("du_id", du_id)
                .addParams("rl_id", rl_id).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the dialog opened above is closed so it does not stay
                        // on screen, and only a short toast is shown.
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(SfbgActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETMERIDIANSTONING_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when code or msg is missing. In that
                            // case the dialog is closed in the catch block instead of on the line
                            // below.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            AppProgressDialog.destroyProgressDialog();
                            // The server reports success with code "1" as a string. Any other
                            // value is handled as a failure that carries msg.
                            if ("1".equals(code)) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<MeridiansToningBean> meridiansToningBeanList = gson.fromJson(data.toString(), new TypeToken<List<MeridiansToningBean>>() {
                                }.getType());
                                // An empty data array opens nothing and shows no message; the
                                // dialog has already been dismissed by this point.
                                if (meridiansToningBeanList.size() > 0) {
                                    Intent intent = new Intent(SfbgActivity.this, JmtlActivity.class);
                                    // The cast relies on the list Gson returns being Serializable,
                                    // and its elements must be serializable too for the extra to
                                    // be written.
                                    intent.putExtra("meridiansToningBeanList", (Serializable) meridiansToningBeanList);
                                    intent.putExtra("position", 0);
                                    startActivity(intent);
                                }
                            } else {
                                // A msg containing "没有权限" also opens OpenMemberActivity. The msg
                                // is shown whether or not that screen was opened.
                                if (msg.contains("没有权限")) {
                                    Intent intent = new Intent(SfbgActivity.this, OpenMemberActivity.class);
                                    startActivity(intent);
                                }
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(SfbgActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 获取平均值
     */
    private void getAverageMeridian() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // Unlike the other request methods, this one checks the token first and shows a login
        // prompt instead of posting an empty token.
        final String token = (String) SPUtils.get(this, "token", "");
        if (token != null && !"".equals(token)) {
            final Gson gson = new Gson();
            DebugLog.dLog("du_id="+du_id+",rl_id="+rl_id);
            AppProgressDialog.initProgressDialogDefault(this);
            OkHttpUtils.post().url(Http.GETAVERAGEMERIDIAN_URL).addParams("token", token)
                    .addParams("du_id", du_id)
                    .addParams("rl_id", rl_id)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(SfbgActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLog.dLog("GETAVERAGEMERIDIAN_URL====" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Reads msg before code, the reverse of the other callbacks; a missing key
                        // in either order still ends in the catch block below.
                        String msg = jsonObject.getString("msg");
                        String code = jsonObject.getString("code");
                        AppProgressDialog.destroyProgressDialog();
                        if ("1".equals(code)) {
                            // data is a single object here, parsed as one ReportDataBean rather
                            // than a list.
                            JSONObject data = jsonObject.getJSONObject("data");
                            ReportDataBean reportDataBean = gson.fromJson(data.toString(), ReportDataBean.class);
                            Intent intent = new Intent(SfbgActivity.this, TestReportActivity.class);
                            // TestReportActivity receives the report, the group user, and the
                            // report's add_time again as a separate string extra.
                            intent.putExtra("reportDataBean", reportDataBean);
                            intent.putExtra("groupUserBean", groupUserBean);
                            intent.putExtra("add_time", reportDataBean.getAdd_time());
                            startActivity(intent);
                        } else {
                            if (msg.contains("没有权限")) {
                                Intent intent = new Intent(SfbgActivity.this, OpenMemberActivity.class);
                                startActivity(intent);
                            }
                            showMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(SfbgActivity.this, "信息解析异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Reached when the stored token is empty. Nothing is sent and no dialog was opened, so
            // there is nothing to dismiss.
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取三维模型
     */
    private void get3DModel() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // As in getMeridiansToning, the token is posted even when it is empty.
        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GET3DMODEL_URL).addParams("token", token)
                .addParams("du_id", du_id)
                .addParams("rl_id", rl_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(SfbgActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GET3DMODEL_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            AppProgressDialog.destroyProgressDialog();
                            if ("1".equals(code)) {
                                // A single-object data field, parsed into one ReportDataBean.
                                JSONObject data = jsonObject.getJSONObject("data");
                                ReportDataBean reportDataBean = gson.fromJson(data.toString(), ReportDataBean.class);
                                Intent intent = new Intent(SfbgActivity.this, XwxsZmActivity.class);
                                intent.putExtra("reportDataBean", reportDataBean);
                                // du_id and rl_id are forwarded unchanged to XwxsZmActivity
                                // alongside the parsed report.
                                intent.putExtra("du_id", du_id);
                                intent.putExtra("rl_id", rl_id);
                                startActivity(intent);
                            } else {
                                if (msg.contains("没有权限")) {
                                    Intent intent = new Intent(SfbgActivity.this, OpenMemberActivity.class);
                                    startActivity(intent);
                                }
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(SfbgActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * @param type //1:阴阳指数 2:气血指数
     */
    private void getFinalValArray(final int type) {
        // Both indexes use the same endpoint and response shape. For example, getFinalValArray(2)
        // from the llyt_qx case parses one ReportDataBean and starts QxzdActivity.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETFINALVALARRAY_URL).addParams("token", token)
                .addParams("du_id", du_id)
                .addParams("rl_id", rl_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(SfbgActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETFINALVALARRAY_URL====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    AppProgressDialog.destroyProgressDialog();
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        ReportDataBean reportDataBean = gson.fromJson(data.toString(), ReportDataBean.class);
                        Intent intent = null;
                        // type is only compared with 1, so 2 and any other value open
                        // QxzdActivity. The intent is always non-null before the extras are added.
                        if (1 == type) {
                            intent = new Intent(SfbgActivity.this, YyzdActivity.class);
                        } else {
                            intent = new Intent(SfbgActivity.this, QxzdActivity.class);
                        }
                        intent.putExtra("reportDataBean", reportDataBean);
                        startActivity(intent);
                    } else {
                        if (msg.contains("没有权限")) {
                            Intent intent = new Intent(SfbgActivity.this, OpenMemberActivity.class);
                            startActivity(intent);
                        }
                        showMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(SfbgActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches a list of ReportDataBean entries for the trend line and opens DjzxtActivity only
     * when the list holds at least five entries.
     */
    private void getMeridianTrendLine() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETMERIDIANTRENDLINE_URL)
                .addParams("token", token)
                .addParams("du_id", du_id)
                .addParams("rl_id", rl_id).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(SfbgActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETMERIDIANTRENDLINE_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            AppProgressDialog.destroyProgressDialog();
                            if ("1".equals(code)) {
                                // data must be an array here; an object or a missing key throws
                                // JSONException and ends in the parse-failure toast.
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<ReportDataBean> reportDataBeanList = gson.fromJson(data.toString(), new TypeToken<List<ReportDataBean>>() {
                                }.getType());
                                // Threshold check: with 4 entries the user only sees the "不够5次"
                                // message, and with 5 or more DjzxtActivity receives the whole
                                // list as a Serializable extra.
                                if (reportDataBeanList.size() < 5) {
                                    showMessage("抱歉，不够5次不能提取报告");
                                } else {
                                    Intent intent = new Intent(SfbgActivity.this, DjzxtActivity.class);
                                    intent.putExtra("reportDataBeanList", (Serializable) reportDataBeanList);
                                    startActivity(intent);
                                }
                            } else {
                                if (msg.contains("没有权限")) {
                                    Intent intent = new Intent(SfbgActivity.this, OpenMemberActivity.class);
                                    startActivity(intent);
                                }
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(SfbgActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 判断趋势图
     */
    private void getJudgeTrendLine() {
        // Same request path as getMeridianTrendLine, but it parses JudgeTrendLineBean entries and
        // opens PdzxtActivity.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETJUDGETRENDLINE_URL)
                .addParams("token", token)
                .addParams("du_id", du_id)
                .addParams("rl_id", rl_id).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(SfbgActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETJUDGETRENDLINE_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            AppProgressDialog.destroyProgressDialog();
                            if ("1".equals(code)) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<JudgeTrendLineBean> judgeTrendLineBeanList = gson.fromJson(data.toString(), new TypeToken<List<JudgeTrendLineBean>>() {
                                }.getType());
                                 // The same five-entry minimum applies. For example, 3 entries
                                 // show the message and 7 entries open PdzxtActivity with all
                                 // seven.
                                 if (judgeTrendLineBeanList.size() < 5) {
                                    showMessage("抱歉，不够5次不能提取报告");
                                } else {
                                    Intent intent = new Intent(SfbgActivity.this, PdzxtActivity.class);
                                    // The list is passed whole under judgeTrendLineBeanList, with
                                    // no starting position, unlike the toning screen.
                                    intent.putExtra("judgeTrendLineBeanList", (Serializable) judgeTrendLineBeanList);
                                    startActivity(intent);
                                }
                            } else {
                                if (msg.contains("没有权限")) {
                                    Intent intent = new Intent(SfbgActivity.this, OpenMemberActivity.class);
                                    startActivity(intent);
                                }
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(SfbgActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; ButterKnife then binds this activity against its window's
        // decor view. The Unbinder returned here is not stored, so onDestroy releases only the
        // binding from initView.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
