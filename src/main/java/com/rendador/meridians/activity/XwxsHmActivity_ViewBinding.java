/*
 * Binds views from an inflated layout onto fields of an XwxsHmActivity and wires two clickable
 * views to its onViewClicked handler, then undoes all of it in unbind. The constructor looks up
 * each view by id under a root view and checks its type. It also keeps its own references to the
 * two clickable views so their listeners can be removed later. Construction must come first and
 * unbind may run once; between the two, the activity's view fields point at live views.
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
 * Implements ButterKnife's Unbinder, so the owner holds this object after binding and calls unbind
 * when its views go away.
 */
public class XwxsHmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind call is
   * detected.
   */
  private XwxsHmActivity target;

  /**
   * Held here as well as in the activity's field so unbind can still reach the view to detach its
   * listener after that field is nulled.
   */
  private View viewIvArrowLeftBlue;

  /**
   * The activity has no field for this view, so this reference is the only way unbind can reach
   * its click listener.
   */
  private View viewTvReturnHomepage;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup below fails.
   */
  public XwxsHmActivity_ViewBinding(XwxsHmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException if the id is missing from source or the
   * view has the wrong class. The quoted description string only serves to name the field or
   * method in that error.
   */
  public XwxsHmActivity_ViewBinding(final XwxsHmActivity target, View source) {
    this.target = target;

    View view;
    // These 43 lookups only assign CircleImageView fields. None of them gets a listener or a held
    // reference, so unbind just nulls them on the target.
    target.civDachangzuo21 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_1, "field 'civDachangzuo21'", CircleImageView.class);
    target.civDachangzuo22 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_2, "field 'civDachangzuo22'", CircleImageView.class);
    target.civDachangzuo23 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_3, "field 'civDachangzuo23'", CircleImageView.class);
    target.civDachangzuo24 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_4, "field 'civDachangzuo24'", CircleImageView.class);
    target.civSanjiaozuo61 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaozuo_6_1, "field 'civSanjiaozuo61'", CircleImageView.class);
    target.civXinjingzuo81 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_1, "field 'civXinjingzuo81'", CircleImageView.class);
    target.civXinjingzuo82 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_2, "field 'civXinjingzuo82'", CircleImageView.class);
    target.civXinjingzuo83 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_3, "field 'civXinjingzuo83'", CircleImageView.class);
    target.civXinjingzuo84 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_4, "field 'civXinjingzuo84'", CircleImageView.class);
    target.civXinjingzuo85 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingzuo_8_5, "field 'civXinjingzuo85'", CircleImageView.class);
    target.civXiaochangzuo101 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangzuo_10_1, "field 'civXiaochangzuo101'", CircleImageView.class);
    target.civXiaochangzuo102 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangzuo_10_2, "field 'civXiaochangzuo102'", CircleImageView.class);
    target.civXiaochangzuo103 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangzuo_10_3, "field 'civXiaochangzuo103'", CircleImageView.class);
    target.civXiaochangzuo104 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangzuo_10_4, "field 'civXiaochangzuo104'", CircleImageView.class);
    target.civXiaochangzuo105 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangzuo_10_5, "field 'civXiaochangzuo105'", CircleImageView.class);
    target.civDanjingzuo181 = Utils.findRequiredViewAsType(source, R.id.civ_danjingzuo_18_1, "field 'civDanjingzuo181'", CircleImageView.class);
    target.civPangguangzuo221 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_1, "field 'civPangguangzuo221'", CircleImageView.class);
    target.civPangguangzuo222 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_2, "field 'civPangguangzuo222'", CircleImageView.class);
    target.civPangguangzuo223 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_3, "field 'civPangguangzuo223'", CircleImageView.class);
    target.civPangguangzuo224 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_4, "field 'civPangguangzuo224'", CircleImageView.class);
    target.civPangguangzuo225 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_5, "field 'civPangguangzuo225'", CircleImageView.class);
    target.civSanjiaoyou71 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaoyou_7_1, "field 'civSanjiaoyou71'", CircleImageView.class);
    target.civSanjiaoyou72 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaoyou_7_2, "field 'civSanjiaoyou72'", CircleImageView.class);
    target.civSanjiaoyou73 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaoyou_7_3, "field 'civSanjiaoyou73'", CircleImageView.class);
    target.civSanjiaoyou74 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaoyou_7_4, "field 'civSanjiaoyou74'", CircleImageView.class);
    target.civSanjiaoyou75 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaoyou_7_5, "field 'civSanjiaoyou75'", CircleImageView.class);
    target.civXinjingyou91 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_1, "field 'civXinjingyou91'", CircleImageView.class);
    target.civDanjingyou191 = Utils.findRequiredViewAsType(source, R.id.civ_danjingyou_19_1, "field 'civDanjingyou191'", CircleImageView.class);
    target.civPangguangyou231 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangyou_23_1, "field 'civPangguangyou231'", CircleImageView.class);
    target.civPangguangyou232 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangyou_23_2, "field 'civPangguangyou232'", CircleImageView.class);
    target.civPangguangyou233 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangyou_23_3, "field 'civPangguangyou233'", CircleImageView.class);
    target.civPangguangyou234 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangyou_23_4, "field 'civPangguangyou234'", CircleImageView.class);
    target.civPangguangyou235 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangyou_23_5, "field 'civPangguangyou235'", CircleImageView.class);
    target.civDachangyou31 = Utils.findRequiredViewAsType(source, R.id.civ_dachangyou_3_1, "field 'civDachangyou31'", CircleImageView.class);
    target.civDachangyou32 = Utils.findRequiredViewAsType(source, R.id.civ_dachangyou_3_2, "field 'civDachangyou32'", CircleImageView.class);
    target.civDachangyou33 = Utils.findRequiredViewAsType(source, R.id.civ_dachangyou_3_3, "field 'civDachangyou33'", CircleImageView.class);
    target.civDachangyou34 = Utils.findRequiredViewAsType(source, R.id.civ_dachangyou_3_4, "field 'civDachangyou34'", CircleImageView.class);
    target.civDachangyou35 = Utils.findRequiredViewAsType(source, R.id.civ_dachangyou_3_5, "field 'civDachangyou35'", CircleImageView.class);
    target.civXiaochangyou111 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_1, "field 'civXiaochangyou111'", CircleImageView.class);
    target.civXiaochangyou112 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_2, "field 'civXiaochangyou112'", CircleImageView.class);
    target.civXiaochangyou113 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_3, "field 'civXiaochangyou113'", CircleImageView.class);
    target.civXiaochangyou114 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_4, "field 'civXiaochangyou114'", CircleImageView.class);
    target.civXiaochangyou115 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_5, "field 'civXiaochangyou115'", CircleImageView.class);
    // The view is fetched untyped first because it serves two uses: a typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_arrow_left_blue, "field 'ivArrowLeftBlue' and method 'onViewClicked'");
    // castView checks the class separately, so a wrong view type still fails with a message that
    // names the field.
    target.ivArrowLeftBlue = Utils.castView(view, R.id.iv_arrow_left_blue, "field 'ivArrowLeftBlue'", ImageView.class);
    viewIvArrowLeftBlue = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the
    // current click has been posted through. This keeps a fast double tap from running the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same handler and pass the clicked view. onViewClicked must
        // therefore tell the back arrow and the return-home view apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Only bound as a field; no listener is attached, so unbind just nulls it on the target.
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    // Because no field is bound here, the error description names only the method this view feeds.
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    viewTvReturnHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the instance field be cleared at once while the fields below are still
    // reached through the copy.
    XwxsHmActivity target = this.target;
    // Makes unbind one-shot: a second call, after target was cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first means that if a later step throws, any later call still fails fast rather
    // than repeating partial work.
    this.target = null;

    // Nulling drops the activity's references to views of the old layout. Reading any of these
    // fields after unbind gives null.
    target.civDachangzuo21 = null;
    target.civDachangzuo22 = null;
    target.civDachangzuo23 = null;
    target.civDachangzuo24 = null;
    target.civSanjiaozuo61 = null;
    target.civXinjingzuo81 = null;
    target.civXinjingzuo82 = null;
    target.civXinjingzuo83 = null;
    target.civXinjingzuo84 = null;
    target.civXinjingzuo85 = null;
    target.civXiaochangzuo101 = null;
    target.civXiaochangzuo102 = null;
    target.civXiaochangzuo103 = null;
    target.civXiaochangzuo104 = null;
    target.civXiaochangzuo105 = null;
    target.civDanjingzuo181 = null;
    target.civPangguangzuo221 = null;
    target.civPangguangzuo222 = null;
    target.civPangguangzuo223 = null;
    target.civPangguangzuo224 = null;
    target.civPangguangzuo225 = null;
    target.civSanjiaoyou71 = null;
    target.civSanjiaoyou72 = null;
    target.civSanjiaoyou73 = null;
    target.civSanjiaoyou74 = null;
    target.civSanjiaoyou75 = null;
    target.civXinjingyou91 = null;
    target.civDanjingyou191 = null;
    target.civPangguangyou231 = null;
    target.civPangguangyou232 = null;
    target.civPangguangyou233 = null;
    target.civPangguangyou234 = null;
    target.civPangguangyou235 = null;
    target.civDachangyou31 = null;
    target.civDachangyou32 = null;
    target.civDachangyou33 = null;
    target.civDachangyou34 = null;
    target.civDachangyou35 = null;
    target.civXiaochangyou111 = null;
    target.civXiaochangyou112 = null;
    target.civXiaochangyou113 = null;
    target.civXiaochangyou114 = null;
    target.civXiaochangyou115 = null;
    target.ivArrowLeftBlue = null;
    target.sv_report = null;

    // Both anonymous listeners capture the activity, so removing them cuts the link from these
    // views back to it. Only these two views received listeners, so only they need this step.
    viewIvArrowLeftBlue.setOnClickListener(null);
    viewIvArrowLeftBlue = null;
    viewTvReturnHomepage.setOnClickListener(null);
    viewTvReturnHomepage = null;
  }
}
