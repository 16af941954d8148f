/*
 * Binds QdtbActivity's eight text labels and eight row layouts to its fields by view id. It routes
 * a click on any of the rows through one shared debouncing listener to target.onViewClicked. The
 * constructor looks the views up under the given root, so the activity's layout must already be in
 * place. unbind undoes each step and may run only once. rows() gives the constructor and unbind
 * the same eight row views in the same order, so both must read it while the fields are still set.
 */
package com.rendador.meridians.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

/**
 * View binder for QdtbActivity: its labels and rows by id, and the eight rows' clicks to
 * onViewClicked, as its @OnClick names them.
 */
public class QdtbActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; set to null on unbind, which is how a second unbind is
   * detected.
   */
  private QdtbActivity target;

  @UiThread
  public QdtbActivity_ViewBinding(QdtbActivity target) {
    // Searches from the window's decor view, so the content view must already be set (for example
    // after setContentView).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QdtbActivity_ViewBinding(final QdtbActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.llytName = Utils.findRequiredViewAsType(source, R.id.llyt_name, "field 'llytName'", LinearLayout.class);
    target.llytGender = Utils.findRequiredViewAsType(source, R.id.llyt_gender, "field 'llytGender'", LinearLayout.class);
    target.llytAge = Utils.findRequiredViewAsType(source, R.id.llyt_age, "field 'llytAge'", LinearLayout.class);
    target.llytWeight = Utils.findRequiredViewAsType(source, R.id.llyt_weight, "field 'llytWeight'", LinearLayout.class);
    target.llytTelephone = Utils.findRequiredViewAsType(source, R.id.llyt_telephone, "field 'llytTelephone'", LinearLayout.class);
    target.llytAddress = Utils.findRequiredViewAsType(source, R.id.llyt_address, "field 'llytAddress'", LinearLayout.class);
    target.llytHeight = Utils.findRequiredViewAsType(source, R.id.llyt_height, "field 'llytHeight'", LinearLayout.class);
    target.llytSubmit = Utils.findRequiredViewAsType(source, R.id.llyt_submit, "field 'llytSubmit'", LinearLayout.class);
    // One listener is shared by all eight rows, so its debouncing also drops a second quick tap
    // that lands on a different row.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Runs after the fields above are assigned; earlier, rows() would hand back null views and
    // setOnClickListener would throw.
    for (View row : rows(target)) {
      row.setOnClickListener(click);
    }
  }

  /**
   * Builds a fresh array from the target's current fields on each call, so it reflects whatever
   * the fields hold at that moment.
   */
  private static View[] rows(QdtbActivity target) {
    return new View[]{target.llytName, target.llytGender, target.llytAge, target.llytWeight,
        target.llytTelephone, target.llytAddress, target.llytHeight, target.llytSubmit};
  }

  @Override
  public void unbind() {
    QdtbActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared before the fields are nulled, because rows() reads those same fields.
    for (View row : rows(target)) {
      row.setOnClickListener(null);
    }
    target.tvName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvTelephone = null;
    target.tvAddress = null;
    target.tvHeight = null;
    target.tv_submit = null;
    target.llytName = null;
    target.llytGender = null;
    target.llytAge = null;
    target.llytWeight = null;
    target.llytTelephone = null;
    target.llytAddress = null;
    target.llytHeight = null;
    target.llytSubmit = null;
  }
}
