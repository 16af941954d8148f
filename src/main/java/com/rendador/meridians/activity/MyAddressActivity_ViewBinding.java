/*
 * Connects MyAddressActivity's two annotated fields to views inside a given root, and sends clicks
 * on the add-address text to onViewClicked through a debouncing click listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears both fields and the
 * listener; a second call throws IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * Keeps the clickable view so that unbind can remove its listener.
   */
  private View view7f080041;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.xrecyMangerAddress = Utils.findRequiredViewAsType(source, R.id.xrecy_manger_address, "field 'xrecyMangerAddress'", XRecyclerView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.addNewAddress_text, "field 'addNewAddressText' and method 'onViewClicked'");
    target.addNewAddressText = Utils.castView(view, R.id.addNewAddress_text, "field 'addNewAddressText'", TextView.class);
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call fail the check above.
    this.target = null;

    target.xrecyMangerAddress = null;
    target.addNewAddressText = null;

    view7f080041.setOnClickListener(null);
    view7f080041 = null;
  }
}
