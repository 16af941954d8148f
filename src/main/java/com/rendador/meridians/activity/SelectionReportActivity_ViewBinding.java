/*
 * Wires SelectionReportActivity's views after inflation. The llyt_free and llyt_jingluo_type rows
 * are assigned to the activity's fields, and the three clickable rows get debounced listeners that
 * call onViewClicked with the tapped view. Each clickable view is held here so unbind can remove
 * its listener and null every reference.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class SelectionReportActivity_ViewBinding implements Unbinder {
  private SelectionReportActivity target;

  private View llytFreeView;

  private View llytSfbgView;

  private View llytPersonalTailorView;

  public SelectionReportActivity_ViewBinding(SelectionReportActivity target) {
    // Falls back to the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SelectionReportActivity_ViewBinding(final SelectionReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llyt_free, "field 'llytFree' and method 'onViewClicked'");
    target.llytFree = Utils.castView(view, R.id.llyt_free, "field 'llytFree'", LinearLayout.class);
    llytFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found as a LinearLayout so initData can toggle its visibility; it gets no click listener.
    target.llyt_jingluo_type = Utils.findRequiredViewAsType(source, R.id.llyt_jingluo_type, "field 'llyt_jingluo_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_sfbg, "method 'onViewClicked'");
    llytSfbgView = view;
    // Only the listener matters for llyt_sfbg; the activity has no field for it, so the view is
    // remembered here solely so unbind can detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_personal_tailor, "method 'onViewClicked'");
    llytPersonalTailorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectionReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeat call hit the exception above.
    this.target = null;

    target.llytFree = null;
    target.llyt_jingluo_type = null;

    llytFreeView.setOnClickListener(null);
    llytFreeView = null;
    llytSfbgView.setOnClickListener(null);
    llytSfbgView = null;
    llytPersonalTailorView.setOnClickListener(null);
    llytPersonalTailorView = null;
  }
}
