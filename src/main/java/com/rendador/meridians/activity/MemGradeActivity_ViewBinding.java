/*
 * Binds MemGradeActivity's header image, open-member row, expiry text and three level ImageViews
 * by resource id, and routes debounced clicks on the row to onViewClicked(). unbind() nulls every
 * bound field and detaches the row's listener; it works once, and a second call throws.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class MemGradeActivity_ViewBinding implements Unbinder {
  private MemGradeActivity target;

  private View view2131231441;

  public MemGradeActivity_ViewBinding(MemGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemGradeActivity_ViewBinding(final MemGradeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_hard = Utils.findRequiredViewAsType(source, R.id.iv_hard, "field 'iv_hard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_open_mem, "field 'llytOpenMem' and method 'onViewClicked'");
    target.llytOpenMem = Utils.castView(view, R.id.llyt_open_mem, "field 'llytOpenMem'", LinearLayout.class);
    // The row is the only clickable view, so it is the only one kept for unbind to detach.
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler; the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    target.ivHuiyuan1 = Utils.findRequiredViewAsType(source, R.id.iv_huiyuan1, "field 'ivHuiyuan1'", ImageView.class);
    target.ivHuiyuan2 = Utils.findRequiredViewAsType(source, R.id.iv_huiyuan2, "field 'ivHuiyuan2'", ImageView.class);
    target.ivHuiyuan3 = Utils.findRequiredViewAsType(source, R.id.iv_huiyuan3, "field 'ivHuiyuan3'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemGradeActivity target = this.target;
    // A second unbind fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_hard = null;
    target.llytOpenMem = null;
    target.tvMembers = null;
    target.ivHuiyuan1 = null;
    target.ivHuiyuan2 = null;
    target.ivHuiyuan3 = null;

    view2131231441.setOnClickListener(null);
    view2131231441 = null;
  }
}
