/*
 * Connects QxzdActivity to its views: the constructor looks up the chart and scroll view by id,
 * stores them in the activity's fields, and routes clicks on the return button to onViewClicked.
 * unbind reverses this once and throws if it is called again.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.rendador.meridians.R;

public class QxzdActivity_ViewBinding implements Unbinder {
  private QxzdActivity target;

  private View view2131231964;

  public QxzdActivity_ViewBinding(QxzdActivity target) {
    // With no source view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QxzdActivity_ViewBinding(final QxzdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    view2131231964 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QxzdActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.sv_report = null;

    view2131231964.setOnClickListener(null);
    view2131231964 = null;
  }
}
