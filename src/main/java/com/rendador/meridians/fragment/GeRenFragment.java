/*
 * Shows the signed-in user's personal center. Its layout comes from xUtils injection; it loads the
 * user's profile from the server with the stored token and routes taps on menu rows to other
 * activities. getUserInfo runs once from onCreateView and fills userInfoBean, which the
 * case-management row and account deletion read later; until that response arrives, those two
 * actions do nothing or refuse. Sign-out runs logoutPost, which tells the server, then logoutHx
 * and logout, which end the Hyphenate chat session, revoke QQ and WeChat authorizations, remove
 * cached login keys and open LoginActivity. Account deletion posts first and, on success, runs the
 * same sign-out chain.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.jpushdemo.TagAliasOperatorHelper;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.VideoCallActivity;
import com.hyphenate.chatuidemo.ui.VoiceCallActivity;
import com.hyphenate.util.EasyUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.AboutOurActivity;
import com.rendador.meridians.activity.ActivationActivity;
import com.rendador.meridians.activity.AddAnliActivity;
import com.rendador.meridians.activity.AllOrderActivity;
import com.rendador.meridians.activity.AllXiaoXiActivity;
import com.rendador.meridians.activity.BeJingLuoActivity;
import com.rendador.meridians.activity.DangAnActivity;
import com.rendador.meridians.activity.FeedbackActivity;
import com.rendador.meridians.activity.GeRenInfoActivity;
import com.rendador.meridians.activity.GuanAiJiaRenActivity;
import com.rendador.meridians.activity.HealthRecordsActivity;
import com.rendador.meridians.activity.HomepageActivity;
import com.rendador.meridians.activity.InvitingActivity;
import com.rendador.meridians.activity.JiaMengDianActivity;
import com.rendador.meridians.activity.LiveActivity;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.activity.MemGradeActivity;
import com.rendador.meridians.activity.MyAddressActivity;
import com.rendador.meridians.activity.MyCardActivity;
import com.rendador.meridians.activity.MyCollectionActivity;
import com.rendador.meridians.activity.MyIntegralActivity;
import com.rendador.meridians.activity.SeePolicyActivity;
import com.rendador.meridians.activity.ShoppingCartActivity;
import com.rendador.meridians.activity.XiaoXiActivity;
import com.rendador.meridians.activity.ZhangDanActivity;
import com.rendador.meridians.bean.UserInfoBean;
import com.rendador.meridians.dialog.ZhuxiaoDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人中心
 */
@ContentView(R.layout.fragment_geren)
public class GeRenFragment extends Fragment {

    @ViewInject(R.id.btn_check_update)
    private LinearLayout btn_check_update;
    /*个人界面*/
    @ViewInject(R.id.ib_actionbar_right)
    private ImageButton ibActionbarRight;
    /**
     * Shows the nickname, or "n" followed by the mobile number when the nickname is empty.
     */
    @ViewInject(R.id.tv_username)
    private TextView tvUsername;
    @ViewInject(R.id.tv_userphone)
    private TextView tvUserphone;
    @ViewInject(R.id.iv_hard)
    private RoundImageView ivHard;
    @ViewInject(R.id.llyt_jingluo1)
    private LinearLayout llytJingluo1;
    @ViewInject(R.id.llyt_administration1)
    private LinearLayout llytAdministration1;
    @ViewInject(R.id.llyt_grade2)
    private LinearLayout llytGrade2;
    @ViewInject(R.id.llyt_order3)
    private LinearLayout llytOrder3;
    @ViewInject(R.id.llyt_integral3)
    private LinearLayout llytIntegral3;
    @ViewInject(R.id.llyt_healthy4)
    private LinearLayout llytHealthy4;
    @ViewInject(R.id.llyt_card4)
    private LinearLayout llytCard4;
    @ViewInject(R.id.llyt_address5)
    private LinearLayout llytAddress5;
    @ViewInject(R.id.llyt_collection6)
    private LinearLayout llytCollection6;
    @ViewInject(R.id.llyt_invitation7)
    private LinearLayout llytInvitation7;
    @ViewInject(R.id.llyt_about8)
    private LinearLayout llytAbout8;
    @ViewInject(R.id.llyt_feedback9)
    private LinearLayout llytFeedback9;
    @ViewInject(R.id.llyt_sign_10)
    private LinearLayout llytSign10;
    /**
     * getUserInfo sets this label from user_type: "1" shows 成为资深经络顾问, and any other value shows
     * 发布案例.
     */
    @ViewInject(R.id.tv_user_type)
    private TextView tv_user_type;
    @ViewInject(R.id.llyt_sign_11)
    private LinearLayout llytSign11;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Profile from the last successful getUserInfo response. It stays null until then, and both
     * the case-management row and account deletion check for that.
     */
    private UserInfoBean userInfoBean;

