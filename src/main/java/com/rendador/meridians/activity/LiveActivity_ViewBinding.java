/*
 * Binds LiveActivity's pager and tab layout fields from a root view and throws if either id is
 * missing or holds another type. unbind clears both fields and throws if it is called a second
 * time.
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

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    target.vp_essence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vp_essence'", ViewPager.class);
    target.tab_essence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tab_essence'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_essence = null;
    target.tab_essence = null;
  }
}
