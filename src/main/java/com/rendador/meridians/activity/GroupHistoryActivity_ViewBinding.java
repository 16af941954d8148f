/*
 * Connects GroupHistoryActivity's annotated view fields and its click handler to the views found
 * under a root view. The constructor looks up each id, casts the view to the field's type and
 * assigns it; Utils' lookups throw with the quoted description when a view is absent or of the
 * wrong type. Each of the four clickable views gets a DebouncingOnClickListener that forwards to
 * onViewClicked and is also kept here. unbind reverses all of this, and it is the Unbinder that
 * ButterKnife.bind returns to the activity for use in onDestroy.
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

public class GroupHistoryActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and its null state marks the bindings as cleared.
   */
  private GroupHistoryActivity target;

  /**
   * The four clickable views are held here as well, so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View ivSearchView;

  private View llytBenrenView;

  private View llytPresentationView;

  private View llytTestingView;

  @UiThread
  public GroupHistoryActivity_ViewBinding(GroupHistoryActivity target) {
    // Binds against the whole window's decor view. The activity itself uses the two-argument form
    // with its inflated layout instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupHistoryActivity_ViewBinding(final GroupHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.xrecy_group_list = Utils.findRequiredViewAsType(source, R.id.xrecy_group_list, "field 'xrecy_group_list'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // All four clickable views route to the same onViewClicked, which switches on the view id. The
    // debouncing listener ignores rapid repeated clicks.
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
    target.iv_testing = Utils.findRequiredViewAsType(source, R.id.iv_testing, "field 'iv_testing'", ImageView.class);
    target.tv_report_testing = Utils.findRequiredViewAsType(source, R.id.tv_report_testing, "field 'tv_report_testing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHistoryActivity target = this.target;
    // A second unbind throws here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the cleared state is recorded first.
    this.target = null;

    // Nulling every field is what lets the activity's late network callbacks detect destruction by
    // testing a view for null.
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
    target.iv_testing = null;
    target.tv_report_testing = null;

    // Removing the listeners drops each view's reference to the click handler, which would
    // otherwise keep the activity reachable.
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
