/*
 * Connects ShoppingCartActivity to its layout. The constructor looks up eight views by ID inside a
 * source view and stores them in the activity's fields. Three of them, the select-all row, the
 * delete icon and the checkout button, get click listeners that all call onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses all of this
 * by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * The three clickable views are also kept here, so unbind can still remove their listeners after
   * the activity's own fields are nulled.
   */
  private View view2131231355;

  private View view2131231909;

  private View view2131231212;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the ID is missing from the source or the view has another
    // type, and the quoted description goes into the error message.
    target.xrecy_gouwuche_list = Utils.findRequiredViewAsType(source, R.id.xrecy_gouwuche_list, "field 'xrecy_gouwuche_list'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llyt_all_product, "field 'llyt_all_product' and method 'onViewClicked'");
    target.llyt_all_product = Utils.castView(view, R.id.llyt_all_product, "field 'llyt_all_product'", LinearLayout.class);
    view2131231355 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has moved past an
    // earlier one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyt_heji = Utils.findRequiredViewAsType(source, R.id.llyt_heji, "field 'llyt_heji'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chk_all_product = Utils.findRequiredViewAsType(source, R.id.chk_all_product, "field 'chk_all_product'", CheckBox.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    target.tv_left_number = Utils.findRequiredViewAsType(source, R.id.tv_left_number, "field 'tv_left_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tv_jiesuan' and method 'onViewClicked'");
    target.tv_jiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tv_jiesuan'", TextView.class);
    view2131231909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_gouwuche_list = null;
    target.llyt_all_product = null;
    target.llyt_heji = null;
    target.iv_delete = null;
    target.chk_all_product = null;
    target.tv_heji = null;
    target.tv_left_number = null;
    target.tv_jiesuan = null;

    // Listeners are removed through the separately stored views, so those views no longer hold a
    // listener that refers back to the activity.
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231909.setOnClickListener(null);
    view2131231909 = null;
  }
}
