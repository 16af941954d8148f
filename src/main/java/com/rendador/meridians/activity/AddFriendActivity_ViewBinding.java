/*
 * Binds AddFriendActivity's search icon, number field and result list to their views by id, and
 * sends taps on the icon to onViewClicked. unbind nulls those fields, removes the icon's listener,
 * and throws if called twice.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Kept so unbind can remove the icon's listener after the activity's field is cleared.
   */
  private View ivSearchByNumView;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Looks up views under the window's decor view; AddFriendActivity itself binds through the
    // two-argument form with its inflated view.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_by_num, "field 'ivSearchByNum' and method 'onViewClicked'");
    target.ivSearchByNum = Utils.castView(view, R.id.iv_search_by_num, "field 'ivSearchByNum'", ImageView.class);
    ivSearchByNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because onViewClicked takes no argument and reads the number
        // field directly.
        target.onViewClicked();
      }
    });
    target.etSearchByNum = Utils.findRequiredViewAsType(source, R.id.et_search_by_num, "field 'etSearchByNum'", EditText.class);
    target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchByNum = null;
    target.etSearchByNum = null;
    target.xrecy_order_list = null;

    ivSearchByNumView.setOnClickListener(null);
    ivSearchByNumView = null;
  }
}
