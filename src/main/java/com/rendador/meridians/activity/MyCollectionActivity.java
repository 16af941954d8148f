/*
 * Builds a screen of three tabbed pages: a ViewPager filled by the nested Adapter, and a TabLayout
 * that takes its tab labels from that adapter. initView inflates the layout and binds both views
 * through ButterKnife. initData then fills the pager and links the tabs, and onDestroy releases
 * the binding. The pager must have its adapter before setupWithViewPager runs, because the tabs
 * are built from the adapter's page titles.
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
import com.rendador.meridians.fragment.LazyFragment;
import com.rendador.meridians.fragment.MyArticleFragment;
import com.rendador.meridians.fragment.MyCollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    /**
     * Handle returned by ButterKnife.bind in initView; onDestroy unbinds through it, which nulls
     * both bound views.
     */
    private Unbinder mBind;

    @BindView(R.id.vp_essence)
    ViewPager vp_essence;
    @BindView(R.id.tab_essence)
    TabLayout tab_essence;


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
            }
            super.handleMessage(msg);
        }
    };
    private final int FINISHLOADPRIVILEGE=1111;


    @Override
    protected void setCustomActionBar(ImageButton imgb_fcb_return, TextView tv_fcb_title, ImageButton imgb_fcb_right_btn, RelativeLayout rl_fcb_customActionBar) {
        tv_fcb_title.setText("我的收藏");
        imgb_fcb_right_btn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_all_order, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Pages are added only when binding found the pager, but setupTabLayout runs in either
        // case.
        if (vp_essence!=null){
            setupViewPager(vp_essence);
        }
        setupTabLayout();
    }

    private void setupTabLayout() {
        tab_essence.setupWithViewPager(vp_essence);
    }

    /**
     * All three fragments are added before setAdapter, because the pager reads getCount once the
     * adapter is attached. The two MyArticleFragment pages differ only in the int passed, 1 or 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new MyCollectionFragment(), "商品");
        adapter.addFragment(new MyArticleFragment(1), "经络案例");
        adapter.addFragment(new MyArticleFragment(2), "经络知识");
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so with
        // three tabs no page fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
    }
    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy nulls the bound views; a second unbind on the same
        // handle throws IllegalStateException.
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Holds fragments and titles in two parallel lists that addFragment keeps aligned, so position
     * i gives fragment i and title i. Positions past getCount throw IndexOutOfBoundsException.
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
