package com.rendador.meridians.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class JianKangShiActivity_ViewBinding implements Unbinder {

  private JianKangShiActivity target;

  public JianKangShiActivity_ViewBinding(JianKangShiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JianKangShiActivity_ViewBinding(JianKangShiActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an XRecyclerView.
    target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    JianKangShiActivity target = this.target;
    // The first unbind clears target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_order_list = null;
  }
}
