/*
 * Hosts two pages, live and replay, in a ViewPager with matching tabs. initView binds the pager
 * and the tab layout. initData sets their colors, fills the pager through the inner Adapter with
 * two LiveFragment instances built with 1 and 2, and then links the tabs to the pager so each tab
 * label comes from getPageTitle. onDestroy releases the bindings.
 */
package com.rendador.meridians.activity;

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
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.fragment.LazyFragment;
import com.rendador.meridians.fragment.LiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */
public class LiveActivity extends BlueBaseActivity {

    @BindView(R.id.vp_essence)
    ViewPager vp_essence;
    @BindView(R.id.tab_essence)
    TabLayout tab_essence;
    private Unbinder mBind;
    private Adapter adapter;

    @Override
    protected void setCustomActionBar(ImageButton iv_left, TextView tv_title, ImageButton iv_right, RelativeLayout layout_actionbar) {
        tv_title.setText("直播/回播");
        iv_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_live, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        if (vp_essence != null) {
            tab_essence.setBackgroundColor(getResources().getColor(R.color.btn_white_normal));
            vp_essence.setBackgroundColor(getResources().getColor(R.color.white));
            setupViewPager(vp_essence);
        }
        // Runs after the adapter is set, so setupWithViewPager builds one tab per page from the
        // adapter's titles.
        setupTabLayout();
    }

    /**
     * 创建TabLayout
     */
    private void setupTabLayout() {
        // Fixed mode spreads the two tabs across the full width instead of making them scroll.
        tab_essence.setTabMode(TabLayout.MODE_FIXED);
        tab_essence.setupWithViewPager(vp_essence);
    }

    /**
     * 创建ViewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getSupportFragmentManager());
        // 创建2个Fragment：直播-回播
        adapter.addFragment(new LiveFragment(1), "直播");
        adapter.addFragment(new LiveFragment(2), "回播");
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive while swiping, so neither fragment is torn down and
        // rebuilt.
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
     * Keeps two parallel lists that addFragment appends to together, so index i gives page i's
     * fragment and its tab title; getCount comes from the fragment list.
     */
    class Adapter extends FragmentPagerAdapter {
        private final List<LazyFragment> mFragments = new ArrayList<>(); // 存放Fragment
        private final List<String> mFragmentTitles = new ArrayList<>(); // 存放标题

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

}
