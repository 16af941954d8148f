/*
 * Lists the user's orders in eight tabs, each an AllOrderFragment built with an index from 0 to 7,
 * in a ViewPager linked to a scrollable TabLayout. initData builds the adapter and links the tabs.
 * initEvent then reads the "isshuaxin" extra and, when it equals "1", calls refresh on the page
 * currently shown, if that page is attached.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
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
import com.rendador.meridians.fragment.AllOrderFragment;
import com.rendador.meridians.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity {
    @BindView(R.id.vp_essence)
    ViewPager vp_essence;
    @BindView(R.id.tab_essence)
    TabLayout tab_essence;

    private Unbinder mBind;
    // 判断是否需要刷新
    private String isshuaxin;

    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_title, ImageButton ib_more, RelativeLayout rl_title) {
        tv_title.setText("我的订单");
        ib_more.setVisibility(View.INVISIBLE);

    }

    @Override
    protected View initView() {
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

    @Override
    protected void initEvent() {
        Intent intent = getIntent();

        isshuaxin = intent.getStringExtra("isshuaxin");
        if ("1".equals(isshuaxin)) {
            // adapter is created in setupViewPager, so this depends on initData having run first.
            // A page not yet attached (a new screen) loads by itself once it starts.
            if (vp_essence != null && adapter.getItem(vp_essence.getCurrentItem()).isAdded())
                ((AllOrderFragment) adapter.getItem(vp_essence.getCurrentItem())).refresh();
        }
    }

    private void setupTabLayout() {
        // Scrollable mode lets the eight titles run past the bar's width instead of being squeezed
        // to fit.
        tab_essence.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_essence.setupWithViewPager(vp_essence);
    }

    private Adapter adapter;

    private void setupViewPager(ViewPager viewPager) {
        // The fragments are created once here and kept by the adapter. getItem returns these same
        // instances, which is what lets initEvent cast the current one and call refresh on it.
        adapter = new Adapter(getSupportFragmentManager());
        /** 注意此处必须为AllOrderFragment类型 */
        adapter.addFragment(new AllOrderFragment(0), "全部");
        adapter.addFragment(new AllOrderFragment(1), "待付款");
        adapter.addFragment(new AllOrderFragment(2), "待发货");
        adapter.addFragment(new AllOrderFragment(3), "待收货");
        adapter.addFragment(new AllOrderFragment(4), "待评价");
        adapter.addFragment(new AllOrderFragment(5), "申请退款");
        adapter.addFragment(new AllOrderFragment(6), "已完成");
        // Each fragment's index equals its tab position, from "全部" at 0 to "退换货" at 7, so a
        // position and its fragment's index always agree.
        adapter.addFragment(new AllOrderFragment(7), "退换货");

        viewPager.setAdapter(adapter);
        // With eight pages, any page has at most seven others, so a limit of 8 keeps every page
        // alive once created instead of letting the pager tear them down while swiping.
        viewPager.setOffscreenPageLimit(8);
    }


    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Keeps fragments and titles in two lists that addFragment always fills together, so index i
     * in one matches index i in the other. getCount follows the fragment list.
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

}
