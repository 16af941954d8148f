/*
 * Sets nine fields of ApplyInfoActivity to views under a root and sends clicks on five row layouts
 * to target.onViewClicked, which gets the clicked view. Each clickable view is also kept in its
 * own field. unbind nulls the target's fields, removes those five listeners and drops the kept
 * references, and it throws if called twice. The one-argument constructor takes the activity's
 * decor view as root.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class ApplyInfoActivity_ViewBinding implements Unbinder {
  private ApplyInfoActivity target;

  /**
   * The five click-view fields exist so unbind can reach the views whose listeners were set here.
   */
  private View addtoClickView;

  private View addressClickView;

  private View mobileClickView;

  private View baocunClickView;

  private View ranchClickView;

  @UiThread
  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInfoActivity_ViewBinding(final ApplyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that get a listener are found with findRequiredView and then cast with castView. The
    // message names both the field and onViewClicked, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.llyt_addto, "field 'llytAddto' and method 'onViewClicked'");
    target.llytAddto = Utils.castView(view, R.id.llyt_addto, "field 'llytAddto'", LinearLayout.class);
    addtoClickView = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat.
    // All five listeners forward to the same onViewClicked, so the clicked view is what tells the
    // rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_address, "field 'llytAddress' and method 'onViewClicked'");
    target.llytAddress = Utils.castView(view, R.id.llyt_address, "field 'llytAddress'", LinearLayout.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mobile, "field 'llyt_mobile' and method 'onViewClicked'");
    target.llyt_mobile = Utils.castView(view, R.id.llyt_mobile, "field 'llyt_mobile'", LinearLayout.class);
    mobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_baocun, "field 'llytBaocun' and method 'onViewClicked'");
    target.llytBaocun = Utils.castView(view, R.id.llyt_baocun, "field 'llytBaocun'", LinearLayout.class);
    baocunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler use the one-step findRequiredViewAsType lookup.
    target.ivAddto = Utils.findRequiredViewAsType(source, R.id.iv_addto, "field 'ivAddto'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRanch = Utils.findRequiredViewAsType(source, R.id.tv_ranch, "field 'tvRanch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_ranch, "field 'llytRanch' and method 'onViewClicked'");
    target.llytRanch = Utils.castView(view, R.id.llyt_ranch, "field 'llytRanch'", LinearLayout.class);
    ranchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind throws at the check above.
    this.target = null;

    target.llytAddto = null;
    target.llytAddress = null;
    target.llyt_mobile = null;
    target.llytBaocun = null;
    target.ivAddto = null;
    target.tvAddress = null;
    target.tvRanch = null;
    target.llytRanch = null;
    target.tvMobile = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous classes that capture target.
    addtoClickView.setOnClickListener(null);
    addtoClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    mobileClickView.setOnClickListener(null);
    mobileClickView = null;
    baocunClickView.setOnClickListener(null);
    baocunClickView = null;
    ranchClickView.setOnClickListener(null);
    ranchClickView = null;
  }
}
