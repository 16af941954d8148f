/*
 * Connects ZzxzActivity to its layout. The two-argument constructor finds the list and the confirm
 * button by id, assigns them to the activity's fields, and routes button clicks to onViewClicked;
 * unbind undoes all of this.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class ZzxzActivity_ViewBinding implements Unbinder {
  private ZzxzActivity target;

  private View llytQrtjView;

  @UiThread
  public ZzxzActivity_ViewBinding(ZzxzActivity target) {
    // With no view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzxzActivity_ViewBinding(final ZzxzActivity target, View source) {
    this.target = target;

    View view;
    target.xrecyZzxzList = Utils.findRequiredViewAsType(source, R.id.xrecy_zzxz_list, "field 'xrecyZzxzList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llyt_qrtj, "field 'llytQrtj' and method 'onViewClicked'");
    target.llytQrtj = Utils.castView(view, R.id.llyt_qrtj, "field 'llytQrtj'", LinearLayout.class);
    // The button view is kept so unbind can remove its click listener after the target fields are
    // cleared.
    llytQrtjView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzxzActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyZzxzList = null;
    target.llytQrtj = null;

    llytQrtjView.setOnClickListener(null);
    llytQrtjView = null;
  }
}
