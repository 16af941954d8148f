/*
 * Fills FuwenjieguoActivity's chart, labels and image fields from the given root and makes the
 * eight ivFuwencishu images clickable, each with its own debouncing listener calling
 * onViewClicked. The clickable views are also kept in clickViews so that unbind can detach their
 * listeners and release them after clearing the fields in the order they were set.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.rendador.meridians.R;

/**
 * Binds FuwenjieguoActivity's @BindView fields and its @OnClick selectors to the views of
 * activity_fuwenjieguo, as the other screens' bindings do.
 */
public class FuwenjieguoActivity_ViewBinding implements Unbinder {
  private FuwenjieguoActivity target;

  /**
   * One slot per clickable image: clickViews must be exactly as long as ids below, since the loop
   * writes ids.length slots and unbind reads every slot.
   */
  private View[] clickViews = new View[8];

  public FuwenjieguoActivity_ViewBinding(FuwenjieguoActivity target) {
    // Looks views up in the whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public FuwenjieguoActivity_ViewBinding(final FuwenjieguoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.tvWendu1 = Utils.findRequiredViewAsType(source, R.id.tv_wendu1, "field 'tvWendu1'", TextView.class);
    target.tvWendu2 = Utils.findRequiredViewAsType(source, R.id.tv_wendu2, "field 'tvWendu2'", TextView.class);
    target.tvWendu3 = Utils.findRequiredViewAsType(source, R.id.tv_wendu3, "field 'tvWendu3'", TextView.class);
    target.tvWendu4 = Utils.findRequiredViewAsType(source, R.id.tv_wendu4, "field 'tvWendu4'", TextView.class);
    target.tvWendu5 = Utils.findRequiredViewAsType(source, R.id.tv_wendu5, "field 'tvWendu5'", TextView.class);
    target.tvWendu6 = Utils.findRequiredViewAsType(source, R.id.tv_wendu6, "field 'tvWendu6'", TextView.class);
    target.tvWendu7 = Utils.findRequiredViewAsType(source, R.id.tv_wendu7, "field 'tvWendu7'", TextView.class);
    target.tvWendu8 = Utils.findRequiredViewAsType(source, R.id.tv_wendu8, "field 'tvWendu8'", TextView.class);
    target.tvWendu9 = Utils.findRequiredViewAsType(source, R.id.tv_wendu9, "field 'tvWendu9'", TextView.class);
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvInfo0 = Utils.findRequiredViewAsType(source, R.id.tv_info0, "field 'tvInfo0'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    target.ivFuwencishu1 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu1, "field 'ivFuwencishu1'", ImageView.class);
    target.ivFuwencishu2 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu2, "field 'ivFuwencishu2'", ImageView.class);
    target.ivFuwencishu3 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu3, "field 'ivFuwencishu3'", ImageView.class);
    target.ivFuwencishu4 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu4, "field 'ivFuwencishu4'", ImageView.class);
    target.ivFuwencishu5 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu5, "field 'ivFuwencishu5'", ImageView.class);
    target.ivFuwencishu6 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu6, "field 'ivFuwencishu6'", ImageView.class);
    target.ivFuwencishu7 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu7, "field 'ivFuwencishu7'", ImageView.class);
    target.ivFuwencishu8 = Utils.findRequiredViewAsType(source, R.id.iv_fuwencishu8, "field 'ivFuwencishu8'", ImageView.class);
    // Field and id names differ here: tv_pingjun reads tv_PingJun, and tvAddTimeFront reads
    // tv_add_time1.
    target.tv_pingjun = Utils.findRequiredViewAsType(source, R.id.tv_PingJun, "field 'tv_pingjun'", TextView.class);
    target.tvAddTimeFront = Utils.findRequiredViewAsType(source, R.id.tv_add_time1, "field 'tvAddTimeFront'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    // The same eight images bound as fields above are looked up again here only for their clicks,
    // in the order 1 to 8.
    int[] ids = {R.id.iv_fuwencishu1, R.id.iv_fuwencishu2, R.id.iv_fuwencishu3, R.id.iv_fuwencishu4, R.id.iv_fuwencishu5, R.id.iv_fuwencishu6, R.id.iv_fuwencishu7, R.id.iv_fuwencishu8};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // A listener per view, rather than one shared listener; onViewClicked still receives the
      // clicked view to tell them apart.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    FuwenjieguoActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.mChart = null;
    target.tvWendu1 = null;
    target.tvWendu2 = null;
    target.tvWendu3 = null;
    target.tvWendu4 = null;
    target.tvWendu5 = null;
    target.tvWendu6 = null;
    target.tvWendu7 = null;
    target.tvWendu8 = null;
    target.tvWendu9 = null;
    target.tvTitle0 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvInfo0 = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.ivFuwencishu1 = null;
    target.ivFuwencishu2 = null;
    target.ivFuwencishu3 = null;
    target.ivFuwencishu4 = null;
    target.ivFuwencishu5 = null;
    target.ivFuwencishu6 = null;
    target.ivFuwencishu7 = null;
    target.ivFuwencishu8 = null;
    target.tv_pingjun = null;
    target.tvAddTimeFront = null;
    target.tvAddTime = null;

    // Each listener is removed before its slot is cleared, so the images keep no reference back to
    // the activity.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
