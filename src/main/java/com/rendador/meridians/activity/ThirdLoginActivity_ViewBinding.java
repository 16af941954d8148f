/*
 * Connects ThirdLoginActivity's view fields to a layout, routes clicks on three buttons to its
 * onViewClicked, and undoes both in unbind. The constructor looks up each required view by id. The
 * three clickable views are also kept in fields of their own so unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;
import com.rendador.meridians.view.ClearEditText;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  private ThirdLoginActivity target;

  private View btnGetCodeView;
  private View btRegisterView;
  private View btnPrefixView;

  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginActivity_ViewBinding(final ThirdLoginActivity target, View source) {
    this.target = target;

    // A required view missing from the layout, or of another type, makes the lookup fail with an
    // exception naming the field.
    target.llyt_mima = Utils.findRequiredViewAsType(source, R.id.llyt_mima, "field 'llyt_mima'", LinearLayout.class);
    target.cetLoginUsername = Utils.findRequiredViewAsType(source, R.id.cet_login_username, "field 'cetLoginUsername'", ClearEditText.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cetCode'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cetLoginPassword = Utils.findRequiredViewAsType(source, R.id.cet_login_password, "field 'cetLoginPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tongyi = Utils.findRequiredViewAsType(source, R.id.tv_tongyi, "field 'tv_tongyi'", TextView.class);
    target.tv_prefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tv_prefix'", TextView.class);
    // btn_prefix has no field in the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_prefix, "method 'onViewClicked'");
    btnPrefixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyt_mima = null;
    target.cetLoginUsername = null;
    target.cetCode = null;
    target.btnGetCode = null;
    target.cetLoginPassword = null;
    target.btRegister = null;
    target.tv_tongyi = null;
    target.tv_prefix = null;

    // Removing the listeners drops their references to the activity held by the views.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    btnPrefixView.setOnClickListener(null);
    btnPrefixView = null;
  }
}
