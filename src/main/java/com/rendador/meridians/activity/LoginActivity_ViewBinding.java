/*
 * Wires a LoginActivity to its layout. The constructor looks up two ClearEditText inputs, a
 * Button, two TextViews and three ImageViews by resource id and stores them in the activity's
 * fields. It attaches a debouncing click listener to the six clickable ones, and all of these
 * forward to the single onViewClicked(View) handler. Each clickable view is also kept in a private
 * field so unbind() can detach its listener later. unbind() clears the activity's fields and those
 * listeners and works once; a second call throws.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;
import com.rendador.meridians.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * These six view fields hold the clickable views so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View view2131230810;

  private View view2131231921;

  private View view2131231920;

  private View view2131231241;

  private View view2131231243;

  private View view2131231242;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.cetLoginUsername = Utils.findRequiredViewAsType(source, R.id.cet_login_username, "field 'cetLoginUsername'", ClearEditText.class);
    target.cetLoginPassword = Utils.findRequiredViewAsType(source, R.id.cet_login_password, "field 'cetLoginPassword'", ClearEditText.class);
    // One View reference serves for the cast field, the stored field and the listener; the
    // description string names both the field and the method and is used in the error raised when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin' and method 'onViewClicked'");
    target.btLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'btLoginLogin'", Button.class);
    view2131230810 = view;
    // The debouncing listener swallows a click that follows another too closely, so a rapid double
    // tap on login reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler with the clicked view, so onViewClicked has to
        // tell the controls apart from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "field 'tvLoginRegist' and method 'onViewClicked'");
    target.tvLoginRegist = Utils.castView(view, R.id.tv_login_regist, "field 'tvLoginRegist'", TextView.class);
    view2131231921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onViewClicked'");
    target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    view2131231920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onViewClicked'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'ivLoginWx' and method 'onViewClicked'");
    target.ivLoginWx = Utils.castView(view, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_sina, "field 'ivLoginSina' and method 'onViewClicked'");
    target.ivLoginSina = Utils.castView(view, R.id.iv_login_sina, "field 'ivLoginSina'", ImageView.class);
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's view fields can still
    // be nulled below.
    LoginActivity target = this.target;
    // The null target left by an earlier call makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetLoginUsername = null;
    target.cetLoginPassword = null;
    target.btLoginLogin = null;
    target.tvLoginRegist = null;
    target.tvLoginForget = null;
    target.ivLoginQq = null;
    target.ivLoginWx = null;
    target.ivLoginSina = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // nulled above.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231921.setOnClickListener(null);
    view2131231921 = null;
    view2131231920.setOnClickListener(null);
    view2131231920 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
