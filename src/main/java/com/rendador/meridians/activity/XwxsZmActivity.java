/*
 * Shows one report screen as groups of coloured circles. Each bound CircleImageView group is
 * painted green, yellow or red from a string state code taken from a ReportDataBean passed in the
 * launching Intent. initView inflates the layout and binds the views through ButterKnife. initData
 * then reads the extras and, only when the bean is present, sends twelve entries of its coordinate
 * data to twelve change methods, each owning its own set of circles. The export button hands the
 * scroll view to ShareUtils, onActivityResult forwards results to the Umeng share API, and the
 * arrow buttons open neighbouring screens with only du_id and rl_id.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.ShareUtils;
import com.rendador.meridians.util.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class XwxsZmActivity extends BaseActivity {

    /**
     * 分享时截取的区域
     */
    @BindView(R.id.sv_report)
    ScrollView sv_report;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy; it stays null until
     * initView has run.
     */
    private Unbinder mBind;

    /**
     * 肺经左
     */
    @BindView(R.id.civ_feijingzuo_01)
    CircleImageView civFeijingzuo01;
    /**
     * The civFeijingzuo0x circles are written only by change0, from coordinate entry 0.
     */
    @BindView(R.id.civ_feijingzuo_02)
    CircleImageView civFeijingzuo02;
    @BindView(R.id.civ_feijingzuo_03)
    CircleImageView civFeijingzuo03;
    @BindView(R.id.civ_feijingzuo_04)
    CircleImageView civFeijingzuo04;
    @BindView(R.id.civ_feijingzuo_05)
    CircleImageView civFeijingzuo05;

    /**
     * 肺经右
     */
    @BindView(R.id.civ_feijingyou_11)
    CircleImageView civFeijingyou11;
    /**
     * The civFeijingyou1x circles are written only by change1, from coordinate entry 1.
     */
    @BindView(R.id.civ_feijingyou_12)
    CircleImageView civFeijingyou12;
    @BindView(R.id.civ_feijingyou_13)
    CircleImageView civFeijingyou13;
    @BindView(R.id.civ_feijingyou_14)
    CircleImageView civFeijingyou14;
    @BindView(R.id.civ_feijingyou_15)
    CircleImageView civFeijingyou15;

    /**
     * 心包经左
     */
    @BindView(R.id.civ_xinbaozuo_41)
    CircleImageView civXinbaozuo41;
    /**
     * The civXinbaozuo4x circles are written only by change4, from coordinate entry 4.
     */
    @BindView(R.id.civ_xinbaozuo_42)
    CircleImageView civXinbaozuo42;
    @BindView(R.id.civ_xinbaozuo_43)
    CircleImageView civXinbaozuo43;
    @BindView(R.id.civ_xinbaozuo_44)
    CircleImageView civXinbaozuo44;
    @BindView(R.id.civ_xinbaozuo_45)
    CircleImageView civXinbaozuo45;

    /**
     * 心包经右
     */
    @BindView(R.id.civ_xinbaoyou_51)
    CircleImageView civXinbaoyou51;
    /**
     * The civXinbaoyou5x circles are written only by change5, from coordinate entry 5.
     */
    @BindView(R.id.civ_xinbaoyou_52)
    CircleImageView civXinbaoyou52;
    @BindView(R.id.civ_xinbaoyou_53)
    CircleImageView civXinbaoyou53;
    @BindView(R.id.civ_xinbaoyou_54)
    CircleImageView civXinbaoyou54;
    @BindView(R.id.civ_xinbaoyou_55)
    CircleImageView civXinbaoyou55;

    /**
     * 心经左
     */
    @BindView(R.id.civ_xinjingzuo_81)
    CircleImageView civXinjingzuo81;
    /**
     * This group has four circles, all written by change8 from coordinate entry 8.
     */
    @BindView(R.id.civ_xinjingzuo_82)
    CircleImageView civXinjingzuo82;
    @BindView(R.id.civ_xinjingzuo_83)
    CircleImageView civXinjingzuo83;
    @BindView(R.id.civ_xinjingzuo_84)
    CircleImageView civXinjingzuo84;

    /**
     * 心经右
     */
    @BindView(R.id.civ_xinjingyou_91)
    CircleImageView civXinjingyou91;
    /**
     * This group has four circles, all written by change9 from coordinate entry 9.
     */
    @BindView(R.id.civ_xinjingyou_92)
    CircleImageView civXinjingyou92;
    @BindView(R.id.civ_xinjingyou_93)
    CircleImageView civXinjingyou93;
    @BindView(R.id.civ_xinjingyou_94)
    CircleImageView civXinjingyou94;

    /**
     * 脾经左
     */
    @BindView(R.id.civ_pijingzuo_121)
    CircleImageView civPijingzuo121;
    /**
     * This group has six circles, all written by change12 from coordinate entry 12.
     */
    @BindView(R.id.civ_pijingzuo_122)
    CircleImageView civPijingzuo122;
    @BindView(R.id.civ_pijingzuo_123)
    CircleImageView civPijingzuo123;
    @BindView(R.id.civ_pijingzuo_124)
    CircleImageView civPijingzuo124;
    @BindView(R.id.civ_pijingzuo_125)
    CircleImageView civPijingzuo125;
    @BindView(R.id.civ_pijingzuo_126)
    CircleImageView civPijingzuo126;

    /**
     * 脾经右
     */
    @BindView(R.id.civ_pijingyou_131)
    CircleImageView civPijingyou131;
    /**
     * The civPijingyou13x circles are written only by change13, from coordinate entry 13.
     */
    @BindView(R.id.civ_pijingyou_132)
    CircleImageView civPijingyou132;
    @BindView(R.id.civ_pijingyou_133)
    CircleImageView civPijingyou133;
    @BindView(R.id.civ_pijingyou_134)
    CircleImageView civPijingyou134;
    @BindView(R.id.civ_pijingyou_135)
    CircleImageView civPijingyou135;

    /**
     * 胃经左
     */
    @BindView(R.id.civ_weijingzuo_141)
    CircleImageView civWeijingzuo141;
    /**
     * The civWeijingzuo14x circles are written only by change14, from coordinate entry 14.
     */
    @BindView(R.id.civ_weijingzuo_142)
    CircleImageView civWeijingzuo142;
    @BindView(R.id.civ_weijingzuo_143)
    CircleImageView civWeijingzuo143;
    @BindView(R.id.civ_weijingzuo_144)
    CircleImageView civWeijingzuo144;
    @BindView(R.id.civ_weijingzuo_145)
    CircleImageView civWeijingzuo145;

    /**
     * 胃经右
     */
    @BindView(R.id.civ_weijingyou_151)
    CircleImageView civWeijingyou151;
    /**
     * The civWeijingyou15x circles are written only by change15, from coordinate entry 15.
     */
    @BindView(R.id.civ_weijingyou_152)
    CircleImageView civWeijingyou152;
    @BindView(R.id.civ_weijingyou_153)
    CircleImageView civWeijingyou153;
    @BindView(R.id.civ_weijingyou_154)
    CircleImageView civWeijingyou154;
    @BindView(R.id.civ_weijingyou_155)
    CircleImageView civWeijingyou155;

    /**
     * 肝经左
     */
    @BindView(R.id.civ_ganjingzuo_161)
    CircleImageView civGanjingzuo161;
    /**
     * The civGanjingzuo16x circles are written only by change16, from coordinate entry 16.
     */
    @BindView(R.id.civ_ganjingzuo_162)
    CircleImageView civGanjingzuo162;
    @BindView(R.id.civ_ganjingzuo_163)
    CircleImageView civGanjingzuo163;
    @BindView(R.id.civ_ganjingzuo_164)
    CircleImageView civGanjingzuo164;
    @BindView(R.id.civ_ganjingzuo_165)
    CircleImageView civGanjingzuo165;

    /**
     * 肝经右
     */
    @BindView(R.id.civ_ganjingyou_171)
    CircleImageView civGanjingyou171;
    /**
     * The civGanjingyou17x circles are written only by change17, from coordinate entry 17.
     */
    @BindView(R.id.civ_ganjingyou_172)
    CircleImageView civGanjingyou172;
    @BindView(R.id.civ_ganjingyou_173)
    CircleImageView civGanjingyou173;
    @BindView(R.id.civ_ganjingyou_174)
    CircleImageView civGanjingyou174;
    @BindView(R.id.civ_ganjingyou_175)
    CircleImageView civGanjingyou175;

    /**
     * 上一页
     */
    @BindView(R.id.iv_arrow_left_blue)
    ImageView ivArrowLeftBlue;
    /**
     * 下一页
     */
    @BindView(R.id.iv_arrow_right_blue)
    ImageView ivArrowRightBlue;
    /**
     * This is null when the Intent carries no "reportDataBean" extra. In that case no circle is
     * recoloured and the export button does nothing.
     */
    private ReportDataBean reportDataBean;
    /**
     * Read in initData and forwarded unchanged by both arrow buttons. If the extra is absent it is
     * null and is passed on as null.
     */
    private String du_id;
    /**
     * Handled the same way as du_id: read once in initData and only forwarded to the arrow
     * targets.
     */
    private String rl_id;

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView tvTitle, ImageButton ibRight, RelativeLayout rlAll) {
        tvTitle.setText("穴位显示");
        // The right-hand button is shown only on this screen's action bar and reuses the export
        // icon as its share trigger.
        ibRight.setVisibility(View.VISIBLE);
        ibRight.setImageResource(R.mipmap.export);
        ibRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the field that initData fills, so a screen opened without report data
                // ignores the tap instead of sharing uncoloured circles.
                if (reportDataBean != null) {
                    //分享
                    postFenxiang();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the normal handling and passes every result on to the Umeng share API, so the
        // share SDK sees the results of activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View initView() {
        // Inflated without a parent and returned to the caller. ButterKnife binds against this
        // view, so every @BindView and @OnClick id used here must exist in activity_xwxs_zm.
        View view = View.inflate(this, R.layout.activity_xwxs_zm, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing key. That null is stored and later forwarded
        // as is.
        du_id = getIntent().getStringExtra("du_id");
        rl_id = getIntent().getStringExtra("rl_id");
        // The extra must be a ReportDataBean or absent. An absent extra gives null, which skips
        // all colouring below.
        reportDataBean = (ReportDataBean) getIntent().getSerializableExtra("reportDataBean");
        if (reportDataBean != null) {
            // Each state string is chosen by its index: entries 0, 1, 4, 5, 8, 9 and 12 through 17
            // are read, and 2, 3, 6, 7, 10 and 11 are not used here. getCoordinate() must be
            // non-null and have an entry at every index read, up to 17. Each call writes only its
            // own circles, so the order of these calls does not change the result.
            change15(reportDataBean.getCoordinate().get(15));
            change17(reportDataBean.getCoordinate().get(17));
            change13(reportDataBean.getCoordinate().get(13));
            change9(reportDataBean.getCoordinate().get(9));
            change5(reportDataBean.getCoordinate().get(5));
            change1(reportDataBean.getCoordinate().get(1));
            change4(reportDataBean.getCoordinate().get(4));
            change0(reportDataBean.getCoordinate().get(0));
            change8(reportDataBean.getCoordinate().get(8));
            change12(reportDataBean.getCoordinate().get(12));
            change16(reportDataBean.getCoordinate().get(16));
            change14(reportDataBean.getCoordinate().get(14));
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Maps one state string to a colour for all five civWeijingyou15x circles. "1" gives
     * xuewei_green and "2" gives xuewei_yellow. Any other value, including null, an empty string
     * or "3", gives xuewei_red. Putting the constant first in equals keeps a null state from
     * throwing. Every change method below applies this same three-way rule to its own group.
     */
    private void change15(String state) {
        if ("1".equals(state)) {
            civWeijingyou151.setImageResource(R.color.xuewei_green);
            civWeijingyou152.setImageResource(R.color.xuewei_green);
            civWeijingyou153.setImageResource(R.color.xuewei_green);
            civWeijingyou154.setImageResource(R.color.xuewei_green);
            civWeijingyou155.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civWeijingyou151.setImageResource(R.color.xuewei_yellow);
            civWeijingyou152.setImageResource(R.color.xuewei_yellow);
            civWeijingyou153.setImageResource(R.color.xuewei_yellow);
            civWeijingyou154.setImageResource(R.color.xuewei_yellow);
            civWeijingyou155.setImageResource(R.color.xuewei_yellow);
        } else {
            // Any value other than "1" or "2" lands here, so missing or unexpected data shows as
            // red rather than leaving the circles as the layout drew them.
            civWeijingyou151.setImageResource(R.color.xuewei_red);
            civWeijingyou152.setImageResource(R.color.xuewei_red);
            civWeijingyou153.setImageResource(R.color.xuewei_red);
            civWeijingyou154.setImageResource(R.color.xuewei_red);
            civWeijingyou155.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 17 drives the five civGanjingyou17x circles. For example, a value of "2" turns all
     * five xuewei_yellow.
     */
    private void change17(String state) {
        if ("1".equals(state)) {
            civGanjingyou171.setImageResource(R.color.xuewei_green);
            civGanjingyou172.setImageResource(R.color.xuewei_green);
            civGanjingyou173.setImageResource(R.color.xuewei_green);
            civGanjingyou174.setImageResource(R.color.xuewei_green);
            civGanjingyou175.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civGanjingyou171.setImageResource(R.color.xuewei_yellow);
            civGanjingyou172.setImageResource(R.color.xuewei_yellow);
            civGanjingyou173.setImageResource(R.color.xuewei_yellow);
            civGanjingyou174.setImageResource(R.color.xuewei_yellow);
            civGanjingyou175.setImageResource(R.color.xuewei_yellow);
        } else {
            civGanjingyou171.setImageResource(R.color.xuewei_red);
            civGanjingyou172.setImageResource(R.color.xuewei_red);
            civGanjingyou173.setImageResource(R.color.xuewei_red);
            civGanjingyou174.setImageResource(R.color.xuewei_red);
            civGanjingyou175.setImageResource(R.color.xuewei_red);
        }
    }


    /**
     * Entry 13 drives the five civPijingyou13x circles, one fewer than the group that change12
     * paints.
     */
    private void change13(String state) {
        if ("1".equals(state)) {
            civPijingyou131.setImageResource(R.color.xuewei_green);
            civPijingyou132.setImageResource(R.color.xuewei_green);
            civPijingyou133.setImageResource(R.color.xuewei_green);
            civPijingyou134.setImageResource(R.color.xuewei_green);
            civPijingyou135.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civPijingyou131.setImageResource(R.color.xuewei_yellow);
            civPijingyou132.setImageResource(R.color.xuewei_yellow);
            civPijingyou133.setImageResource(R.color.xuewei_yellow);
            civPijingyou134.setImageResource(R.color.xuewei_yellow);
            civPijingyou135.setImageResource(R.color.xuewei_yellow);
        } else {
            civPijingyou131.setImageResource(R.color.xuewei_red);
            civPijingyou132.setImageResource(R.color.xuewei_red);
            civPijingyou133.setImageResource(R.color.xuewei_red);
            civPijingyou134.setImageResource(R.color.xuewei_red);
            civPijingyou135.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 9 drives only four circles, like change8. For example, "1" turns civXinjingyou91
     * through civXinjingyou94 xuewei_green.
     */
    private void change9(String state) {
        if ("1".equals(state)) {
            civXinjingyou91.setImageResource(R.color.xuewei_green);
            civXinjingyou92.setImageResource(R.color.xuewei_green);
            civXinjingyou93.setImageResource(R.color.xuewei_green);
            civXinjingyou94.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civXinjingyou91.setImageResource(R.color.xuewei_yellow);
            civXinjingyou92.setImageResource(R.color.xuewei_yellow);
            civXinjingyou93.setImageResource(R.color.xuewei_yellow);
            civXinjingyou94.setImageResource(R.color.xuewei_yellow);
        } else {
            civXinjingyou91.setImageResource(R.color.xuewei_red);
            civXinjingyou92.setImageResource(R.color.xuewei_red);
            civXinjingyou93.setImageResource(R.color.xuewei_red);
            civXinjingyou94.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 5 drives the five civXinbaoyou5x circles. For example, null falls through to the red
     * branch for all five.
     */
    private void change5(String state) {
        if ("1".equals(state)) {
            civXinbaoyou51.setImageResource(R.color.xuewei_green);
            civXinbaoyou52.setImageResource(R.color.xuewei_green);
            civXinbaoyou53.setImageResource(R.color.xuewei_green);
            civXinbaoyou54.setImageResource(R.color.xuewei_green);
            civXinbaoyou55.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civXinbaoyou51.setImageResource(R.color.xuewei_yellow);
            civXinbaoyou52.setImageResource(R.color.xuewei_yellow);
            civXinbaoyou53.setImageResource(R.color.xuewei_yellow);
            civXinbaoyou54.setImageResource(R.color.xuewei_yellow);
            civXinbaoyou55.setImageResource(R.color.xuewei_yellow);
        } else {
            civXinbaoyou51.setImageResource(R.color.xuewei_red);
            civXinbaoyou52.setImageResource(R.color.xuewei_red);
            civXinbaoyou53.setImageResource(R.color.xuewei_red);
            civXinbaoyou54.setImageResource(R.color.xuewei_red);
            civXinbaoyou55.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 1 drives the five civFeijingyou1x circles. For example, "1" turns all five
     * xuewei_green.
     */
    private void change1(String state) {
        if ("1".equals(state)) {
            civFeijingyou11.setImageResource(R.color.xuewei_green);
            civFeijingyou12.setImageResource(R.color.xuewei_green);
            civFeijingyou13.setImageResource(R.color.xuewei_green);
            civFeijingyou14.setImageResource(R.color.xuewei_green);
            civFeijingyou15.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civFeijingyou11.setImageResource(R.color.xuewei_yellow);
            civFeijingyou12.setImageResource(R.color.xuewei_yellow);
            civFeijingyou13.setImageResource(R.color.xuewei_yellow);
            civFeijingyou14.setImageResource(R.color.xuewei_yellow);
            civFeijingyou15.setImageResource(R.color.xuewei_yellow);
        } else {
            civFeijingyou11.setImageResource(R.color.xuewei_red);
            civFeijingyou12.setImageResource(R.color.xuewei_red);
            civFeijingyou13.setImageResource(R.color.xuewei_red);
            civFeijingyou14.setImageResource(R.color.xuewei_red);
            civFeijingyou15.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 4 drives the five civXinbaozuo4x circles. For example, "0" matches neither check, so
     * all five turn xuewei_red.
     */
    private void change4(String state) {
        if ("1".equals(state)) {
            civXinbaozuo41.setImageResource(R.color.xuewei_green);
            civXinbaozuo42.setImageResource(R.color.xuewei_green);
            civXinbaozuo43.setImageResource(R.color.xuewei_green);
            civXinbaozuo44.setImageResource(R.color.xuewei_green);
            civXinbaozuo45.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civXinbaozuo41.setImageResource(R.color.xuewei_yellow);
            civXinbaozuo42.setImageResource(R.color.xuewei_yellow);
            civXinbaozuo43.setImageResource(R.color.xuewei_yellow);
            civXinbaozuo44.setImageResource(R.color.xuewei_yellow);
            civXinbaozuo45.setImageResource(R.color.xuewei_yellow);
        } else {
            civXinbaozuo41.setImageResource(R.color.xuewei_red);
            civXinbaozuo42.setImageResource(R.color.xuewei_red);
            civXinbaozuo43.setImageResource(R.color.xuewei_red);
            civXinbaozuo44.setImageResource(R.color.xuewei_red);
            civXinbaozuo45.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 0 drives the five civFeijingzuo0x circles, using the same mapping as change1 does for
     * entry 1.
     */
    private void change0(String state) {
        if ("1".equals(state)) {
            civFeijingzuo01.setImageResource(R.color.xuewei_green);
            civFeijingzuo02.setImageResource(R.color.xuewei_green);
            civFeijingzuo03.setImageResource(R.color.xuewei_green);
            civFeijingzuo04.setImageResource(R.color.xuewei_green);
            civFeijingzuo05.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civFeijingzuo01.setImageResource(R.color.xuewei_yellow);
            civFeijingzuo02.setImageResource(R.color.xuewei_yellow);
            civFeijingzuo03.setImageResource(R.color.xuewei_yellow);
            civFeijingzuo04.setImageResource(R.color.xuewei_yellow);
            civFeijingzuo05.setImageResource(R.color.xuewei_yellow);
        } else {
            civFeijingzuo01.setImageResource(R.color.xuewei_red);
            civFeijingzuo02.setImageResource(R.color.xuewei_red);
            civFeijingzuo03.setImageResource(R.color.xuewei_red);
            civFeijingzuo04.setImageResource(R.color.xuewei_red);
            civFeijingzuo05.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 8 drives four circles. For example, "2" turns civXinjingzuo81 through civXinjingzuo84
     * xuewei_yellow.
     */
    private void change8(String state) {
        if ("1".equals(state)) {
            civXinjingzuo81.setImageResource(R.color.xuewei_green);
            civXinjingzuo82.setImageResource(R.color.xuewei_green);
            civXinjingzuo83.setImageResource(R.color.xuewei_green);
            civXinjingzuo84.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civXinjingzuo81.setImageResource(R.color.xuewei_yellow);
            civXinjingzuo82.setImageResource(R.color.xuewei_yellow);
            civXinjingzuo83.setImageResource(R.color.xuewei_yellow);
            civXinjingzuo84.setImageResource(R.color.xuewei_yellow);
        } else {
            civXinjingzuo81.setImageResource(R.color.xuewei_red);
            civXinjingzuo82.setImageResource(R.color.xuewei_red);
            civXinjingzuo83.setImageResource(R.color.xuewei_red);
            civXinjingzuo84.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * This group has six circles, so a state of "2" paints six circles yellow, while change13
     * paints five for the same value.
     */
    private void change12(String state) {
        if ("1".equals(state)) {
            civPijingzuo121.setImageResource(R.color.xuewei_green);
            civPijingzuo122.setImageResource(R.color.xuewei_green);
            civPijingzuo123.setImageResource(R.color.xuewei_green);
            civPijingzuo124.setImageResource(R.color.xuewei_green);
            civPijingzuo125.setImageResource(R.color.xuewei_green);
            civPijingzuo126.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civPijingzuo121.setImageResource(R.color.xuewei_yellow);
            civPijingzuo122.setImageResource(R.color.xuewei_yellow);
            civPijingzuo123.setImageResource(R.color.xuewei_yellow);
            civPijingzuo124.setImageResource(R.color.xuewei_yellow);
            civPijingzuo125.setImageResource(R.color.xuewei_yellow);
            civPijingzuo126.setImageResource(R.color.xuewei_yellow);
        } else {
            civPijingzuo121.setImageResource(R.color.xuewei_red);
            civPijingzuo122.setImageResource(R.color.xuewei_red);
            civPijingzuo123.setImageResource(R.color.xuewei_red);
            civPijingzuo124.setImageResource(R.color.xuewei_red);
            civPijingzuo125.setImageResource(R.color.xuewei_red);
            civPijingzuo126.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Entry 16 drives the five civGanjingzuo16x circles. For example, "1" turns all five
     * xuewei_green.
     */
    private void change16(String state) {
        if ("1".equals(state)) {
            civGanjingzuo161.setImageResource(R.color.xuewei_green);
            civGanjingzuo162.setImageResource(R.color.xuewei_green);
            civGanjingzuo163.setImageResource(R.color.xuewei_green);
            civGanjingzuo164.setImageResource(R.color.xuewei_green);
            civGanjingzuo165.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civGanjingzuo161.setImageResource(R.color.xuewei_yellow);
            civGanjingzuo162.setImageResource(R.color.xuewei_yellow);
            civGanjingzuo163.setImageResource(R.color.xuewei_yellow);
            civGanjingzuo164.setImageResource(R.color.xuewei_yellow);
            civGanjingzuo165.setImageResource(R.color.xuewei_yellow);
        } else {
            civGanjingzuo161.setImageResource(R.color.xuewei_red);
            civGanjingzuo162.setImageResource(R.color.xuewei_red);
            civGanjingzuo163.setImageResource(R.color.xuewei_red);
            civGanjingzuo164.setImageResource(R.color.xuewei_red);
            civGanjingzuo165.setImageResource(R.color.xuewei_red);
        }
    }


    /**
     * Entry 14 drives the five civWeijingzuo14x circles. An empty string matches neither "1" nor
     * "2", so all five turn red.
     */
    private void change14(String state) {
        if ("1".equals(state)) {
            civWeijingzuo141.setImageResource(R.color.xuewei_green);
            civWeijingzuo142.setImageResource(R.color.xuewei_green);
            civWeijingzuo143.setImageResource(R.color.xuewei_green);
            civWeijingzuo144.setImageResource(R.color.xuewei_green);
            civWeijingzuo145.setImageResource(R.color.xuewei_green);
        } else if ("2".equals(state)) {
            civWeijingzuo141.setImageResource(R.color.xuewei_yellow);
            civWeijingzuo142.setImageResource(R.color.xuewei_yellow);
            civWeijingzuo143.setImageResource(R.color.xuewei_yellow);
            civWeijingzuo144.setImageResource(R.color.xuewei_yellow);
            civWeijingzuo145.setImageResource(R.color.xuewei_yellow);
        } else {
            civWeijingzuo141.setImageResource(R.color.xuewei_red);
            civWeijingzuo142.setImageResource(R.color.xuewei_red);
            civWeijingzuo143.setImageResource(R.color.xuewei_red);
            civWeijingzuo144.setImageResource(R.color.xuewei_red);
            civWeijingzuo145.setImageResource(R.color.xuewei_red);
        }
    }

    /**
     * Creates a new ShareUtils on each tap and passes it this activity, sv_report, and a title
     * made of the screen title text followed by TimeUtil.getTime22(). It is reached only from the
     * export button once reportDataBean is set.
     */
    private void postFenxiang() {
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.postFenxiang(XwxsZmActivity.this, sv_report, "穴位显示" + TimeUtil.getTime22());
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings made in initView, before the superclass teardown.
        // mBind is assigned only in initView, so this call needs initView to have run.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Handles the two arrow images and tv_return_homepage. The home link has no field of its own;
     * its id is found through the view passed to ButterKnife.bind.
     */
    @OnClick({R.id.iv_arrow_left_blue, R.id.iv_arrow_right_blue, R.id.tv_return_homepage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_left_blue://跳转左侧
                // Only du_id and rl_id go to XwxsCmActivity. reportDataBean is not forwarded with
                // them.
                Intent intentZo = new Intent(XwxsZmActivity.this, XwxsCmActivity.class);
                intentZo.putExtra("du_id", du_id);
                intentZo.putExtra("rl_id", rl_id);
                startActivity(intentZo);
                break;
            case R.id.iv_arrow_right_blue://跳转右侧
                // Sends the same two extras as the left arrow, this time to XwxsHmActivity.
                Intent intentYo = new Intent(XwxsZmActivity.this, XwxsHmActivity.class);
                intentYo.putExtra("du_id", du_id);
                intentYo.putExtra("rl_id", rl_id);
                startActivity(intentYo);
                break;
            case R.id.tv_return_homepage://返回首页
                // Opens HomepageActivity with no extras and without finishing this activity.
                Intent intent = new Intent(XwxsZmActivity.this, HomepageActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
