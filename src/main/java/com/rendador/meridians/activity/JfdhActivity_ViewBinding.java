/*
 * Binds fourteen views from the layout to fields of JfdhActivity and sends clicks on five of them
 * to the activity's single onViewClicked method. The constructor looks up every view and attaches
 * the click listeners. unbind later nulls those same fields and detaches the listeners. The two
 * steps must run in that order and only once each.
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

public class JfdhActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second call to unbind therefore fails on the null check instead of
   * touching the views again.
   */
  private JfdhActivity target;

  /**
   * These five references are kept only so unbind can remove the click listeners it attached. The
   * activity's own fields are cleared separately.
   */
  private View imNumMinusView;
  private View tvChangNumView;
  private View imNumPlusView;
  private View llytLjdhView;
  private View llytXuanzedizhiView;

  /**
   * Without an explicit root, views are looked up under the window's decor view, so the activity's
   * content must already be set when this runs.
   */
  public JfdhActivity_ViewBinding(JfdhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired/castView call fails with an exception if the id is missing or has the wrong
   * type. The quoted description appears in that failure's message.
   */
  public JfdhActivity_ViewBinding(final JfdhActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvExchangeIntegral = Utils.findRequiredViewAsType(source, R.id.tv_exchange_integral, "field 'tvExchangeIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_numMinus, "field 'imNumMinus' and method 'onViewClicked'");
    target.imNumMinus = Utils.castView(view, R.id.im_numMinus, "field 'imNumMinus'", ImageView.class);
    imNumMinusView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. All five listeners
    // call the same onViewClicked, so the activity must tell the views apart by the id of
    // clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changNum, "field 'tvChangNum' and method 'onViewClicked'");
    target.tvChangNum = Utils.castView(view, R.id.tv_changNum, "field 'tvChangNum'", TextView.class);
    tvChangNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_numPlus, "field 'imNumPlus' and method 'onViewClicked'");
    target.imNumPlus = Utils.castView(view, R.id.im_numPlus, "field 'imNumPlus'", ImageView.class);
    imNumPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.numLLayout = Utils.findRequiredViewAsType(source, R.id.num_lLayout, "field 'numLLayout'", LinearLayout.class);
    target.tvFeiyong = Utils.findRequiredViewAsType(source, R.id.tv_feiyong, "field 'tvFeiyong'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_ljdh, "field 'llytLjdh' and method 'onViewClicked'");
    target.llytLjdh = Utils.castView(view, R.id.llyt_ljdh, "field 'llytLjdh'", LinearLayout.class);
    llytLjdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_xuanzedizhi, "field 'llytXuanzedizhi' and method 'onViewClicked'");
    target.llytXuanzedizhi = Utils.castView(view, R.id.llyt_xuanzedizhi, "field 'llytXuanzedizhi'", LinearLayout.class);
    llytXuanzedizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    JfdhActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvGoodsName = null;
    target.tvExchangeIntegral = null;
    target.imNumMinus = null;
    target.tvChangNum = null;
    target.imNumPlus = null;
    target.numLLayout = null;
    target.tvFeiyong = null;
    target.tvHeji = null;
    target.llytLjdh = null;
    target.tvConsignee = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llytXuanzedizhi = null;

    // Listeners are detached before the references are dropped, so the anonymous classes no longer
    // reach the activity through the views.
    imNumMinusView.setOnClickListener(null);
    imNumMinusView = null;
    tvChangNumView.setOnClickListener(null);
    tvChangNumView = null;
    imNumPlusView.setOnClickListener(null);
    imNumPlusView = null;
    llytLjdhView.setOnClickListener(null);
    llytLjdhView = null;
    llytXuanzedizhiView.setOnClickListener(null);
    llytXuanzedizhiView = null;
  }
}
