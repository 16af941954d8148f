/*
 * Binds PdzxtActivity's list, chart and scroll view by id from a root view. A click on
 * tv_return_homepage goes to onViewClicked through a debouncing listener. unbind clears the fields
 * and that listener, and a second call throws.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class PdzxtActivity_ViewBinding implements Unbinder {
  private PdzxtActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View view2131231964;

  public PdzxtActivity_ViewBinding(PdzxtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdzxtActivity_ViewBinding(final PdzxtActivity target, View source) {
    this.target = target;

    View view;
    target.xrecyDjzxt = Utils.findRequiredViewAsType(source, R.id.xrecy_djzxt, "field 'xrecyDjzxt'", XRecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    // The lookup is for the click only: no field is assigned, but the view must still exist.
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    view2131231964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PdzxtActivity target = this.target;
    // The target is cleared before anything else, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyDjzxt = null;
    target.mChart = null;
    target.sv_report = null;

    view2131231964.setOnClickListener(null);
    view2131231964 = null;
  }
}
