/*
 * Sets AddNewAddressActivity's seven view fields to views found under a root view, and sets them
 * back to null on unbind. ButterKnife.bind(this, view) in initView reaches the two-argument
 * constructor with the inflated layout as root. The one-argument form uses the activity's decor
 * view instead. unbind may run only once, because it clears target and throws on a second call.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or has another view type. The
    // quoted text names the field in that error.
    target.ll_select_province = Utils.findRequiredViewAsType(source, R.id.ll_select_province, "field 'll_select_province'", RelativeLayout.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.activity_add_new_address = Utils.findRequiredViewAsType(source, R.id.activity_add_new_address, "field 'activity_add_new_address'", LinearLayout.class);
    target.ed_addnewadress_souhuoren = Utils.findRequiredViewAsType(source, R.id.ed_addnewadress_souhuoren, "field 'ed_addnewadress_souhuoren'", EditText.class);
    target.ed_newadress_phone = Utils.findRequiredViewAsType(source, R.id.ed_newadress_phone, "field 'ed_newadress_phone'", EditText.class);
    target.ed_newadress_detail = Utils.findRequiredViewAsType(source, R.id.ed_newadress_detail, "field 'ed_newadress_detail'", EditText.class);
    target.tv_newadress_baocun = Utils.findRequiredViewAsType(source, R.id.tv_newadress_baocun, "field 'tv_newadress_baocun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewAddressActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null again, matching the state before initView
    // bound them.
    target.ll_select_province = null;
    target.tv_province = null;
    target.activity_add_new_address = null;
    target.ed_addnewadress_souhuoren = null;
    target.ed_newadress_phone = null;
    target.ed_newadress_detail = null;
    target.tv_newadress_baocun = null;
  }
}
