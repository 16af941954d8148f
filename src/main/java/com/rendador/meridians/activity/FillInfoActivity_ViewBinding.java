/*
 * Connects a FillInfoActivity to its layout. Ten LinearLayout rows are found, cast, stored in the
 * activity and given debounced click listeners that all call the one onViewClicked(View) with the
 * clicked row, so that method must tell rows apart by the view it receives. Nine display views,
 * one ImageView and eight TextViews, are stored without listeners. unbind() reverses both steps
 * and may run only once.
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

/**
 * Holds the activity until unbind(); target also marks whether unbinding has already happened.
 */
public class FillInfoActivity_ViewBinding implements Unbinder {
  private FillInfoActivity target;

  /**
   * These ten fields hold the clickable rows only so that unbind() can detach their listeners; the
   * activity's own fields are nulled there too.
   */
  private View view2131231350;

  private View view2131231393;

  private View view2131231438;

  private View view2131231387;

  private View view2131231353;

  private View view2131231400;

  private View view2131231493;

  private View view2131231482;

  private View view2131231348;

  private View view2131231479;

  public FillInfoActivity_ViewBinding(FillInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    // One local variable is reused for every row. Each block finds the view, casts it to
    // LinearLayout, stores it in both the activity and the matching field, then attaches the
    // listener.
    View view;
    // The description string only feeds the exception thrown when the id is absent or, in
    // castView, is of another type. If that happens partway through, rows bound before it keep
    // their listeners, and no binding object is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.llyt_addto, "field 'llytAddto' and method 'onViewClicked'");
    target.llytAddto = Utils.castView(view, R.id.llyt_addto, "field 'llytAddto'", LinearLayout.class);
    view2131231350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Group row, same four steps. The order of these blocks only decides which rows end up wired
    // if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.llyt_group, "field 'llytGroup' and method 'onViewClicked'");
    target.llytGroup = Utils.castView(view, R.id.llyt_group, "field 'llytGroup'", LinearLayout.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_name, "field 'llytName' and method 'onViewClicked'");
    target.llytName = Utils.castView(view, R.id.llyt_name, "field 'llytName'", LinearLayout.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_gender, "field 'llytGender' and method 'onViewClicked'");
    target.llytGender = Utils.castView(view, R.id.llyt_gender, "field 'llytGender'", LinearLayout.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_age, "field 'llytAge' and method 'onViewClicked'");
    target.llytAge = Utils.castView(view, R.id.llyt_age, "field 'llytAge'", LinearLayout.class);
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_height, "field 'llytHeight' and method 'onViewClicked'");
    target.llytHeight = Utils.castView(view, R.id.llyt_height, "field 'llytHeight'", LinearLayout.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_weight, "field 'llytWeight' and method 'onViewClicked'");
    target.llytWeight = Utils.castView(view, R.id.llyt_weight, "field 'llytWeight'", LinearLayout.class);
    view2131231493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_telephone, "field 'llytTelephone' and method 'onViewClicked'");
    target.llytTelephone = Utils.castView(view, R.id.llyt_telephone, "field 'llytTelephone'", LinearLayout.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_address, "field 'llytAddress' and method 'onViewClicked'");
    target.llytAddress = Utils.castView(view, R.id.llyt_address, "field 'llytAddress'", LinearLayout.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit row is wired like the field rows, so onViewClicked(View) receives it as well.
    view = Utils.findRequiredView(source, R.id.llyt_submit, "field 'llytSubmit' and method 'onViewClicked'");
    target.llytSubmit = Utils.castView(view, R.id.llyt_submit, "field 'llytSubmit'", LinearLayout.class);
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These get no listener, so only the activity's field needs clearing later.
    target.ivAddto = Utils.findRequiredViewAsType(source, R.id.iv_addto, "field 'ivAddto'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    FillInfoActivity target = this.target;
    // Throws on a second call, since the first one sets target to null before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nineteen view references held by the activity so it no longer points into the old
    // layout.
    target.llytAddto = null;
    target.llytGroup = null;
    target.llytName = null;
    target.llytGender = null;
    target.llytAge = null;
    target.llytHeight = null;
    target.llytWeight = null;
    target.llytTelephone = null;
    target.llytAddress = null;
    target.llytSubmit = null;
    target.ivAddto = null;
    target.tvGroup = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvTelephone = null;
    target.tvAddress = null;

    // Each listener is removed before its field is nulled, since the field is the only handle on
    // that row here. Clearing the listener drops the anonymous object that refers to the activity.
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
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
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
  }
}
