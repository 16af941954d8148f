/*
 * Connects StoreActivity's view fields to the views with matching ids under a source view, and
 * sends clicks on the consult layout to onViewClicked; unbind undoes both.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.util.FlyBanner;
import com.rendador.meridians.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  private View view2131231505;

  public StoreActivity_ViewBinding(StoreActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.xrecyStore = Utils.findRequiredViewAsType(source, R.id.xrecy_store, "field 'xrecyStore'", XRecyclerView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    // llytZixun is found as a plain View first so that the same reference can be kept for removing
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.llyt_zixun, "field 'llytZixun' and method 'onViewClicked'");
    target.llytZixun = Utils.castView(view, R.id.llyt_zixun, "field 'llytZixun'", LinearLayout.class);
    view2131231505 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMobile2 = Utils.findRequiredViewAsType(source, R.id.tv_mobile2, "field 'tvMobile2'", TextView.class);
    target.flyBanner = Utils.findRequiredViewAsType(source, R.id.flyBanner, "field 'flyBanner'", FlyBanner.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyStore = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvKm = null;
    target.tvTest = null;
    target.llytZixun = null;
    target.tvMobile2 = null;
    target.flyBanner = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
  }
}
