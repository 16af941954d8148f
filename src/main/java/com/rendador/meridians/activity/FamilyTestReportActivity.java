/*
 * Lists a group member's test records in a pull-to-refresh, load-more list fetched page by page
 * from the report-log endpoint, with a header showing the member's mobile, name and avatar from
 * the intent. initData reads the extras and wires up the list and its adapter, then initEvent
 * starts the first load through getReportLog. Refresh and load-more also go through getReportLog,
 * steered by the shared page and loadStyle fields, and write into reportRecordsBeanList, the list
 * the adapter holds. getReportLogJL fetches one record's detail and passes it through handler to
 * open SelectionReport2Activity, while getReportLogFW opens FuwenjieguoActivity directly.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.rendador.meridians.adapter.FamilyTestReportAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.bean.ReportRecordsBean;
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

//查看群里上传人的报告
public class FamilyTestReportActivity extends BaseActivity {

    /**
     * These view fields are bound in initView and nulled in onDestroy; the list callbacks test
     * xrecy_family_report_list for null, so a reply that arrives after unbind only closes the
     * dialog.
     */
    XRecyclerView xrecy_family_report_list;
    RoundImageView ivGuanaijiaren;
    TextView tvName;
    TextView tvIsshuanxiang;


    private String group_name;
    private String cf_id;
    private String type;
    private String du_id;
    private String mobile;
    private String name;
    private String head_img;
    /**
     * The adapter receives this same list object, so records are changed in place and the adapter
     * notified; the list is never replaced.
     */
    private List<ReportRecordsBean> reportRecordsBeanList;
    /**
     * The page number sent with each list request starts at 1; it is reset to 1 on refresh, raised
     * by one on load-more, and lowered again when a load-more fails.
     */
    private int page = 1;
    private final String rows = "15";
    /**
     * 1 means refresh (replace the list) and 2 means load-more (append); the callbacks read it to
     * choose between refreshComplete and loadMoreComplete.
     */
    private int loadStyle = 1;
    private FamilyTestReportAdapter familyTestReportAdapter;
    private ReportDataBean reportDataBean;
    /**
     * Copied onto reportDataBean just before SelectionReport2Activity is started; this class never
     * assigns it.
     */
    public String add_time;
    /**
     * Message code that getReportLogJL sends to handler once reportDataBean is ready.
     */
    private final int FINISHREPORTDATABEAN = 123;
    private Unbinder mBind;
    private GroupUserBean groupUserBean;
    @Override
    protected void setCustomActionBar(ImageButton leftBackIcon, TextView titleText, ImageButton rightBackIcon, RelativeLayout rl_actionBar) {
        group_name = getIntent().getStringExtra("group_name");
        if (!TextUtils.isEmpty(group_name)) {
            titleText.setText(group_name + "的检测报告");
        } else {
            titleText.setText("检测报告");
        }
        rightBackIcon.setVisibility(View.INVISIBLE);//不显示
    }

    @Override
    protected View initView() {
        View view = View.inflate(FamilyTestReportActivity.this, R.layout.activity_family_test_report, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        cf_id = intent.getStringExtra("cf_id");
        type = intent.getStringExtra("type");
        du_id = intent.getStringExtra("du_id");
        mobile = intent.getStringExtra("mobile");
        name = intent.getStringExtra("name");
        head_img = intent.getStringExtra("head_img");
        // groupUserBean is only passed on to SelectionReport2Activity.
        groupUserBean = (GroupUserBean)intent.getSerializableExtra("groupUserBean");
        TextIsNull.initIsNull(tvIsshuanxiang, mobile, "");
        TextIsNull.initIsNull(tvName, name, "");
        ImageInit.initIsNullByGlideRound(FamilyTestReportActivity.this, ivGuanaijiaren, head_img);
        reportRecordsBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(FamilyTestReportActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_family_report_list.setLayoutManager(layoutManager);
        xrecy_family_report_list.setRefreshProgressStyle(22);//设置刷新样式
        xrecy_family_report_list.setLoadingMoreProgressStyle(25);//设置加载更多时的样式
        xrecy_family_report_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 500 ms before loading; the state change happens inside the
                // delayed runnable, so page is reset or raised only when the load actually starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        getReportLog();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadStyle = 2;
                        // Example: after the first page, load-more sends page 2; if that fails or
                        // returns a code other than "1", page drops back to 1, so the next attempt
                        // asks for page 2 again.
                        page = page + 1;
                        getReportLog();
                    }
                }, 500);
            }
        });
        // type is given to the adapter as well as sent with every request.
        familyTestReportAdapter = new FamilyTestReportAdapter(FamilyTestReportActivity.this, reportRecordsBeanList, type);
        xrecy_family_report_list.setAdapter(familyTestReportAdapter);

    }

    @Override
    protected void initEvent() {
        // The first load is handled as a refresh, so the list is filled from page 1.
        loadStyle = 1;
        page = 1;
        getReportLog();
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    //获取群用户的检测记录
    public void getReportLog() {
        // Without a network the method returns before any request, after closing any open dialog
        // and opening the network settings.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            // 提示手机当前无可用网络
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // A missing or empty token shows the login prompt and sends nothing.
        String token = (String) SPUtils.get(FamilyTestReportActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(FamilyTestReportActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            final Gson gson = new Gson();
            AppProgressDialog.initProgressDialogDefault(FamilyTestReportActivity.this);
            // version_type is "2" only for the saved value "yangsheng"; any other value, including
            // the empty default, sends "1".
            String jingluo_type = (String) SPUtils.get(FamilyTestReportActivity.this, "jingluo_type", "");
            String versionType = "";
            if ("yangsheng".equals(jingluo_type)) {
                versionType = "2";
            } else {
                versionType = "1";
            }
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETREPORTLOG_URL)
                    .addParams("du_id", du_id)
                    .addParams("token", token)
                    .addParams("type", type)
                    .addParams("del", "ReportData-Coordinate-ColumnarVal")
                    .addParams("page", page + "")
                    .addParams("rows", rows + "")
                    .addParams("version_type", versionType);
            // cf_id is optional and is sent only when the launching intent carried a non-empty
            // value.
            if (!TextUtils.isEmpty(cf_id)) {
                postFormBuilder.addParams("cf_id", cf_id);
            }
            postFormBuilder.build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (xrecy_family_report_list == null) {
                        AppProgressDialog.destroyProgressDialog();
                        return;
                    }
                    // On a network error, the indicator matching the current loadStyle is closed,
                    // and a failed load-more gives back the page it advanced.
                    if (1 == loadStyle) {
                        xrecy_family_report_list.refreshComplete();
                    } else {
                        page = page - 1;
                        xrecy_family_report_list.loadMoreComplete();
                    }
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(FamilyTestReportActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLog.dLog("GETREPORTLOG_URL====" + response);
                    if (xrecy_family_report_list == null) {
                        AppProgressDialog.destroyProgressDialog();
                        return;
                    }
                    // loadStyle is read once here, and that copy decides whether the list is
                    // cleared or the page rolled back.
                    int tempStyle = loadStyle;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only code "1" changes the list. A refresh clears it first, so a refresh
                        // returning 15 records leaves exactly 15, while a load-more appends its
                        // records after the existing ones.
                        if ("1".equals(code)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<ReportRecordsBean> reportRecordsBeenList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ReportRecordsBean>>() {
                            }.getType());
                            // 刷新时从第一页重新加载，先清空旧数据
                            if (1 == tempStyle) {
                                reportRecordsBeanList.clear();
                            }
                            reportRecordsBeanList.addAll(reportRecordsBeenList);
                        } else {
                            if (2 == tempStyle) {
                                page = page - 1;
                            }
                            // Any other code leaves the list unchanged and shows the code and
                            // message.
                            Toast.makeText(FamilyTestReportActivity.this, code + "     " + msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(FamilyTestReportActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    }
                    // This runs after success, after a non-1 code and after a JSON parse failure
                    // alike, so in each of these cases the list is redrawn and the indicator and
                    // dialog are closed.
                    if (1 == loadStyle) {
                        familyTestReportAdapter.notifyDataSetChanged();
                        xrecy_family_report_list.refreshComplete();
                    } else {
                        familyTestReportAdapter.notifyDataSetChanged();
                        xrecy_family_report_list.loadMoreComplete();
                    }
                    AppProgressDialog.destroyProgressDialog();
                }
            });
        }
    }

    //获取检测记录-计量报告
    public void getReportLogJL(final String rl_id) {
        // Fetches one record's detail by rl_id from the same endpoint, without paging. On code "1"
        // it keeps the first returned element as reportDataBean and messages handler; on a success
        // the dialog stays open until handler closes it.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            // 提示手机当前无可用网络
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(FamilyTestReportActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(FamilyTestReportActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            AppProgressDialog.initProgressDialogDefault(FamilyTestReportActivity.this);
            String jingluo_type = (String) SPUtils.get(FamilyTestReportActivity.this, "jingluo_type", "");
            String versionType = "";
            if ("yangsheng".equals(jingluo_type)) {
                versionType = "2";
            } else {
                versionType = "1";
            }
            final Gson gson = new Gson();
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETREPORTLOG_URL)
                    .addParams("du_id", du_id)
                    .addParams("token", token)
                    .addParams("type", type)
                    .addParams("rl_id", rl_id)
                    .addParams("version_type", versionType);
            if (!TextUtils.isEmpty(cf_id)) {
                postFormBuilder.addParams("cf_id", cf_id);
            }
            postFormBuilder.build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(FamilyTestReportActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLog.dLog("GETREPORTLOG_URL====" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<ReportDataBean> reportDataBeanList = gson.fromJson(array.toString(), new TypeToken<List<ReportDataBean>>() {
                            }.getType());
                            // Only the first element of the returned data is kept.
                            reportDataBean = reportDataBeanList.get(0);

                            Message message = new Message();
                            message.what = FINISHREPORTDATABEAN;
                            handler.sendMessage(message);
                        } else {
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(FamilyTestReportActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(FamilyTestReportActivity.this, "信息解析异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Opens FuwenjieguoActivity for one record without any network call, passing rl_id together
     * with this screen's du_id and cf_id.
     */
    public void getReportLogFW(String rl_id) {
        Intent intent = new Intent(FamilyTestReportActivity.this, FuwenjieguoActivity.class);
        intent.putExtra("rl_id", rl_id);
        intent.putExtra("du_id", du_id);
        intent.putExtra("cf_id", cf_id);
        startActivity(intent);
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, the main
     * thread, and the report screen is started from there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FINISHREPORTDATABEAN) {
                AppProgressDialog.destroyProgressDialog();
                Intent intent = new Intent(FamilyTestReportActivity.this, SelectionReport2Activity.class);
                intent.putExtra("groupUserBean", groupUserBean);
                intent.putExtra("du_id", du_id);
                // Stamps add_time onto the bean before it is put into the intent, so the extra
                // carries that value.
                reportDataBean.setAdd_time(add_time);
                intent.putExtra("reportDataBean", reportDataBean);
                startActivity(intent);
            }
            super.handleMessage(msg);
        }
    };


}
