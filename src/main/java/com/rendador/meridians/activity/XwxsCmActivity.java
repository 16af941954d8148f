/*
 * Loads a report for the du_id and rl_id received from the launching intent by posting them, with
 * the saved token, to Http.GET3DMODEL_URL. It parses the reply into a ReportDataBean and colours
 * nine groups of five circle views green, yellow or red, one group per entry read from the bean's
 * coordinate data. The action bar's right button passes the report scroll view to ShareUtils, but
 * only once a report has been loaded. The arrow opens XwxsZmActivity with the same two ids. The
 * request callback may arrive after the screen is gone, so onDestroy sets mBind to null and the
 * callback checks it before touching any view.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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

public class XwxsCmActivity extends BaseActivity {

	/**
	 * Nine groups of five circle views follow, 45 in all. In each name the digits before the last
	 * one give the coordinate entry that colours the group, and the last digit, 1 to 5, is the
	 * position inside it. civDachangzuo21 to 25 belong to entry 2, and civPangguangzuo221 to 225
	 * belong to entry 22.
	 */
	@BindView(R.id.civ_dachangzuo21)
	CircleImageView civDachangzuo21;
	@BindView(R.id.civ_dachangzuo22)
	CircleImageView civDachangzuo22;
	@BindView(R.id.civ_dachangzuo23)
	CircleImageView civDachangzuo23;
	@BindView(R.id.civ_dachangzuo24)
	CircleImageView civDachangzuo24;
	@BindView(R.id.civ_dachangzuo25)
	CircleImageView civDachangzuo25;
	@BindView(R.id.civ_sanjiaozuo61)
	CircleImageView civSanjiaozuo61;
	@BindView(R.id.civ_sanjiaozuo62)
	CircleImageView civSanjiaozuo62;
	@BindView(R.id.civ_sanjiaozuo63)
	CircleImageView civSanjiaozuo63;
	@BindView(R.id.civ_sanjiaozuo64)
	CircleImageView civSanjiaozuo64;
	@BindView(R.id.civ_sanjiaozuo65)
	CircleImageView civSanjiaozuo65;
	@BindView(R.id.civ_pangguangzuo221)
	CircleImageView civPangguangzuo221;
	@BindView(R.id.civ_pangguangzuo222)
	CircleImageView civPangguangzuo222;
	@BindView(R.id.civ_pangguangzuo223)
	CircleImageView civPangguangzuo223;
	@BindView(R.id.civ_pangguangzuo224)
	CircleImageView civPangguangzuo224;
	@BindView(R.id.civ_pangguangzuo225)
	CircleImageView civPangguangzuo225;
	@BindView(R.id.civ_danjingzuo181)
	CircleImageView civDanjingzuo181;
	@BindView(R.id.civ_danjingzuo182)
	CircleImageView civDanjingzuo182;
	@BindView(R.id.civ_danjingzuo183)
	CircleImageView civDanjingzuo183;
	@BindView(R.id.civ_danjingzuo184)
	CircleImageView civDanjingzuo184;
	@BindView(R.id.civ_danjingzuo185)
	CircleImageView civDanjingzuo185;
	@BindView(R.id.civ_shenjingyou211)
	CircleImageView civShenjingyou211;
	@BindView(R.id.civ_shenjingyou212)
	CircleImageView civShenjingyou212;
	@BindView(R.id.civ_shenjingyou213)
	CircleImageView civShenjingyou213;
	@BindView(R.id.civ_shenjingyou214)
	CircleImageView civShenjingyou214;
	@BindView(R.id.civ_shenjingyou215)
	CircleImageView civShenjingyou215;
	@BindView(R.id.civ_ganjingyou171)
	CircleImageView civGanjingyou171;
	@BindView(R.id.civ_ganjingyou172)
	CircleImageView civGanjingyou172;
	@BindView(R.id.civ_ganjingyou173)
	CircleImageView civGanjingyou173;
	@BindView(R.id.civ_ganjingyou174)
	CircleImageView civGanjingyou174;
	@BindView(R.id.civ_ganjingyou175)
	CircleImageView civGanjingyou175;
	@BindView(R.id.iv_arrow_right_blue)
	ImageView ivArrowRightBlue;
	@BindView(R.id.civ_xinjingyou91)
	CircleImageView civXinjingyou91;
	@BindView(R.id.civ_xinjingyou92)
	CircleImageView civXinjingyou92;
	@BindView(R.id.civ_xinjingyou93)
	CircleImageView civXinjingyou93;
	@BindView(R.id.civ_xinjingyou94)
	CircleImageView civXinjingyou94;
	@BindView(R.id.civ_xinjingyou95)
	CircleImageView civXinjingyou95;
	@BindView(R.id.civ_xinbaoyou51)
	CircleImageView civXinbaoyou51;
	@BindView(R.id.civ_xinbaoyou52)
	CircleImageView civXinbaoyou52;
	@BindView(R.id.civ_xinbaoyou53)
	CircleImageView civXinbaoyou53;
	@BindView(R.id.civ_xinbaoyou54)
	CircleImageView civXinbaoyou54;
	@BindView(R.id.civ_xinbaoyou55)
	CircleImageView civXinbaoyou55;
	@BindView(R.id.civ_xiaochangyou111)
	CircleImageView civXiaochangyou111;
	@BindView(R.id.civ_xiaochangyou112)
	CircleImageView civXiaochangyou112;
	@BindView(R.id.civ_xiaochangyou113)
	CircleImageView civXiaochangyou113;
	@BindView(R.id.civ_xiaochangyou114)
	CircleImageView civXiaochangyou114;
	@BindView(R.id.civ_xiaochangyou115)
	CircleImageView civXiaochangyou115;

	/**
	 * Taken from the launching intent in initData, sent as a request parameter, and passed on
	 * unchanged to XwxsZmActivity.
	 */
	private String du_id;
	/**
	 * Same life cycle as du_id: read from the intent, posted with the request, and forwarded by
	 * the arrow click.
	 */
	private String rl_id;

	/**
	 * Set in initView and cleared in onDestroy. The network callback treats null as meaning the
	 * bound views are gone.
	 */
	private Unbinder mBind;
	// 接口返回的报告数据
	private ReportDataBean reportDataBean;

	/**
	 * Hook from BaseActivity that sets the title text, shows the right button with the export
	 * image, and gives that button its click listener.
	 */
	@Override
	protected void setCustomActionBar(ImageButton leftButton, TextView titleView, ImageButton rightButton, RelativeLayout rootLayout) {
		// 设置标题
		titleView.setText("穴位显示");
		// 设置右面按钮的图片
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.mipmap.export);
		// 设置右面按钮的点击事件
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// reportDataBean is assigned only when the server answers with code "1". Before
				// that, after a failure, or when the network check stopped the request, a tap does
				// nothing.
				if (reportDataBean != null) {
					postFenxiang();
				}
			}
		});
	}

	// 分享时截取的滚动视图
	@BindView(R.id.sv_report)
	ScrollView sv_report;

	/**
	 * Gives ShareUtils this activity, the bound scroll view and a title made from the fixed text
	 * plus TimeUtil.getTime22(). The scroll view is bound from the inflated layout, so this needs
	 * initView to have run.
	 */
	private void postFenxiang() {
		new ShareUtils().postFenxiang(this, sv_report, "穴位显示" + TimeUtil.getTime22());
	}

	//分享功能，必须重写Activity的onActivityResult()方法，不是是无法回调分享的监听的
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class handles the result first, then the same result is passed to UMShareAPI
		// for this activity.
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected View initView() {
		View view = View.inflate(this, R.layout.activity_xwxs_cm, null);
		mBind = ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * The ids must be stored before get3DModel runs, because the request reads these fields when
	 * it builds its parameters.
	 */
	@Override
	protected void initData() {
		du_id = getIntent().getStringExtra("du_id");
		rl_id = getIntent().getStringExtra("rl_id");
		get3DModel();
	}

	/**
	 * Left empty: the arrow click is bound by annotation and the share button gets its listener in
	 * setCustomActionBar.
	 */
	@Override
	protected void initEvent() {

	}

	@OnClick({R.id.iv_arrow_right_blue})
	public void onViewClicked(View view) {

		switch (view.getId()) {
			case R.id.iv_arrow_right_blue:
				// Hands the same du_id and rl_id to the next screen under the same extra keys this
				// screen read them from.
				Intent intent = new Intent(this, XwxsZmActivity.class);
				intent.putExtra("du_id", du_id);
				intent.putExtra("rl_id", rl_id);
				startActivity(intent);
				break;

			case R.id.tv_return_homepage:
				startActivity(new Intent(this, HomepageActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * Paints all five views of group 2 with one colour resource: "1" gives xuewei_green, "2" gives
	 * xuewei_yellow, and anything else, null included, gives xuewei_red, since "1".equals(null) is
	 * false. The literal is the receiver, so a null level never throws here.
	 */
	private void change2(String level) {
		if ("1".equals(level)) {
			civDachangzuo21.setImageResource(R.color.xuewei_green);
			civDachangzuo22.setImageResource(R.color.xuewei_green);
			civDachangzuo23.setImageResource(R.color.xuewei_green);
			civDachangzuo24.setImageResource(R.color.xuewei_green);
			civDachangzuo25.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civDachangzuo21.setImageResource(R.color.xuewei_yellow);
			civDachangzuo22.setImageResource(R.color.xuewei_yellow);
			civDachangzuo23.setImageResource(R.color.xuewei_yellow);
			civDachangzuo24.setImageResource(R.color.xuewei_yellow);
			civDachangzuo25.setImageResource(R.color.xuewei_yellow);
		}else {
			civDachangzuo21.setImageResource(R.color.xuewei_red);
			civDachangzuo22.setImageResource(R.color.xuewei_red);
			civDachangzuo23.setImageResource(R.color.xuewei_red);
			civDachangzuo24.setImageResource(R.color.xuewei_red);
			civDachangzuo25.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same three-way mapping as change2, applied to the five civSanjiaozuo6x views.
	 */
	private void change6(String level) {
		if ("1".equals(level)) {
			civSanjiaozuo61.setImageResource(R.color.xuewei_green);
			civSanjiaozuo62.setImageResource(R.color.xuewei_green);
			civSanjiaozuo63.setImageResource(R.color.xuewei_green);
			civSanjiaozuo64.setImageResource(R.color.xuewei_green);
			civSanjiaozuo65.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civSanjiaozuo61.setImageResource(R.color.xuewei_yellow);
			civSanjiaozuo62.setImageResource(R.color.xuewei_yellow);
			civSanjiaozuo63.setImageResource(R.color.xuewei_yellow);
			civSanjiaozuo64.setImageResource(R.color.xuewei_yellow);
			civSanjiaozuo65.setImageResource(R.color.xuewei_yellow);
		}else {
			civSanjiaozuo61.setImageResource(R.color.xuewei_red);
			civSanjiaozuo62.setImageResource(R.color.xuewei_red);
			civSanjiaozuo63.setImageResource(R.color.xuewei_red);
			civSanjiaozuo64.setImageResource(R.color.xuewei_red);
			civSanjiaozuo65.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same mapping for the civPangguangzuo22x views, fed by coordinate entry 22.
	 */
	private void change22(String level) {
		if ("1".equals(level)) {
			civPangguangzuo221.setImageResource(R.color.xuewei_green);
			civPangguangzuo222.setImageResource(R.color.xuewei_green);
			civPangguangzuo223.setImageResource(R.color.xuewei_green);
			civPangguangzuo224.setImageResource(R.color.xuewei_green);
			civPangguangzuo225.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civPangguangzuo221.setImageResource(R.color.xuewei_yellow);
			civPangguangzuo222.setImageResource(R.color.xuewei_yellow);
			civPangguangzuo223.setImageResource(R.color.xuewei_yellow);
			civPangguangzuo224.setImageResource(R.color.xuewei_yellow);
			civPangguangzuo225.setImageResource(R.color.xuewei_yellow);
		}else {
			civPangguangzuo221.setImageResource(R.color.xuewei_red);
			civPangguangzuo222.setImageResource(R.color.xuewei_red);
			civPangguangzuo223.setImageResource(R.color.xuewei_red);
			civPangguangzuo224.setImageResource(R.color.xuewei_red);
			civPangguangzuo225.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same mapping for the civDanjingzuo18x views, fed by entry 18.
	 */
	private void change18(String level) {
		if ("1".equals(level)) {
			civDanjingzuo181.setImageResource(R.color.xuewei_green);
			civDanjingzuo182.setImageResource(R.color.xuewei_green);
			civDanjingzuo183.setImageResource(R.color.xuewei_green);
			civDanjingzuo184.setImageResource(R.color.xuewei_green);
			civDanjingzuo185.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civDanjingzuo181.setImageResource(R.color.xuewei_yellow);
			civDanjingzuo182.setImageResource(R.color.xuewei_yellow);
			civDanjingzuo183.setImageResource(R.color.xuewei_yellow);
			civDanjingzuo184.setImageResource(R.color.xuewei_yellow);
			civDanjingzuo185.setImageResource(R.color.xuewei_yellow);
		}else {
			civDanjingzuo181.setImageResource(R.color.xuewei_red);
			civDanjingzuo182.setImageResource(R.color.xuewei_red);
			civDanjingzuo183.setImageResource(R.color.xuewei_red);
			civDanjingzuo184.setImageResource(R.color.xuewei_red);
			civDanjingzuo185.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same mapping for the civShenjingyou21x views, fed by entry 21.
	 */
	private void change21(String level) {
		if ("1".equals(level)) {
			civShenjingyou211.setImageResource(R.color.xuewei_green);
			civShenjingyou212.setImageResource(R.color.xuewei_green);
			civShenjingyou213.setImageResource(R.color.xuewei_green);
			civShenjingyou214.setImageResource(R.color.xuewei_green);
			civShenjingyou215.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civShenjingyou211.setImageResource(R.color.xuewei_yellow);
			civShenjingyou212.setImageResource(R.color.xuewei_yellow);
			civShenjingyou213.setImageResource(R.color.xuewei_yellow);
			civShenjingyou214.setImageResource(R.color.xuewei_yellow);
			civShenjingyou215.setImageResource(R.color.xuewei_yellow);
		}else {
			civShenjingyou211.setImageResource(R.color.xuewei_red);
			civShenjingyou212.setImageResource(R.color.xuewei_red);
			civShenjingyou213.setImageResource(R.color.xuewei_red);
			civShenjingyou214.setImageResource(R.color.xuewei_red);
			civShenjingyou215.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same mapping for the civGanjingyou17x views, fed by entry 17.
	 */
	private void change17(String level) {
		if ("1".equals(level)) {
			civGanjingyou171.setImageResource(R.color.xuewei_green);
			civGanjingyou172.setImageResource(R.color.xuewei_green);
			civGanjingyou173.setImageResource(R.color.xuewei_green);
			civGanjingyou174.setImageResource(R.color.xuewei_green);
			civGanjingyou175.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civGanjingyou171.setImageResource(R.color.xuewei_yellow);
			civGanjingyou172.setImageResource(R.color.xuewei_yellow);
			civGanjingyou173.setImageResource(R.color.xuewei_yellow);
			civGanjingyou174.setImageResource(R.color.xuewei_yellow);
			civGanjingyou175.setImageResource(R.color.xuewei_yellow);
		}else {
			civGanjingyou171.setImageResource(R.color.xuewei_red);
			civGanjingyou172.setImageResource(R.color.xuewei_red);
			civGanjingyou173.setImageResource(R.color.xuewei_red);
			civGanjingyou174.setImageResource(R.color.xuewei_red);
			civGanjingyou175.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same mapping for the civXinjingyou9x views, fed by entry 9.
	 */
	private void change9(String level) {
		if ("1".equals(level)) {
			civXinjingyou91.setImageResource(R.color.xuewei_green);
			civXinjingyou92.setImageResource(R.color.xuewei_green);
			civXinjingyou93.setImageResource(R.color.xuewei_green);
			civXinjingyou94.setImageResource(R.color.xuewei_green);
			civXinjingyou95.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civXinjingyou91.setImageResource(R.color.xuewei_yellow);
			civXinjingyou92.setImageResource(R.color.xuewei_yellow);
			civXinjingyou93.setImageResource(R.color.xuewei_yellow);
			civXinjingyou94.setImageResource(R.color.xuewei_yellow);
			civXinjingyou95.setImageResource(R.color.xuewei_yellow);
		}else {
			civXinjingyou91.setImageResource(R.color.xuewei_red);
			civXinjingyou92.setImageResource(R.color.xuewei_red);
			civXinjingyou93.setImageResource(R.color.xuewei_red);
			civXinjingyou94.setImageResource(R.color.xuewei_red);
			civXinjingyou95.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same mapping for the civXinbaoyou5x views, fed by entry 5.
	 */
	private void change5(String level) {
		if ("1".equals(level)) {
			civXinbaoyou51.setImageResource(R.color.xuewei_green);
			civXinbaoyou52.setImageResource(R.color.xuewei_green);
			civXinbaoyou53.setImageResource(R.color.xuewei_green);
			civXinbaoyou54.setImageResource(R.color.xuewei_green);
			civXinbaoyou55.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civXinbaoyou51.setImageResource(R.color.xuewei_yellow);
			civXinbaoyou52.setImageResource(R.color.xuewei_yellow);
			civXinbaoyou53.setImageResource(R.color.xuewei_yellow);
			civXinbaoyou54.setImageResource(R.color.xuewei_yellow);
			civXinbaoyou55.setImageResource(R.color.xuewei_yellow);
		}else {
			civXinbaoyou51.setImageResource(R.color.xuewei_red);
			civXinbaoyou52.setImageResource(R.color.xuewei_red);
			civXinbaoyou53.setImageResource(R.color.xuewei_red);
			civXinbaoyou54.setImageResource(R.color.xuewei_red);
			civXinbaoyou55.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Same mapping for the civXiaochangyou11x views, fed by entry 11.
	 */
	private void change11(String level) {
		if ("1".equals(level)) {
			civXiaochangyou111.setImageResource(R.color.xuewei_green);
			civXiaochangyou112.setImageResource(R.color.xuewei_green);
			civXiaochangyou113.setImageResource(R.color.xuewei_green);
			civXiaochangyou114.setImageResource(R.color.xuewei_green);
			civXiaochangyou115.setImageResource(R.color.xuewei_green);
		}else if ("2".equals(level)) {
			civXiaochangyou111.setImageResource(R.color.xuewei_yellow);
			civXiaochangyou112.setImageResource(R.color.xuewei_yellow);
			civXiaochangyou113.setImageResource(R.color.xuewei_yellow);
			civXiaochangyou114.setImageResource(R.color.xuewei_yellow);
			civXiaochangyou115.setImageResource(R.color.xuewei_yellow);
		}else {
			civXiaochangyou111.setImageResource(R.color.xuewei_red);
			civXiaochangyou112.setImageResource(R.color.xuewei_red);
			civXiaochangyou113.setImageResource(R.color.xuewei_red);
			civXiaochangyou114.setImageResource(R.color.xuewei_red);
			civXiaochangyou115.setImageResource(R.color.xuewei_red);
		}
	}

	/**
	 * Unbinds before super.onDestroy and then clears the field. A response that arrives later sees
	 * mBind as null and returns without colouring anything.
	 */
	@Override
	protected void onDestroy() {
		mBind.unbind();
		mBind = null;
		super.onDestroy();
	}

	/**
	 * Sends one asynchronous POST and returns at once. The results come back in the StringCallback
	 * below, which sets reportDataBean and colours the groups, or shows an error toast or the
	 * server's message.
	 */
	private void get3DModel() {
		// 判断网络是否可用

		if (!NetworkUtils.isNetworkConnected(this)) {
			// 消除进度条
			AppProgressDialog.destroyProgressDialog();
			// 打开网络设置界面
			NetworkUtils.OpenNetworkSetting(this);
			// No request is sent, so reportDataBean stays null and the share button remains inert
			// until the screen is opened again.
			return;
		}

		// The token comes from SPUtils with a default value, so a missing saved token does not
		// stop the request from being sent.
		String token = (String) SPUtils.get(this, "token", "");
		// final so the anonymous callback can capture it. Each call to get3DModel makes its own
		// instance.
		final Gson gson = new Gson();

		// Shown only after the network check passes. Each callback path below dismisses it:
		// onError, onResponse before it branches on code, and the JSON catch block.
		AppProgressDialog.initProgressDialogDefault(this);
		// 请求3D模型数据
		OkHttpUtils
				.post()
				.url(Http.GET3DMODEL_URL)
				.addParams("token", token)
				.addParams("du_id", du_id)
				.addParams("rl_id", rl_id)
				.build()
				.execute(new StringCallback() {

					// Runs when the request itself fails. It dismisses the dialog and shows a
					// short toast, and leaves reportDataBean as it was.
					@Override
					public void onError(Call call, Exception e, int id) {
						AppProgressDialog.destroyProgressDialog();
						Toast.makeText(XwxsCmActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
					}

					// Expects a JSON object with string fields "code" and "msg", plus an object
					// "data" when code is "1". If any of these is missing, getString or
					// getJSONObject throws JSONException and the catch block below handles it.
					@Override
					public void onResponse(String response, int id) {
						// Logs the raw body before any parsing, so malformed replies still appear
						// in the debug log.
						DebugLog.dLog("GET3DMODEL_URL====" + response);
						try {
							JSONObject responseJson = new JSONObject(response);
							String code = responseJson.getString("code");
							String msg = responseJson.getString("msg");
							// Dismissed here, before the branch, so both the success path and the
							// showMessage path close the dialog.
							AppProgressDialog.destroyProgressDialog();
							// Code is compared as a string: a reply with "code":"1" or "code":1
							// both pass, because getString returns the numeric value as text.
							if ("1".equals(code)) {
								JSONObject jsonObject = responseJson.getJSONObject("data");
								// 将返回的数据转化为 Bean 对象
								reportDataBean = gson.fromJson(jsonObject.toString(), ReportDataBean.class);
								// Each lookup value is passed straight to the changeN method named
								// after it. Lookup 2 feeds change2, lookup 6 feeds change6, and so
								// on. A value outside "1" and "2" paints that group red.
								// The views are unbound once the screen is destroyed, so nothing is
								// coloured then.
								if (mBind == null) {
									return;
								}
								// Worked case: if coordinate entry 2 is "2", change2 sets
								// civDachangzuo21 through civDachangzuo25 to xuewei_yellow. If it
								// is "3", all five become xuewei_red.
								change2(reportDataBean.getCoordinate().get(2));
								change6(reportDataBean.getCoordinate().get(6));
								change22(reportDataBean.getCoordinate().get(22));
								change18(reportDataBean.getCoordinate().get(18));
								change21(reportDataBean.getCoordinate().get(21));
								change17(reportDataBean.getCoordinate().get(17));
								change9(reportDataBean.getCoordinate().get(9));
								change5(reportDataBean.getCoordinate().get(5));
								change11(reportDataBean.getCoordinate().get(11));
							} else {
								// Any other code shows the server's msg through the base class and
								// leaves reportDataBean unchanged.
								showMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							AppProgressDialog.destroyProgressDialog();
							Toast.makeText(XwxsCmActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
