package com.rendador.meridians.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class JianKangFenXiActivity_ViewBinding implements Unbinder {

  private JianKangFenXiActivity target;

  public JianKangFenXiActivity_ViewBinding(JianKangFenXiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JianKangFenXiActivity_ViewBinding(JianKangFenXiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
    // contain all eight ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvFigure = Utils.findRequiredViewAsType(source, R.id.tv_figure, "field 'tvFigure'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    JianKangFenXiActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once tvName is null, the activity's response callback sees the screen as gone and skips its
    // view updates.
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvFigure = null;
    target.tvMobile = null;
    target.tvAddress = null;
  }
}
