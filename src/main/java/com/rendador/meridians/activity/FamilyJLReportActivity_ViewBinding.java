/*
 * Connects FamilyJLReportActivity's five view fields to views in a layout by resource id, and
 * clears them again on unbind. ButterKnife.bind(this, view) in initView uses the two-argument
 * constructor with the inflated layout. unbind works once only: it drops its target reference
 * first and throws when called again.
 */
package com.rendador.meridians.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;
import com.rendador.meridians.view.RoundImageView;

public class FamilyJLReportActivity_ViewBinding implements Unbinder {
  private FamilyJLReportActivity target;

  public FamilyJLReportActivity_ViewBinding(FamilyJLReportActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyJLReportActivity_ViewBinding(FamilyJLReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view found is not
    // of the requested class.
    target.vp_essence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vp_essence'", ViewPager.class);
    target.tab_essence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tab_essence'", TabLayout.class);
    target.ivGuanaijiaren = Utils.findRequiredViewAsType(source, R.id.iv_guanaijiaren, "field 'ivGuanaijiaren'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIsshuanxiang = Utils.findRequiredViewAsType(source, R.id.tv_isshuanxiang, "field 'tvIsshuanxiang'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyJLReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_essence = null;
    target.tab_essence = null;
    target.ivGuanaijiaren = null;
    target.tvName = null;
    target.tvIsshuanxiang = null;
  }
}
