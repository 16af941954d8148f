/*
 * Connects an AddAnliActivity to its layout. The constructor looks up each view by id under a
 * source view and writes it into the activity's fields. For six clickable views it installs a
 * listener that forwards the click to the activity's click method. unbind reverses this, nulling
 * each field and detaching those listeners, and works only once per instance.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class AddAnliActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AddAnliActivity target;

  /**
   * Views that got click listeners, retained only so unbind can detach them.
   */
  private View btnTijiaoView;
  private View ibTianjiaView;
  private View llytCatName0View;
  private View chkAllChoiceView;
  private View actionbarRightView;
  private View tvCancelView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist in the
   * activity's current content.
   */
  public AddAnliActivity_ViewBinding(AddAnliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAnliActivity_ViewBinding(final AddAnliActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws, naming the quoted field, if the id is absent or the view
    // has the wrong type, so removing one of these ids from the layout makes binding fail as soon
    // as the binding is created.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The view is found once as a plain View and then cast, so the same object becomes both the
    // field value and the listener host.
    view = Utils.findRequiredView(source, R.id.btn_tijiao, "field 'btn_tijiao' and method 'click'");
    target.btn_tijiao = Utils.castView(view, R.id.btn_tijiao, "field 'btn_tijiao'", Button.class);
    btnTijiaoView = view;
    // All six listeners call the one click method and pass the clicked view, so that method can
    // tell the sources apart; the debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_tianjia, "field 'ibTianjia' and method 'click'");
    target.ibTianjia = Utils.castView(view, R.id.ib_tianjia, "field 'ibTianjia'", ImageButton.class);
    ibTianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvCatName = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tvCatName'", TextView.class);
    target.llytCatName = Utils.findRequiredViewAsType(source, R.id.llyt_cat_name, "field 'llytCatName'", LinearLayout.class);
    target.llytFeedback = Utils.findRequiredViewAsType(source, R.id.llyt_feedback, "field 'llytFeedback'", LinearLayout.class);
    target.tvCatName0 = Utils.findRequiredViewAsType(source, R.id.tv_cat_name0, "field 'tvCatName0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_cat_name0, "field 'llytCatName0' and method 'click'");
    target.llytCatName0 = Utils.castView(view, R.id.llyt_cat_name0, "field 'llytCatName0'", LinearLayout.class);
    llytCatName0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.xrecyMyAlbum = Utils.findRequiredViewAsType(source, R.id.xrecy_my_album, "field 'xrecyMyAlbum'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chk_all_choice, "field 'chkAllChoice' and method 'click'");
    target.chkAllChoice = Utils.castView(view, R.id.chk_all_choice, "field 'chkAllChoice'", CheckBox.class);
    chkAllChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_actionbarRight, "field 'actionbarRight' and method 'click'");
    target.actionbarRight = Utils.castView(view, R.id.iv_actionbarRight, "field 'actionbarRight'", ImageButton.class);
    actionbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rlyt_operation = Utils.findRequiredViewAsType(source, R.id.rlyt_operation, "field 'rlyt_operation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddAnliActivity target = this.target;
    // A second call fails here instead of reaching the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released before any field is touched.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.et_title = null;
    target.et_content = null;
    target.btn_tijiao = null;
    target.ibTianjia = null;
    target.tvCatName = null;
    target.llytCatName = null;
    target.llytFeedback = null;
    target.tvCatName0 = null;
    target.llytCatName0 = null;
    target.xrecyMyAlbum = null;
    target.chkAllChoice = null;
    target.actionbarRight = null;
    target.rlyt_operation = null;
    target.tvCancel = null;

    // Removing the listeners breaks each view's path back to the activity through the anonymous
    // listener, which holds the target.
    btnTijiaoView.setOnClickListener(null);
    btnTijiaoView = null;
    ibTianjiaView.setOnClickListener(null);
    ibTianjiaView = null;
    llytCatName0View.setOnClickListener(null);
    llytCatName0View = null;
    chkAllChoiceView.setOnClickListener(null);
    chkAllChoiceView = null;
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
