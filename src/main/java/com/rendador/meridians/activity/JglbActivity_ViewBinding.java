/*
 * Binds the single XRecyclerView of JglbActivity by id and nulls it again on unbind. A second
 * unbind throws.
 */
package com.rendador.meridians.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class JglbActivity_ViewBinding implements Unbinder {
  private JglbActivity target;

  public JglbActivity_ViewBinding(JglbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JglbActivity_ViewBinding(JglbActivity target, View source) {
    this.target = target;

    target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    JglbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling this field is what the request callbacks in JglbActivity test to tell that the
    // screen has been destroyed.
    target.xrecy_order_list = null;
  }
}
