/*
 * Same template as BaseActivity but built on the activity_blue_base layout. onCreate sets up the
 * action bar, lets the subclass configure it, places the view from initView in the content frame,
 * and then calls initData and initEvent. Unlike BaseActivity, it keeps the default Resources, has
 * no share hook and exposes no public action bar fields.
 */
package com.rendador.meridians.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendador.meridians.R;

/**
 * 蓝色底部背景的基类
 * 
 */
public abstract class BlueBaseActivity extends AppCompatActivity {
	private ImageButton mIbActionbarLeft;
	private TextView mTvActionBarTitle;
	private ImageButton mIbActionbarRight;
	private RelativeLayout mLayoutActionbar;
	private FrameLayout mFlContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hook run before setContentView; it is empty by default.
		setBeforSteupView();
		setContentView(R.layout.activity_blue_base);
		mIbActionbarLeft = (ImageButton) findViewById(R.id.ib_actionbar_left);
		mIbActionbarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button closes the activity.
				finish();
			}
		});
		mTvActionBarTitle = (TextView) findViewById(R.id.tv_actionbar_title);
		mIbActionbarRight = (ImageButton) findViewById(R.id.ib_actionbar_right);
		// Empty listener; a subclass that wants a right-button action sets it in
		// setCustomActionBar, which is called later and replaces this one.
		mIbActionbarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		mLayoutActionbar = (RelativeLayout) findViewById(R.id.layout_base_actionbar);
		mFlContent = (FrameLayout) findViewById(R.id.fl_base_content);
		setCustomActionBar(mIbActionbarLeft, mTvActionBarTitle, mIbActionbarRight, mLayoutActionbar);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Removes any existing children so the frame holds just the subclass view; initView must
		// return a non-null view or addView throws.
		mFlContent.removeAllViews();
		View view = initView();
		mFlContent.addView(view, params);
		setStatusBarColor(true, view);
		// initData and then initEvent run after the content is attached, so views inside it can be
		// found by id.
		initData();
		initEvent();
	}

	protected void setBeforSteupView() {
	}

	/**
	 * 设置是否显示actionbar,每个子类都去实现自己的actionbar区域
	 * 
	 * @param ibActionbarLeft
	 *          返回按钮
	 * @param tvActionBarTitle
	 *          中间标题
	 * @param ibActionBarRight
	 *          右侧图片按钮
	 * @param layoutActionBarMain
	 *          actionbar的布局
	 */
	protected abstract void setCustomActionBar(ImageButton ibActionbarLeft,
			TextView tvActionBarTitle, ImageButton ibActionBarRight, RelativeLayout layoutActionBarMain);

	protected abstract View initView();

	protected abstract void initData();

	protected abstract void initEvent();

	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 状态栏颜色设置，目前不做处理
	 */
	private void setStatusBarColor(boolean show_share, View viewById) {
	}
}
