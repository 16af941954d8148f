/*
 * Looks up the required xrecy_order_list view in the source view and stores it in
 * ProvinceActivity's field. unbind() sets that field to null. Calling unbind() a second time
 * throws, because the stored target has already been cleared. The one-argument constructor uses
 * the window's decor view as the source.
 */
package com.rendador.meridians.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class ProvinceActivity_ViewBinding implements Unbinder {
  private ProvinceActivity target;

  public ProvinceActivity_ViewBinding(ProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvinceActivity_ViewBinding(ProvinceActivity target, View source) {
    this.target = target;

    target.xrecyOrderList = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecyOrderList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProvinceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyOrderList = null;
  }
}
