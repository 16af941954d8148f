/*
 * Connects SpxqActivity to its layout. Ten views are looked up by ID in a source view and stored
 * in the activity's fields. Four clickable views, the rows llyt_shoucang, llyt_jrgwc and llyt_ljgm
 * plus the action-bar button ib_actionbar_gwc, get listeners that all call the activity's
 * onViewClicked. The action-bar button is bound only for its click and has no field on the
 * activity. The one-argument constructor searches the window's decor view, and unbind, allowed
 * once, nulls the ten fields and detaches all four listeners.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;
import com.rendador.meridians.util.FlyBanner;

public class SpxqActivity_ViewBinding implements Unbinder {
  private SpxqActivity target;

  /**
   * Each clickable view is kept here, including the action-bar button that has no activity field,
   * so unbind can detach its listener.
   */
  private View view2131231470;

  private View view2131231422;

  private View view2131231428;

  private View view2131231161;

  public SpxqActivity_ViewBinding(SpxqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpxqActivity_ViewBinding(final SpxqActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the ID is absent from the source or the view is not of the requested
    // type, so a layout missing one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.llyt_shoucang, "field 'llytShoucang' and method 'onViewClicked'");
    target.llytShoucang = Utils.castView(view, R.id.llyt_shoucang, "field 'llytShoucang'", LinearLayout.class);
    view2131231470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_jrgwc, "field 'llytJrgwc' and method 'onViewClicked'");
    target.llytJrgwc = Utils.castView(view, R.id.llyt_jrgwc, "field 'llytJrgwc'", LinearLayout.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_ljgm, "field 'llytLjgm' and method 'onViewClicked'");
    target.llytLjgm = Utils.castView(view, R.id.llyt_ljgm, "field 'llytLjgm'", LinearLayout.class);
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the action-bar button are stored for display only and get no
    // listener.
    target.fbImageUrl = Utils.findRequiredViewAsType(source, R.id.fb_image_url, "field 'fbImageUrl'", FlyBanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSalesSum = Utils.findRequiredViewAsType(source, R.id.tv_sales_sum, "field 'tvSalesSum'", TextView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.tvIsshoucang = Utils.findRequiredViewAsType(source, R.id.tv_isshoucang, "field 'tvIsshoucang'", TextView.class);
    // Looked up only to attach its click listener; the activity gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.ib_actionbar_gwc, "method 'onViewClicked'");
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpxqActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytShoucang = null;
    target.llytJrgwc = null;
    target.llytLjgm = null;
    target.fbImageUrl = null;
    target.tvGoodsName = null;
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.tvSalesSum = null;
    target.ivShoucang = null;
    target.tvIsshoucang = null;

    // The four listeners each capture the activity, so they are detached through the stored views
    // after the activity's fields are nulled.
    view2131231470.setOnClickListener(null);
    view2131231470 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
  }
}
