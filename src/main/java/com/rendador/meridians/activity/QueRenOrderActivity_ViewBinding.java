/*
 * Connects QueRenOrderActivity's view fields and click handling to a layout. The constructor finds
 * each required view by id, stores it in the matching activity field and gives the three clickable
 * containers debouncing listeners that all call onViewClicked. unbind undoes this by nulling every
 * field and removing the listeners. The activity relies on those nulled fields to spot that it has
 * been destroyed.
 */
package com.rendador.meridians.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class QueRenOrderActivity_ViewBinding implements Unbinder {
    private QueRenOrderActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131231484;
    private View view2131231499;
    private View view2131231372;

    @UiThread
    public QueRenOrderActivity_ViewBinding(QueRenOrderActivity target) {
        // The one-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueRenOrderActivity_ViewBinding(final QueRenOrderActivity target, View source) {
        // The target is kept so that unbind can clear its fields and can tell whether it has
        // already run.
        this.target = target;

        View view;
        target.xrecy_shangpin = Utils.findRequiredViewAsType(source, R.id.xrecy_shangpin, "field 'xrecy_shangpin'", XRecyclerView.class);
        target.tvFeiyong = Utils.findRequiredViewAsType(source, R.id.tv_feiyong, "field 'tvFeiyong'", TextView.class);
        target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
        // The description string names both the field and the click method, for use in the
        // lookup's error message.
        view = Utils.findRequiredView(source, R.id.llyt_tijiao, "field 'llytTijiao' and method 'onViewClicked'");
        target.llytTijiao = Utils.castView(view, R.id.llyt_tijiao, "field 'llytTijiao'", LinearLayout.class);
        view2131231484 = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps one burst of taps on the
        // submit container down to one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_xuanzedizhi, "field 'llytXuanzedizhi' and method 'onViewClicked'");
        target.llytXuanzedizhi = Utils.castView(view, R.id.llyt_xuanzedizhi, "field 'llytXuanzedizhi'", LinearLayout.class);
        view2131231499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
        target.tv_coupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tv_coupons'", TextView.class);
        target.tv_coupons2 = Utils.findRequiredViewAsType(source, R.id.tv_coupons2, "field 'tv_coupons2'", TextView.class);
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_coupons, "field 'llyt_coupons' and method 'onViewClicked'");
        target.llyt_coupons = Utils.castView(view, R.id.llyt_coupons, "field 'llyt_coupons'", LinearLayout.class);
        view2131231372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QueRenOrderActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null; QueRenOrderActivity's callbacks check tvFeiyong and
        // tv_yunfei for null to stop after the screen is gone.
        target.xrecy_shangpin = null;
        target.tvFeiyong = null;
        target.tvHeji = null;
        target.llytTijiao = null;
        target.llytXuanzedizhi = null;
        target.tvConsignee = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.tv_yunfei = null;
        target.tv_coupons = null;
        target.tv_coupons2 = null;
        target.et_note = null;
        target.llyt_coupons = null;

        // The listeners are removed from the stored views, so they no longer hold a reference back
        // to the activity.
        view2131231484.setOnClickListener(null);
        view2131231484 = null;
        view2131231499.setOnClickListener(null);
        view2131231499 = null;
        view2131231372.setOnClickListener(null);
        view2131231372 = null;
    }
}
