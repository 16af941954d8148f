/*
 * Connects GroupActivity's annotated fields and its click handler to the views of a layout, and
 * undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the target. Four of the views also receive a listener that calls
 * target.onViewClicked and are kept so unbind can remove it. unbind nulls every field and listener
 * and may run once only.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.view.RoundImageView;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View ivSearchView;
  private View llytBenrenView;
  private View llytPresentationView;
  private View llytTestingView;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // Binds against the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.xrecy_group_list = Utils.findRequiredViewAsType(source, R.id.xrecy_group_list, "field 'xrecy_group_list'", XRecyclerView.class);
    // findRequiredView throws if the id is missing from the layout, so a removed view fails at
    // bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener drops clicks arriving before an earlier one has been handled, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_search_group = Utils.findRequiredViewAsType(source, R.id.et_search_group, "field 'et_search_group'", EditText.class);
    target.ivBenren = Utils.findRequiredViewAsType(source, R.id.iv_benren, "field 'ivBenren'", RoundImageView.class);
    target.tvBenrenName = Utils.findRequiredViewAsType(source, R.id.tv_benren_name, "field 'tvBenrenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_benren, "field 'llytBenren' and method 'onViewClicked'");
    target.llytBenren = Utils.castView(view, R.id.llyt_benren, "field 'llytBenren'", LinearLayout.class);
    llytBenrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_presentation, "field 'llytPresentation' and method 'onViewClicked'");
    target.llytPresentation = Utils.castView(view, R.id.llyt_presentation, "field 'llytPresentation'", LinearLayout.class);
    llytPresentationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_testing, "field 'llytTesting' and method 'onViewClicked'");
    target.llytTesting = Utils.castView(view, R.id.llyt_testing, "field 'llytTesting'", LinearLayout.class);
    llytTestingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivReportType = Utils.findRequiredViewAsType(source, R.id.iv_report_type, "field 'ivReportType'", ImageView.class);
    target.tvReportType = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tvReportType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets GroupActivity's callbacks detect, through its null checks, that the
    // screen is gone.
    target.xrecy_group_list = null;
    target.iv_search = null;
    target.et_search_group = null;
    target.ivBenren = null;
    target.tvBenrenName = null;
    target.llytBenren = null;
    target.llytPresentation = null;
    target.llytTesting = null;
    target.ivReportType = null;
    target.tvReportType = null;

    // Removing the listeners drops their references to the activity held by the views.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llytBenrenView.setOnClickListener(null);
    llytBenrenView = null;
    llytPresentationView.setOnClickListener(null);
    llytPresentationView = null;
    llytTestingView.setOnClickListener(null);
    llytTestingView = null;
  }
}
