/*
 * Shows a fixed screen with a set title, a hidden right action bar button and a layout inflated
 * once in initView. ButterKnife binding wires the layout's LinearLayout so that a tap calls
 * onViewClicked, which opens ApplyInfoActivity. onDestroy releases the binding before the base
 * class is torn down.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;

public class BeJingLuoActivity extends BaseActivity {
    LinearLayout llytBeJingluo;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton actionbarLeft,
                                      TextView actionbarTitle, ImageButton actionbarRight, RelativeLayout rl) {
        actionbarTitle.setText("成为资深经络顾问");
        actionbarRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_become_jingluoer, null);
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
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Called by the binding's click listener on llyt_be_jingluo; each tap starts a new
     * ApplyInfoActivity.
     */
    public void onViewClicked() {
        startActivity(new Intent(this,ApplyInfoActivity.class));
    }
}
