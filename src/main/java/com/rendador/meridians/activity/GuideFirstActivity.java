/*
 * Shows a full-screen swipeable guide built from advertisement images fetched at startup, then
 * moves on to the home page. onCreate sends the ad request, and when the response parses with code
 * "1", initImg builds one full-size image per ad plus a matching indicator dot, hands the images
 * to the pager adapter and attaches a page listener. That listener slides a separate red dot by
 * the measured dot spacing. Reaching the last page arms a Timer that opens HomepageActivity after
 * 2000 ms and finishes this screen. mTimer is shared between that listener and onDestroy, which
 * cancels any launch still pending.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.GuideFirst_Adapter;
import com.rendador.meridians.bean.AdBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 第一次引导页
 */

@ContentView(R.layout.activity_guide_first)
public class GuideFirstActivity extends AppCompatActivity {


    private ViewPager mGuide_viewpager;
    private LinearLayout mLlContainear;
    private ImageView mGuide_red_point;
    private int mPointWidth;// 两个小灰点的距离/px值
    /**
     * Built in initImg, one view per ad, in the same order as adBeanList; the pager adapter
     * receives this list, so page index equals ad index.
     */
    private List<ImageView> mImageViewArrayList;
    /**
     * Filled only by the ad response; page count and the last-page check both come from its size.
     */
    private List<AdBean> adBeanList;
    /**
     * Holds the pending delayed launch; at most one is kept, because a new selection of the last
     * page cancels the previous one first.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏不留边
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sets the layout named by @ContentView. It comes after the no-title request, which must
        // precede setting content, and before the findViewById calls below, which need the layout
        // in place.
        x.view().inject(this);

        // The list is created before the request so the response callback has a list to clear and
        // fill.
        adBeanList = new ArrayList<>();
        getAd();

        mGuide_viewpager = (ViewPager) findViewById(R.id.guide_viewpager);
        mLlContainear = (LinearLayout) findViewById(R.id.llContainer);
        mGuide_red_point = (ImageView) findViewById(R.id.guide_red_point);


    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Runs only from the success branch of the ad response, after adBeanList is filled; each loop
     * pass adds one page image and one indicator dot.
     */
    private void initImg() {

        mImageViewArrayList = new ArrayList<>();
        for (int i = 0; i < adBeanList.size(); i++) {
            ImageView mImageView = new ImageView(this);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Loads the image addressed by the ad's ad_code into the page view.
            ImageInit.initIsNullByGlideNoPlace(this, mImageView, adBeanList.get(i).getAd_code());
            mImageViewArrayList.add(mImageView);

            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.guide_circle_shape_select);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is 8 raw pixels, not dp, and the first dot gets none, so the distance
            // from one dot to the next is the dot width plus 8.
            if (i > 0) {
                layoutParams.leftMargin = 8;
            }
            point.setLayoutParams(layoutParams);
            mLlContainear.addView(point);
        }

        // Dot positions are known only after layout, so the spacing is measured once in a global
        // layout listener that removes itself on its first call.
        mGuide_red_point.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当布局执行完之后，会回调此方法
                mGuide_red_point.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // With zero or one ad there is no second dot, so mPointWidth stays 0 and the red
                // dot never moves.
                if (adBeanList.size() > 1) {
                    mPointWidth = mLlContainear.getChildAt(1)
                            .getLeft() - mLlContainear.getChildAt(0).getLeft();
                }

            }
        });

        GuideFirst_Adapter guideFirst_Adapter = new GuideFirst_Adapter(mImageViewArrayList, GuideFirstActivity.this);
        mGuide_viewpager.setAdapter(guideFirst_Adapter);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float v, int i1) {
                // The red dot's left margin tracks the swipe continuously: with mPointWidth 40,
                // position 1 and offset 0.5, it becomes 40 + 20 = 60 px.
                int leftMargin = (int) (position * mPointWidth
                        + v * mPointWidth);

                // 重新给小红点设置布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGuide_red_point
                        .getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                // 通知修改
                mGuide_red_point.setLayoutParams(layoutParams);

            }

            @Override
            public void onPageSelected(int position) {

                // Only the last page starts the countdown. With an empty list the target index is
                // -1, so no page matches and nothing launches.
                if (position == adBeanList.size() - 1) {
                    final Intent intent = new Intent(GuideFirstActivity.this, HomepageActivity.class);
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    //设置定时器执行次数为1，延时2000毫秒执行第一次
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (GuideFirstActivity.this != null) {

                                startActivity(intent);
                                finish();

                            }
                        }
                    }, 2000);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mGuide_viewpager.addOnPageChangeListener(pageChangeListener);
        // A single page can never be swiped to, so onPageSelected would never fire; calling it by
        // hand starts the countdown anyway.
        if (adBeanList.size() == 1) {
            pageChangeListener.onPageSelected(0);
        }

    }


    //获取轮播图广告图片的信息
    private void getAd() {
        Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETAD_URL)
                .addParams("pid", "51331")
                .addParams("rows", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        // On failure the list stays empty and the pager never gets an adapter.
                        Toast.makeText(GuideFirstActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETAD_URL====" + response);

                        // Clearing first means a repeated response replaces the previous ads
                        // instead of appending to them.
                        adBeanList.clear();
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            // Only code "1" counts as success; any other code shows the server's
                            // msg. A missing code or msg key makes getString throw, which ends in
                            // the parse-failure toast.
                            if ("1".equals(code)) {
                                JSONArray data = object.getJSONArray("data");
                                // Gson maps the data array onto a list of AdBean.
                                List<AdBean> pIds = gson.fromJson(data.toString(), new TypeToken<List<AdBean>>() {
                                }.getType());

                                adBeanList.addAll(pIds);
                                //加载图片控件
                                initImg();

                            } else {
                                Toast.makeText(GuideFirstActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GuideFirstActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

    }

}
