/*
 * Connects TestReportActivity's view fields to views found by id under a source view. These are
 * five XRecyclerView lists, single text views, two rows of twelve text views, several layouts, a
 * scroll view and a bar chart. Two clickable views, tv_more_sfbg and tv_return_homepage, forward
 * their clicks with the clicked view to the same onViewClicked(View), which must tell them apart
 * by id. Only tv_more_sfbg is also stored as a field; the other is kept only here so its listener
 * can be removed. unbind nulls every field and both listeners and can run only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class TestReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private TestReportActivity target;

  /**
   * The two clickable views, kept so unbind can detach their listeners.
   */
  private View view2131231933;

  private View view2131231964;

  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent under source or the view is not of the given class. Binding
    // stops at the first such failure, and later fields stay unset.
    target.xrecy_wudapandu = Utils.findRequiredViewAsType(source, R.id.xrecy_wudapandu, "field 'xrecy_wudapandu'", XRecyclerView.class);
    target.xrecy_meridiantrend = Utils.findRequiredViewAsType(source, R.id.xrecy_meridiantrend, "field 'xrecy_meridiantrend'", XRecyclerView.class);
    target.xrecy_meridiancross = Utils.findRequiredViewAsType(source, R.id.xrecy_meridiancross, "field 'xrecy_meridiancross'", XRecyclerView.class);
    target.xrecy_meridiangroup = Utils.findRequiredViewAsType(source, R.id.xrecy_meridiangroup, "field 'xrecy_meridiangroup'", XRecyclerView.class);
    target.xrecy_meridiansymptom = Utils.findRequiredViewAsType(source, R.id.xrecy_meridiansymptom, "field 'xrecy_meridiansymptom'", XRecyclerView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeightType = Utils.findRequiredViewAsType(source, R.id.tv_weight_type, "field 'tvWeightType'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    // The twelve top and twelve bottom text views are bound one by one with their own ids, so the
    // layout must define all twenty-four.
    target.tvX2Top1 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_1, "field 'tvX2Top1'", TextView.class);
    target.tvX2Top2 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_2, "field 'tvX2Top2'", TextView.class);
    target.tvX2Top3 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_3, "field 'tvX2Top3'", TextView.class);
    target.tvX2Top4 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_4, "field 'tvX2Top4'", TextView.class);
    target.tvX2Top5 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_5, "field 'tvX2Top5'", TextView.class);
    target.tvX2Top6 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_6, "field 'tvX2Top6'", TextView.class);
    target.tvX2Top7 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_7, "field 'tvX2Top7'", TextView.class);
    target.tvX2Top8 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_8, "field 'tvX2Top8'", TextView.class);
    target.tvX2Top9 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_9, "field 'tvX2Top9'", TextView.class);
    target.tvX2Top10 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_10, "field 'tvX2Top10'", TextView.class);
    target.tvX2Top11 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_11, "field 'tvX2Top11'", TextView.class);
    target.tvX2Top12 = Utils.findRequiredViewAsType(source, R.id.tv_x2_top_12, "field 'tvX2Top12'", TextView.class);
    target.tvX2Bottom1 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_1, "field 'tvX2Bottom1'", TextView.class);
    target.tvX2Bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_2, "field 'tvX2Bottom2'", TextView.class);
    target.tvX2Bottom3 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_3, "field 'tvX2Bottom3'", TextView.class);
    target.tvX2Bottom4 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_4, "field 'tvX2Bottom4'", TextView.class);
    target.tvX2Bottom5 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_5, "field 'tvX2Bottom5'", TextView.class);
    target.tvX2Bottom6 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_6, "field 'tvX2Bottom6'", TextView.class);
    target.tvX2Bottom7 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_7, "field 'tvX2Bottom7'", TextView.class);
    target.tvX2Bottom8 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_8, "field 'tvX2Bottom8'", TextView.class);
    target.tvX2Bottom9 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_9, "field 'tvX2Bottom9'", TextView.class);
    target.tvX2Bottom10 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_10, "field 'tvX2Bottom10'", TextView.class);
    target.tvX2Bottom11 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_11, "field 'tvX2Bottom11'", TextView.class);
    target.tvX2Bottom12 = Utils.findRequiredViewAsType(source, R.id.tv_x2_bottom_12, "field 'tvX2Bottom12'", TextView.class);
    target.llyt_beizhu = Utils.findRequiredViewAsType(source, R.id.llyt_beizhu, "field 'llyt_beizhu'", LinearLayout.class);
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    target.cut_image = Utils.findRequiredViewAsType(source, R.id.cut_image, "field 'cut_image'", LinearLayout.class);
    target.cut_all_image = Utils.findRequiredViewAsType(source, R.id.cut_all_image, "field 'cut_all_image'", LinearLayout.class);
    // Found as a plain View first because it is both a field and a click source; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_more_sfbg, "field 'tv_more_sfbg' and method 'onViewClicked'");
    target.tv_more_sfbg = Utils.castView(view, R.id.tv_more_sfbg, "field 'tv_more_sfbg'", TextView.class);
    view2131231933 = view;
    // Passes the clicked view on so onViewClicked can branch on its id; rapid repeat clicks are
    // dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyt_line_report = Utils.findRequiredViewAsType(source, R.id.llyt_line_report, "field 'llyt_line_report'", LinearLayout.class);
    target.llyt_bottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llyt_bottom'", LinearLayout.class);
    target.xrecy_line_report = Utils.findRequiredViewAsType(source, R.id.xrecy_line_report, "field 'xrecy_line_report'", XRecyclerView.class);
    target.reportType = Utils.findRequiredViewAsType(source, R.id.report_type, "field 'reportType'", TextView.class);
    target.llJlzx = Utils.findRequiredViewAsType(source, R.id.ll_jlzx, "field 'llJlzx'", LinearLayout.class);
    target.llJljc = Utils.findRequiredViewAsType(source, R.id.ll_jljc, "field 'llJljc'", LinearLayout.class);
    target.llJlzh = Utils.findRequiredViewAsType(source, R.id.ll_jlzh, "field 'llJlzh'", LinearLayout.class);
    // mChart is bound from the id chart1.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", BarChart.class);
    // The return view has no field, and its description names only the method; the view is kept
    // solely so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    view2131231964 = view;
    // Same handler as tv_more_sfbg; the two clicks differ only in the view passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestReportActivity target = this.target;
    // Throws if unbind already ran, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity drops its references to the view tree; any use
    // of these fields after unbind sees null.
    target.xrecy_wudapandu = null;
    target.xrecy_meridiantrend = null;
    target.xrecy_meridiancross = null;
    target.xrecy_meridiangroup = null;
    target.xrecy_meridiansymptom = null;
    target.tvBeizhu = null;
    target.tv_address = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvWeightType = null;
    target.tvMobile = null;
    target.tvAddTime = null;
    // The twenty-four row text views are cleared in the same order in which they were bound.
    target.tvX2Top1 = null;
    target.tvX2Top2 = null;
    target.tvX2Top3 = null;
    target.tvX2Top4 = null;
    target.tvX2Top5 = null;
    target.tvX2Top6 = null;
    target.tvX2Top7 = null;
    target.tvX2Top8 = null;
    target.tvX2Top9 = null;
    target.tvX2Top10 = null;
    target.tvX2Top11 = null;
    target.tvX2Top12 = null;
    target.tvX2Bottom1 = null;
    target.tvX2Bottom2 = null;
    target.tvX2Bottom3 = null;
    target.tvX2Bottom4 = null;
    target.tvX2Bottom5 = null;
    target.tvX2Bottom6 = null;
    target.tvX2Bottom7 = null;
    target.tvX2Bottom8 = null;
    target.tvX2Bottom9 = null;
    target.tvX2Bottom10 = null;
    target.tvX2Bottom11 = null;
    target.tvX2Bottom12 = null;
    target.llyt_beizhu = null;
    target.sv_report = null;
    target.cut_image = null;
    target.cut_all_image = null;
    target.tv_more_sfbg = null;
    target.llyt_line_report = null;
    target.llyt_bottom = null;
    target.xrecy_line_report = null;
    target.reportType = null;
    target.llJlzx = null;
    target.llJljc = null;
    target.llJlzh = null;
    target.mChart = null;

    // Listeners are detached before the view references are dropped, since afterwards the views
    // could no longer be reached from here.
    view2131231933.setOnClickListener(null);
    view2131231933 = null;
    view2131231964.setOnClickListener(null);
    view2131231964 = null;
  }
}
