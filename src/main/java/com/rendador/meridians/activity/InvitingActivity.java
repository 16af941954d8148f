/*
 * Loads the invite-a-friend share content from the server and lets the user send it to one of four
 * social platforms. initData calls shareData, which checks the network and the stored login token,
 * then posts the token. On a code "1" reply it fills shareDataBean and builds the UMWeb link with
 * its title, description and thumbnail. onViewClicked is wired to the four platform rows by the
 * binding class, and it starts a ShareAction with that UMWeb only once shareDataBean is set, so
 * taps before a successful reply do nothing. Share outcomes go to umShareListener, whose error
 * callback logs the message for the main platforms.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.bean.ShareDataBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：邀请好友
 */

public class InvitingActivity extends BlueBaseActivity {
    /**
     * Set by the binding object created in initView and set back to null by mBind.unbind().
     */
    LinearLayout llytQq;
    LinearLayout llytQqzone;
    LinearLayout llytWeixin;
    LinearLayout llytWeixinquan;
    /**
     * Binding returned by ButterKnife.bind; unbinding it clears the four row fields and their
     * click listeners.
     */
    private Unbinder mBind;
    /**
     * Stays null until a reply with code "1" is parsed; onViewClicked uses a non-null value as the
     * sign that web is ready.
     */
    private ShareDataBean shareDataBean;//分享数据信息
    /**
     * Link card shared to every platform, built from shareDataBean in the same success branch.
     */
    private UMWeb web;

    @Override
    protected void setCustomActionBar(ImageButton ibtnLeft, TextView txvwTitle, ImageButton ibtnRight, RelativeLayout rlytDefaultCustom) {
        txvwTitle.setText("邀请好友");
        // The right-hand button is hidden but keeps its space, because INVISIBLE is used rather
        // than GONE.
        ibtnRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_inviting_friends, null);
        // Binds the four rows inside the inflated layout and hooks their clicks to onViewClicked;
        // the returned Unbinder is kept for onDestroy.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {
        // Share data is requested once each time initData runs; a failed request is not retried
        // here.
        shareData();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // Unbinding first drops the row fields and their listeners; calling unbind a second time
        // would throw IllegalStateException from the binding class.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * 获取邀请好友数据包括分享文案
     */
    private void shareData() {
        //1先判断网络
        if (!NetworkUtils.isNetworkConnected(this)) {
            // This method opens no dialog itself; it only closes any progress dialog left open
            // before sending the user to the network settings.
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        final Gson gson = new Gson();
        // The token defaults to "" when none is stored, so the check below handles a missing token
        // and an empty one the same way and stops with a login prompt.
        String token = (String) SPUtils.get(this, "token", "");

        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post()
                .url(Http.SHAREDATA_URL)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure shareDataBean stays null, so the share rows stay inert.
                Toast.makeText(InvitingActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                AppProgressDialog.destroyProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SHAREDATA_URL====" + response);
                try {
                    JSONObject baseJsonObject = new JSONObject(response);
                    // getString throws JSONException when "code" or "msg" is absent, which leads
                    // to the parse-failure toast below.
                    String code = baseJsonObject.getString("code");
                    String msg = baseJsonObject.getString("msg");
                    if ("1".equals(code)) {
                        JSONObject dataJsonObject = baseJsonObject.getJSONObject("data");
                        // The data object is turned back into a string so Gson can map it onto
                        // ShareDataBean.
                        shareDataBean = gson.fromJson(dataJsonObject.toString(), ShareDataBean.class);
                        web = new UMWeb(shareDataBean.getShare_url());
                        web.setTitle(shareDataBean.getTitle());//标题
                        web.setDescription(shareDataBean.getDescribe());//描述
                        if (!shareDataBean.getImage_url().startsWith("http")) {
                            shareDataBean.setImage_url(Http.HEAD_IMG_PREFIX_URL + shareDataBean.getImage_url());
                        }
                        UMImage image = new UMImage(InvitingActivity.this, shareDataBean.getImage_url());//网络图片
                        web.setThumb(image);
                    } else {
                        // On a server-side failure the server's msg is shown and no share data is
                        // stored.
                        Toast.makeText(InvitingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    //关闭进度窗口方法
                    AppProgressDialog.destroyProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(InvitingActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    AppProgressDialog.destroyProgressDialog();
                }
            }
        });
    }

    /**
     * Click handler for the four platform rows, installed as the listener by the binding class.
     * The cases differ only in the SHARE_MEDIA target, and a tap is ignored while shareDataBean is
     * null.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_qq:
                if (shareDataBean != null) {
                    new ShareAction(InvitingActivity.this)
                            .setPlatform(SHARE_MEDIA.QQ)//传入平台
                            .withMedia(web)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                break;
            case R.id.llyt_qqzone:
                if (shareDataBean != null) {
                    new ShareAction(InvitingActivity.this)
                            .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                            .withMedia(web)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                break;
            case R.id.llyt_weixin:
                if (shareDataBean != null) {
                    new ShareAction(InvitingActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .withMedia(web)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                break;
            case R.id.llyt_weixinquan:
                if (shareDataBean != null) {
                    new ShareAction(InvitingActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                            .withMedia(web)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                break;
        }
    }

    /**
     * Callback shared by all four share actions built in onViewClicked.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // WEIXIN_FAVORITE is matched by its enum name instead of by a constant; neither branch
            // here acts on the result.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
            } else if (share_media == SHARE_MEDIA.MORE ||
                    share_media == SHARE_MEDIA.SMS ||
                    share_media == SHARE_MEDIA.EMAIL ||
                    share_media == SHARE_MEDIA.FLICKR ||
                    share_media == SHARE_MEDIA.FOURSQUARE ||
                    share_media == SHARE_MEDIA.TUMBLR ||
                    share_media == SHARE_MEDIA.POCKET ||
                    share_media == SHARE_MEDIA.PINTEREST ||
                    share_media == SHARE_MEDIA.INSTAGRAM ||
                    share_media == SHARE_MEDIA.GOOGLEPLUS ||
                    share_media == SHARE_MEDIA.YNOTE ||
                    share_media == SHARE_MEDIA.EVERNOTE
            ) {
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The message is logged only for platforms outside this list and only when a throwable
            // is supplied; any other failure passes without output.
            if (share_media != SHARE_MEDIA.MORE &&
                    share_media != SHARE_MEDIA.SMS &&
                    share_media != SHARE_MEDIA.EMAIL &&
                    share_media != SHARE_MEDIA.FLICKR &&
                    share_media != SHARE_MEDIA.FOURSQUARE &&
                    share_media != SHARE_MEDIA.TUMBLR &&
                    share_media != SHARE_MEDIA.POCKET &&
                    share_media != SHARE_MEDIA.PINTEREST &&
                    share_media != SHARE_MEDIA.INSTAGRAM &&
                    share_media != SHARE_MEDIA.GOOGLEPLUS &&
                    share_media != SHARE_MEDIA.YNOTE &&
                    share_media != SHARE_MEDIA.EVERNOTE &&
                    throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

}
