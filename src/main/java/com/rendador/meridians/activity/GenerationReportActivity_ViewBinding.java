/*
 * Binds the activity's llyt_afresh LinearLayout to its llytAfresh field and sends clicks on that
 * view to onViewClicked through a DebouncingOnClickListener. The one-argument constructor searches
 * the window's decor view. unbind clears the field and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class GenerationReportActivity_ViewBinding implements Unbinder {
  private GenerationReportActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target reference has been
   * cleared.
   */
  private View llytAfreshView;

  public GenerationReportActivity_ViewBinding(GenerationReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenerationReportActivity_ViewBinding(final GenerationReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llyt_afresh, "field 'llytAfresh' and method 'onViewClicked'");
    target.llytAfresh = Utils.castView(view, R.id.llyt_afresh, "field 'llytAfresh'", LinearLayout.class);
    llytAfreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GenerationReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytAfresh = null;

    llytAfreshView.setOnClickListener(null);
    llytAfreshView = null;
  }
}
