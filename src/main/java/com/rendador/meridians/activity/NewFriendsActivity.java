package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.NewFriAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.FriendApplyBean;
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

/**
 * 新的朋友: the friend requests sent and received, each received one waiting to be accepted or
 * refused; the action bar's 添加 opens AddFriendActivity.
 */
public class NewFriendsActivity extends BaseActivity {

    private XRecyclerView xrecy_order_list;
    private List<FriendApplyBean> friendApplyBeanList;
    private NewFriAdapter newFriAdapter;

    @Override
    protected void setCustomActionBar(ImageButton left, TextView title, ImageButton right, RelativeLayout rl_bar) {
        title.setText("新的朋友");
        right.setVisibility(View.GONE);
        tv_actionbar_right.setText("添加");
        tv_actionbar_right.setVisibility(View.VISIBLE);
        tv_actionbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到添加好友
                startActivity(new Intent(NewFriendsActivity.this, AddFriendActivity.class));
            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        xrecy_order_list = (XRecyclerView) view.findViewById(R.id.xrecy_order_list);
        return view;
    }

    @Override
    protected void initData() {
        friendApplyBeanList = new ArrayList<>();
        xrecy_order_list.setLayoutManager(new LinearLayoutManager(this));
        xrecy_order_list.setLoadingMoreEnabled(false);
        xrecy_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFriendApplyList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
            }
        });
        newFriAdapter = new NewFriAdapter(this, friendApplyBeanList);
        xrecy_order_list.setAdapter(newFriAdapter);
        getFriendApplyList();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Answers the request: ufa_status "1" agrees, "2" refuses. On success the row's buttons give
     * way to the result.
     */
    public void handleFriendApply(final FriendApplyBean friendApplyBean, final String ufa_status,
                                  final TextView tvRefuse, final TextView tvAccept, final TextView tvAccepted) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (null != token && !"".equals(token)) {
            AppProgressDialog.initProgressDialogDefault(this);
            OkHttpUtils.post().url(Http.HANDLEFRIENDAPPLY_URL)
                    .addParams("token", token)
                    .addParams("ufa_id", friendApplyBean.getUfa_id())
                    .addParams("ufa_status", ufa_status)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(NewFriendsActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("HANDLEFRIENDAPPLY_URL====" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Toast.makeText(NewFriendsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                if ("1".equals(jsonObject.getString("code"))) {
                                    friendApplyBean.setUfa_status(ufa_status);
                                    tvRefuse.setVisibility(View.GONE);
                                    tvAccept.setVisibility(View.GONE);
                                    tvAccepted.setVisibility(View.VISIBLE);
                                    tvAccepted.setText("1".equals(ufa_status) ? "已同意" : "已拒绝");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(NewFriendsActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                            AppProgressDialog.destroyProgressDialog();
                        }
                    });
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 好友申请列表
     */
    private void getFriendApplyList() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            xrecy_order_list.refreshComplete();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (null != token && !"".equals(token)) {
            AppProgressDialog.initProgressDialogDefault(this);
            final Gson gson = new Gson();
            OkHttpUtils.post().url(Http.GETFRIENDAPPLYLIST_URL)
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AppProgressDialog.destroyProgressDialog();
                            xrecy_order_list.refreshComplete();
                            Toast.makeText(NewFriendsActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("GETFRIENDAPPLYLIST_URL====" + response);
                            friendApplyBeanList.clear();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if ("1".equals(jsonObject.getString("code"))) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    List<FriendApplyBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<FriendApplyBean>>() {
                                    }.getType());
                                    friendApplyBeanList.addAll(list);
                                } else {
                                    Toast.makeText(NewFriendsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(NewFriendsActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                            xrecy_order_list.refreshComplete();
                            newFriAdapter.notifyDataSetChanged();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    });
        } else {
            xrecy_order_list.refreshComplete();
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
