/*
 * Connects HealthRecordsActivity's six menu rows to its fields and sends a tap on any of them to
 * the single onViewClicked method. Each row goes through the same three steps: a required lookup
 * by id, a cast to LinearLayout written into the activity, and a debouncing click listener that
 * calls back with the clicked view. The views are also kept in this object's own fields, so unbind
 * can remove every listener after it has nulled the activity's fields. Rows are bound in a fixed
 * order, so the first missing or wrongly typed row stops the constructor with an exception.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class HealthRecordsActivity_ViewBinding implements Unbinder {
  private HealthRecordsActivity target;

  /**
   * These six references mirror the activity's fields. They stay valid here after unbind has
   * nulled the activity's copies, until each listener is removed.
   */
  private View llytHrDataView;

  private View llytHrHistoryView;

  private View llytHrRecordView;

  private View llytHrAssessmentView;

  private View llytHrExaminationView;

  private View llytHrAnalysisView;

  public HealthRecordsActivity_ViewBinding(HealthRecordsActivity target) {
    // This form searches the window's decor view, so the activity's content must already be set
    // before it is used.
    this(target, target.getWindow().getDecorView());
  }

  public HealthRecordsActivity_ViewBinding(final HealthRecordsActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception when the id is absent, naming both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.llyt_hr_data, "field 'llytHrData' and method 'onViewClicked'");
    target.llytHrData = Utils.castView(view, R.id.llyt_hr_data, "field 'llytHrData'", LinearLayout.class);
    llytHrDataView = view;
    // All six rows share onViewClicked, and the activity tells them apart by the clicked view's
    // id. The debouncing wrapper ignores a rapid second tap, so one tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_hr_history, "field 'llytHrHistory' and method 'onViewClicked'");
    target.llytHrHistory = Utils.castView(view, R.id.llyt_hr_history, "field 'llytHrHistory'", LinearLayout.class);
    llytHrHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_hr_record, "field 'llytHrRecord' and method 'onViewClicked'");
    target.llytHrRecord = Utils.castView(view, R.id.llyt_hr_record, "field 'llytHrRecord'", LinearLayout.class);
    llytHrRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_hr_assessment, "field 'llytHrAssessment' and method 'onViewClicked'");
    target.llytHrAssessment = Utils.castView(view, R.id.llyt_hr_assessment, "field 'llytHrAssessment'", LinearLayout.class);
    llytHrAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_hr_examination, "field 'llytHrExamination' and method 'onViewClicked'");
    target.llytHrExamination = Utils.castView(view, R.id.llyt_hr_examination, "field 'llytHrExamination'", LinearLayout.class);
    llytHrExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_hr_analysis, "field 'llytHrAnalysis' and method 'onViewClicked'");
    target.llytHrAnalysis = Utils.castView(view, R.id.llyt_hr_analysis, "field 'llytHrAnalysis'", LinearLayout.class);
    llytHrAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HealthRecordsActivity target = this.target;
    // target works as the "still bound" flag, so calling unbind twice throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytHrData = null;
    target.llytHrHistory = null;
    target.llytHrRecord = null;
    target.llytHrAssessment = null;
    target.llytHrExamination = null;
    target.llytHrAnalysis = null;

    // Removing each listener before dropping the reference stops a later tap from calling into a
    // destroyed activity.
    llytHrDataView.setOnClickListener(null);
    llytHrDataView = null;
    llytHrHistoryView.setOnClickListener(null);
    llytHrHistoryView = null;
    llytHrRecordView.setOnClickListener(null);
    llytHrRecordView = null;
    llytHrAssessmentView.setOnClickListener(null);
    llytHrAssessmentView = null;
    llytHrExaminationView.setOnClickListener(null);
    llytHrExaminationView = null;
    llytHrAnalysisView.setOnClickListener(null);
    llytHrAnalysisView = null;
  }
}
