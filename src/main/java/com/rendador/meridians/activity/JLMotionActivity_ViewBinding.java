/*
 * Looks up the XRecyclerView by id in the given root and stores it in the activity's
 * xrecy_order_list; unbind sets that field back to null.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class JLMotionActivity_ViewBinding implements Unbinder {
  private JLMotionActivity target;

  @UiThread
  public JLMotionActivity_ViewBinding(JLMotionActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JLMotionActivity_ViewBinding(JLMotionActivity target, View source) {
    this.target = target;

    target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLMotionActivity target = this.target;
    // A second unbind fails here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_order_list = null;
  }
}
