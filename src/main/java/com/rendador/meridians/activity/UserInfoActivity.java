/*
 * Shows a screen with a title, a hidden right action button and a layout bound through
 * ButterKnife; it loads no data and registers no events.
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

public class UserInfoActivity extends BaseActivity {
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton imgBtnActionLeft, TextView tvActionTitle, ImageButton imgBtnActionRight, RelativeLayout reActionBarCustom) {
        tvActionTitle.setText("用户信息");

        // INVISIBLE rather than GONE keeps the button's space in the action bar layout.
        imgBtnActionRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_user_info, null);

        // The returned Unbinder is kept so onDestroy can release the bindings, so onDestroy relies
        // on this having run.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }
}
