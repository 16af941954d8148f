/*
 * Connects the activity's annotated view fields and its click handler to the views. The
 * constructor looks up each view by id, stores it in the target's field, and routes clicks from
 * the province row, the default row and the save button to onViewClicked through debouncing
 * listeners. unbind reverses this: it nulls the target's fields and detaches the listeners, and it
 * can run only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a second unbind finds null and throws.
   */
  private UpdateAddressActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View llSelectProvinceView;
  private View llytDefaultView;
  private View baocunView;

  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ll_select_province, "field 'll_select_province' and method 'onViewClicked'");
    target.ll_select_province = Utils.castView(view, R.id.ll_select_province, "field 'll_select_province'", RelativeLayout.class);
    llSelectProvinceView = view;
    // The listener passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.ed_addnewadress_souhuoren = Utils.findRequiredViewAsType(source, R.id.ed_addnewadress_souhuoren, "field 'ed_addnewadress_souhuoren'", EditText.class);
    target.ed_newadress_phone = Utils.findRequiredViewAsType(source, R.id.ed_newadress_phone, "field 'ed_newadress_phone'", EditText.class);
    target.ed_newadress_detail = Utils.findRequiredViewAsType(source, R.id.ed_newadress_detail, "field 'ed_newadress_detail'", EditText.class);
    target.chkDefault = Utils.findRequiredViewAsType(source, R.id.chk_default, "field 'chkDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llyt_default, "field 'llytDefault' and method 'onViewClicked'");
    target.llytDefault = Utils.castView(view, R.id.llyt_default, "field 'llytDefault'", LinearLayout.class);
    llytDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_newadress_baocun, "method 'onViewClicked'");
    baocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which setDefaultAddress checks through
    // chkDefault.
    target.ll_select_province = null;
    target.tv_province = null;
    target.ed_addnewadress_souhuoren = null;
    target.ed_newadress_phone = null;
    target.ed_newadress_detail = null;
    target.chkDefault = null;
    target.llytDefault = null;

    llSelectProvinceView.setOnClickListener(null);
    llSelectProvinceView = null;
    llytDefaultView.setOnClickListener(null);
    llytDefaultView = null;
    baocunView.setOnClickListener(null);
    baocunView = null;
  }
}
