/*
 * Sets AllOrderActivity's pager and tab fields to views found under a root, and clears them on
 * unbind. initView's ButterKnife.bind call supplies the inflated layout as root, while the
 * one-argument constructor falls back to the decor view.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    this.target = target;

    // Throws at once if either id is missing under source or has another type, naming the field in
    // the message.
    target.vp_essence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vp_essence'", ViewPager.class);
    target.tab_essence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tab_essence'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderActivity target = this.target;
    // unbind is single-use: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_essence = null;
    target.tab_essence = null;
  }
}
