/*
 * Connects an AddFilesActivity to its views: it looks up two text fields, a submit layout, an add
 * button and an image by id under a source view and stores them in the activity's fields. Clicks
 * on the submit layout and the add button both go to the activity's single click(View) method.
 * unbind reverses the work by clearing every field and listener, and it may be called only once. A
 * required view that is missing, or one of the wrong type, makes the constructor throw instead of
 * leaving a null field.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class AddFilesActivity_ViewBinding implements Unbinder {
  private AddFilesActivity target;

  /**
   * Held separately so unbind can still remove the listener after the activity's own field has
   * been nulled.
   */
  private View btnTijiaoView;

  private View ibTianjiaView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public AddFilesActivity_ViewBinding(AddFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFilesActivity_ViewBinding(final AddFilesActivity target, View source) {
    this.target = target;

    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_tijiao, "field 'btn_tijiao' and method 'click'");
    target.btn_tijiao = Utils.castView(view, R.id.btn_tijiao, "field 'btn_tijiao'", LinearLayout.class);
    btnTijiaoView = view;
    // Both clickable views share target.click, and the view is passed through so click can tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_tianjia, "field 'ibTianjia' and method 'click'");
    target.ibTianjia = Utils.castView(view, R.id.ib_tianjia, "field 'ibTianjia'", ImageButton.class);
    ibTianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Gets no listener, so unbind only needs to null this field.
    target.ivTianjia = Utils.findRequiredViewAsType(source, R.id.iv_tianjia, "field 'ivTianjia'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddFilesActivity target = this.target;
    // A second unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_content = null;
    target.btn_tijiao = null;
    target.ibTianjia = null;
    target.ivTianjia = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    btnTijiaoView.setOnClickListener(null);
    btnTijiaoView = null;
    ibTianjiaView.setOnClickListener(null);
    ibTianjiaView = null;
  }
}
