/*
 * Connects YyzdActivity to its layout: it looks up the chart and the scroll view into the
 * activity's fields, and routes clicks on the return view to onViewClicked. unbind undoes both.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.rendador.meridians.R;

public class YyzdActivity_ViewBinding implements Unbinder {
  private YyzdActivity target;

  private View view2131231964;

  public YyzdActivity_ViewBinding(YyzdActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YyzdActivity_ViewBinding(final YyzdActivity target, View source) {
    this.target = target;

    View view;
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    view2131231964 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not start several home screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YyzdActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.sv_report = null;

    view2131231964.setOnClickListener(null);
    view2131231964 = null;
  }
}
