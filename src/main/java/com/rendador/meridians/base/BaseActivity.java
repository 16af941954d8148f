/*
 * Abstract activity base that builds a common screen: a shared layout with an action bar above a
 * content frame, into which each subclass puts its own view. onCreate fixes the call order:
 * setBeforSteupView before the layout is set, setCustomActionBar with the bar's views, initView
 * whose result fills the content frame, then initData, initEvent and finally setShare with the
 * share button. Because initData and initEvent run after the content view is attached, subclasses
 * can look up their views there. getResources is overridden so every resource lookup goes through
 * a configuration reset to defaults.
 */
package com.rendador.meridians.base;

import android.content.res.Configuration;
import android.content.res.Resources;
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
 * 基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ImageButton mIbActionbarLeft;
    private TextView mTvActionBarTitle;
    private ImageButton mIbActionbarRight;
    public TextView tv_actionbar_right;
    public View layout_base_actionbar;
    private RelativeLayout mLayoutActionbar;
    private FrameLayout mFlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a subclass override can do work that must come before the
        // base layout is inflated; the default does nothing.
        setBeforSteupView();
        setContentView(R.layout.activity_base);
        mIbActionbarLeft = (ImageButton) findViewById(R.id.ib_actionbar_left);
        mIbActionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left action bar button closes this activity for every subclass, unless the
                // subclass replaces this listener in setCustomActionBar.
                finish();
            }
        });
        mTvActionBarTitle = (TextView) findViewById(R.id.tv_actionbar_title);
        mIbActionbarRight = (ImageButton) findViewById(R.id.ib_actionbar_right);
        // Public, so subclasses can reach the right-hand action bar text directly; it is not
        // passed to setCustomActionBar.
        tv_actionbar_right = (TextView) findViewById(R.id.tv_actionbar_right);
        // Looks up the same id as mLayoutActionbar below, so both fields refer to one view.
        layout_base_actionbar = (RelativeLayout) findViewById(R.id.layout_base_actionbar);
        // Empty placeholder listener; setCustomActionBar runs after this, so a subclass can set
        // its own listener there and replace this one.
        mIbActionbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mLayoutActionbar = (RelativeLayout) findViewById(R.id.layout_base_actionbar);
        mFlContent = (FrameLayout) findViewById(R.id.fl_base_content);
        // Called before initView, so the subclass sets title, buttons and bar visibility before
        // its content exists.
        setCustomActionBar(mIbActionbarLeft, mTvActionBarTitle, mIbActionbarRight, mLayoutActionbar);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing the frame first leaves the view from initView as its only child. initView must
        // not return null, because adding a null child to a ViewGroup throws
        // IllegalArgumentException.
        mFlContent.removeAllViews();
        View view = initView();
        mFlContent.addView(view, params);
        setStatusBarColor(true, view);

        initData();
        initEvent();
        // Passes the view with id btn_share, or null if the inflated layouts have none; the
        // default setShare ignores it.
        setShare(findViewById(R.id.btn_share));
    }

    protected void setBeforSteupView() {
    }
    @Override
    public Resources getResources() {
        // Each call rebuilds the configuration from Configuration defaults and applies it to the
        // Resources object, so settings such as font scale are used at their default values for
        // lookups through this activity.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 设置是否显示actionbar,每个子类都去实现自己的actionbar区域
     *
     * @param ibActionbarLeft     返回按钮
     * @param tvActionBarTitle    中间标题
     * @param ibActionBarRight    右侧图片按钮
     * @param layoutActionBarMain actionbar的布局
     */
    protected abstract void setCustomActionBar(ImageButton ibActionbarLeft,
                                               TextView tvActionBarTitle, ImageButton ibActionBarRight, RelativeLayout layoutActionBarMain);

    protected abstract View initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * Shows msg as a short toast with this activity as its context.
     */
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 状态栏颜色设置，目前不做处理
     */
    private void setStatusBarColor(boolean show_share, View viewById) {
    }

    /**
     * Hook called at the end of onCreate with the share button view; override it to attach share
     * behaviour.
     */
    public void setShare(View view){}
}
