/*
 * Binds ArticleInfoActivity's WebView and XRecyclerView fields by id from a source view, and
 * findRequiredViewAsType fails when either view is absent or has the wrong type. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls both fields and the target,
 * so a second call throws IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class ArticleInfoActivity_ViewBinding implements Unbinder {
  private ArticleInfoActivity target;

  public ArticleInfoActivity_ViewBinding(ArticleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleInfoActivity_ViewBinding(ArticleInfoActivity target, View source) {
    this.target = target;

    target.webNewDetails = Utils.findRequiredViewAsType(source, R.id.web_new_details, "field 'webNewDetails'", WebView.class);
    target.xrecyScJingping = Utils.findRequiredViewAsType(source, R.id.xrecy_sc_jingping, "field 'xrecyScJingping'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webNewDetails = null;
    target.xrecyScJingping = null;
  }
}
