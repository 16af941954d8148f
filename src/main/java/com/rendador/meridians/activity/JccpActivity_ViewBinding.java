/*
 * Connects JccpActivity's view fields and its sort-header clicks to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the activity's package-visible field. It also puts a debouncing click listener on each of the
 * three sort headers that forwards to onViewClicked, and keeps those views so unbind can remove
 * the listeners later. unbind clears every field and listener and may run only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class JccpActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind call sees the null and throws.
   */
  private JccpActivity target;

  private View viewJiege;
  private View viewXiaoliang;
  private View viewPingfen;

  /**
   * Uses the window's decor view as the search root, so the layout must already be in the window.
   */
  public JccpActivity_ViewBinding(JccpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JccpActivity_ViewBinding(final JccpActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error that findRequiredView throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.llyt_jiege, "field 'llytJiege' and method 'onViewClicked'");
    target.llytJiege = Utils.castView(view, R.id.llyt_jiege, "field 'llytJiege'", LinearLayout.class);
    viewJiege = view;
    // The debouncing listener lets rapid repeated taps through as one click, so a double tap
    // cannot flip the sort value twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_xiaoliang, "field 'llytXiaoliang' and method 'onViewClicked'");
    target.llytXiaoliang = Utils.castView(view, R.id.llyt_xiaoliang, "field 'llytXiaoliang'", LinearLayout.class);
    viewXiaoliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_pingfen, "field 'llytPingfen' and method 'onViewClicked'");
    target.llytPingfen = Utils.castView(view, R.id.llyt_pingfen, "field 'llytPingfen'", LinearLayout.class);
    viewPingfen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xrecy_jccp = Utils.findRequiredViewAsType(source, R.id.xrecy_jccp, "field 'xrecy_jccp'", XRecyclerView.class);
    target.iv_sort1 = Utils.findRequiredViewAsType(source, R.id.iv_sort1, "field 'iv_sort1'", ImageView.class);
    target.iv_sort2 = Utils.findRequiredViewAsType(source, R.id.iv_sort2, "field 'iv_sort2'", ImageView.class);
    target.iv_sort3 = Utils.findRequiredViewAsType(source, R.id.iv_sort3, "field 'iv_sort3'", ImageView.class);
  }

  @Override
  public void unbind() {
    JccpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytJiege = null;
    target.llytXiaoliang = null;
    target.llytPingfen = null;
    target.xrecy_jccp = null;
    target.iv_sort1 = null;
    target.iv_sort2 = null;
    target.iv_sort3 = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // listeners.
    viewJiege.setOnClickListener(null);
    viewJiege = null;
    viewXiaoliang.setOnClickListener(null);
    viewXiaoliang = null;
    viewPingfen.setOnClickListener(null);
    viewPingfen = null;
  }
}
