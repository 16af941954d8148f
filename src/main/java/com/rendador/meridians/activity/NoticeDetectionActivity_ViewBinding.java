/*
 * Generated ButterKnife binding for the notice screen. It stores the required llyt_next view on
 * the activity and routes its clicks to onViewClicked through a DebouncingOnClickListener, which
 * ignores repeat clicks that arrive before it re-enables itself.
 */
package com.rendador.meridians.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class NoticeDetectionActivity_ViewBinding implements Unbinder {
  private NoticeDetectionActivity target;

  /**
   * Kept apart from target.llytNext so unbind can still remove the click listener after that
   * activity field is nulled.
   */
  private View llytNextView;

  @UiThread
  public NoticeDetectionActivity_ViewBinding(NoticeDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetectionActivity_ViewBinding(final NoticeDetectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llyt_next, "field 'llytNext' and method 'onViewClicked'");
    target.llytNext = Utils.castView(view, R.id.llyt_next, "field 'llytNext'", LinearLayout.class);
    llytNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second unbind finds null and throws.
    NoticeDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytNext = null;

    llytNextView.setOnClickListener(null);
    llytNextView = null;
  }
}
