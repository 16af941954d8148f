/*
 * Binds ZhangDanActivity's xrecy_order_list field to the view with that id and clears it again in
 * unbind. unbind may be called once; a second call throws IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class ZhangDanActivity_ViewBinding implements Unbinder {
  private ZhangDanActivity target;

  public ZhangDanActivity_ViewBinding(ZhangDanActivity target) {
    // The one-argument form looks the view up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZhangDanActivity_ViewBinding(ZhangDanActivity target, View source) {
    this.target = target;

    target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhangDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_order_list = null;
  }
}
