/*
 * Binds ArticleListFragment's pager, tab strip and search row from an inflated view and routes
 * search row clicks to onViewClicked; unbind clears those fields and the listener again.
 */
package com.rendador.meridians.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class ArticleListFragment_ViewBinding implements Unbinder {
    private ArticleListFragment target;
    private View llytSearchView;

    /**
     * Each findRequired lookup throws if the id is missing, with a message naming the field.
     */
    public ArticleListFragment_ViewBinding(final ArticleListFragment target, View source) {
        this.target = target;
        target.vp_essence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vp_essence'", ViewPager.class);
        target.tab_essence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tab_essence'",
                TabLayout.class);
        View view = Utils.findRequiredView(source, R.id.llyt_search, "field 'llytSearch' and method 'onViewClicked'");
        target.llytSearch = Utils.castView(view,  R.id.llyt_search, "field 'llytSearch'", LinearLayout.class);
        llytSearchView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one is
        // dispatched, so a double tap opens search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleListFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vp_essence = null;
        target.tab_essence = null;
        target.llytSearch = null;
        // Removing the listener drops the view's reference to the fragment.
        llytSearchView.setOnClickListener(null);
        llytSearchView = null;
    }
}
