/*
 * Connects the four view fields of GroupUsersActivity to views in a layout and routes taps on the
 * name-edit icon and the avatar to its click method. unbind undoes both, which is why the activity
 * can test those fields for null.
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

public class GroupUsersActivity_ViewBinding implements Unbinder {
  private GroupUsersActivity target;

  private View viewEditName;

  private View viewTouxiang;

  /**
   * Binds against the window's decor view, so the activity's content must already contain the
   * required ids.
   */
  public GroupUsersActivity_ViewBinding(GroupUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupUsersActivity_ViewBinding(final GroupUsersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in that error. The view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'iv_edit_name' and method 'click'");
    target.iv_edit_name = Utils.castView(view, R.id.iv_edit_name, "field 'iv_edit_name'", ImageView.class);
    viewEditName = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // quick double tap opens only one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.xrecy_group_users = Utils.findRequiredViewAsType(source, R.id.xrecy_group_users, "field 'xrecy_group_users'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang' and method 'click'");
    target.iv_touxiang = Utils.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'", RoundImageView.class);
    viewTouxiang = view;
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
    GroupUsersActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_edit_name = null;
    target.xrecy_group_users = null;
    target.iv_touxiang = null;
    target.tv_group_name = null;

    viewEditName.setOnClickListener(null);
    viewEditName = null;
    viewTouxiang.setOnClickListener(null);
    viewTouxiang = null;
  }
}