    /**
     * Root view returned by the xUtils injection; initEvent looks up its extra click targets in
     * this view.
     */
    private View view;
    /**
     * Host activity, captured in onCreateView and used as the Context for intents, toasts and
     * SPUtils. The sign-out code casts it to HomepageActivity, so sign-out only works while the
     * fragment is hosted there.
     */
    private Activity activity;

    /**
     * Account-deletion dialog. Its own click handler dismisses it and sets this field back to null
     * on either button.
     */
    private ZhuxiaoDialog zhuxiaoDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }

    TextView textVersionCode;

    /**
     * Starts the profile request and writes the version label. "1.3.24" is also the literal that
     * checkAppUpdate compares against the server's value, so a version change has to update both
     * places.
     */
    public void initData() {
        getUserInfo();
        textVersionCode.setText("1.3.24");
    }

    private void initEvent() {
        view.findViewById(R.id.llyt_msg_center).setOnClickListener(v -> startActivity(new Intent(activity, XiaoXiActivity.class)));
        view.findViewById(R.id.llyt_stores).setOnClickListener(v -> startActivity(new Intent(activity, JiaMengDianActivity.class)));
        view.findViewById(R.id.llyt_live).setOnClickListener(v -> startActivity(new Intent(activity, LiveActivity.class)));
        view.findViewById(R.id.llyt_guanai_jiaren).setOnClickListener(v -> startActivity(new Intent(activity, GuanAiJiaRenActivity.class)));
        view.findViewById(R.id.llyt_dangan).setOnClickListener(v -> startActivity(new Intent(activity, DangAnActivity.class)));
    }

    /**
     * xUtils calls this for every view ID listed in the annotation, and the switch picks the
     * action by ID. An ID that is listed but has no case falls into default and does nothing. The
     * message icon, avatar and cart test for a session before opening their screens; most other
     * rows open their activity directly.
     */
    @Event({R.id.btn_check_update,
            R.id.btn_user_desc,
            R.id.btn_user_desc2, R.id.ib_actionbar_left, R.id.ib_actionbar_right, R.id.llyt_jingluo1, R.id.llyt_grade2,
            R.id.llyt_order3, R.id.llyt_integral3, R.id.llyt_card4, R.id.llyt_address5, R.id.llyt_collection6,
            R.id.llyt_invitation7, R.id.llyt_about8, R.id.llyt_feedback9, R.id.llyt_healthy4,
            R.id.llyt_administration1, R.id.iv_hard, R.id.llyt_sign_10, R.id.llyt_sign_11, R.id.llyt_activate11})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_check_update:
                checkAppUpdate();
                break;
            case R.id.btn_user_desc:
                // Both policy buttons open the same screen; the isPolicy extra is false here and
                // true for btn_user_desc2.
                startActivity(new Intent(activity, SeePolicyActivity.class).putExtra("isPolicy", false));
                break;
            case R.id.btn_user_desc2:
                startActivity(new Intent(activity, SeePolicyActivity.class).putExtra("isPolicy", true));
                break;
            case R.id.ib_actionbar_left://消息
                // Logged in here means SPUtils holds a non-empty token. Without one, a toast is
                // shown and LoginActivity opens instead of the message list.
                String token = (String) SPUtils.get(activity, "token", "");
                if (token != null && !"".equals(token)) {
                    Intent intent = new Intent(activity, AllXiaoXiActivity.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(activity, LoginActivity.class));

                }

                break;
            case R.id.ib_actionbar_right://购物车
                // The cart checks login through IsLoginUtil.isLoginHyphenate, rather than reading
                // the stored token as the message icon and avatar do.
                if (IsLoginUtil.isLoginHyphenate()) {
                    Intent intent = new Intent(activity, ShoppingCartActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.llyt_jingluo1://经络及案例管理
                // Needs the profile: if getUserInfo has not succeeded yet, or user_type is null,
                // the tap is ignored. User type "1" opens BeJingLuoActivity and any other value
                // opens AddAnliActivity, matching the label chosen for tv_user_type.
                if (userInfoBean != null && userInfoBean.getUser_type() != null) {
                    Intent intent = "1".equals(userInfoBean.getUser_type()) ? new Intent(activity, BeJingLuoActivity.class) : new Intent(activity, AddAnliActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llyt_administration1://帐单管理
                startActivity(new Intent(activity, ZhangDanActivity.class));
                break;
            case R.id.llyt_grade2://会员等级
                startActivity(new Intent(activity, MemGradeActivity.class));
                break;
            case R.id.llyt_order3://订单
                startActivity(new Intent(activity, AllOrderActivity.class));
                break;
            case R.id.llyt_integral3://我的积分
                startActivity(new Intent(activity, MyIntegralActivity.class));
                break;
            case R.id.llyt_healthy4://健康档案
                startActivity(new Intent(activity, HealthRecordsActivity.class));
                break;
            case R.id.llyt_card4://卡券
                startActivity(new Intent(activity, MyCardActivity.class));
                break;
            case R.id.llyt_address5://收货地址
                startActivity(new Intent(activity, MyAddressActivity.class));
                break;
            case R.id.llyt_collection6://我的收藏
                startActivity(new Intent(activity, MyCollectionActivity.class));
                break;
            case R.id.llyt_invitation7://推荐好友
                startActivity(new Intent(activity, InvitingActivity.class));
                break;
            case R.id.llyt_about8://关于我们
                startActivity(new Intent(activity, AboutOurActivity.class));
                break;
            case R.id.llyt_feedback9://意见反馈
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.iv_hard://个人信息
                // Same token test as the message icon, here guarding the personal-info screen.
                String token1 = (String) SPUtils.get(activity, "token", "");
                if (token1 != null && !"".equals(token1)) {
                    Intent intent = new Intent(activity, GeRenInfoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(activity, LoginActivity.class));

                }

                break;
            case R.id.llyt_sign_10://退出登录
                // Confirmation before sign-out. The listeners follow the btnText order: the first
                // (取消) only closes the dialog, and the second (确定) closes it and starts
                // logoutPost.
                final NormalDialog dialog = new NormalDialog(activity);
                dialog.content("确定退出当前账户吗？")//
                        .contentTextColor(Color.BLACK)
                        .bgColor(Color.WHITE)
                        .style(1)
                        .titleTextSize(20)
                        .titleTextColor(Color.BLACK)
                        .btnText("取消", "确定")
                        .btnTextColor(0xff318cf0, Color.BLACK)
                        .btnPressColor(0xffb6da53)
                        .btnTextSize(16, 16)
                        .dismissAnim(new SlideBottomExit())
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // superDismiss closes the dialog directly instead of going through
                                // the SlideBottomExit animation that dismiss uses, before the
                                // sign-out request starts.
                                dialog.superDismiss();
                                logoutPost();
                            }
                        });
                break;
                //注销
            case R.id.llyt_sign_11:
                // Deletion dialog with its own handler. Both buttons dismiss it and clear
                // zhuxiaoDialog; only tv_sure goes on to the request, which sends the stored token
                // and the profile's du_id.
                zhuxiaoDialog = new ZhuxiaoDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.tv_cancel) {//取消关闭
                            if (zhuxiaoDialog != null) {
                                zhuxiaoDialog.dismiss();
                                zhuxiaoDialog = null;
                            }
                        } else if (id == R.id.tv_sure) {//确定注销
                            if (zhuxiaoDialog != null) {
                                zhuxiaoDialog.dismiss();
                                zhuxiaoDialog = null;
                            }
                            //执行注销，携带 token 与 du_id
                            String token = (String) SPUtils.get(activity, "token", "");

                            // du_id comes from userInfoBean, which getUserInfo() fills; until
                            // then the deletion is refused.
                            if (userInfoBean == null) {
                                Toast.makeText(getActivity(), "注销失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.e("TAG", "getDu_id: " + userInfoBean.getDu_id());

                            // On code 1 the account counts as deleted, and logoutPost then runs
                            // the normal sign-out with the same stored token. Any other code, or a
                            // network error, only shows 注销失败！.
                            OkHttpUtils
                                    .post()
                                    .url(Http.USER_UNREGISTE_URL)
                                    .addParams("token", token)
                                    .addParams("du_id", userInfoBean.getDu_id())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Toast.makeText(getActivity(), "注销失败！", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                // optInt returns 0 when code is missing or not a
                                                // number, so such replies take the failure branch. A
                                                // reply that is not JSON is caught here and ignored,
                                                // with no toast at all.
                                                JSONObject jsonObject = new JSONObject(response);
                                                Log.e("TAG", "onResponse: " + response);
                                                //注销成功
                                                if (jsonObject.optInt("code") == 1) {
                                                    Toast.makeText(getActivity(), "注销成功！", Toast.LENGTH_SHORT).show();
                                                    logoutPost();       //执行退出登录
                                                } else {
                                                    Toast.makeText(getActivity(), "注销失败！", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                        }
                    }
                });
                zhuxiaoDialog.show();

                break;

            case R.id.llyt_activate11:

                //激活设备
                Intent ll_activate11 = new Intent(activity, ActivationActivity.class);
                // The activation screen is opened with type 0 and an empty mac extra; what those
                // values select is decided inside ActivationActivity.
                ll_activate11.putExtra("type", 0);
                ll_activate11.putExtra("mac", "");
                startActivity(ll_activate11);

                break;

            default:
                break;
        }
    }

    /**
     * 查询服务器当前的应用版本号
     */
    private void checkAppUpdate() {
        // Fetches the server's current version. Nothing is shown for a code other than 1, for a
        // network error (onError is empty), or for a parse exception, which is only logged.
        OkHttpUtils.get()
                .url(Http.CHECK_APP_UPDATE_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            if (code == 1) {
                                JSONObject data = object.optJSONObject("data");
                                String version = data.optString("version");
                                // A plain string inequality, not a version ordering. For example,
                                // "1.3.25" opens a dialog reading 发现新版本 V 1.3.25, "1.3.24" shows
                                // the up-to-date toast, and "1.3.23" would also open the update
                                // dialog.
                                if (!version.equals("1.3.24")) {
                                    showUpdate(version);
                                } else {
                                    Toast.makeText(getActivity(), "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            Log.e(getClass().getName(), e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Asks before leaving the app. 取消 only closes the dialog; 更新 closes it and opens the store
     * listing for this package.
     */
    private void showUpdate(String version) {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.content("发现新版本 V " + version)//
                .contentTextColor(Color.BLACK)
                .bgColor(Color.WHITE)
                .style(1)
                .titleTextSize(20)
                .titleTextColor(Color.BLACK)
                .btnText("取消", "更新")
                .btnTextColor(0xff318cf0, Color.BLACK)
                .btnPressColor(0xffb6da53)
                .btnTextSize(16, 16)
                .dismissAnim(new SlideBottomExit())
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.superDismiss();
                        String url = "market://details?id=" + getActivity().getPackageName();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 获取
     * token 登录信息
     * 更改用户信息
     */
    private void getUserInfo() {
        //1.检测网络状态
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // Without a network the request is skipped entirely. userInfoBean stays null, and the
            // header keeps its layout defaults, because getUserInfo is only called again when the
            // view is recreated.
            AppProgressDialog.destroyProgressDialog();//关闭进度框
            NetworkUtils.OpenNetworkSetting(activity);//提示打开网络
            return;
        }
        // Created before the token check so that the anonymous callback can capture it; it maps
        // the data object onto a UserInfoBean.
        Gson gson = new Gson();
        String token = (String) SPUtils.get(activity, "token", "");
        if (token != null && !"".equals(token)) {
            // The profile request is authorized by the token alone. An HTTP failure shows a toast
            // and leaves userInfoBean unchanged.
            OkHttpUtils
                    .post()
                    .url(Http.GETUSERINFO_URL)
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            //出错处理
                            Toast.makeText(activity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("GETUSERINFO_URL====" + response);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // getString throws JSONException when code or msg is absent, which
                                // leads to the 解析失败 toast. A code other than "1" is ignored
                                // without any message.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Gson builds a new UserInfoBean from the data object,
                                    // replacing the previous one; fields missing from the JSON
                                    // keep their Java defaults.
                                    userInfoBean = gson.fromJson(data.toString(), UserInfoBean.class);
                                    // Caches profile fields in SPUtils. Sign-out later removes
                                    // nickname, head_pic, token, mobile and openid, but not
                                    // user_type, pay_points, level or health_value.
                                    SPUtils.put(activity, "head_pic", userInfoBean.getHead_pic());
                                    SPUtils.put(activity, "mobile", userInfoBean.getMobile());
                                    SPUtils.put(activity, "user_type", userInfoBean.getUser_type());
                                    SPUtils.put(activity, "pay_points", userInfoBean.getPay_points());
                                    SPUtils.put(activity, "level", userInfoBean.getLevel());
                                    // Compared against the string "1", so a user_type that is null
                                    // or has any other value gets 发布案例.
                                    if ("1".equals(userInfoBean.getUser_type())) {
                                        tv_user_type.setText("成为资深经络顾问");
                                    } else {
                                        tv_user_type.setText("发布案例");
                                    }
                                    if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
                                        SPUtils.put(activity, "nickname", userInfoBean.getNickname());
                                        TextIsNull.initIsNull(tvUsername, userInfoBean.getNickname(), "");
                                    } else {
                                        // Fallback display name: an empty nickname with mobile 555
                                        // both stores and shows "n555".
                                        SPUtils.put(activity, "nickname", "n" + userInfoBean.getMobile());
                                        TextIsNull.initIsNull(tvUsername, "n" + userInfoBean.getMobile(), "");
                                    }
                                    TextIsNull.initIsNull(tvUserphone, userInfoBean.getMobile(), "");
                                    ImageInit.initIsNullByGlideRound(activity, ivHard, userInfoBean.getHead_pic());//头像
                                    SPUtils.put(activity, "health_value", userInfoBean.getHealth_value());

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 登出
     */
    private void logout() {
        // Shows a progress dialog and then asks DemoHelper to end the chat session. Both callbacks
        // switch to the UI thread with runOnUiThread before touching the dialog, toasts or
        // activities.
        AppProgressDialog.initProgressDialogDefault(activity);
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        AppProgressDialog.destroyProgressDialog();
                        // Revocation runs only for a platform that is currently authorized, and
                        // its listener comes from HomepageActivity, so this cast needs that host.
                        if (UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.QQ)) {
                            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, ((HomepageActivity) activity).umAuthListener);
                        }

                        if (UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
                            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, ((HomepageActivity) activity).umAuthListener);
                        }
                        SPUtils.remove(activity, "nickname");
                        SPUtils.remove(activity, "head_pic");
                        SPUtils.remove(activity, "token");
                        SPUtils.remove(activity, "mobile");
                        SPUtils.remove(activity, "openid");
                        // Only this path clears the push alias. The branch of logoutHx for a
                        // missing chat login removes the same keys but never calls cleanJgAlias.
                        cleanJgAlias();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppProgressDialog.destroyProgressDialog();
                        // On failure nothing local is removed, so the device keeps its token even
                        // though the server already accepted the logout in logoutPost.
                        Toast.makeText(activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /*清除推送别名*/
    private void cleanJgAlias() {
        // Builds an alias request with action 3, an empty alias and isAliasAction set, then hands
        // it to TagAliasOperatorHelper. The shared static sequence is incremented first, so this
        // call passes a new number along with the bean.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = "";
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(activity.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    private void logoutHx() {
        // There are two paths. With a chat login, conversations and groups are loaded and logout
        // runs unless a call screen is on top. Without one, the QQ and WeChat authorizations and
        // the five cached keys are cleared here directly, and LoginActivity opens.
        if (DemoHelper.getInstance().isLoggedIn()) {
            EMClient.getInstance().chatManager().loadAllConversations();
            EMClient.getInstance().groupManager().loadAllGroups();

            // 栈顶为通话界面时不登出
            String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
            // && binds tighter than ||, so logout runs when the top name is null or matches
            // neither call activity. While a video or voice call is on top, nothing happens, and
            // the local login data stays in place.
            if (topActivityName == null || !topActivityName.equals(VideoCallActivity.class.getName()) && !topActivityName.equals(VoiceCallActivity.class.getName())) {
                logout();
            }
        } else {
            if (UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.QQ)) {
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, ((HomepageActivity) activity).umAuthListener);
            }

            if (UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, ((HomepageActivity) activity).umAuthListener);
            }
            SPUtils.remove(activity, "nickname");
            SPUtils.remove(activity, "head_pic");
            SPUtils.remove(activity, "token");
            SPUtils.remove(activity, "mobile");
            SPUtils.remove(activity, "openid");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 退出登录
     */
    private void logoutPost() {
        //1.检测网络状态
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // With no network this returns before anything is cleared, so the user stays signed
            // in. The account-deletion path also reaches this point, after the deletion has
            // already succeeded.
            AppProgressDialog.destroyProgressDialog();//关闭进度框
            NetworkUtils.OpenNetworkSetting(activity);//提示打开网络
            return;
        }
        // Tells the server to end this token's session. Only code "1" continues to logoutHx; any
        // other code shows the server's msg. The progress dialog is closed in every response
        // branch, including a parse failure.
        String token = (String) SPUtils.get(activity, "token", "");
        if (token != null && !"".equals(token)) {
            AppProgressDialog.initProgressDialogDefault(activity);
            OkHttpUtils
                    .post()
                    .url(Http.LOGOUT_URL)
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            //出错处理
                            AppProgressDialog.destroyProgressDialog();//关闭进度框
                            Toast.makeText(activity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("LOGOUT_URL====" + response);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                AppProgressDialog.destroyProgressDialog();//关闭进度框
                                if ("1".equals(code)) {
                                    logoutHx();
                                } else {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AppProgressDialog.destroyProgressDialog();//关闭进度框
                                Toast.makeText(activity, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView. The xUtils-injected fields and
        // the view field are not cleared here.
        super.onDestroyView();
        //释放控件
        unbinder.unbind();
    }

}
