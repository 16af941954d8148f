/*
 * Shows a paged list of report records for one user in a lazily loaded fragment, and opens one
 * record's detail screen when asked. The first visible creation reads ids from the host activity's
 * intent, sets up the pull-to-refresh list and fetches page 1. Refresh and load-more then reuse
 * getReportLog, and the shared fields page and loadStyle tell its asynchronous callbacks whether
 * to replace or append rows and which spinner to stop. getReportLogJL posts to the same endpoint
 * with an rl_id and keeps the first returned record. It then sends a Handler message whose handler
 * starts SelectionReport2Activity with that record.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.SelectionReport2Activity;
import com.rendador.meridians.adapter.FamilyJLReportAdapter;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.bean.ReportRecordsBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_all_xiaoxi_list)
public class FamilyJLReportFragment extends LazyFragment {

    @ViewInject(R.id.xrecy_order_list)
    private XRecyclerView xrecy_order_list;

    /**
     * Host activity cached in onCreateView; getReportLog and getReportLogJL use it for network
     * checks, preferences and toasts, so they need onCreateView to have run first.
     */
    public Activity getActivity;
    private View view;
    /**
     * Set in onCreate and cleared by the first lazyLoad that gets past its check, so initView runs
     * once per fragment instance even if visibility changes again.
     */
    private boolean isPrepared;

    /**
     * Page sent to the server, starting at 1; load-more raises it before the request, and offline,
     * logged-out, transport-error and non-success load-mores lower it again so the same page is
     * asked for next time.
     */
    private int page = 1;
    private final String rows = "15";
    /**
     * 1 marks a refresh that clears the rows and stops the top spinner, 2 a load-more that appends
     * and stops the footer spinner; callbacks read the current value when the response arrives.
     */
    private int loadStyle = 1;
    private List<ReportRecordsBean> reportRecordsBeanList;
    private FamilyJLReportAdapter familyJLReportAdapter;

    private String du_id;
    private String type;
    private String cf_id;
    private ReportDataBean reportDataBean;
    private GroupUserBean groupUserBean;
    private int serviceType = 0; //0 亲情  1 养生
    /**
     * Message.what used to tell the handler that reportDataBean has been filled.
     */
    private final int FINISHREPORTDATABEAN = 123;
    /**
     * Public and not assigned in this class; its value is written into the fetched record just
     * before the detail screen opens.
     */
    public String add_time;


    public FamilyJLReportFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    /**
     * Puts serviceType into the arguments bundle as well as the field, because onCreate reads it
     * back from the arguments.
     */
    public FamilyJLReportFragment(int serviceType) {
        this.serviceType = serviceType;
        Bundle arguments = new Bundle();
        arguments.putInt("serviceType", serviceType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle here; getArguments() returns null when none was set.
        serviceType = getArguments().getInt("serviceType");
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        // Starts the first load only if the fragment is already prepared and visible; otherwise
        // lazyLoad returns without work.
        lazyLoad();
        return view;
    }

    private void initView() {
        // cf_id, type and du_id come from the host activity's intent and go with both requests;
        // cf_id is added only when non-empty.
        Intent intent = getActivity.getIntent();
        cf_id = intent.getStringExtra("cf_id");
        type = intent.getStringExtra("type");
        du_id = intent.getStringExtra("du_id");
        groupUserBean = (GroupUserBean) intent.getSerializableExtra("groupUserBean");
        reportRecordsBeanList = new ArrayList<>();
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(layoutManager);
        // 刷新样式
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 500 ms delay, reloads page 1 as a refresh; getReportLog clears
                        // the old rows once the response arrives.
                        loadStyle = 1;
                        page = 1;
                        getReportLog();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                // 上拉刷新加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances the page before fetching: with pages 1 and 2 shown, page
                        // becomes 3 and the rows it returns are appended.
                        loadStyle = 2;
                        page++;
                        getReportLog();
                    }
                }, 500);

            }
        });
        // getReportLog fills reportRecordsBeanList and then calls notifyDataSetChanged on this
        // adapter.
        familyJLReportAdapter = new FamilyJLReportAdapter(this, reportRecordsBeanList, serviceType);
        xrecy_order_list.setAdapter(familyJLReportAdapter);

        // Initial fetch of page 1, handled like a refresh.
        loadStyle = 1;
        page = 1;
        getReportLog();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment; both flags must hold before the list is built and
        // loaded.
        if (!isPrepared || !isVisible) {
            return;
        }
        // 填充各控件的数据
        isPrepared = false;
        initView();
    }


    /**
     * 经络列表
     */
    public void getReportLog() {
        // Offline: closes any progress dialog, opens network settings, stops the spinner that
        // matches loadStyle and undoes a load-more page increment.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            return;
        }

        // The token comes from shared preferences; an empty value means not logged in, and the
        // request is skipped the same way as when offline.
        final String token = (String) SPUtils.get(getActivity, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
            if (1 == loadStyle) {
                xrecy_order_list.refreshComplete();
            } else {
                page--;
                xrecy_order_list.loadMoreComplete();
            }
            return;
        }
        AppProgressDialog.initProgressDialogDefault(getActivity);
        final Gson gson = new Gson();
        // Maps serviceType to the server's version_type: 0 sends "1", any other value sends "2".
        String service_type = "1";
        if (serviceType == 0) {
            service_type = "1"; //亲情
        } else {
            service_type = "2"; //养生
        }

        // page and rows are sent as strings, 15 rows per page.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETREPORTLOG_URL)
                .addParams("du_id", du_id)
                .addParams("token", token)
                .addParams("type", type)
                .addParams("del", "ReportData-Coordinate-ColumnarVal")
                .addParams("page", page + "")
                .addParams("rows", rows)
                .addParams("version_type", service_type);
        if (!TextUtils.isEmpty(cf_id)) {
            postFormBuilder.addParams("cf_id", cf_id);
        }
        postFormBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (1 == loadStyle) {
                            xrecy_order_list.refreshComplete();
                        } else {
                            page--;
                            xrecy_order_list.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        DebugLog.dLog("GETREPORTLOG_URL====" + s);
                        // A refresh clears the old rows before parsing, so the list is emptied
                        // even when the response is not a success.
                        if (1 == loadStyle) {
                            reportRecordsBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code "1" counts as success; the data array is parsed with Gson
                            // into records and appended to the list.
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<ReportRecordsBean> reportData2BeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ReportRecordsBean>>() {
                                }.getType());
                                Log.e("333333", "onResponse: " + jsonArray );
                                reportRecordsBeanList.addAll(reportData2BeanList);
                            } else {
                                // A non-success load-more steps page back; the server's msg is
                                // shown as a toast.
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Both branches notify the adapter; only the spinner that is stopped
                        // differs.
                        if (1 == loadStyle) {
                            familyJLReportAdapter.notifyDataSetChanged();
                            xrecy_order_list.refreshComplete();
                        } else {
                            familyJLReportAdapter.notifyDataSetChanged();
                            xrecy_order_list.loadMoreComplete();
                        }

                        // Closes the dialog opened before the request, whatever the response held.
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /**
     * 点击经络
     */
    public void getReportLogJL(String report_data_id) {
        // Fetches one record by rl_id and sends no page, rows or del; offline or logged-out calls
        // return without any request.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }

        final String token = (String) SPUtils.get(getActivity, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(getActivity);
        final Gson gson = new Gson();
        // 操作者（1普通家人 2养生用户）
        String sp_type = (String) SPUtils.get(getActivity, "jingluo_type", "");
        String version_type = "1";
        if ("yangsheng".equals(sp_type)) {
            version_type = "2";
        } else {
            version_type = "1";
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Http.GETREPORTLOG_URL)
                .addParams("du_id", du_id)
                .addParams("token", token)
                .addParams("type", type)
                .addParams("rl_id", report_data_id)
                .addParams("version_type", version_type);
        if (!TextUtils.isEmpty(cf_id)) {
            postFormBuilder.addParams("cf_id", cf_id);
        }
        DebugLog.dLog("du_id=" + du_id +
                "type=" + type +
                "rl_id=" + report_data_id);
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        DebugLog.dLog("GETREPORTLOG_URL====" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<ReportDataBean> reportDataBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ReportDataBean>>() {
                                }.getType());
                                // Only the first record of the array is kept; the progress dialog
                                // stays open until the handler closes it.
                                reportDataBean = reportDataBeanList.get(0);
                                // The record travels through the reportDataBean field, and the
                                // message carries only the FINISHREPORTDATABEAN code.
                                Message message = new Message();
                                message.what = FINISHREPORTDATABEAN;
                                handler.sendMessage(message);
                            } else {
                                // No message is sent on failure, so the dialog must be closed
                                // here.
                                AppProgressDialog.destroyProgressDialog();
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(getActivity, "信息解析异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FINISHREPORTDATABEAN) {
                AppProgressDialog.destroyProgressDialog();
                // The screen may have been left before the record arrived: nothing is opened then.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SelectionReport2Activity.class);
                intent.putExtra("groupUserBean", groupUserBean);
                intent.putExtra("du_id", du_id);
                // Overwrites the record's add_time with this fragment's add_time before passing it
                // to the detail activity.
                reportDataBean.setAdd_time(add_time);
                intent.putExtra("reportDataBean", reportDataBean);
                startActivity(intent);
            }
            super.handleMessage(msg);
        }
    };


}
