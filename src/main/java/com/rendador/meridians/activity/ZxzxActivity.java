/*
 * Shows a pull-to-refresh list of experts fetched from the server. Given a list position, it
 * checks whether the user may chat with that expert, then opens a chat, login or purchase screen.
 * initView binds the layout views, and initData builds the list and adapter over
 * meridiansExpertBeanList and starts the first fetch. getMeridiansExperts empties and refills that
 * same list instance, and notifyDataSetChanged then redraws it. checkMeridiansIM reads the same
 * list by index, both before and after its network call.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.ZxzxAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MeridiansExpertBean;
import com.rendador.meridians.bean.MeridiansIMBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.MD5JL;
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
 * 在线咨询
 */
public class ZxzxActivity extends BaseActivity {

    @BindView(R.id.xrecy_zxzx_list)
    XRecyclerView xrecy_zxzx_list;

    /**
     * Kept from ButterKnife.bind in initView so onDestroy can release the bound views; after that
     * the bound list field is null, which the network callbacks check for.
     */
    private Unbinder mBind;

    /**
     * Created once in initData and passed to ZxzxAdapter; later loads clear and refill this
     * instance rather than assigning a new list.
     */
    private List<MeridiansExpertBean> meridiansExpertBeanList;
    private ZxzxAdapter zxzxAdapter;//在线咨询列表适配器

    /**
     * Holds the permission result parsed from the latest successful checkMeridiansIM response; its
     * sign, time and end_time feed the MD5JL check, and end_time is passed on to the chat screen.
     */
    private MeridiansIMBean meridiansIMBean;

    @Override
    protected void setCustomActionBar(ImageButton mLeft, TextView mTitle, ImageButton mRight, RelativeLayout rlyt_actionbar) {
        mTitle.setText("在线咨询");
        mRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.acivity_zxzx, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        meridiansExpertBeanList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_zxzx_list.setLayoutManager(linearLayoutManager);
        xrecy_zxzx_list.setRefreshProgressStyle(22);
        xrecy_zxzx_list.setLoadingMoreProgressStyle(25);
        // Paging is switched off and the list is marked as having no more data, so only
        // pull-to-refresh triggers a reload.
        xrecy_zxzx_list.setLoadingMoreEnabled(false);
        xrecy_zxzx_list.setNoMore(true);
        xrecy_zxzx_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each pull waits 500 ms, then refetches the whole expert list through
                // getMeridiansExperts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMeridiansExperts();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //TODO onLoadMore
                    }
                }, 500);
            }
        });
        zxzxAdapter = new ZxzxAdapter(this, meridiansExpertBeanList);
        xrecy_zxzx_list.setAdapter(zxzxAdapter);

        // The adapter is already attached at this point, so notifyDataSetChanged in the response
        // redraws the list with the fetched experts.
        getMeridiansExperts();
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
     * 获得在线咨询列表
     */
    private void getMeridiansExperts() {
        // Without a connection no request is made: any open progress dialog is closed and the
        // network settings are opened instead.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();

        // The dialog shown here is dismissed in both onError and onResponse.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post()
                .url(Http.GETMERIDIANSEXPERTS_URL)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback can run after onDestroy has unbound the views and set this
                        // field to null, so the refresh indicator is stopped only while the view
                        // still exists.
                        if (xrecy_zxzx_list != null) {
                            xrecy_zxzx_list.refreshComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(ZxzxActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETMSGLIST_URL====" + response);
                        // The list is cleared before parsing, so a response whose code is not "1",
                        // or one that fails to parse, leaves the screen with no experts rather
                        // than the previous ones.
                        meridiansExpertBeanList.clear();
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            String msg = json.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray jsonarray = json.getJSONArray("data");
                                // Gson needs the anonymous TypeToken subclass to learn the element
                                // type of the generic list; the data array is turned back into
                                // text and parsed into MeridiansExpertBean objects.
                                List<MeridiansExpertBean> list = gson.fromJson(jsonarray.toString(), new TypeToken<List<MeridiansExpertBean>>() {
                                }.getType());
                                meridiansExpertBeanList.addAll(list);
                            } else {
                                Toast.makeText(ZxzxActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ZxzxActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Runs whether parsing succeeded or raised a JSONException, so the adapter
                        // reflects the cleared or refilled list.
                        zxzxAdapter.notifyDataSetChanged();
                        if (xrecy_zxzx_list != null) {
                            xrecy_zxzx_list.refreshComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /**
     * 验证是否有权限进行中医大夫会话
     */
    public void checkMeridiansIM(final int position) {
        // Asks the server whether the current token may chat with the expert at position. Code "1"
        // means permission was granted and leads toward the chat; any other code sends the user to
        // the purchase screen for that expert.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");
        final Gson gson = new Gson();

        AppProgressDialog.initProgressDialogDefault(this);
        // position must be a valid index into meridiansExpertBeanList; it is read while building
        // the request and again inside the callback, so each read names whichever expert sits
        // there at that moment.
        OkHttpUtils.post()
                .url(Http.CHECKMERIDIANSIM_URL)
                .addParams("token", token)
                .addParams("me_id", meridiansExpertBeanList.get(position).getMe_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(ZxzxActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("CHECKMERIDIANSIM_URL====" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("1".equals(json.getString("code"))) {
                                JSONObject jsonObject = json.getJSONObject("data");
                                meridiansIMBean = gson.fromJson(jsonObject.toString(), MeridiansIMBean.class);
                                // Even with code "1", the chat opens only when MD5JL.isLocalSend
                                // accepts the returned sign with its time and end_time; if it
                                // rejects them, nothing is opened and only the dialog is closed.
                                if (MD5JL.isLocalSend(meridiansIMBean.getSign(), meridiansIMBean.getTime(), meridiansIMBean.getEnd_time())) {
                                    if (IsLoginUtil.isLoginHyphenate()) {//判断是否登陆过环信
                                        // The expert's mobile serves as the chat user id, so an
                                        // expert with an empty mobile opens nothing.
                                        if (!TextUtils.isEmpty(meridiansExpertBeanList.get(position).getMobile())) {
                                            // Comparing the expert's mobile with the logged-in
                                            // chat account stops a user from opening a chat with
                                            // themselves.
                                            if (EMClient.getInstance().getCurrentUser().equals(meridiansExpertBeanList.get(position).getMobile())) {
                                                Toast.makeText(ZxzxActivity.this, "不能对自己本人进行聊天", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // ChatActivity receives the expert's mobile as
                                                // userId and the end_time from the permission
                                                // result.
                                                startActivity(new Intent(ZxzxActivity.this, ChatActivity.class)
                                                        .putExtra("end_time", meridiansIMBean.getEnd_time())
                                                        .putExtra("userId", meridiansExpertBeanList.get(position).getMobile()));
                                            }
                                        }
                                    } else {
                                        // Not logged in to the chat service, so the login screen
                                        // is opened instead of the chat.
                                        startActivity(new Intent(ZxzxActivity.this, LoginActivity.class));
                                        Toast.makeText(ZxzxActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                //未购买会话权限
                                Intent intent = new Intent(ZxzxActivity.this, GmscActivity.class);
                                intent.putExtra("me_id", meridiansExpertBeanList.get(position).getMe_id());
                                // The expert id travels with the intent, while the mobile is
                                // stored in SPUtils under df_mobile so it persists beyond this
                                // screen.
                                SPUtils.put(ZxzxActivity.this, "df_mobile", meridiansExpertBeanList.get(position).getMobile());//中医大夫的手机号，会话用的用户名
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ZxzxActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog opened before the request, on both the parsed and the
                        // parse-failure paths.
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }
}
