/*
 * Connects FamilyTestReportActivity's four view fields to views by resource id, through
 * ButterKnife.bind(this, view) in initView, and clears them on unbind. After unbind the fields are
 * null, which the activity's list callbacks test before touching the list. unbind drops its target
 * first, so a second call throws IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.view.RoundImageView;

public class FamilyTestReportActivity_ViewBinding implements Unbinder {
  private FamilyTestReportActivity target;

  public FamilyTestReportActivity_ViewBinding(FamilyTestReportActivity target) {
    // Uses the window decor view as the search root, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyTestReportActivity_ViewBinding(FamilyTestReportActivity target, View source) {
    this.target = target;

    target.ivGuanaijiaren = Utils.findRequiredViewAsType(source, R.id.iv_guanaijiaren, "field 'ivGuanaijiaren'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIsshuanxiang = Utils.findRequiredViewAsType(source, R.id.tv_isshuanxiang, "field 'tvIsshuanxiang'", TextView.class);
    // Throws if the id is missing from source or the view found is not an XRecyclerView.
    target.xrecy_family_report_list = Utils.findRequiredViewAsType(source, R.id.xrecy_family_report_list, "field 'xrecy_family_report_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyTestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuanaijiaren = null;
    target.tvName = null;
    target.tvIsshuanxiang = null;
    target.xrecy_family_report_list = null;
  }
}
