/*
 * Looks up the xrecy_zxzx_list XRecyclerView under the source view, the window's decor view by
 * default, and assigns it to the activity's field. unbind nulls the field, and calling unbind
 * twice throws IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class GmscActivity_ViewBinding implements Unbinder {
  private GmscActivity target;

  public GmscActivity_ViewBinding(GmscActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GmscActivity_ViewBinding(GmscActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not an XRecyclerView.
    target.xrecy_zxzx_list = Utils.findRequiredViewAsType(source, R.id.xrecy_zxzx_list, "field 'xrecy_zxzx_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    GmscActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_zxzx_list = null;
  }
}
