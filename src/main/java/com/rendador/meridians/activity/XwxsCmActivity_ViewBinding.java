/*
 * Binds an activity's views to its fields and click handler, and later undoes that binding. The
 * constructor looks up each required view by id under a source view, casts it to the field's type
 * and stores it on the target. It also attaches debounced click listeners to two views, and both
 * listeners call the target's onViewClicked. It keeps those two views in its own fields so that
 * unbind can detach their listeners. unbind nulls every field set here and clears target, so each
 * binding can be undone once.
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

public class XwxsCmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is what marks the binding as cleared, and
   * the check at the top of unbind tests exactly that.
   */
  private XwxsCmActivity target;

  /**
   * Keeps the arrow image view that got a click listener, so unbind can remove that listener
   * later.
   */
  private View view2131231203;

  /**
   * Keeps the return-homepage view, which has a listener but no field on the target, so this
   * reference is the only way unbind can reach it.
   */
  private View view2131231964;

  /**
   * Searches the window's decor view, so each id must exist anywhere in the activity's window; the
   * activity's content must already be set when this runs, or the first required lookup throws.
   */
  public XwxsCmActivity_ViewBinding(XwxsCmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is absent under source, and each cast throws if
   * the view is not of the requested class. A layout change that removes or retypes one of these
   * views therefore fails here at bind time rather than later as a null field. The quoted
   * description strings only feed those error messages.
   */
  public XwxsCmActivity_ViewBinding(final XwxsCmActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once and then cast separately;
    // the description names both uses so a failure points at either.
    view = Utils.findRequiredView(source, R.id.iv_arrow_right_blue, "field 'ivArrowRightBlue' and method 'onViewClicked'");
    target.ivArrowRightBlue = Utils.castView(view, R.id.iv_arrow_right_blue, "field 'ivArrowRightBlue'", ImageView.class);
    view2131231203 = view;
    // DebouncingOnClickListener ignores a click that follows a handled one too closely, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; because both listeners call the same handler, onViewClicked can
        // tell them apart only by this view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Each of these views is requested as CircleImageView, so the layout must use that class or a
    // subclass for every one of these ids. These lookups only read the view tree, so their order
    // does not matter.
    target.civDachangzuo21 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_1, "field 'civDachangzuo21'", CircleImageView.class);
    target.civDachangzuo22 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_2, "field 'civDachangzuo22'", CircleImageView.class);
    target.civDachangzuo23 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_3, "field 'civDachangzuo23'", CircleImageView.class);
    target.civDachangzuo24 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_4, "field 'civDachangzuo24'", CircleImageView.class);
    target.civDachangzuo25 = Utils.findRequiredViewAsType(source, R.id.civ_dachangzuo_2_5, "field 'civDachangzuo25'", CircleImageView.class);
    target.civSanjiaozuo61 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaozuo_6_1, "field 'civSanjiaozuo61'", CircleImageView.class);
    target.civSanjiaozuo62 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaozuo_6_2, "field 'civSanjiaozuo62'", CircleImageView.class);
    target.civSanjiaozuo63 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaozuo_6_3, "field 'civSanjiaozuo63'", CircleImageView.class);
    target.civSanjiaozuo64 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaozuo_6_4, "field 'civSanjiaozuo64'", CircleImageView.class);
    target.civSanjiaozuo65 = Utils.findRequiredViewAsType(source, R.id.civ_sanjiaozuo_6_5, "field 'civSanjiaozuo65'", CircleImageView.class);
    target.civPangguangzuo221 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_1, "field 'civPangguangzuo221'", CircleImageView.class);
    target.civPangguangzuo222 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_2, "field 'civPangguangzuo222'", CircleImageView.class);
    target.civPangguangzuo223 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_3, "field 'civPangguangzuo223'", CircleImageView.class);
    target.civPangguangzuo224 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_4, "field 'civPangguangzuo224'", CircleImageView.class);
    target.civPangguangzuo225 = Utils.findRequiredViewAsType(source, R.id.civ_pangguangzuo_22_5, "field 'civPangguangzuo225'", CircleImageView.class);
    target.civDanjingzuo181 = Utils.findRequiredViewAsType(source, R.id.civ_danjingzuo_18_1, "field 'civDanjingzuo181'", CircleImageView.class);
    target.civDanjingzuo182 = Utils.findRequiredViewAsType(source, R.id.civ_danjingzuo_18_2, "field 'civDanjingzuo182'", CircleImageView.class);
    target.civDanjingzuo183 = Utils.findRequiredViewAsType(source, R.id.civ_danjingzuo_18_3, "field 'civDanjingzuo183'", CircleImageView.class);
    target.civDanjingzuo184 = Utils.findRequiredViewAsType(source, R.id.civ_danjingzuo_18_4, "field 'civDanjingzuo184'", CircleImageView.class);
    target.civDanjingzuo185 = Utils.findRequiredViewAsType(source, R.id.civ_danjingzuo_18_5, "field 'civDanjingzuo185'", CircleImageView.class);
    target.civShenjingyou211 = Utils.findRequiredViewAsType(source, R.id.civ_shenjingyou_21_1, "field 'civShenjingyou211'", CircleImageView.class);
    target.civShenjingyou212 = Utils.findRequiredViewAsType(source, R.id.civ_shenjingyou_21_2, "field 'civShenjingyou212'", CircleImageView.class);
    target.civShenjingyou213 = Utils.findRequiredViewAsType(source, R.id.civ_shenjingyou_21_3, "field 'civShenjingyou213'", CircleImageView.class);
    target.civShenjingyou214 = Utils.findRequiredViewAsType(source, R.id.civ_shenjingyou_21_4, "field 'civShenjingyou214'", CircleImageView.class);
    target.civShenjingyou215 = Utils.findRequiredViewAsType(source, R.id.civ_shenjingyou_21_5, "field 'civShenjingyou215'", CircleImageView.class);
    target.civGanjingyou171 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_1, "field 'civGanjingyou171'", CircleImageView.class);
    target.civGanjingyou172 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_2, "field 'civGanjingyou172'", CircleImageView.class);
    target.civGanjingyou173 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_3, "field 'civGanjingyou173'", CircleImageView.class);
    target.civGanjingyou174 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_4, "field 'civGanjingyou174'", CircleImageView.class);
    target.civGanjingyou175 = Utils.findRequiredViewAsType(source, R.id.civ_ganjingyou_17_5, "field 'civGanjingyou175'", CircleImageView.class);
    target.civXinbaoyou51 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_1, "field 'civXinbaoyou51'", CircleImageView.class);
    target.civXinbaoyou52 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_2, "field 'civXinbaoyou52'", CircleImageView.class);
    target.civXinbaoyou53 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_3, "field 'civXinbaoyou53'", CircleImageView.class);
    target.civXinbaoyou54 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_4, "field 'civXinbaoyou54'", CircleImageView.class);
    target.civXinbaoyou55 = Utils.findRequiredViewAsType(source, R.id.civ_xinbaoyou_5_5, "field 'civXinbaoyou55'", CircleImageView.class);
    target.civXinjingyou91 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_1, "field 'civXinjingyou91'", CircleImageView.class);
    target.civXinjingyou92 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_2, "field 'civXinjingyou92'", CircleImageView.class);
    target.civXinjingyou93 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_3, "field 'civXinjingyou93'", CircleImageView.class);
    target.civXinjingyou94 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_4, "field 'civXinjingyou94'", CircleImageView.class);
    target.civXinjingyou95 = Utils.findRequiredViewAsType(source, R.id.civ_xinjingyou_9_5, "field 'civXinjingyou95'", CircleImageView.class);
    target.civXiaochangyou111 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_1, "field 'civXiaochangyou111'", CircleImageView.class);
    target.civXiaochangyou112 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_2, "field 'civXiaochangyou112'", CircleImageView.class);
    target.civXiaochangyou113 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_3, "field 'civXiaochangyou113'", CircleImageView.class);
    target.civXiaochangyou114 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_4, "field 'civXiaochangyou114'", CircleImageView.class);
    target.civXiaochangyou115 = Utils.findRequiredViewAsType(source, R.id.civ_xiaochangyou_11_5, "field 'civXiaochangyou115'", CircleImageView.class);
    // Requested as ScrollView; a ScrollView subclass in the layout would pass the cast as well.
    target.sv_report = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'sv_report'", ScrollView.class);
    // Only a click target with no field on the target, so no cast is done here; the reference is
    // kept solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_return_homepage, "method 'onViewClicked'");
    view2131231964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes everything the constructor set. It must mirror the constructor: a field or listener
   * added there needs a matching clear here.
   */
  @Override
  public void unbind() {
    XwxsCmActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call to unbind hits the check above; from here
    // on the local copy is the only reference used.
    this.target = null;

    // Nulling each field drops the activity's references to these views, so the views are not kept
    // reachable through the activity after unbinding.
    target.ivArrowRightBlue = null;
    target.civDachangzuo21 = null;
    target.civDachangzuo22 = null;
    target.civDachangzuo23 = null;
    target.civDachangzuo24 = null;
    target.civDachangzuo25 = null;
    target.civSanjiaozuo61 = null;
    target.civSanjiaozuo62 = null;
    target.civSanjiaozuo63 = null;
    target.civSanjiaozuo64 = null;
    target.civSanjiaozuo65 = null;
    target.civPangguangzuo221 = null;
    target.civPangguangzuo222 = null;
    target.civPangguangzuo223 = null;
    target.civPangguangzuo224 = null;
    target.civPangguangzuo225 = null;
    target.civDanjingzuo181 = null;
    target.civDanjingzuo182 = null;
    target.civDanjingzuo183 = null;
    target.civDanjingzuo184 = null;
    target.civDanjingzuo185 = null;
    target.civShenjingyou211 = null;
    target.civShenjingyou212 = null;
    target.civShenjingyou213 = null;
    target.civShenjingyou214 = null;
    target.civShenjingyou215 = null;
    target.civGanjingyou171 = null;
    target.civGanjingyou172 = null;
    target.civGanjingyou173 = null;
    target.civGanjingyou174 = null;
    target.civGanjingyou175 = null;
    target.civXinbaoyou51 = null;
    target.civXinbaoyou52 = null;
    target.civXinbaoyou53 = null;
    target.civXinbaoyou54 = null;
    target.civXinbaoyou55 = null;
    target.civXinjingyou91 = null;
    target.civXinjingyou92 = null;
    target.civXinjingyou93 = null;
    target.civXinjingyou94 = null;
    target.civXinjingyou95 = null;
    target.civXiaochangyou111 = null;
    target.civXiaochangyou112 = null;
    target.civXiaochangyou113 = null;
    target.civXiaochangyou114 = null;
    target.civXiaochangyou115 = null;
    target.sv_report = null;

    // The listener is removed before the reference is dropped. Each anonymous listener captures
    // target, so leaving it on the view would keep the activity reachable through that view.
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    // Same step for the return-homepage view, whose only reference is this field.
    view2131231964.setOnClickListener(null);
    view2131231964 = null;
  }
}
