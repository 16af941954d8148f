/*
 * Connects SfbgActivity to its layout. It finds nine required views under a source view, stores
 * two of them in the activity's LinearLayout fields, and routes clicks on all nine to
 * onViewClicked through debounced listeners. Each view reference is kept in this object so unbind
 * can detach its listener. A binding can be released only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class SfbgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SfbgActivity target;

  /**
   * Kept only so unbind can remove the listener from each view.
   */
  private View viewLlyt3dxw;
  private View viewLlytHdt;
  private View viewLlytYy;
  private View viewLlytDx;
  private View viewLlytPd;
  private View viewLlytQx;
  private View viewLlytJm;
  private View viewLlytPj;
  private View viewTvReturnHomepage;

  /**
   * Uses the activity's window decor view as the search root, so the views must already be in the
   * activity's content.
   */
  public SfbgActivity_ViewBinding(SfbgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SfbgActivity_ViewBinding(final SfbgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.llyt_3dxw, "field 'llyt3dxw' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is stored in the activity
    // field.
    target.llyt3dxw = Utils.castView(view, R.id.llyt_3dxw, "field 'llyt3dxw'", LinearLayout.class);
    viewLlyt3dxw = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_hdt, "field 'llytHdt' and method 'onViewClicked'");
    target.llytHdt = Utils.castView(view, R.id.llyt_hdt, "field 'llytHdt'", LinearLayout.class);
    viewLlytHdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining seven views are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.llyt_yy, "method 'onViewClicked'");
    viewLlytYy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_dx, "method 'onViewClicked'");
    viewLlytDx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_pd, "method 'onViewClicked'");
    viewLlytPd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_qx, "method 'onViewClicked'");
    viewLlytQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_jm, "method 'onViewClicked'");
    viewLlytJm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_pj, "method 'onViewClicked'");
    viewLlytPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    viewTvReturnHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SfbgActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyt3dxw = null;
    target.llytHdt = null;

    // Removing each listener drops its reference to the activity, and nulling the view fields
    // releases the views.
    viewLlyt3dxw.setOnClickListener(null);
    viewLlyt3dxw = null;
    viewLlytHdt.setOnClickListener(null);
    viewLlytHdt = null;
    viewLlytYy.setOnClickListener(null);
    viewLlytYy = null;
    viewLlytDx.setOnClickListener(null);
    viewLlytDx = null;
    viewLlytPd.setOnClickListener(null);
    viewLlytPd = null;
    viewLlytQx.setOnClickListener(null);
    viewLlytQx = null;
    viewLlytJm.setOnClickListener(null);
    viewLlytJm = null;
    viewLlytPj.setOnClickListener(null);
    viewLlytPj = null;
    viewTvReturnHomepage.setOnClickListener(null);
    viewTvReturnHomepage = null;
  }
}
