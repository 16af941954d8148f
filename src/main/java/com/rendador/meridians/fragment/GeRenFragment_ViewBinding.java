/*
 * Finds GeRenFragment's version-code TextView by id when constructed and clears that field on
 * unbind.
 */
package com.rendador.meridians.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class GeRenFragment_ViewBinding implements Unbinder {
  private GeRenFragment target;

  public GeRenFragment_ViewBinding(GeRenFragment target, View source) {
    this.target = target;

    target.textVersionCode = Utils.findRequiredViewAsType(source, R.id.text_version_code, "field 'textVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    GeRenFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVersionCode = null;
  }
}
