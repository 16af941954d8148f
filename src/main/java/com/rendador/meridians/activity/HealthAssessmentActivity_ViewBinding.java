/*
 * Connects HealthAssessmentActivity's bound fields and its click method to views found under a
 * source view. The constructor looks up each required view by id and casts it into the matching
 * field. It gives the three clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked, and keeps those three views so unbind can detach their listeners. unbind nulls
 * every bound field and listener. It works once: afterwards target is null and a further call
 * throws.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class HealthAssessmentActivity_ViewBinding implements Unbinder {
  private HealthAssessmentActivity target;

  private View llytSexView;
  private View llytZzxzView;
  private View btnTjpgView;

  @UiThread
  public HealthAssessmentActivity_ViewBinding(HealthAssessmentActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthAssessmentActivity_ViewBinding(final HealthAssessmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.llyt_sex, "field 'llytSex' and method 'onViewClicked'");
    target.llytSex = Utils.castView(view, R.id.llyt_sex, "field 'llytSex'", LinearLayout.class);
    llytSexView = view;
    // The debouncing listener lets rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_zzxz, "field 'llytZzxz' and method 'onViewClicked'");
    target.llytZzxz = Utils.castView(view, R.id.llyt_zzxz, "field 'llytZzxz'", LinearLayout.class);
    llytZzxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etQtjb = Utils.findRequiredViewAsType(source, R.id.et_qtjb, "field 'etQtjb'", EditText.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tjpg, "field 'btnTjpg' and method 'onViewClicked'");
    target.btnTjpg = Utils.castView(view, R.id.btn_tjpg, "field 'btnTjpg'", Button.class);
    btnTjpgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvZz = Utils.findRequiredViewAsType(source, R.id.tv_zz, "field 'tvZz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAssessmentActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytSex = null;
    target.llytZzxz = null;
    target.etQtjb = null;
    target.tvHeji = null;
    target.btnTjpg = null;
    target.tvSex = null;
    target.tvZz = null;

    // Detaching the listeners drops their references to target, so the views no longer hold the
    // activity.
    llytSexView.setOnClickListener(null);
    llytSexView = null;
    llytZzxzView.setOnClickListener(null);
    llytZzxzView = null;
    btnTjpgView.setOnClickListener(null);
    btnTjpgView = null;
  }
}
