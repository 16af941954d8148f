/*
 * Wires JmtlActivity's annotated fields and its onViewClicked handler to the views under a given
 * root. Each field is looked up by id and cast to its declared type, and the lookup fails if the
 * id is absent or the type differs. Five views get click listeners that forward to onViewClicked,
 * and their references are kept so unbind can remove those listeners. unbind nulls the activity's
 * fields and listeners and works only once; a second call throws.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class JmtlActivity_ViewBinding implements Unbinder {
  private JmtlActivity target;

  private View view2131231450;

  private View view2131231439;

  private View view2131231253;

  private View view2131231257;

  private View view2131231964;

  @UiThread
  public JmtlActivity_ViewBinding(JmtlActivity target) {
    // Uses the window's decor view as the root, for when the activity's own content view holds the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JmtlActivity_ViewBinding(final JmtlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or holds another view type.
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivLogoImg = Utils.findRequiredViewAsType(source, R.id.iv_logo_img, "field 'ivLogoImg'", ImageView.class);
    target.tvMeridiansOrder = Utils.findRequiredViewAsType(source, R.id.tv_meridians_order, "field 'tvMeridiansOrder'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    // Views that are both a field and a click target are found once, then cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.llyt_next, "field 'llytNext' and method 'onViewClicked'");
    target.llytNext = Utils.castView(view, R.id.llyt_next, "field 'llytNext'", LinearLayout.class);
    view2131231439 = view;
    // The debouncing listener ignores a click that comes right after another one, so a double tap
    // on next does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_previous, "field 'llytPrevious' and method 'onViewClicked'");
    target.llytPrevious = Utils.castView(view, R.id.llyt_previous, "field 'llytPrevious'", LinearLayout.class);
    view2131231450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleP = Utils.findRequiredViewAsType(source, R.id.tv_title_p, "field 'tvTitleP'", TextView.class);
    target.tvTitleB = Utils.findRequiredViewAsType(source, R.id.tv_title_b, "field 'tvTitleB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    // tv_return_homepage has no field in the activity, only the click handler, so only its view
    // reference is stored here.
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    view2131231964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JmtlActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.ivLogoImg = null;
    target.tvMeridiansOrder = null;
    target.tvDetails = null;
    target.llytNext = null;
    target.llytPrevious = null;
    target.tvTitleP = null;
    target.tvTitleB = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.sv_report = null;

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the finished activity.
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
    view2131231450.setOnClickListener(null);
    view2131231450 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231964.setOnClickListener(null);
    view2131231964 = null;
  }
}
