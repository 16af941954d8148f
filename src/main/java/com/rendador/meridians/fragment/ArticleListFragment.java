/*
 * Hosts a ViewPager with three tabs: two ArticleCateFragment pages (serviceType 0 and 1) and a
 * MyFriendsFragment page, with the TabLayout linked to the pager. Views are bound through
 * ButterKnife in initView and released in onDestroyView. Selecting the friends tab without a login
 * opens the login screen and keeps oldPosition unchanged. When onStart later finds the friends tab
 * shown, it either refreshes friends or returns to oldPosition. setCollect_id lets other code
 * update a collect mark in whichever article tab is current.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.HomepageActivity;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.activity.SearchArticleActivity;
import com.rendador.meridians.base.BaseFragment;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.IsLoginUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment  extends BaseFragment {
    private Unbinder mBind;
    /**
     * Host activity captured in initView; the page listener, onStart and onViewClicked use it.
     */
    private Activity getActivity;
    public ViewPager vp_essence;
    TabLayout tab_essence;
    LinearLayout llytSearch;
    private ArticleCateFragment articleCateFragment1;
    private ArticleCateFragment articleCateFragment2;
    public MyFriendsFragment myFriendsFragment;
    Unbinder unbinder;
    /**
     * Last tab the user was allowed to stay on; the friends tab counts only when logged in.
     */
    private int oldPosition = 0;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view  = inflater.inflate(
                R.layout.fragment_quanzi, container, false);

        // Fills vp_essence, tab_essence and llytSearch through ArticleListFragment_ViewBinding;
        // mBind must be unbound in onDestroyView.
        mBind = ButterKnife.bind(this, view);
        getActivity = getActivity();
        return view;
    }

    @Override
    protected void initData() {
        // setupTabLayout runs even when the pager is null.
        if(null != vp_essence) {
            setupViewPager(vp_essence);
        }
        setupTabLayout();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroyView() {
        mBind.unbind();
        super.onDestroyView();
    }

    /**
     * tab
     */
    private void setupTabLayout(){
        tab_essence.setupWithViewPager(vp_essence);//将TabLayout和ViewPager关联起来。
    }

    /**
     * Two parallel lists, so index i gives both the page and its title. The order of addFragment
     * calls is the tab order, and getItem returns the stored instance rather than creating a new
     * one.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<LazyFragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm){
            super(fm);
        }

        public void addFragment(LazyFragment fragment ,String title){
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

    /** The page that a restored pager already holds at that index (under the tag it gave it), else the new one. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(ViewPager vp_essence, int index, T fresh) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<index>". After a
        // restore, the child fragment manager already holds them, so reusing them keeps these
        // fields pointing at the live pages. Each index must match its addFragment position.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + vp_essence.getId() + ":" + index);
        return restored == null ? fresh : (T) restored;
    }

    private void setupViewPager(ViewPager vp_essence) {
        Adapter adapter = new Adapter(getChildFragmentManager());
        // Index 2, matching the friends page added third below; indexes 0 and 1 likewise match the
        // two article pages.
        myFriendsFragment = page(vp_essence, 2, new MyFriendsFragment());
        articleCateFragment1 = page(vp_essence, 0, new ArticleCateFragment(0));
        articleCateFragment2 = page(vp_essence, 1, new ArticleCateFragment(1));
        adapter.addFragment(articleCateFragment1, "案例展示");
        adapter.addFragment(articleCateFragment2, "经络知识");
        adapter.addFragment(myFriendsFragment, "我的好友");
        vp_essence.setAdapter(adapter);/// 设置适配器
        vp_essence.setOffscreenPageLimit(3);//缓存的页面个数，防止fragment重走生命周期。默认是1，也就是左右两个。

        oldPosition = 0;
        vp_essence.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DebugLog.dLog("position="+position);
                // On the friends tab without a login, opens the login screen and leaves
                // oldPosition alone, so onStart can switch back if the login does not happen.
                if( 2 == position) {
                    if (IsLoginUtil.isLoginHyphenate()) {
                        oldPosition = position;
                    } else {
                        Intent intent = new Intent(getActivity, LoginActivity.class);
                        getActivity.startActivity(intent);
                        Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    oldPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Updates row position in the current article tab and notifies its adapter; on the friends tab
     * nothing changes. The position must be valid in that tab's list.
     */
    public void setCollect_id(int position , String collect_id){
        if( vp_essence.getCurrentItem() == 0 ){
            articleCateFragment1.articleListBeanList.get(position).setCollect_id(collect_id);
            articleCateFragment1.articleListAdapter.notifyDataSetChanged();
        }else if( 1 == vp_essence.getCurrentItem()){
            articleCateFragment2.articleListBeanList.get(position).setCollect_id(collect_id);
            articleCateFragment2.articleListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acts only when the pager exists, the host reports mCurrentFragment 3 and the friends tab
        // is current. It then refreshes friends after a login or returns to the last allowed tab.
        if( null != vp_essence && (3 == ((HomepageActivity)getActivity).mCurrentFragment) && (2 == vp_essence.getCurrentItem()) ){
            if( IsLoginUtil.isLoginHyphenate()){
                myFriendsFragment.refresh();
            }else{
                vp_essence.setCurrentItem(oldPosition);
            }
        }
    }

    /**
     * Bound to clicks on the search row by ArticleListFragment_ViewBinding.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getActivity, SearchArticleActivity.class);
        getActivity.startActivity(intent);
    }
}
