/*
 * Shows the points rules under the title 积分规则 as a static page. initView inflates the layout and
 * binds it, and onDestroy releases that binding; no data is loaded and no events are set.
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

/**
 * Description:积分规则
 */
public class IntegralRuleActivity extends BaseActivity {
    private Unbinder mBind;
    @Override
    protected void setCustomActionBar(ImageButton ibBack, TextView tvTitleBarText, ImageButton ibAdd, RelativeLayout rytBar) {
        tvTitleBarText.setText("积分规则");
        ibAdd.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_integral_rule,null);
        // The Unbinder is kept only so onDestroy can release it, since this screen has no bound
        // fields or click handlers of its own.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy matches the other screens; calling it twice would
        // throw.
        mBind.unbind();
        super.onDestroy();
    }
}
