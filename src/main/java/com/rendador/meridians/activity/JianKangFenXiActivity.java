package com.rendador.meridians.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MydetectuserBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JianKangFenXiActivity extends BaseActivity {


    /**
     * Handle returned by ButterKnife.bind in initView; onDestroy calls unbind on it to null the
     * view fields.
     */
    private Unbinder mBind;
    //解析获取到的就诊人的数据
    private MydetectuserBean mydetectuserBean;
    /**
     * Filled from the inflated layout by the binding class; tvName also tells the response
     * callback whether the views are still bound.
     */
    TextView tvName;
    TextView tvSex;
    TextView tvAge;
    TextView tvHeight;
    TextView tvWeight;
    TextView tvFigure;
    TextView tvMobile;
    TextView tvAddress;


    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_center, ImageButton ib_collect, RelativeLayout rl_bar) {
        tv_center.setText("健康分析");
        // INVISIBLE hides the right bar button but keeps its space, so the title stays where it
        // is.
        ib_collect.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // view是数据展示的地方
        View view = View.inflate(this, R.layout.activity_jiankangfenxi, null);
        //将此activity与view 绑定
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

        //请求网络获取数据
        getMydetectuser();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Unbind runs before super.onDestroy; after it tvName is null, and a late network response
        // sees that and skips the view updates.
        mBind.unbind();
        super.onDestroy();
    }


    /**
     * Loads the profile only when a non-empty "token" is stored in SPUtils; without one it shows a
     * login toast and sends nothing.
     */
    private void getMydetectuser() {
        //判断网络是否连接
        if (!NetworkUtils.isNetworkConnected(JianKangFenXiActivity.this)) {
            // With no connection, any open dialog is closed and the system network settings are
            // opened instead of sending the request.
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(JianKangFenXiActivity.this);
            return;
        }
        //获取用户登录的Token
        String token = (String) SPUtils.get(JianKangFenXiActivity.this, "token", "");
        if (token != null && !"".equals(token)) {

            // The dialog opened here is closed in onError and at the end of onResponse.
            AppProgressDialog.initProgressDialogDefault(JianKangFenXiActivity.this);
            final Gson gson = new Gson();
            OkHttpUtils.post().url(Http.GETMYDETECTUSER_URL)
                    .addParams("token", token)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(JianKangFenXiActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    DebugLog.dLog("GETMYDETECTUSER_URL====" + response);
                    // The activity was destroyed while the request was running, so the response is
                    // dropped after the dialog is closed.
                    if (tvName == null) {
                        AppProgressDialog.destroyProgressDialog();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // org.json getString throws JSONException when "code" or "msg" is missing,
                        // which sends the flow to the parse-failure toast.
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only code "1" counts as success; any other code shows the server's msg.
                        if ("1".equals(code)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            //解析获取到的就诊人的数据
                            mydetectuserBean = gson.fromJson(dataObject.toString(), MydetectuserBean.class);
                            // When the profile has no address, the address stored locally under
                            // "locationjingluo" is shown instead.
                            String locationjingluo= (String) SPUtils.get(JianKangFenXiActivity.this,"locationjingluo","");
                            if (TextUtils.isEmpty(mydetectuserBean.getAddress())){
                                TextIsNull.initIsNull(tvAddress,locationjingluo,"");
                            }else {
                                TextIsNull.initIsNull(tvAddress,mydetectuserBean.getAddress(),"");
                            }

                            TextIsNull.initIsNull(tvName,mydetectuserBean.getName(),"");
                            TextIsNull.initIsNull(tvSex,mydetectuserBean.getSex(),"");
                            // Age, height and weight get a unit suffix, and each call passes a
                            // zero-with-unit fallback such as "0岁".
                            TextIsNull.initIsNullBehind(tvAge,"岁",mydetectuserBean.getAge(),"0岁");
                            TextIsNull.initIsNullBehind(tvHeight,"cm",mydetectuserBean.getHeight(),"0cm");
                            TextIsNull.initIsNullBehind(tvWeight,"kg",mydetectuserBean.getWeight(),"0kg");
                            TextIsNull.initIsNull(tvFigure,mydetectuserBean.getFigure(),"");
                            TextIsNull.initIsNull(tvMobile,mydetectuserBean.getMobile(),"");
                        } else {
                            Toast.makeText(JianKangFenXiActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(JianKangFenXiActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after success, a server error code or a parse failure alike, so the
                    // dialog closes once any response arrives.
                    AppProgressDialog.destroyProgressDialog();
                }
            });
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
