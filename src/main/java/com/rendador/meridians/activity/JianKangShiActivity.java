package com.rendador.meridians.activity;

import android.support.v7.widget.LinearLayoutManager;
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
import com.rendador.meridians.adapter.JianKangShiAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.QuestionBean;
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

public class JianKangShiActivity extends BaseActivity {

    /**
     * Set in initView; onDestroy calls unbind on it to null xrecy_order_list.
     */
    private Unbinder mBind;

    //展示健康史问题列表的控件
    XRecyclerView xrecy_order_list;

    /**
     * The same instance is handed to the adapter, so getQuestionList clears and refills it instead
     * of replacing it, and the adapter keeps seeing the current data.
     */
    private List<QuestionBean> questionBeanList;

    private JianKangShiAdapter jianKangShiAdapter;




    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_center, ImageButton ib_collect, RelativeLayout rl_bar) {
        tv_center.setText("健康史");
        ib_collect.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // view是数据展示的地方
        View view = View.inflate(this, R.layout.fragment_order_list, null);
        //将此activity与view 绑定
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {

        // Must exist before the adapter is built with it and before the request's callback touches
        // it.
        questionBeanList =new ArrayList<>();

        //设置线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_order_list.setLayoutManager(linearLayoutManager);

        //设置刷新和加载更多的样式
        xrecy_order_list.setRefreshProgressStyle(22);
        xrecy_order_list.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh and load-more are both off, and setNoMore(true) marks the list complete,
        // because the questions arrive in one request.
        xrecy_order_list.setLoadingMoreEnabled(false);
        xrecy_order_list.setPullRefreshEnabled(false);
        xrecy_order_list.setNoMore(true);

        jianKangShiAdapter=new JianKangShiAdapter(this,questionBeanList);
        xrecy_order_list.setAdapter(jianKangShiAdapter);

        // The request starts only after the adapter is attached, so the callback's
        // notifyDataSetChanged reaches a list that has an adapter.
        getQuestionList();
    }


    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // Nulls xrecy_order_list before the base class's own teardown.
        mBind.unbind();
        super.onDestroy();
    }




    /**
     * Fetches all questions for the stored token; without a token it shows a login toast and sends
     * nothing.
     */
    private void getQuestionList() {
        //判断网络是否连接
        if (!NetworkUtils.isNetworkConnected(JianKangShiActivity.this)) {
            // With no connection, any open dialog is closed and the network settings are opened
            // instead of sending the request.
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(JianKangShiActivity.this);
            return;
        }
        //获取用户登录的Token
        String token = (String) SPUtils.get(JianKangShiActivity.this, "token", "");
        if (token != null && !"".equals(token)) {
        final Gson gson = new Gson();
            AppProgressDialog.initProgressDialogDefault(JianKangShiActivity.this);
            OkHttpUtils.post().url(Http.GETQUESTIONLIST_URL)
                    .addParams("token", token)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    AppProgressDialog.destroyProgressDialog();
                    showMessage("访问网络出错");
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLog.dLog("GETCASESLIST_URL====" + response);
                    // The list is cleared before parsing, so after a server error or parse failure
                    // it is empty and the screen shows no stale questions.
                    questionBeanList.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only code "1" counts as success; any other code shows the server's msg.
                        if ("1".equals(code)) {
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            //解析获取到的问题列表数据
                            List<QuestionBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<QuestionBean>>() {}.getType());
                            questionBeanList.addAll(list);

                        } else {
                            Toast.makeText(JianKangShiActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(JianKangShiActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    }
                    // Runs on every response path, so the list redraws whether it was filled or
                    // left empty.
                    jianKangShiAdapter.notifyDataSetChanged();
                    AppProgressDialog.destroyProgressDialog();
                }
            });
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one question's answer. quid is taken from the first option, so the list must hold at
     * least one option, and all its options are taken to belong to that one question.
     */
    public void addQuesAnswer(List<QuestionBean.Option> list) {
        //判断网络是否连接
        if (!NetworkUtils.isNetworkConnected(JianKangShiActivity.this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(JianKangShiActivity.this);
            return;
        }
        //获取用户登录的Token
        String token = (String) SPUtils.get(JianKangShiActivity.this, "token", "");
        if (token != null && !"".equals(token)) {
            // Example: options with choose "1", "0", "1" and qo_id 7, 8, 9 give qoidStr "7,9".
            String qoidStr = "";
            for (int i = 0; i <list.size() ; i++) {
                if ("1".equals(list.get(i).getChoose())){
                    // The first chosen id is stored without a separator; each later chosen id is
                    // appended after a comma.
                    if ("".equals(qoidStr)){
                        qoidStr=list.get(i).getQo_id();
                    }else {
                        qoidStr = qoidStr + ","+list.get(i).getQo_id();
                    }
                }
            }
            AppProgressDialog.initProgressDialogDefault(JianKangShiActivity.this);
            OkHttpUtils.post().url(Http.ADDQUESANSWER_URL)
                    .addParams("token", token)
                    .addParams("quid",list.get(0).getQuid())
                    .addParams("qoid_str",qoidStr)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    AppProgressDialog.destroyProgressDialog();
                    showMessage("访问网络出错");
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLog.dLog("ADDQUESANSWER_URL====" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only a failure shows a message; a success is silent and the question
                        // list is not reloaded.
                        if (!"1".equals(code)) {
                            Toast.makeText(JianKangShiActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(JianKangShiActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the dialog after a success, a server error code or a parse failure
                    // alike.
                    AppProgressDialog.destroyProgressDialog();
                }
            });
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

}
