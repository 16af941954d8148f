/*
 * Binds views from a layout tree into fields of GroupUsersHistoryActivity and routes taps on two
 * of them to its click method, passing the tapped view so click can tell the two apart. The
 * constructor fills the fields and keeps both clickable views. unbind clears the fields and
 * detaches both listeners, and can only be called once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.view.RoundImageView;

public class GroupUsersHistoryActivity_ViewBinding implements Unbinder {
  private GroupUsersHistoryActivity target;

  private View ivEditNameView;
  private View ivTouxiangView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public GroupUsersHistoryActivity_ViewBinding(GroupUsersHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupUsersHistoryActivity_ViewBinding(final GroupUsersHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description in its message, if the id is absent. The
    // view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'iv_edit_name' and method 'click'");
    target.iv_edit_name = Utils.castView(view, R.id.iv_edit_name, "field 'iv_edit_name'", ImageView.class);
    ivEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.xrecy_group_users = Utils.findRequiredViewAsType(source, R.id.xrecy_group_users, "field 'xrecy_group_users'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang' and method 'click'");
    target.iv_touxiang = Utils.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'", RoundImageView.class);
    ivTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupUsersHistoryActivity target = this.target;
    // A second unbind call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_edit_name = null;
    target.xrecy_group_users = null;
    target.iv_touxiang = null;
    target.tv_group_name = null;

    ivEditNameView.setOnClickListener(null);
    ivEditNameView = null;
    ivTouxiangView.setOnClickListener(null);
    ivTouxiangView = null;
  }
}
