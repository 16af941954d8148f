/*
 * Binds PaymentMethodActivity's views by id from a root view: two check boxes, one text view and
 * three linear layouts. Clicks on all three layouts go to the activity's onViewClicked through
 * ButterKnife's debouncing listener, which drops repeat clicks that arrive in quick succession.
 * The constructor does every lookup at once and fails on the first view that is missing or of the
 * wrong type. unbind reverses this work and can run only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  private PaymentMethodActivity target;

  /**
   * These view fields exist only so that unbind can remove the click listeners later. The
   * activity's own fields are cleared separately.
   */
  private View view2131231494;

  private View view2131231503;

  private View view2131231425;

  /**
   * Searches the activity's decor view, so the layout must already be in the window when this
   * runs.
   */
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentMethodActivity_ViewBinding(final PaymentMethodActivity target, View source) {
    this.target = target;

    View view;
    target.chkWeixin = Utils.findRequiredViewAsType(source, R.id.chk_weixin, "field 'chkWeixin'", CheckBox.class);
    // One lookup serves both the field and the click handler. If the id is absent, the error names
    // both of them.
    view = Utils.findRequiredView(source, R.id.llyt_weixin, "field 'llytWeixin' and method 'onViewClicked'");
    target.llytWeixin = Utils.castView(view, R.id.llyt_weixin, "field 'llytWeixin'", LinearLayout.class);
    view2131231494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chkZhifubao = Utils.findRequiredViewAsType(source, R.id.chk_zhifubao, "field 'chkZhifubao'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llyt_zhifubao, "field 'llytZhifubao' and method 'onViewClicked'");
    target.llytZhifubao = Utils.castView(view, R.id.llyt_zhifubao, "field 'llytZhifubao'", LinearLayout.class);
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_lijizhifu, "field 'llytLijizhifu' and method 'onViewClicked'");
    target.llytLijizhifu = Utils.castView(view, R.id.llyt_lijizhifu, "field 'llytLijizhifu'", LinearLayout.class);
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second call throws instead of clearing twice.
    PaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkWeixin = null;
    target.llytWeixin = null;
    target.chkZhifubao = null;
    target.llytZhifubao = null;
    target.tvHeji = null;
    target.llytLijizhifu = null;

    // Uses the saved views because the activity's fields were nulled just above.
    view2131231494.setOnClickListener(null);
    view2131231494 = null;
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
  }
}
