/*
 * Generated ButterKnife binding for OpenMemberActivity. It finds 19 required views in the source
 * view, stores them on the activity's fields, and attaches a debouncing click listener to 11 of
 * them. Every listener calls the same target.onViewClicked with the clicked view, so the activity
 * tells the 11 views apart by id. The constructor must get a view containing every id, and unbind
 * detaches the listeners and clears the fields exactly once.
 */
package com.rendador.meridians.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  /**
   * References to the 11 clickable views, kept here so unbind can detach their listeners after the
   * matching activity fields have been nulled.
   */
  private View weixinClickView;
  private View zhifubaoClickView;
  private View lijizhifuClickView;
  private View baoyue1ClickView;
  private View baoyue2ClickView;
  private View baoyue3ClickView;
  private View baoyue4ClickView;
  private View baonian1ClickView;
  private View baonian2ClickView;
  private View baonian3ClickView;
  private View baonian4ClickView;

  /**
   * Searches the whole window's decor view, so it finds the views only once the activity's content
   * is attached to the window.
   */
  @UiThread
  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below call it. findRequiredView throws
   * IllegalStateException naming the field if an id is absent, and the cast helpers throw if a
   * view has another type, so a layout missing any of the 19 ids fails here instead of at first
   * use.
   */
  @UiThread
  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step.
    target.tvBaoyue = Utils.findRequiredViewAsType(source, R.id.tv_baoyue, "field 'tvBaoyue'", TextView.class);
    target.ivBaoyue = Utils.findRequiredViewAsType(source, R.id.iv_baoyue, "field 'ivBaoyue'", ImageView.class);
    target.tvBaonian = Utils.findRequiredViewAsType(source, R.id.tv_baonian, "field 'tvBaonian'", TextView.class);
    target.ivBaonian = Utils.findRequiredViewAsType(source, R.id.iv_baonian, "field 'ivBaonian'", ImageView.class);
    target.tvJiaqian = Utils.findRequiredViewAsType(source, R.id.tv_jiaqian, "field 'tvJiaqian'", TextView.class);
    target.chkWeixin = Utils.findRequiredViewAsType(source, R.id.chk_weixin, "field 'chkWeixin'", CheckBox.class);
    // Clickable views are looked up untyped, cast into the activity field, and also kept in this
    // binding. The description string names both the field and the method so that a failure
    // message points at either.
    view = Utils.findRequiredView(source, R.id.llyt_weixin, "field 'llytWeixin' and method 'onViewClicked'");
    target.llytWeixin = Utils.castView(view, R.id.llyt_weixin, "field 'llytWeixin'", LinearLayout.class);
    weixinClickView = view;
    // Passing p0 through lets one onViewClicked serve all 11 views. The debouncing base class
    // drops a click that arrives before it has re-enabled itself, and this also applies to quick
    // taps on two different bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chkZhifubao = Utils.findRequiredViewAsType(source, R.id.chk_zhifubao, "field 'chkZhifubao'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llyt_zhifubao, "field 'llytZhifubao' and method 'onViewClicked'");
    target.llytZhifubao = Utils.castView(view, R.id.llyt_zhifubao, "field 'llytZhifubao'", LinearLayout.class);
    zhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_lijizhifu, "field 'llytLijizhifu' and method 'onViewClicked'");
    target.llytLijizhifu = Utils.castView(view, R.id.llyt_lijizhifu, "field 'llytLijizhifu'", LinearLayout.class);
    lijizhifuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four btn_baoyue buttons, and below them the four btn_baonian buttons, follow the same
    // pattern, each with its own stored view.
    view = Utils.findRequiredView(source, R.id.btn_baoyue1, "field 'btnBaoyue1' and method 'onViewClicked'");
    target.btnBaoyue1 = Utils.castView(view, R.id.btn_baoyue1, "field 'btnBaoyue1'", Button.class);
    baoyue1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baoyue2, "field 'btnBaoyue2' and method 'onViewClicked'");
    target.btnBaoyue2 = Utils.castView(view, R.id.btn_baoyue2, "field 'btnBaoyue2'", Button.class);
    baoyue2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baoyue3, "field 'btnBaoyue3' and method 'onViewClicked'");
    target.btnBaoyue3 = Utils.castView(view, R.id.btn_baoyue3, "field 'btnBaoyue3'", Button.class);
    baoyue3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baoyue4, "field 'btnBaoyue4' and method 'onViewClicked'");
    target.btnBaoyue4 = Utils.castView(view, R.id.btn_baoyue4, "field 'btnBaoyue4'", Button.class);
    baoyue4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baonian1, "field 'btnBaonian1' and method 'onViewClicked'");
    target.btnBaonian1 = Utils.castView(view, R.id.btn_baonian1, "field 'btnBaonian1'", Button.class);
    baonian1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baonian2, "field 'btnBaonian2' and method 'onViewClicked'");
    target.btnBaonian2 = Utils.castView(view, R.id.btn_baonian2, "field 'btnBaonian2'", Button.class);
    baonian2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baonian3, "field 'btnBaonian3' and method 'onViewClicked'");
    target.btnBaonian3 = Utils.castView(view, R.id.btn_baonian3, "field 'btnBaonian3'", Button.class);
    baonian3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baonian4, "field 'btnBaonian4' and method 'onViewClicked'");
    target.btnBaonian4 = Utils.castView(view, R.id.btn_baonian4, "field 'btnBaonian4'", Button.class);
    baonian4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second call finds null and throws instead of touching
    // views that are already cleared.
    OpenMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 19 activity fields, so the activity keeps no views from this layout after
    // unbinding.
    target.tvBaoyue = null;
    target.ivBaoyue = null;
    target.tvBaonian = null;
    target.ivBaonian = null;
    target.tvJiaqian = null;
    target.chkWeixin = null;
    target.llytWeixin = null;
    target.chkZhifubao = null;
    target.llytZhifubao = null;
    target.tvHeji = null;
    target.llytLijizhifu = null;
    target.btnBaoyue1 = null;
    target.btnBaoyue2 = null;
    target.btnBaoyue3 = null;
    target.btnBaoyue4 = null;
    target.btnBaonian1 = null;
    target.btnBaonian2 = null;
    target.btnBaonian3 = null;
    target.btnBaonian4 = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable from any view that
    // outlives it.
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    zhifubaoClickView.setOnClickListener(null);
    zhifubaoClickView = null;
    lijizhifuClickView.setOnClickListener(null);
    lijizhifuClickView = null;
    baoyue1ClickView.setOnClickListener(null);
    baoyue1ClickView = null;
    baoyue2ClickView.setOnClickListener(null);
    baoyue2ClickView = null;
    baoyue3ClickView.setOnClickListener(null);
    baoyue3ClickView = null;
    baoyue4ClickView.setOnClickListener(null);
    baoyue4ClickView = null;
    baonian1ClickView.setOnClickListener(null);
    baonian1ClickView = null;
    baonian2ClickView.setOnClickListener(null);
    baonian2ClickView = null;
    baonian3ClickView.setOnClickListener(null);
    baonian3ClickView = null;
    baonian4ClickView.setOnClickListener(null);
    baonian4ClickView = null;
  }
}
