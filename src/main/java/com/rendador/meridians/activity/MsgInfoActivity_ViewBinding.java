/*
 * Finds the WebView with id web_new_details and stores it in MsgInfoActivity.webNewDetails;
 * unbind() clears that field and throws on a second call. No listeners are set, so no views are
 * kept.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class MsgInfoActivity_ViewBinding implements Unbinder {
  private MsgInfoActivity target;

  public MsgInfoActivity_ViewBinding(MsgInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgInfoActivity_ViewBinding(MsgInfoActivity target, View source) {
    this.target = target;

    // Fails with the field name in its message if the id is missing or the view is not a WebView.
    target.webNewDetails = Utils.findRequiredViewAsType(source, R.id.web_new_details, "field 'webNewDetails'", WebView.class);
  }

  @Override
  public void unbind() {
    MsgInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webNewDetails = null;
  }
}
