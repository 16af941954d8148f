/*
 * Generated ButterKnife binding that finds the required xrecy_order_list view in the given source
 * view and stores it on the activity; the one-argument constructor searches the window's decor
 * view instead. unbind clears the field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class NewJiaRenActivity_ViewBinding implements Unbinder {
  private NewJiaRenActivity target;

  @UiThread
  public NewJiaRenActivity_ViewBinding(NewJiaRenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewJiaRenActivity_ViewBinding(NewJiaRenActivity target, View source) {
    this.target = target;

    target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewJiaRenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_order_list = null;
  }
}
