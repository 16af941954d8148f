/*
 * Binds PgjgActivity's list and health-value text view by id. There are no click handlers, so
 * unbind only nulls these two fields, and calling it twice throws.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class PgjgActivity_ViewBinding implements Unbinder {
  private PgjgActivity target;

  public PgjgActivity_ViewBinding(PgjgActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PgjgActivity_ViewBinding(PgjgActivity target, View source) {
    this.target = target;

    target.xrecyPgjg = Utils.findRequiredViewAsType(source, R.id.xrecy_pgjg, "field 'xrecyPgjg'", XRecyclerView.class);
    target.tv_health_value = Utils.findRequiredViewAsType(source, R.id.tv_health_value, "field 'tv_health_value'", TextView.class);
  }

  @Override
  public void unbind() {
    PgjgActivity target = this.target;
    // The check makes a second unbind fail rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyPgjg = null;
    target.tv_health_value = null;
  }
}
