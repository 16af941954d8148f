/*
 * Wires ForgetPwdActivity's views into its fields and sends clicks on three of them to
 * onViewClicked through one shared debouncing listener. The constructor does every lookup at once
 * and unbind undoes them, each to be called once and in that order.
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

/**
 * Binds ForgetPwdActivity's annotated fields and routes clicks on btn_get_code, bt_register and
 * btn_prefix to onViewClicked.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View btnGetCodeView;
  private View btRegisterView;
  private View btnPrefixView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without a given root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    // One listener serves btn_get_code, bt_register and btn_prefix, and onViewClicked tells them
    // apart by id. ButterKnife's debouncing listener ignores a further click that comes before the
    // previous one has been handled.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // Each required lookup throws IllegalStateException when the id is absent or, for the typed
    // lookups, when the view is of another class; the message names the field.
    target.cetLoginUsername = Utils.findRequiredViewAsType(source, R.id.cet_login_username, "field 'cetLoginUsername'", ClearEditText.class);
    target.cetLoginPassword = Utils.findRequiredViewAsType(source, R.id.cet_login_password, "field 'cetLoginPassword'", ClearEditText.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cetCode'", ClearEditText.class);
    btnGetCodeView = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(btnGetCodeView, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView.setOnClickListener(click);
    target.tv_prefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tv_prefix'", TextView.class);
    btRegisterView = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(btRegisterView, R.id.bt_register, "field 'btRegister'", Button.class);
    btRegisterView.setOnClickListener(click);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.llyt_mima = Utils.findRequiredViewAsType(source, R.id.llyt_mima, "field 'llyt_mima'", LinearLayout.class);
    target.tv_tongyi = Utils.findRequiredViewAsType(source, R.id.tv_tongyi, "field 'tv_tongyi'", TextView.class);
    target.llyt_sure_mima = Utils.findRequiredViewAsType(source, R.id.llyt_sure_mima, "field 'llyt_sure_mima'", LinearLayout.class);
    target.cet_login_sure_password = Utils.findRequiredViewAsType(source, R.id.cet_login_sure_password, "field 'cet_login_sure_password'", ClearEditText.class);
    // btn_prefix is looked up only for its listener; the activity keeps no field for it.
    btnPrefixView = Utils.findRequiredView(source, R.id.btn_prefix, "method 'onViewClicked'");
    btnPrefixView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners lets the views go even if the activity lives
    // on.
    target.cetLoginUsername = null;
    target.cetLoginPassword = null;
    target.cetCode = null;
    target.btnGetCode = null;
    target.tv_prefix = null;
    target.btRegister = null;
    target.cb_agree = null;
    target.llyt_mima = null;
    target.tv_tongyi = null;
    target.llyt_sure_mima = null;
    target.cet_login_sure_password = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    btnPrefixView.setOnClickListener(null);
    btnPrefixView = null;
  }
}
