/*
 * Fetches a report for the ids this screen was started with, colours groups of circular markers by
 * the status values in it, and lets the user share the scrolled report. initData reads du_id and
 * rl_id from the launching intent and calls get3DModel, which posts them with the saved token. A
 * success response is parsed into reportDataBean, and twelve of its coordinate entries are handed
 * to the changeN methods, each of which tints one group of markers. The export button does nothing
 * until reportDataBean is set. The destroyed flag, set in onDestroy, keeps a reply that arrives
 * late from touching the views.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.ShareUtils;
import com.rendador.meridians.util.TimeUtil;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the BaseActivity hooks setCustomActionBar, initView, initData and initEvent;
 * initEvent is empty, so all loading starts from initData.
 */
public class XwxsHmActivity extends BaseActivity {

    /**
     * Parsed body of a successful get3DModel reply; it stays null after a network error, a parse
     * error or a non-success code, and the export click checks it so nothing is shared before the
     * markers are coloured.
     */
    private ReportDataBean reportDataBean;
    /**
     * Both ids come from the launching intent in initData, are sent as request parameters, and are
     * passed on unchanged when the arrow opens XwxsZmActivity.
     */
    private String du_id;
    private String rl_id;

    /**
     * Sets the title, shows the right-hand button with the export icon and makes it start a share;
     * the back button and no_interet_hint parameters are left untouched here.
     */
    @Override
    protected void setCustomActionBar(ImageButton back_ib, TextView title_tv_main, ImageButton right_ib, RelativeLayout no_interet_hint) {
        title_tv_main.setText("穴位显示");
        right_ib.setVisibility(View.VISIBLE);
        right_ib.setImageResource(R.mipmap.export);
        right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a successful reply is ignored, because reportDataBean is only
                // assigned when the response code is "1".
                if (reportDataBean != null) {
                    postFenxiang();
                }
            }
        });
    }


    //    ---------------------------------------分享---------------------------------------------------
    private void postFenxiang() {
        // Hands the whole sv_report scroll view to ShareUtils with a title made of the screen name
        // followed by a time string from TimeUtil, so the shared content is whatever the report
        // currently shows.
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.postFenxiang(XwxsHmActivity.this, sv_report, "穴位显示" + TimeUtil.getTime22());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the UMeng share API after the normal handling, so a
        // share opened through ShareUtils can receive its result.
        UMShareAPI.get(XwxsHmActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binding made on the inflated root in initView and released in onDestroy.
     */
    private Unbinder mBind;
    /**
     * The request is never cancelled, so this flag is what makes onResponse return before reading
     * a reply that arrives after onDestroy.
     */
    private boolean destroyed;


    @Override
    protected View initView() {
        // Inflated without a parent; the returned root is placed by the caller, and ButterKnife
        // binds against this root rather than the activity window.
        View inflate = View.inflate(this, R.layout.activity_xwxs_hm, null);
        mBind = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    protected void initData() {
        // Either extra is null when the starter did not supply it; get3DModel and onViewClicked
        // pass the values on without checking.
        du_id = getIntent().getStringExtra("du_id");
        rl_id = getIntent().getStringExtra("rl_id");
        get3DModel();
    }

    /**
     * Each changeN method maps one status string onto one group of markers: "1" gives green, "2"
     * yellow, and anything else, null included, red. For example, change6("2") tints
     * civSanjiaozuo61 yellow. N is the coordinate index that get3DModel feeds in.
     */
    private void change6(String change) {
        if ("1".equals(change)) {
            civSanjiaozuo61.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civSanjiaozuo61.setImageResource(R.color.xuewei_yellow);
        } else {
            civSanjiaozuo61.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Colours the four civDachangzuo markers from coordinate entry 2; a group shares one status,
     * so its markers never show different colours.
     */
    private void change2(String change) {
        if ("1".equals(change)) {
            civDachangzuo21.setImageResource(R.color.xuewei_green);
            civDachangzuo22.setImageResource(R.color.xuewei_green);
            civDachangzuo23.setImageResource(R.color.xuewei_green);
            civDachangzuo24.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civDachangzuo21.setImageResource(R.color.xuewei_yellow);
            civDachangzuo22.setImageResource(R.color.xuewei_yellow);
            civDachangzuo23.setImageResource(R.color.xuewei_yellow);
            civDachangzuo24.setImageResource(R.color.xuewei_yellow);
        } else {
            civDachangzuo21.setImageResource(R.color.xuewei_red);
            civDachangzuo22.setImageResource(R.color.xuewei_red);
            civDachangzuo23.setImageResource(R.color.xuewei_red);
            civDachangzuo24.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Five civXinjingzuo markers, all driven by coordinate entry 8.
     */
    private void change8(String change) {
        if ("1".equals(change)) {
            civXinjingzuo81.setImageResource(R.color.xuewei_green);
            civXinjingzuo82.setImageResource(R.color.xuewei_green);
            civXinjingzuo83.setImageResource(R.color.xuewei_green);
            civXinjingzuo84.setImageResource(R.color.xuewei_green);
            civXinjingzuo85.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civXinjingzuo81.setImageResource(R.color.xuewei_yellow);
            civXinjingzuo82.setImageResource(R.color.xuewei_yellow);
            civXinjingzuo83.setImageResource(R.color.xuewei_yellow);
            civXinjingzuo84.setImageResource(R.color.xuewei_yellow);
            civXinjingzuo85.setImageResource(R.color.xuewei_yellow);
        } else {
            civXinjingzuo81.setImageResource(R.color.xuewei_red);
            civXinjingzuo82.setImageResource(R.color.xuewei_red);
            civXinjingzuo83.setImageResource(R.color.xuewei_red);
            civXinjingzuo84.setImageResource(R.color.xuewei_red);
            civXinjingzuo85.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Five civXiaochangzuo markers, all driven by coordinate entry 10.
     */
    private void change10(String change) {
        if ("1".equals(change)) {
            civXiaochangzuo101.setImageResource(R.color.xuewei_green);
            civXiaochangzuo102.setImageResource(R.color.xuewei_green);
            civXiaochangzuo103.setImageResource(R.color.xuewei_green);
            civXiaochangzuo104.setImageResource(R.color.xuewei_green);
            civXiaochangzuo105.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civXiaochangzuo101.setImageResource(R.color.xuewei_yellow);
            civXiaochangzuo102.setImageResource(R.color.xuewei_yellow);
            civXiaochangzuo103.setImageResource(R.color.xuewei_yellow);
            civXiaochangzuo104.setImageResource(R.color.xuewei_yellow);
            civXiaochangzuo105.setImageResource(R.color.xuewei_yellow);
        } else {
            civXiaochangzuo101.setImageResource(R.color.xuewei_red);
            civXiaochangzuo102.setImageResource(R.color.xuewei_red);
            civXiaochangzuo103.setImageResource(R.color.xuewei_red);
            civXiaochangzuo104.setImageResource(R.color.xuewei_red);
            civXiaochangzuo105.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * A single marker driven by coordinate entry 18.
     */
    private void change18(String change) {
        if ("1".equals(change)) {
            civDanjingzuo181.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civDanjingzuo181.setImageResource(R.color.xuewei_yellow);
        } else {
            civDanjingzuo181.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Five civPangguangzuo markers, all driven by coordinate entry 22.
     */
    private void change22(String change) {
        if ("1".equals(change)) {
            civPangguangzuo221.setImageResource(R.color.xuewei_green);
            civPangguangzuo222.setImageResource(R.color.xuewei_green);
            civPangguangzuo223.setImageResource(R.color.xuewei_green);
            civPangguangzuo224.setImageResource(R.color.xuewei_green);
            civPangguangzuo225.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civPangguangzuo221.setImageResource(R.color.xuewei_yellow);
            civPangguangzuo222.setImageResource(R.color.xuewei_yellow);
            civPangguangzuo223.setImageResource(R.color.xuewei_yellow);
            civPangguangzuo224.setImageResource(R.color.xuewei_yellow);
            civPangguangzuo225.setImageResource(R.color.xuewei_yellow);
        } else {
            civPangguangzuo221.setImageResource(R.color.xuewei_red);
            civPangguangzuo222.setImageResource(R.color.xuewei_red);
            civPangguangzuo223.setImageResource(R.color.xuewei_red);
            civPangguangzuo224.setImageResource(R.color.xuewei_red);
            civPangguangzuo225.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Five civSanjiaoyou markers, all driven by coordinate entry 7, whereas entry 6 colours only
     * one marker.
     */
    private void change7(String change) {
        if ("1".equals(change)) {
            civSanjiaoyou71.setImageResource(R.color.xuewei_green);
            civSanjiaoyou72.setImageResource(R.color.xuewei_green);
            civSanjiaoyou73.setImageResource(R.color.xuewei_green);
            civSanjiaoyou74.setImageResource(R.color.xuewei_green);
            civSanjiaoyou75.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civSanjiaoyou71.setImageResource(R.color.xuewei_yellow);
            civSanjiaoyou72.setImageResource(R.color.xuewei_yellow);
            civSanjiaoyou73.setImageResource(R.color.xuewei_yellow);
            civSanjiaoyou74.setImageResource(R.color.xuewei_yellow);
            civSanjiaoyou75.setImageResource(R.color.xuewei_yellow);
        } else {
            civSanjiaoyou71.setImageResource(R.color.xuewei_red);
            civSanjiaoyou72.setImageResource(R.color.xuewei_red);
            civSanjiaoyou73.setImageResource(R.color.xuewei_red);
            civSanjiaoyou74.setImageResource(R.color.xuewei_red);
            civSanjiaoyou75.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * A single marker driven by coordinate entry 9.
     */
    private void change9(String change) {
        if ("1".equals(change)) {
            civXinjingyou91.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civXinjingyou91.setImageResource(R.color.xuewei_yellow);
        } else {
            civXinjingyou91.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Five civXiaochangyou markers, all driven by coordinate entry 11.
     */
    private void change11(String change) {
        if ("1".equals(change)) {
            civXiaochangyou111.setImageResource(R.color.xuewei_green);
            civXiaochangyou112.setImageResource(R.color.xuewei_green);
            civXiaochangyou113.setImageResource(R.color.xuewei_green);
            civXiaochangyou114.setImageResource(R.color.xuewei_green);
            civXiaochangyou115.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civXiaochangyou111.setImageResource(R.color.xuewei_yellow);
            civXiaochangyou112.setImageResource(R.color.xuewei_yellow);
            civXiaochangyou113.setImageResource(R.color.xuewei_yellow);
            civXiaochangyou114.setImageResource(R.color.xuewei_yellow);
            civXiaochangyou115.setImageResource(R.color.xuewei_yellow);
        } else {
            civXiaochangyou111.setImageResource(R.color.xuewei_red);
            civXiaochangyou112.setImageResource(R.color.xuewei_red);
            civXiaochangyou113.setImageResource(R.color.xuewei_red);
            civXiaochangyou114.setImageResource(R.color.xuewei_red);
            civXiaochangyou115.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * A single marker driven by coordinate entry 19.
     */
    private void change19(String change) {
        if ("1".equals(change)) {
            civDanjingyou191.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civDanjingyou191.setImageResource(R.color.xuewei_yellow);
        } else {
            civDanjingyou191.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Five civPangguangyou markers, all driven by coordinate entry 23.
     */
    private void change23(String change) {
        if ("1".equals(change)) {
            civPangguangyou231.setImageResource(R.color.xuewei_green);
            civPangguangyou232.setImageResource(R.color.xuewei_green);
            civPangguangyou233.setImageResource(R.color.xuewei_green);
            civPangguangyou234.setImageResource(R.color.xuewei_green);
            civPangguangyou235.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civPangguangyou231.setImageResource(R.color.xuewei_yellow);
            civPangguangyou232.setImageResource(R.color.xuewei_yellow);
            civPangguangyou233.setImageResource(R.color.xuewei_yellow);
            civPangguangyou234.setImageResource(R.color.xuewei_yellow);
            civPangguangyou235.setImageResource(R.color.xuewei_yellow);
        } else {
            civPangguangyou231.setImageResource(R.color.xuewei_red);
            civPangguangyou232.setImageResource(R.color.xuewei_red);
            civPangguangyou233.setImageResource(R.color.xuewei_red);
            civPangguangyou234.setImageResource(R.color.xuewei_red);
            civPangguangyou235.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Five civDachangyou markers driven by coordinate entry 3, one more than the civDachangzuo
     * group in change2.
     */
    private void change3(String change) {
        if ("1".equals(change)) {
            civDachangyou31.setImageResource(R.color.xuewei_green);
            civDachangyou32.setImageResource(R.color.xuewei_green);
            civDachangyou33.setImageResource(R.color.xuewei_green);
            civDachangyou34.setImageResource(R.color.xuewei_green);
            civDachangyou35.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(change)) {
            civDachangyou31.setImageResource(R.color.xuewei_yellow);
            civDachangyou32.setImageResource(R.color.xuewei_yellow);
            civDachangyou33.setImageResource(R.color.xuewei_yellow);
            civDachangyou34.setImageResource(R.color.xuewei_yellow);
            civDachangyou35.setImageResource(R.color.xuewei_yellow);
        } else {
            civDachangyou31.setImageResource(R.color.xuewei_red);
            civDachangyou32.setImageResource(R.color.xuewei_red);
            civDachangyou33.setImageResource(R.color.xuewei_red);
            civDachangyou34.setImageResource(R.color.xuewei_red);
            civDachangyou35.setImageResource(R.color.xuewei_red);
        }
    }


    ImageView ivArrowLeftBlue;

    /**
     * The whole scrollable report; postFenxiang passes this view to ShareUtils as the content to
     * share.
     */
    ScrollView sv_report;
    /**
     * The digits after each marker group name start with the coordinate index of the change method
     * that tints it: civXinjingzuo81 to 85 belong to change8, and civXiaochangyou111 to 115 belong
     * to change11.
     */
    CircleImageView civSanjiaozuo61;
    CircleImageView civDachangzuo21;
    CircleImageView civDachangzuo22;
    CircleImageView civDachangzuo23;
    CircleImageView civDachangzuo24;
    CircleImageView civXinjingzuo81;
    CircleImageView civXinjingzuo82;
    CircleImageView civXinjingzuo83;
    CircleImageView civXinjingzuo84;
    CircleImageView civXinjingzuo85;
    CircleImageView civXiaochangzuo101;
    CircleImageView civXiaochangzuo102;
    CircleImageView civXiaochangzuo103;
    CircleImageView civXiaochangzuo104;
    CircleImageView civXiaochangzuo105;
    CircleImageView civDanjingzuo181;
    CircleImageView civPangguangzuo221;
    CircleImageView civPangguangzuo222;
    CircleImageView civPangguangzuo223;
    CircleImageView civPangguangzuo224;
    CircleImageView civPangguangzuo225;
    CircleImageView civSanjiaoyou71;
    CircleImageView civSanjiaoyou72;
    CircleImageView civSanjiaoyou73;
    CircleImageView civSanjiaoyou74;
    CircleImageView civSanjiaoyou75;
    CircleImageView civXinjingyou91;
    CircleImageView civXiaochangyou111;
    CircleImageView civXiaochangyou112;
    CircleImageView civXiaochangyou113;
    CircleImageView civXiaochangyou114;
    CircleImageView civXiaochangyou115;
    CircleImageView civDanjingyou191;
    CircleImageView civPangguangyou231;
    CircleImageView civPangguangyou232;
    CircleImageView civPangguangyou233;
    CircleImageView civPangguangyou234;
    CircleImageView civPangguangyou235;
    CircleImageView civDachangyou31;
    CircleImageView civDachangyou32;
    CircleImageView civDachangyou33;
    CircleImageView civDachangyou34;
    CircleImageView civDachangyou35;


    @Override
    protected void onDestroy() {
        // The flag is set before unbinding, so any reply handled after this point already sees
        // destroyed as true; unbind then releases the binding made in initView.
        destroyed = true;
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Registers nothing; the only listener, on the export button, is set in setCustomActionBar.
     */
    @Override
    protected void initEvent() {

    }


    /**
     * Without a connection it dismisses any open progress dialog, opens the network settings and
     * sends nothing, so the markers stay as they are. Otherwise it shows the default progress
     * dialog and posts token, du_id and rl_id to Http.GET3DMODEL_URL, and the callback does the
     * rest.
     */
    private void get3DModel() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // Reads the token saved in SPUtils under "token", falling back to an empty string when
        // none is saved; the request is sent either way.
        String token = (String) SPUtils.get(this, "token", "");

        // Final so the anonymous callback below can use it to map the data object.
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
//        在这里进行网络请求
        OkHttpUtils.post()
                .url(Http.GET3DMODEL_URL)
                .addParams("token", token)
                .addParams("du_id", du_id)
                .addParams("rl_id", rl_id)
                .build()
                .execute(new StringCallback() {
                    // A transport failure dismisses the dialog and shows a short network-error
                    // toast; reportDataBean stays null, so export stays disabled.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(XwxsHmActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is logged before the destroyed check, so it is logged even
                        // when the reply is then dropped.
                        DebugLog.dLog("GET3DMODEL_URL====" + response);
                        if (destroyed) {
                            return;
                        }
                        try {
                            // Both "code" and "msg" are required: if either key is missing,
                            // getString throws, and the catch below shows the parse-failure toast
                            // instead.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Dismissed once both keys are read, for success and failure codes
                            // alike.
                            AppProgressDialog.destroyProgressDialog();
                            // Only the string "1" counts as success; any other code shows the
                            // server's msg through showMessage and leaves the markers unchanged.
                            if ("1".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The data object is turned back into text and mapped by Gson onto
                                // ReportDataBean; the coordinate collection it carries is then
                                // read by index below.
                                reportDataBean = gson.fromJson(data.toString(), ReportDataBean.class);
                                // Twelve entries are used, 2, 3, 6 to 11, 18, 19, 22 and 23, each
                                // passed to the change method with the same number; an entry that
                                // comes back null turns its group red.
                                change6(reportDataBean.getCoordinate().get(6));
                                change2(reportDataBean.getCoordinate().get(2));
                                change8(reportDataBean.getCoordinate().get(8));
                                change10(reportDataBean.getCoordinate().get(10));
                                change18(reportDataBean.getCoordinate().get(18));
                                change22(reportDataBean.getCoordinate().get(22));
                                change7(reportDataBean.getCoordinate().get(7));
                                change9(reportDataBean.getCoordinate().get(9));
                                change11(reportDataBean.getCoordinate().get(11));
                                change19(reportDataBean.getCoordinate().get(19));
                                change23(reportDataBean.getCoordinate().get(23));
                                change3(reportDataBean.getCoordinate().get(3));

                            } else {
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            // Only JSON errors reach this block; after printing the trace, it
                            // dismisses the dialog and shows a short parse-failure toast, and
                            // reportDataBean keeps its earlier value.
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(XwxsHmActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Handles clicks by view id. The left blue arrow opens XwxsZmActivity with the same du_id and
     * rl_id, the return-homepage text starts HomepageActivity, and any other id does nothing; this
     * screen is not finished in either case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_left_blue:
                Intent intent = new Intent(this, XwxsZmActivity.class);
                intent.putExtra("du_id", du_id);
                intent.putExtra("rl_id", rl_id);
                startActivity(intent);
                break;
            case R.id.tv_return_homepage:
                startActivity(new Intent(this,HomepageActivity.class));
                break;
        }
    }
}
