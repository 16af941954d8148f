/*
 * Shows an about screen through the BaseActivity hooks. The action bar gets a fixed title with its
 * common button hidden. The body is inflated from a layout and bound with ButterKnife. The binding
 * is released when the activity is destroyed.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;

public class AboutOurActivity extends BaseActivity {

    /**
     * Binding created in initView and kept so onDestroy can release it.
     */
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton actionbarBack, TextView tvActionbarTitle, ImageButton ibActionbarCommon, RelativeLayout rlActionbar) {
        tvActionbarTitle.setText("关于我们");
        ibActionbarCommon.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_about_our,null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound view references while the activity is
        // still being torn down.
        mBind.unbind();
        super.onDestroy();
    }
}
