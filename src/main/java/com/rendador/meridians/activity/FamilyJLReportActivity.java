/*
 * Shows one group member's reports as two swipeable tabs, a new-report page and an old-report
 * page, under a header with the member's mobile, name and avatar taken from the launching intent.
 * The base activity calls setCustomActionBar for the title and initView to inflate and bind the
 * layout. It then calls initData, which fills the header and builds the pager and tabs. The binder
 * kept in mBind is released in onDestroy, and the saved "jingluo_type" preference decides which
 * tab opens first.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.fragment.FamilyJLReportFragment;
import com.rendador.meridians.fragment.LazyFragment;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

//查看群里上传人自己的报告
public class FamilyJLReportActivity extends BaseActivity {

    /**
     * The view fields are filled by the view binding during initView and set back to null by
     * unbind, so they are usable only between those two calls.
     */
    ViewPager vp_essence;
    TabLayout tab_essence;
    private Adapter adapter;
    RoundImageView ivGuanaijiaren;
    TextView tvName;
    TextView tvIsshuanxiang;
    private String mobile;
    private String name;
    private String head_img;
    private String group_name;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton leftBackIcon, TextView titleText, ImageButton rightBackIcon, RelativeLayout rl_actionBar) {
        // Falls back to the plain title when the group name extra is missing or empty, so an empty
        // name gives "检测报告" rather than "的检测报告".
        group_name = getIntent().getStringExtra("group_name");
        if (!TextUtils.isEmpty(group_name)) {
            titleText.setText(group_name + "的检测报告");
        } else {
            titleText.setText("检测报告");
        }
        rightBackIcon.setVisibility(View.INVISIBLE);//不显示
    }

    @Override
    protected View initView() {
        View view = View.inflate(FamilyJLReportActivity.this, R.layout.activity_family_jl_report, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        name = intent.getStringExtra("name");
        head_img = intent.getStringExtra("head_img");
        TextIsNull.initIsNull(tvIsshuanxiang, mobile, "");
        TextIsNull.initIsNull(tvName, name, "");
        ImageInit.initIsNullByGlideRound(FamilyJLReportActivity.this, ivGuanaijiaren, head_img);
        if (vp_essence != null) {
            tab_essence.setBackgroundColor(getResources().getColor(R.color.white));
            vp_essence.setBackgroundColor(getResources().getColor(R.color.white));
            setupViewPager(vp_essence);
        }
        setupTabLayout();
    }

    /**
     * initData calls this after setupViewPager, so the tabs are built from the adapter's pages and
     * labelled by its getPageTitle.
     */
    private void setupTabLayout() {
        tab_essence.setTabMode(TabLayout.MODE_FIXED);
        tab_essence.setupWithViewPager(vp_essence);
    }

    /**
     * Registers the pages in tab order: fragment argument 0 goes to position 0 ("新报告") and
     * argument 1 to position 1 ("旧报告"). The adapter is attached before the starting page is
     * chosen, because setCurrentItem needs an adapter that has that position.
     */
    private void setupViewPager(ViewPager vp_essence) {
        adapter = new Adapter(getSupportFragmentManager());
        FamilyJLReportFragment fragment;
        fragment = new FamilyJLReportFragment(0);
        adapter.addFragment(fragment, "新报告");
        fragment = new FamilyJLReportFragment(1);
        adapter.addFragment(fragment, "旧报告");
        vp_essence.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so swiping back does not
        // recreate them.
        vp_essence.setOffscreenPageLimit(2);
        // Only the exact value "jingtiao" opens the new-report tab at index 0; any other value,
        // including the empty default, opens the old-report tab at index 1.
        String jingluo_type = (String) SPUtils.get(FamilyJLReportActivity.this, "jingluo_type", "");
        if ("jingtiao".equals(jingluo_type)) {
            vp_essence.setCurrentItem(0);
        } else {
            vp_essence.setCurrentItem(1);
        }
    }


    /**
     * ViewPager适配器
     */
    class Adapter extends FragmentPagerAdapter {
        /**
         * The two lists are parallel: addFragment appends to both, so one position gives the same
         * page in each and getCount can rely on either size.
         */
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
            // FragmentPagerAdapter asks for an item only when its fragment manager has no fragment
            // for that position yet; a position past the end of the list throws.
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

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the base teardown; a second unbind throws.
        mBind.unbind();
        super.onDestroy();
    }
}
