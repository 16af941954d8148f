/*
 * Connects RegisterActivity to its layout: it finds each required view by id, casts it into the
 * activity's field, and attaches debouncing click listeners to three views. Each of those
 * listeners forwards to onViewClicked. unbind reverses this by clearing the fields and listeners,
 * and it may run only once.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;
import com.rendador.meridians.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnGetCodeView;
  private View btRegisterView;
  private View btnPrefixView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, which works once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field description, if the id is missing or the
    // view has the wrong type.
    target.llyt_mima = Utils.findRequiredViewAsType(source, R.id.llyt_mima, "field 'llyt_mima'", LinearLayout.class);
    target.cetLoginUsername = Utils.findRequiredViewAsType(source, R.id.cet_login_username, "field 'cetLoginUsername'", ClearEditText.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cetCode'", ClearEditText.class);
    // Views with both a field and a click method are found first and then cast; the raw view is
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, which
    // limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cetLoginPassword = Utils.findRequiredViewAsType(source, R.id.cet_login_password, "field 'cetLoginPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_tongyi = Utils.findRequiredViewAsType(source, R.id.tv_tongyi, "field 'tv_tongyi'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.tv_prefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tv_prefix'", TextView.class);
    // btn_prefix has no field, only the click listener.
    view = Utils.findRequiredView(source, R.id.btn_prefix, "method 'onViewClicked'");
    btnPrefixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is set to null below, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyt_mima = null;
    target.cetLoginUsername = null;
    target.cetCode = null;
    target.btnGetCode = null;
    target.cetLoginPassword = null;
    target.btRegister = null;
    target.tv_tongyi = null;
    target.cb_agree = null;
    target.tv_prefix = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // listeners.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    btnPrefixView.setOnClickListener(null);
    btnPrefixView = null;
  }
}
