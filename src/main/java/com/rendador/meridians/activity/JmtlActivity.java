/*
 * Shows one meridian-toning entry, picked from a list passed in the launching Intent by its
 * "position" extra. The user steps forward by starting a new instance with position + 1 and steps
 * back by finishing this one, so the back stack holds one screen per entry visited. initView
 * inflates the layout and binds the views, and initData then fills them from the chosen bean. The
 * right action-bar button shares a long screenshot of the scroll view, and onActivityResult hands
 * results to the share API. onDestroy releases the bindings.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.UMShareAPI;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MeridiansToningBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.ShareUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.util.TimeUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 经脉调理
 */
public class JmtlActivity extends BaseActivity {

    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iv_logo_img)
    ImageView ivLogoImg;
    @BindView(R.id.tv_meridians_order)
    TextView tvMeridiansOrder;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.llyt_next)
    LinearLayout llytNext;
    @BindView(R.id.llyt_previous)
    LinearLayout llytPrevious;
    @BindView(R.id.tv_title_p)
    TextView tvTitleP;
    @BindView(R.id.tv_title_b)
    TextView tvTitleB;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.sv_report)
    ScrollView sv_report;
    private Unbinder mBind;
    /**
     * The whole list travels between instances through the Intent as a Serializable, so each next
     * screen gets the same entries and only a new index.
     */
    private List<MeridiansToningBean> meridiansToningBeanList;
    /**
     * Index into meridiansToningBeanList; it is -1 when the launching Intent has no "position"
     * extra.
     */
    private int position;

    /**
     * 自定义actionbar
     */
    @Override
    protected void setCustomActionBar(ImageButton iv_left, TextView tv_title, ImageButton iv_right, RelativeLayout layout_actionbar) {
        tv_title.setText("经脉调理");
        // The left button opens SfbgActivity as a new screen on top of this one rather than
        // finishing this one.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JmtlActivity.this, SfbgActivity.class);
                startActivity(intent);
            }
        });
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.export);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing until initData has read the list from the Intent.
                if(meridiansToningBeanList != null) {
                    postFenxiang();
                }
            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_jmtl, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 接管分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share API so it can finish the share flow that
        // postFenxiang started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 长截屏分享
     */
    private void postFenxiang(){
        // Captures the whole scroll content of sv_report and labels the share with the title plus
        // the time string from TimeUtil.
        new ShareUtils().postFenxiang(this, sv_report, "经脉调理" + TimeUtil.getTime22());
    }
    @Override
    protected void initData() {

        position = getIntent().getIntExtra("position", -1);
        meridiansToningBeanList = (List<MeridiansToningBean>) getIntent().getSerializableExtra("meridiansToningBeanList");

        // The last entry has nothing after it; with 5 entries, position 4 hides the next label and
        // arrow. INVISIBLE keeps their space, so the layout does not shift.
        if(position == meridiansToningBeanList.size() - 1){
            llytNext.setVisibility(View.INVISIBLE);
            ivNext.setVisibility(View.INVISIBLE);
        }else {
            llytNext.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.VISIBLE);
        }

        // The first entry hides the previous controls, because going back from it would only
        // finish to the screen that opened the list.
        if(position == 0){
            llytPrevious.setVisibility(View.INVISIBLE);
            ivPrevious.setVisibility(View.INVISIBLE);
        }else {
            llytPrevious.setVisibility(View.VISIBLE);
            ivPrevious.setVisibility(View.VISIBLE);
        }

        MeridiansToningBean meridiansToningBean = meridiansToningBeanList.get(position);
        TextIsNull.initIsNull(tvTitleP, meridiansToningBean.getTitle2(), "");
        TextIsNull.initIsNull(tvTitleB, meridiansToningBean.getTrend_toning(), "");
        TextIsNull.initIsNull(tvDescribe, meridiansToningBean.getDescribe(), "");
        ImageInit.initIsNullByGlide(this, ivLogoImg, meridiansToningBean.getLogo_img());
        // Builds "title2：meridians_order" only when both parts are non-empty; otherwise
        // tvMeridiansOrder keeps its layout text. For a 2-character title, the black span covers
        // [0,3), which is the title plus the full-width colon, and the red span covers from 3 to
        // the end.
        if(!TextUtils.isEmpty(meridiansToningBean.getTitle2()) && !TextUtils.isEmpty(meridiansToningBean.getMeridians_order())) {
            String str = meridiansToningBean.getTitle2() + "：" + meridiansToningBean.getMeridians_order();
            SpannableString spanString = new SpannableString(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
            spanString.setSpan(foregroundColorSpan, 0, meridiansToningBean.getTitle2().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#DA214D"));
            // The red span starts where the black one ends, so the two never overlap.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing over text inserted at their
            // edges.
            spanString.setSpan(foregroundColorSpan, meridiansToningBean.getTitle2().length() + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMeridiansOrder.setText(spanString);
        }
        TextIsNull.initIsNull(tvDetails, meridiansToningBean.getDetails(), "");
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views and click listeners before the base class tears down.
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * One handler serves five views; every next and previous control comes in an arrow-and-label
     * pair that acts the same.
     */
    @OnClick({R.id.tv_return_homepage, R.id.iv_previous, R.id.iv_next, R.id.llyt_next, R.id.llyt_previous})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_return_homepage:
                intent = new Intent(this, HomepageActivity.class);
                startActivity(intent);
                break;
            // Previous finishes this screen, which returns to the instance that launched it with
            // position - 1.
            case R.id.iv_previous:
                finish();
                break;
            // Next stacks a fresh instance rather than reusing this one, so back later walks
            // through each entry in reverse.
            case R.id.iv_next:
                intent = new Intent(this, JmtlActivity.class);
                intent.putExtra("meridiansToningBeanList", (Serializable) meridiansToningBeanList);
                intent.putExtra("position", position + 1);
                startActivity(intent);
                break;
            case R.id.llyt_next:
                intent = new Intent(this, JmtlActivity.class);
                intent.putExtra("meridiansToningBeanList", (Serializable) meridiansToningBeanList);
                intent.putExtra("position", position + 1);
                startActivity(intent);
                break;
            case R.id.llyt_previous:
                finish();
                break;
        }
    }

}
