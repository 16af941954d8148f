package com.rendador.meridians.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class JkpgActivity_ViewBinding implements Unbinder {

  private JkpgActivity target;

  /**
   * The button is kept as a plain View so unbind can detach the listener from the same view.
   */
  private View btnKspgView;

  public JkpgActivity_ViewBinding(JkpgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JkpgActivity_ViewBinding(final JkpgActivity target, View source) {
    this.target = target;

    target.tvHealthValue = Utils.findRequiredViewAsType(source, R.id.tv_health_value, "field 'tvHealthValue'", TextView.class);
    View view;
    // Lookup and type cast are separate steps, so the untyped view stays available for attaching
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_kspg, "field 'btnKspg' and method 'onViewClicked'");
    target.btnKspg = Utils.castView(view, R.id.btn_kspg, "field 'btnKspg'", Button.class);
    btnKspgView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the tap on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JkpgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHealthValue = null;
    target.btnKspg = null;

    // Removing the listener drops its reference to the activity along with the field references.
    btnKspgView.setOnClickListener(null);
    btnKspgView = null;
  }
}
