/*
 * Connects OrderDetailsActivity's fields to views in its layout and routes clicks from the confirm
 * and refund views to onViewClicked. The constructor looks up each view by id through Utils, which
 * fails when a required view is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every bound field on the activity and may
 * succeed only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View llytSureView;

  private View tvTuikuanView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the root to search when no explicit source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.xrecyShangpin = Utils.findRequiredViewAsType(source, R.id.xrecy_shangpin, "field 'xrecyShangpin'", XRecyclerView.class);
    // llyt_sure is both stored in a field and given a click listener, so it is looked up untyped
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.llyt_sure, "field 'llytSure' and method 'onViewClicked'");
    target.llytSure = Utils.castView(view, R.id.llyt_sure, "field 'llytSure'", LinearLayout.class);
    llytSureView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyt_bottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llyt_bottom'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvCouponPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price2, "field 'tvCouponPrice2'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tv_fukuan = Utils.findRequiredViewAsType(source, R.id.tv_fukuan, "field 'tv_fukuan'", TextView.class);
    target.llyt_sqtk = Utils.findRequiredViewAsType(source, R.id.llyt_sqtk, "field 'llyt_sqtk'", LinearLayout.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name, "field 'tvShippingName'", TextView.class);
    target.tvShippingCode = Utils.findRequiredViewAsType(source, R.id.tv_shipping_code, "field 'tvShippingCode'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_user_note, "field 'tv_note'", TextView.class);
    target.llytShipping = Utils.findRequiredViewAsType(source, R.id.llyt_shipping, "field 'llytShipping'", LinearLayout.class);
    // tv_tuikuan has no field on the activity; only its listener is attached, and the view is kept
    // here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "method 'onViewClicked'");
    tvTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyShangpin = null;
    target.llytSure = null;
    target.llyt_bottom = null;
    target.tvOrderSn = null;
    target.tvOrderStatus = null;
    target.tvConsignee = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvCouponPrice = null;
    target.tvGoodsPrice = null;
    target.tvFreight = null;
    target.tvCouponPrice2 = null;
    target.tvTotalAmount = null;
    target.tvAddTime = null;
    target.tv_fukuan = null;
    target.llyt_sqtk = null;
    target.tvShippingName = null;
    target.tvShippingCode = null;
    target.tv_note = null;
    target.llytShipping = null;

    // Removing the listeners drops their references to the activity, which the anonymous listener
    // classes hold through target.
    llytSureView.setOnClickListener(null);
    llytSureView = null;
    tvTuikuanView.setOnClickListener(null);
    tvTuikuanView = null;
  }
}
