/*
 * Connects the views of a personal-info form to the fields of GeRenInfoActivity and sends their
 * clicks to its onViewClicked method. The constructor finds each view in the source tree, casts it
 * to the field's type and stores it on the target. For each clickable view it also keeps the view
 * in one of its own fields and attaches a listener that forwards to target.onViewClicked. unbind
 * undoes all of this once: it clears the target's fields, detaches every listener and drops its
 * own references, and after that the target must not use the bound fields.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class GeRenInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private GeRenInfoActivity target;

  /**
   * Each of these nine view fields holds one clickable view, so unbind can remove the listener
   * attached to it in the constructor.
   */
  private View view2131231350;

  private View view2131231438;

  private View view2131231387;

  private View view2131231353;

  private View view2131231400;

  private View view2131231493;

  private View view2131231348;

  private View view2131231356;

  private View view2131231983;

  public GeRenInfoActivity_ViewBinding(GeRenInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, and castView throws if the view is
   * not of the expected class; the text arguments only name the field and method in that error
   * message.
   */
  public GeRenInfoActivity_ViewBinding(final GeRenInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llyt_addto, "field 'llytAddto' and method 'onViewClicked'");
    target.llytAddto = Utils.castView(view, R.id.llyt_addto, "field 'llytAddto'", LinearLayout.class);
    view2131231350 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap reaches onViewClicked once. Every clickable view passes
    // itself to the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_name, "field 'llytName' and method 'onViewClicked'");
    target.llytName = Utils.castView(view, R.id.llyt_name, "field 'llytName'", LinearLayout.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_gender, "field 'llytGender' and method 'onViewClicked'");
    target.llytGender = Utils.castView(view, R.id.llyt_gender, "field 'llytGender'", LinearLayout.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_age, "field 'llytAge' and method 'onViewClicked'");
    target.llytAge = Utils.castView(view, R.id.llyt_age, "field 'llytAge'", LinearLayout.class);
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_height, "field 'llytHeight' and method 'onViewClicked'");
    target.llytHeight = Utils.castView(view, R.id.llyt_height, "field 'llytHeight'", LinearLayout.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_weight, "field 'llytWeight' and method 'onViewClicked'");
    target.llytWeight = Utils.castView(view, R.id.llyt_weight, "field 'llytWeight'", LinearLayout.class);
    view2131231493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The telephone row is bound without a listener; phone clicks are wired through the
    // tv_telephone view further down instead.
    target.llytTelephone = Utils.findRequiredViewAsType(source, R.id.llyt_telephone, "field 'llytTelephone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_address, "field 'llytAddress' and method 'onViewClicked'");
    target.llytAddress = Utils.castView(view, R.id.llyt_address, "field 'llytAddress'", LinearLayout.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_baocun, "field 'llytBaocun' and method 'onViewClicked'");
    target.llytBaocun = Utils.castView(view, R.id.llyt_baocun, "field 'llytBaocun'", LinearLayout.class);
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAddto = Utils.findRequiredViewAsType(source, R.id.iv_addto, "field 'ivAddto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    // Bound as an EditText, and the only one of the tv fields that also gets a click listener.
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", EditText.class);
    view2131231983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    GeRenInfoActivity target = this.target;
    // A second unbind call throws instead of passing silently. The target is cleared first, so
    // this check still holds if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to its views so they are not reached through the activity
    // after unbinding.
    target.llytAddto = null;
    target.llytName = null;
    target.llytGender = null;
    target.llytAge = null;
    target.llytHeight = null;
    target.llytWeight = null;
    target.llytTelephone = null;
    target.llytAddress = null;
    target.llytBaocun = null;
    target.ivAddto = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvTelephone = null;
    target.tvAddress = null;

    // Removing each listener cuts the link from the view back to target that the anonymous
    // listener holds; the field is cleared afterwards.
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231493.setOnClickListener(null);
    view2131231493 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231983.setOnClickListener(null);
    view2131231983 = null;
  }
}
