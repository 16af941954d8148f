/*
 * Connects InvitingActivity's four share rows to the activity. It looks each row up by id, stores
 * it in the matching activity field, and forwards its clicks to onViewClicked. It keeps its own
 * reference to each row so that unbind can remove the listeners after the activity fields are
 * cleared.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class InvitingActivity_ViewBinding implements Unbinder {
  private InvitingActivity target;

  private View qqView;
  private View qqzoneView;
  private View weixinView;
  private View weixinquanView;

  @UiThread
  public InvitingActivity_ViewBinding(InvitingActivity target) {
    // With no explicit root, the lookups run from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitingActivity_ViewBinding(final InvitingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // only in that error message. The same lookup, cast, store and listener steps repeat for each
    // row.
    view = Utils.findRequiredView(source, R.id.llyt_qq, "field 'llytQq' and method 'onViewClicked'");
    target.llytQq = Utils.castView(view, R.id.llyt_qq, "field 'llytQq'", LinearLayout.class);
    qqView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_qqzone, "field 'llytQqzone' and method 'onViewClicked'");
    target.llytQqzone = Utils.castView(view, R.id.llyt_qqzone, "field 'llytQqzone'", LinearLayout.class);
    qqzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_weixin, "field 'llytWeixin' and method 'onViewClicked'");
    target.llytWeixin = Utils.castView(view, R.id.llyt_weixin, "field 'llytWeixin'", LinearLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_weixinquan, "field 'llytWeixinquan' and method 'onViewClicked'");
    target.llytWeixinquan = Utils.castView(view, R.id.llyt_weixinquan, "field 'llytWeixinquan'", LinearLayout.class);
    weixinquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitingActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytQq = null;
    target.llytQqzone = null;
    target.llytWeixin = null;
    target.llytWeixinquan = null;

    // Listeners are removed so that the rows no longer reach the activity through these anonymous
    // listeners.
    qqView.setOnClickListener(null);
    qqView = null;
    qqzoneView.setOnClickListener(null);
    qqzoneView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinquanView.setOnClickListener(null);
    weixinquanView = null;
  }
}
