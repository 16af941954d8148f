/*
 * Binds BeJingLuoActivity's llytBeJingluo field to the llyt_be_jingluo view and sends its clicks
 * to onViewClicked through a DebouncingOnClickListener, which drops rapid repeated clicks. The
 * view is also kept in its own field, so unbind can still detach the listener after the target's
 * field is cleared. unbind may run only once; a second call throws IllegalStateException.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class BeJingLuoActivity_ViewBinding implements Unbinder {
  private BeJingLuoActivity target;

  private View llytBeJingluoView;

  public BeJingLuoActivity_ViewBinding(BeJingLuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeJingLuoActivity_ViewBinding(final BeJingLuoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llyt_be_jingluo, "field 'llytBeJingluo' and method 'onViewClicked'");
    target.llytBeJingluo = Utils.castView(view, R.id.llyt_be_jingluo, "field 'llytBeJingluo'", LinearLayout.class);
    llytBeJingluoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BeJingLuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytBeJingluo = null;

    // Removing the listener drops its reference to the target activity.
    llytBeJingluoView.setOnClickListener(null);
    llytBeJingluoView = null;
  }
}
