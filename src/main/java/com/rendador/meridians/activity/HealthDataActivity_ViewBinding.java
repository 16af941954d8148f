/*
 * Connects HealthDataActivity's five input fields and its save row to the activity, and routes
 * taps on the save row to onViewClicked. The two-argument constructor finds each view by id under
 * the given root and writes it straight into the activity's fields. It throws if a view is missing
 * or has the wrong type. unbind reverses this by clearing the fields and the click listener, so
 * the activity no longer holds its views.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class HealthDataActivity_ViewBinding implements Unbinder {
  private HealthDataActivity target;

  /**
   * The save row is kept here so unbind can remove its click listener.
   */
  private View llytBaocunView;

  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // This form searches the window's decor view, so the activity's content must already be set
    // when it is used.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataActivity_ViewBinding(final HealthDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llyt_baocun, "field 'llytBaocun' and method 'onViewClicked'");
    target.llytBaocun = Utils.castView(view, R.id.llyt_baocun, "field 'llytBaocun'", LinearLayout.class);
    llytBaocunView = view;
    // The debouncing listener ignores a rapid second tap, so one tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPaceNum = Utils.findRequiredViewAsType(source, R.id.et_pace_num, "field 'etPaceNum'", EditText.class);
    target.etBloodSugar = Utils.findRequiredViewAsType(source, R.id.et_blood_sugar, "field 'etBloodSugar'", EditText.class);
    target.etBloodPressure = Utils.findRequiredViewAsType(source, R.id.et_blood_pressure, "field 'etBloodPressure'", EditText.class);
    target.etSleepTime = Utils.findRequiredViewAsType(source, R.id.et_sleep_time, "field 'etSleepTime'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
  }

  @Override
  public void unbind() {
    HealthDataActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails loudly instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytBaocun = null;
    target.etPaceNum = null;
    target.etBloodSugar = null;
    target.etBloodPressure = null;
    target.etSleepTime = null;
    target.etWeight = null;

    llytBaocunView.setOnClickListener(null);
    llytBaocunView = null;
  }
}
