/*
 * Assigns the pager and tab views of a MyJiFenActivity, found by id in a view tree, and nulls them
 * on unbind. With one argument, the activity window's decor view is the search root. A missing id
 * or a wrong view type makes findRequiredViewAsType throw.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class MyJiFenActivity_ViewBinding implements Unbinder {
  private MyJiFenActivity target;

  @UiThread
  public MyJiFenActivity_ViewBinding(MyJiFenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiFenActivity_ViewBinding(MyJiFenActivity target, View source) {
    this.target = target;

    target.vp_essence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vp_essence'", ViewPager.class);
    target.tab_essence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tab_essence'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJiFenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above
    // instead of running twice.
    this.target = null;

    target.vp_essence = null;
    target.tab_essence = null;
  }
}
