/*
 * Shows the pending family-binding requests in a pull-to-refresh list and lets each row accept or
 * refuse its request. initData builds the list, its adapter and a shared backing list, then
 * fetches once. Pull-to-refresh fetches again after a short delay. getFamilyBindList replaces the
 * backing list's contents with the server's data array and notifies the adapter. setFamilyBind
 * posts one decision and updates that row's views in place. Both requests need a network
 * connection and a non-empty saved token, and each callback closes the progress dialog it opened.
 */
package com.rendador.meridians.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.NewFamAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.FamilyBindListBean;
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

public class NewJiaRenActivity extends BaseActivity {



    /**
     * Filled by the generated binding from the view inflated in initView. onDestroy's unbind sets
     * it back to null, which is why the network callbacks check it before use.
     */
    @BindView(R.id.xrecy_order_list)
    XRecyclerView xrecy_order_list;

    /**
     * Returned by ButterKnife.bind; onDestroy unbinds it before super.onDestroy, which clears the
     * list field and the binding's reference to this activity.
     */
    private Unbinder mBind;

    private NewFamAdapter newFamAdapter;

    /**
     * Cleared and refilled in place but never reassigned, so the instance passed to the adapter in
     * initData stays the one holding the data.
     */
    private List<FamilyBindListBean> familyBindListBeanList;

    @Override
    protected void setCustomActionBar(ImageButton btnActionbarBack, TextView tvTitle, ImageButton btnActionbarRight, final RelativeLayout relaBack) {
        tvTitle.setText("新的家人");
        btnActionbarRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // Inflated without a parent; the binding searches this view rather than the window, so
        // this must run before initData uses xrecy_order_list.
        View view = View.inflate(this, R.layout.fragment_order_list, null);

        mBind= ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        familyBindListBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(layoutManager);
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        // Only pull-to-refresh is used, so the whole list is fetched each time.
        xrecy_order_list.setLoadingMoreEnabled(false);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // onRefresh comes from the list's touch handling on the UI thread, so this Handler
                // posts the fetch back to that thread 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
        newFamAdapter=new NewFamAdapter(NewJiaRenActivity.this,familyBindListBeanList);
        xrecy_order_list.setAdapter(newFamAdapter);

        getFamilyBindList();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Sends one decision for request cf_id and updates the row instead of reloading the list. On a
     * "1" response code both buttons are hidden and tvInfo shows "已接受" when cf_status is "2"; any
     * other cf_status shows "已拒绝". The server's msg is toasted whatever the code. The TextViews
     * are final because the callback uses them after this method returns.
     */
    public void setFamilyBind(String cf_id, final String cf_status ,
                              final TextView tvRefuse,final  TextView tvAccept,final  TextView tvInfo){
        // When offline, any dialog still showing is closed, the user is sent to the network
        // settings, and no request is made.
        if (!NetworkUtils.isNetworkConnected(NewJiaRenActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(NewJiaRenActivity.this);
            return;
        }
        // The saved login token is read with an empty default; a missing or empty token skips the
        // request and asks the user to log in.
        String token = (String) SPUtils.get(NewJiaRenActivity.this, "token", "");
        if (null != token && !"".equals(token)) {
            AppProgressDialog.initProgressDialogDefault(NewJiaRenActivity.this);
            OkHttpUtils.post().url(Http.SETFAMILYBIND_URL)
                    .addParams("token", token)
                    .addParams("cf_id",cf_id)
                    .addParams("cf_status",cf_status)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(NewJiaRenActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("SETFAMILYBIND_URL====" + response);
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                // Both keys are required: if either is absent, getString throws
                                // and the catch shows the parse-failure toast, leaving the row
                                // unchanged. A numeric 1 also matches, because getString turns it
                                // into "1".
                                String status=jsonObject.getString("code");
                                String msg=jsonObject.getString("msg");
                                Toast.makeText(NewJiaRenActivity.this, msg, Toast.LENGTH_SHORT).show();
                                if ("1".equals(status)){
                                    tvRefuse.setVisibility(View.GONE);
                                    tvAccept.setVisibility(View.GONE);
                                    tvInfo.setVisibility(View.VISIBLE);
                                    if ("2".equals(cf_status)){
                                        tvInfo.setText("已接受");
                                    }else {
                                        tvInfo.setText("已拒绝");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(NewJiaRenActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                            AppProgressDialog.destroyProgressDialog();
                        }
                    });
        } else {
            Toast.makeText(NewJiaRenActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the whole request list. Every exit stops the refresh indicator: the offline and
     * no-token branches call refreshComplete directly, and both callbacks call it when the reply
     * or error arrives.
     */
    private void getFamilyBindList() {
        if (!NetworkUtils.isNetworkConnected(NewJiaRenActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            xrecy_order_list.refreshComplete();
            NetworkUtils.OpenNetworkSetting(NewJiaRenActivity.this);
            return;
        }
        String token = (String) SPUtils.get(NewJiaRenActivity.this, "token", "");
        if (null != token && !"".equals(token)) {
            AppProgressDialog.initProgressDialogDefault(NewJiaRenActivity.this);
            final Gson gson = new Gson();
            OkHttpUtils.post().url(Http.GETFAMILYBINDLIST_URL)
                    .addParams("token", token)
                    .addParams("type","2")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        AppProgressDialog.destroyProgressDialog();
                                        if (xrecy_order_list != null) {
                                            xrecy_order_list.refreshComplete();
                                        }
                                        Toast.makeText(NewJiaRenActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        DebugLog.dLog("GETFAMILYBINDLIST_URL====" + response);
                                        // Cleared before parsing, so an error code or a malformed
                                        // reply leaves an empty list instead of the previous rows.
                                        // onError does not clear, so a network failure keeps the
                                        // old rows on screen.
                                        familyBindListBeanList.clear();
                                        try {
                                            JSONObject jsonObject=new JSONObject(response);
                                            String status=jsonObject.getString("code");
                                            if ("1".equals(status)){
                                                JSONArray jsonArray=jsonObject.getJSONArray("data");
                                                // The array is turned back into a string and read
                                                // with a TypeToken so that Gson knows the element
                                                // type, which erasure would otherwise lose. For
                                                // example, {"code":"1","data":[{…},{…}]} yields two
                                                // rows, while {"code":"0","msg":…} toasts msg and
                                                // leaves the list empty.
                                                List<FamilyBindListBean> familyBindListBeen = gson.fromJson(jsonArray.toString(), new TypeToken<List<FamilyBindListBean>>() {
                                                }.getType());
                                                familyBindListBeanList.addAll(familyBindListBeen);
                                            }else {
                                                String msg=jsonObject.getString("msg");
                                                Toast.makeText(NewJiaRenActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(NewJiaRenActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                                        }
                                        if (xrecy_order_list != null) {
                                            xrecy_order_list.refreshComplete();
                                        }
                                        // Runs after every reply, including error codes and parse
                                        // failures, so the adapter always reflects the cleared or
                                        // refilled list.
                                        newFamAdapter.notifyDataSetChanged();
                                        AppProgressDialog.destroyProgressDialog();
                                    }
                                });
        } else {
            xrecy_order_list.refreshComplete();
            Toast.makeText(NewJiaRenActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

}
