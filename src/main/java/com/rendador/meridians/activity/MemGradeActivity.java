/*
 * Shows the signed-in user's membership level. initView inflates and binds the layout, initData
 * loads a saved head picture into iv_hard, and each onStart posts the stored token to the
 * user-info endpoint. The reply decides which of three ImageViews is visible and, for levels "2"
 * and "3", puts an expiry time in tvMembers. A missing token, a network error, a non-"1" code or
 * malformed JSON hides all three images and tvMembers. Tapping the open-member row starts
 * OpenMemberActivity, and onDestroy unbinds the views, which nulls them for callbacks that arrive
 * later.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.bean.UserInfoBean;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MemGradeActivity extends BlueBaseActivity {


    /**
     * Assigned by MemGradeActivity_ViewBinding when initView calls ButterKnife.bind, and set back
     * to null on unbind.
     */
    ImageView iv_hard;
    LinearLayout llytOpenMem;
    TextView tvMembers;
    ImageView ivHuiyuan1;
    ImageView ivHuiyuan2;
    ImageView ivHuiyuan3;

    /**
     * Unbinder returned by bind; onDestroy needs it to release the views.
     */
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton leftButton, TextView titleTextView, ImageButton rightButton, RelativeLayout back_layout) {
        titleTextView.setText("会员等级");
        // INVISIBLE hides the button but still reserves its space in the action bar layout.
        rightButton.setVisibility(View.INVISIBLE);

    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_membership_grade, null);
        // Binds against the inflated view rather than the window, so the fields are set as soon as
        // this returns.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

        // An empty string is the default when no picture was saved, and it is passed on unchanged.
        String pic = (String) SPUtils.get(this, "head_pic", "");
        ImageInit.initIsNullByGlide(this, iv_hard, pic);

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetching here instead of in initData re-reads the level each time the screen becomes
        // visible again, for example after returning from OpenMemberActivity.
        getUserInfo();

    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Called by the binding's listener on llytOpenMem; it takes no view because that row is the
     * only control bound to it.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, OpenMemberActivity.class));
    }

    //获取当前用户的个人信息的值
    private void getUserInfo() {
        final String token = (String) SPUtils.get(this, "token", "");
        // With no token, no level is shown at all and the request is skipped.
        if (TextUtils.isEmpty(token)) {

            ivHuiyuan1.setVisibility(View.INVISIBLE);
            ivHuiyuan2.setVisibility(View.INVISIBLE);
            ivHuiyuan3.setVisibility(View.INVISIBLE);
            tvMembers.setVisibility(View.GONE);
            return;
        }
        // Declared final so the anonymous callback can capture it.
        final Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETUSERINFO_URL)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback can run after onDestroy has unbound the views; a null
                        // ivHuiyuan1 stands for all bound fields being cleared, so no UI is
                        // touched.
                        if (ivHuiyuan1 == null) {
                            return;
                        }

                        ivHuiyuan1.setVisibility(View.INVISIBLE);
                        ivHuiyuan2.setVisibility(View.INVISIBLE);
                        ivHuiyuan3.setVisibility(View.INVISIBLE);
                        tvMembers.setVisibility(View.GONE);

                        Toast.makeText(MemGradeActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETUSERINFO_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String code = jsonObject.getString("code");
                            // The value of "msg" is discarded, but getString still throws
                            // JSONException if the key is absent, which sends the reply to the
                            // parse-failure branch.
                            jsonObject.getString("msg");

                            // Only code "1" counts as success; any other code hides the level
                            // views without a toast.
                            if ("1".equals(code)) {

                                JSONObject data = jsonObject.getJSONObject("data");
                                UserInfoBean userInfoBean = gson.fromJson(data.toString(), UserInfoBean.class);

                                // The level is saved before the null check, so it is stored even
                                // when the screen has already been destroyed.
                                SPUtils.put(MemGradeActivity.this, "level", userInfoBean.getLevel());
                                if (ivHuiyuan1 == null) {
                                    return;
                                }
                                // Constant-first equals keeps a null level safe. Level "2" shows
                                // ivHuiyuan2 with members_time, and "3" shows ivHuiyuan3 with
                                // vip_members_time. Any other value, null included, shows only
                                // ivHuiyuan1 and hides tvMembers.
                                if ("2".equals(userInfoBean.getLevel())) {

                                    ivHuiyuan1.setVisibility(View.INVISIBLE);
                                    ivHuiyuan2.setVisibility(View.VISIBLE);
                                    ivHuiyuan3.setVisibility(View.INVISIBLE);
                                    tvMembers.setVisibility(View.VISIBLE);

                                    TextIsNull.initIsNullPrevious(tvMembers, "您的会员到期时间为：", userInfoBean.getMembers_time(),"");

                                } else if ("3".equals(userInfoBean.getLevel())) {

                                    ivHuiyuan1.setVisibility(View.INVISIBLE);
                                    ivHuiyuan2.setVisibility(View.INVISIBLE);
                                    ivHuiyuan3.setVisibility(View.VISIBLE);
                                    tvMembers.setVisibility(View.VISIBLE);

                                    TextIsNull.initIsNullPrevious(tvMembers, "您的会员到期时间为：", userInfoBean.getVip_members_time(),"");

                                } else {

                                    ivHuiyuan1.setVisibility(View.VISIBLE);
                                    ivHuiyuan2.setVisibility(View.INVISIBLE);
                                    ivHuiyuan3.setVisibility(View.INVISIBLE);
                                    tvMembers.setVisibility(View.GONE);

                                }

                            } else {
                                if (ivHuiyuan1 == null) {
                                    return;
                                }
                                ivHuiyuan1.setVisibility(View.INVISIBLE);
                                ivHuiyuan2.setVisibility(View.INVISIBLE);
                                ivHuiyuan3.setVisibility(View.INVISIBLE);
                                tvMembers.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A parse failure leaves the same hidden state as a network error but
                            // shows its own toast.
                            e.printStackTrace();
                            if (ivHuiyuan1 == null) {
                                return;
                            }

                            ivHuiyuan1.setVisibility(View.INVISIBLE);
                            ivHuiyuan2.setVisibility(View.INVISIBLE);
                            ivHuiyuan3.setVisibility(View.INVISIBLE);
                            tvMembers.setVisibility(View.GONE);

                            Toast.makeText(MemGradeActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
