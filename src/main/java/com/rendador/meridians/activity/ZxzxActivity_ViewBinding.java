/*
 * Connects ZxzxActivity to its layout: the constructor looks up the list view by id and assigns it
 * to the activity's field, and unbind clears that field and the stored target.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class ZxzxActivity_ViewBinding implements Unbinder {
  private ZxzxActivity target;

  @UiThread
  public ZxzxActivity_ViewBinding(ZxzxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxzxActivity_ViewBinding(ZxzxActivity target, View source) {
    this.target = target;

    target.xrecy_zxzx_list = Utils.findRequiredViewAsType(source, R.id.xrecy_zxzx_list, "field 'xrecy_zxzx_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxzxActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_zxzx_list = null;
  }
}
