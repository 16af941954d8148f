/*
 * Binds the recycler list and the iv_new_fam image from a view tree into GuanAiJiaRenActivity, and
 * sends taps on the image to onViewClicked through a listener that collapses rapid repeat taps.
 * unbind nulls both fields and detaches the listener; calling it twice throws.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class GuanAiJiaRenActivity_ViewBinding implements Unbinder {
  private GuanAiJiaRenActivity target;

  private View ivNewFamView;

  public GuanAiJiaRenActivity_ViewBinding(GuanAiJiaRenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source, so the layout passed in must contain
   * both views.
   */
  public GuanAiJiaRenActivity_ViewBinding(final GuanAiJiaRenActivity target, View source) {
    this.target = target;

    View view;
    target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_fam, "field 'iv_new_fam' and method 'onViewClicked'");
    target.iv_new_fam = Utils.castView(view, R.id.iv_new_fam, "field 'iv_new_fam'", ImageView.class);
    ivNewFamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuanAiJiaRenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecy_order_list = null;
    target.iv_new_fam = null;

    // Keeping a separate reference to the view lets the listener be removed after the activity's
    // field is already null.
    ivNewFamView.setOnClickListener(null);
    ivNewFamView = null;
  }
}
