/*
 * Connects a MyIntegralActivity to its views. It looks up the two points panels, the record list
 * and the pay-points text by id, stores them in the activity's fields, and routes clicks on both
 * panels to onViewClicked. unbind reverses this by nulling the fields and removing the panel
 * listeners, and it can succeed only once.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * The panel views are also kept here, so unbind can still detach their click listeners after the
   * activity's fields are nulled.
   */
  private View leftPointsView;
  private View rightPointsView;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree, and castView then checks that the
    // view is a LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.llyt_left_points, "field 'llytLeftPoints' and method 'onViewClicked'");
    target.llytLeftPoints = Utils.castView(view, R.id.llyt_left_points, "field 'llytLeftPoints'", LinearLayout.class);
    leftPointsView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_right_points, "field 'llytRightPoints' and method 'onViewClicked'");
    target.llytRightPoints = Utils.castView(view, R.id.llyt_right_points, "field 'llytRightPoints'", LinearLayout.class);
    rightPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xrecyMyPoints = Utils.findRequiredViewAsType(source, R.id.xrecy_my_points, "field 'xrecyMyPoints'", XRecyclerView.class);
    target.tvPayPoints = Utils.findRequiredViewAsType(source, R.id.tv_pay_points, "field 'tvPayPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytLeftPoints = null;
    target.llytRightPoints = null;
    target.xrecyMyPoints = null;
    target.tvPayPoints = null;

    // Removing the listeners stops clicks from reaching an activity whose bound fields are already
    // null.
    leftPointsView.setOnClickListener(null);
    leftPointsView = null;
    rightPointsView.setOnClickListener(null);
    rightPointsView = null;
  }
}
