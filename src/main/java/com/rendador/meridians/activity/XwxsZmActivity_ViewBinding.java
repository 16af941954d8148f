/*
 * Butter Knife view binding for XwxsZmActivity: the constructor looks up views by resource id in a
 * root view, stores them in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's onViewClicked. Three clickable views (the two arrow images and the
 * return-homepage view) share that one handler, which receives the clicked View. The many
 * CircleImageView fields and the report ScrollView are only assigned, with no listeners. unbind
 * reverses the work and may be called only once, since it clears the stored target and throws if
 * it is already gone.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the activity can keep this object from binding time and call unbind when
 * it no longer needs its view references.
 */
public class XwxsZmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set in the constructor and nulled by unbind, which
   * uses null as its "already unbound" marker.
   */
  private XwxsZmActivity target;

  /**
   * The clicked views are held here, apart from the activity's fields, so unbind can detach their
   * listeners; tv_return_homepage has no activity field, so this is the only reference to it.
   */
  private View viewIvArrowLeftBlue;

  private View viewIvArrowRightBlue;

  private View viewTvReturnHomepage;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below fail.
   */
  public XwxsZmActivity_ViewBinding(XwxsZmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same bindings can be made against any view tree holding
   * these ids, not only the activity window.
   */
  public XwxsZmActivity_ViewBinding(final XwxsZmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent; the description string names
    // the field and method so that error points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_arrow_left_blue, "field 'ivArrowLeftBlue' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it; a layout that uses
    // another widget type under this id makes binding fail here instead of later.
    target.ivArrowLeftBlue = Utils.castView(view, R.id.iv_arrow_left_blue, "field 'ivArrowLeftBlue'", ImageView.class);
    viewIvArrowLeftBlue = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a quick double tap reaches onViewClicked once. The listener is an
    // anonymous class that captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both arrows and the return view all call this same method with the clicked view, so the
        // activity must tell them apart by the view it receives (for example by its id).
        target.onViewClicked(v);
      }
    });
    // Same find, cast, store and listen sequence as the left arrow, for the right arrow image.
    view = Utils.findRequiredView(source, R.id.iv_arrow_right_blue, "field 'ivArrowRightBlue' and method 'onViewClicked'");
    target.ivArrowRightBlue = Utils.castView(view, R.id.iv_arrow_right_blue, "field 'ivArrowRightBlue'", ImageView.class);
    viewIvArrowRightBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, each view is found and cast in a single call and only assigned; none of these
    // get listeners, so unbind needs no extra references for them. A missing id or a view that is
    // not a CircleImageView throws and stops the constructor, leaving the views after it
    // unassigned.
    target.civWeijingzuo141 = Utils.findRequiredViewAsType(source, R.id.civ_weijingzuo_14_1, "field 'civWeijingzuo141'", CircleImageView.class);
    target.civWeijingzuo142 = Utils.findRequiredViewAsType(source, R.id.civ_weijingzuo_14_2, "field 'civWeijingzuo142'", CircleImageView.class);
    target.civWeijingzuo143 = Utils.findRequiredViewAsType(source, R.id.civ_weijingzuo_14_3, "field 'civWeijingzuo143'", CircleImageView.class);
    target.civWeijingzuo144 = Utils.findRequiredViewAsType(source, R.id.civ_weijingzuo_14_4, "field 'civWeijingzuo144'", CircleImageView.class);
    target.civWeijingzuo145 = Utils.findRequiredViewAsType(source, R.id.civ_weijingzuo_14_5, "field 'civWeijingzuo145'", CircleImageView.class);
    target.civWeijingyou155 = Utils.findRequiredViewAsType(source, R.id.civ_weijingyou_15_5, "field 'civWeijingyou155'", CircleImageView.class);
    target.civWeijingyou154 = Utils.findRequiredViewAsType(source, R.id.civ_weijingyou_15_4, "field 'civWeijingyou154'", CircleImageView.class);
    target.civWeijingyou153 = Utils.findRequiredViewAsType(source, R.id.civ_weijingyou_15_3, "field 'civWeijingyou153'", CircleImageView.class);
    target.civWeijingyou152 = Utils.findRequiredViewAsType(source, R.id.civ_weijingyou_15_2, "field 'civWeijingyou152'", CircleImageView.class);
    target.civWeijingyou151 = Utils.findRequiredViewAsType(source, R.id.civ_weijingyou_15_1, "field 'civWeijingyou151'", CircleImageView.class);
    target.civGanjingyou171 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_1, "field 'civGanjingyou171'", CircleImageView.class);
    target.civGanjingyou172 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_2, "field 'civGanjingyou172'", CircleImageView.class);
    target.civGanjingyou173 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_3, "field 'civGanjingyou173'", CircleImageView.class);
    target.civGanjingyou174 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_4, "field 'civGanjingyou174'", CircleImageView.class);
    target.civGanjingyou175 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_5, "field 'civGanjingyou175'", CircleImageView.class);
    target.civPijingyou131 = Utils.findRequiredViewAsType(source, R.id.civ_pijingyou_13_1, "field 'civPijingyou131'", CircleImageView.class);
    target.civPijingyou132 = Utils.findRequiredViewAsType(source, R.id.civ_pijingyou_13_2, "field 'civPijingyou132'", CircleImageView.class);
    target.civPijingyou133 = Utils.findRequiredViewAsType(source, R.id.civ_pijingyou_13_3, "field 'civPijingyou133'", CircleImageView.class);
    target.civPijingyou134 = Utils.findRequiredViewAsType(source, R.id.civ_pijingyou_13_4, "field 'civPijingyou134'", CircleImageView.class);
    target.civPijingyou135 = Utils.findRequiredViewAsType(source, R.id.civ_pijingyou_13_5, "field 'civPijingyou135'", CircleImageView.class);
    target.civXinjingyou91 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_1, "field 'civXinjingyou91'", CircleImageView.class);
    target.civXinjingyou92 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_2, "field 'civXinjingyou92'", CircleImageView.class);
    target.civXinjingyou93 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_3, "field 'civXinjingyou93'", CircleImageView.class);
    target.civXinjingyou94 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_4, "field 'civXinjingyou94'", CircleImageView.class);
    target.civXinbaoyou51 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_1, "field 'civXinbaoyou51'", CircleImageView.class);
    target.civXinbaoyou52 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_2, "field 'civXinbaoyou52'", CircleImageView.class);
    target.civXinbaoyou53 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_3, "field 'civXinbaoyou53'", CircleImageView.class);
    target.civXinbaoyou54 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_4, "field 'civXinbaoyou54'", CircleImageView.class);
    target.civXinbaoyou55 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_5, "field 'civXinbaoyou55'", CircleImageView.class);
    target.civFeijingyou11 = Utils.findRequiredViewAsType(source, R.id.civ_feijingyou_1_1, "field 'civFeijingyou11'", CircleImageView.class);
    target.civFeijingyou12 = Utils.findRequiredViewAsType(source, R.id.civ_feijingyou_1_2, "field 'civFeijingyou12'", CircleImageView.class);
    target.civFeijingyou13 = Utils.findRequiredViewAsType(source, R.id.civ_feijingyou_1_3, "field 'civFeijingyou13'", CircleImageView.class);
    target.civFeijingyou14 = Utils.findRequiredViewAsType(source, R.id.civ_feijingyou_1_4, "field 'civFeijingyou14'", CircleImageView.class);
    target.civFeijingyou15 = Utils.findRequiredViewAsType(source, R.id.civ_feijingyou_1_5, "field 'civFeijingyou15'", CircleImageView.class);
    target.civXinbaozuo41 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaozuo_4_1, "field 'civXinbaozuo41'", CircleImageView.class);
    target.civXinbaozuo42 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaozuo_4_2, "field 'civXinbaozuo42'", CircleImageView.class);
    target.civXinbaozuo43 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaozuo_4_3, "field 'civXinbaozuo43'", CircleImageView.class);
    target.civXinbaozuo44 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaozuo_4_4, "field 'civXinbaozuo44'", CircleImageView.class);
    target.civXinbaozuo45 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaozuo_4_5, "field 'civXinbaozuo45'", CircleImageView.class);
    target.civFeijingzuo01 = Utils.findRequiredViewAsType(source, R.id.civ_feijingzuo_0_1, "field 'civFeijingzuo01'", CircleImageView.class);
    target.civFeijingzuo02 = Utils.findRequiredViewAsType(source, R.id.civ_feijingzuo_0_2, "field 'civFeijingzuo02'", CircleImageView.class);
    target.civFeijingzuo03 = Utils.findRequiredViewAsType(source, R.id.civ_feijingzuo_0_3, "field 'civFeijingzuo03'", CircleImageView.class);
    target.civFeijingzuo04 = Utils.findRequiredViewAsType(source, R.id.civ_feijingzuo_0_4, "field 'civFeijingzuo04'", CircleImageView.class);
    target.civFeijingzuo05 = Utils.findRequiredViewAsType(source, R.id.civ_feijingzuo_0_5, "field 'civFeijingzuo05'", CircleImageView.class);
    target.civPijingzuo121 = Utils.findRequiredViewAsType(source, R.id.civ_pijingzuo_12_1, "field 'civPijingzuo121'", CircleImageView.class);
    target.civPijingzuo122 = Utils.findRequiredViewAsType(source, R.id.civ_pijingzuo_12_2, "field 'civPijingzuo122'", CircleImageView.class);
    target.civPijingzuo123 = Utils.findRequiredViewAsType(source, R.id.civ_pijingzuo_12_3, "field 'civPijingzuo123'", CircleImageView.class);
    target.civPijingzuo124 = Utils.findRequiredViewAsType(source, R.id.civ_pijingzuo_12_4, "field 'civPijingzuo124'", CircleImageView.class);
    target.civPijingzuo125 = Utils.findRequiredViewAsType(source, R.id.civ_pijingzuo_12_5, "field 'civPijingzuo125'", CircleImageView.class);
    target.civPijingzuo126 = Utils.findRequiredViewAsType(source, R.id.civ_pijingzuo_12_6, "field 'civPijingzuo126'", CircleImageView.class);
    target.civGanjingzuo161 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingzuo_16_1, "field 'civGanjingzuo161'", CircleImageView.class);
    target.civGanjingzuo162 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingzuo_16_2, "field 'civGanjingzuo162'", CircleImageView.class);
    target.civGanjingzuo163 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingzuo_16_3, "field 'civGanjingzuo163'", CircleImageView.class);
    target.civGanjingzuo164 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingzuo_16_4, "field 'civGanjingzuo164'", CircleImageView.class);
    target.civGanjingzuo165 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingzuo_16_5, "field 'civGanjingzuo165'", CircleImageView.class);
    target.civXinjingzuo81 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_1, "field 'civXinjingzuo81'", CircleImageView.class);
    target.civXinjingzuo82 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_2, "field 'civXinjingzuo82'", CircleImageView.class);
    target.civXinjingzuo83 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_3, "field 'civXinjingzuo83'", CircleImageView.class);
    target.civXinjingzuo84 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_4, "field 'civXinjingzuo84'", CircleImageView.class);
    // The report ScrollView is bound with the same required lookup as the images; it also has no
    // click handling here.
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    // Bound for its click only: the description mentions just the method, and the view goes into
    // viewTvReturnHomepage rather than any field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    viewTvReturnHomepage = view;
    // Same debounced forwarding as the arrows, to the shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the field can be reset at once
    // while the local is still used below.
    XwxsZmActivity target = this.target;
    // A second unbind call, or one after a failed constructor that never set target, ends here
    // with an IllegalStateException; the method is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call sees null and throws, even though the
    // field clearing below is still running.
    this.target = null;

    // Every field set by the constructor is reset to null so the activity keeps no references to
    // its old views after unbinding; this list has to match the assignments above when the layout
    // bindings change.
    target.ivArrowLeftBlue = null;
    target.ivArrowRightBlue = null;
    target.civWeijingzuo141 = null;
    target.civWeijingzuo142 = null;
    target.civWeijingzuo143 = null;
    target.civWeijingzuo144 = null;
    target.civWeijingzuo145 = null;
    target.civWeijingyou155 = null;
    target.civWeijingyou154 = null;
    target.civWeijingyou153 = null;
    target.civWeijingyou152 = null;
    target.civWeijingyou151 = null;
    target.civGanjingyou171 = null;
    target.civGanjingyou172 = null;
    target.civGanjingyou173 = null;
    target.civGanjingyou174 = null;
    target.civGanjingyou175 = null;
    target.civPijingyou131 = null;
    target.civPijingyou132 = null;
    target.civPijingyou133 = null;
    target.civPijingyou134 = null;
    target.civPijingyou135 = null;
    target.civXinjingyou91 = null;
    target.civXinjingyou92 = null;
    target.civXinjingyou93 = null;
    target.civXinjingyou94 = null;
    target.civXinbaoyou51 = null;
    target.civXinbaoyou52 = null;
    target.civXinbaoyou53 = null;
    target.civXinbaoyou54 = null;
    target.civXinbaoyou55 = null;
    target.civFeijingyou11 = null;
    target.civFeijingyou12 = null;
    target.civFeijingyou13 = null;
    target.civFeijingyou14 = null;
    target.civFeijingyou15 = null;
    target.civXinbaozuo41 = null;
    target.civXinbaozuo42 = null;
    target.civXinbaozuo43 = null;
    target.civXinbaozuo44 = null;
    target.civXinbaozuo45 = null;
    target.civFeijingzuo01 = null;
    target.civFeijingzuo02 = null;
    target.civFeijingzuo03 = null;
    target.civFeijingzuo04 = null;
    target.civFeijingzuo05 = null;
    target.civPijingzuo121 = null;
    target.civPijingzuo122 = null;
    target.civPijingzuo123 = null;
    target.civPijingzuo124 = null;
    target.civPijingzuo125 = null;
    target.civPijingzuo126 = null;
    target.civGanjingzuo161 = null;
    target.civGanjingzuo162 = null;
    target.civGanjingzuo163 = null;
    target.civGanjingzuo164 = null;
    target.civGanjingzuo165 = null;
    target.civXinjingzuo81 = null;
    target.civXinjingzuo82 = null;
    target.civXinjingzuo83 = null;
    target.civXinjingzuo84 = null;
    target.sv_report = null;

    // Removing each listener breaks the link from the view back to the anonymous listener and
    // through it to the activity; the stored views are then cleared so this binding object holds
    // none either.
    viewIvArrowLeftBlue.setOnClickListener(null);
    viewIvArrowLeftBlue = null;
    viewIvArrowRightBlue.setOnClickListener(null);
    viewIvArrowRightBlue = null;
    // The return-homepage view is detached here too, though the activity never had a field for it.
    viewTvReturnHomepage.setOnClickListener(null);
    viewTvReturnHomepage = null;
  }
}
