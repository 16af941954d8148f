/*
 * Binds LiveWebActivity's player WebView, full-screen frame and root constraint layout from a root
 * view, and throws if any id is missing or holds another type. unbind clears all three fields and
 * throws if it is called a second time.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

import tv.ixtavik.plyer.WebView;

public class LiveWebActivity_ViewBinding implements Unbinder {
  private LiveWebActivity target;

  @UiThread
  public LiveWebActivity_ViewBinding(LiveWebActivity target) {
    // Defaults the root to the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveWebActivity_ViewBinding(LiveWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.videoFullView = Utils.findRequiredViewAsType(source, R.id.videoFullView, "field 'videoFullView'", FrameLayout.class);
    target.ctyt_live = Utils.findRequiredViewAsType(source, R.id.ctyt_live, "field 'ctyt_live'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveWebActivity target = this.target;
    // Prevents a double unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.videoFullView = null;
    target.ctyt_live = null;
  }
}
