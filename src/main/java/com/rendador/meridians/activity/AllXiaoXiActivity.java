/*
 * Shows messages in two tabs, each an AllXiaoxiFragment built with index 0 or 1, in a ViewPager
 * tied to a TabLayout. initView binds the views, initData builds the adapter and then links the
 * tabs, and onDestroy unbinds.
 */
package com.rendador.meridians.activity;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.fragment.AllXiaoxiFragment;
import com.rendador.meridians.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class AllXiaoXiActivity extends BaseActivity {
    @BindView(R.id.vp_essence)
    ViewPager vp_essence;
    @BindView(R.id.tab_essence)
    TabLayout tab_essence;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_title, ImageButton ib_more, RelativeLayout rl_title) {
        tv_title.setText("消息");
        ib_more.setVisibility(View.INVISIBLE);

    }

    @Override
    protected View initView() {
        // Reuses the activity_all_order layout, so the vp_essence and tab_essence ids bound here
        // are the same ones AllOrderActivity uses.
        View view = View.inflate(this, R.layout.activity_all_order, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        if (vp_essence != null)
            setupViewPager(vp_essence);
        setupTabLayout();
    }


    private void setupTabLayout() {
        // Unlike AllOrderActivity, the tab mode is left at TabLayout's default fixed mode, which
        // spreads the two titles across the bar.
        tab_essence.setupWithViewPager(vp_essence);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The adapter is local here, because nothing else in this activity needs to reach the
        // fragments later.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new AllXiaoxiFragment(0), "个人消息");
        adapter.addFragment(new AllXiaoxiFragment(1), "系统消息");
        viewPager.setAdapter(adapter);
        // With two pages, each has one neighbour, so a limit of 2 keeps both pages alive after
        // they are first created.
        viewPager.setOffscreenPageLimit(2);
    }


    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Keeps fragments and titles in parallel lists that addFragment fills together, so position i
     * gives the matching fragment and title.
     */
    static class Adapter extends FragmentPagerAdapter {

        private final List<LazyFragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(LazyFragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISHLOADPRIVILEGE:

                    break;
            }
            super.handleMessage(msg);
        }
    };

    private final int FINISHLOADPRIVILEGE = 1111;

}
