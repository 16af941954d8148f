/*
 * Connects SelectionReport2Activity to its inflated layout. It finds the llyt_free and
 * llyt_jingluo_type rows and stores them in the activity's fields. It also attaches a debounced
 * click listener to llyt_free, llyt_sfbg and llyt_personal_tailor, and that listener forwards
 * every click to onViewClicked. The clickable views are kept in fields so unbind can later detach
 * the listeners and drop all references.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class SelectionReport2Activity_ViewBinding implements Unbinder {
  private SelectionReport2Activity target;

  private View llytFreeView;

  private View llytSfbgView;

  private View llytPersonalTailorView;

  public SelectionReport2Activity_ViewBinding(SelectionReport2Activity target) {
    // Uses the window's decor view as the search root, for binding after the content view is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectionReport2Activity_ViewBinding(final SelectionReport2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.llyt_free, "field 'llytFree' and method 'onViewClicked'");
    target.llytFree = Utils.castView(view, R.id.llyt_free, "field 'llytFree'", LinearLayout.class);
    llytFreeView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still pending re-enable, so a fast double tap launches only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyt_jingluo_type = Utils.findRequiredViewAsType(source, R.id.llyt_jingluo_type, "field 'llyt_jingluo_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_sfbg, "method 'onViewClicked'");
    llytSfbgView = view;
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
    SelectionReport2Activity target = this.target;
    // A second unbind fails here, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
