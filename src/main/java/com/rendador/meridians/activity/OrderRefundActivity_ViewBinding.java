/*
 * Wires OrderRefundActivity to its layout. The constructor looks up each view by id, checks its
 * type and stores it in the activity's fields, and it attaches a debounced click listener on the
 * confirm view that forwards to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listener, and it may be called only once.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; setting it to null also marks the binding as
     * already cleared.
     */
    private OrderRefundActivity target;

    /**
     * Held separately so unbind can still remove its listener after target.llytSure has been
     * nulled.
     */
    private View llytSureView;

    public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
        // Binds against the window's decor view, which holds the whole content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.xrecyShangpin = Utils.findRequiredViewAsType(source, R.id.xrecy_shangpin, "field 'xrecyShangpin'", XRecyclerView.class);
        target.llyt_bottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llyt_bottom'", LinearLayout.class);
        View view;
        // The confirm view is fetched untyped first because it serves both the field and the click
        // method; castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.llyt_sure, "field 'llytSure' and method 'onViewClicked'");
        target.llytSure = Utils.castView(view, R.id.llyt_sure, "field 'llytSure'", LinearLayout.class);
        llytSureView = view;
        // DebouncingOnClickListener drops clicks that follow closely on one another, so a double
        // tap does not post the refund twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderRefundActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.xrecyShangpin = null;
        target.llyt_bottom = null;
        target.llytSure = null;
        target.etOtherReason = null;
        target.tvOrderSn = null;
        target.tvOrderStatus = null;
        target.tvConsignee = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.tvTotalAmount = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        llytSureView.setOnClickListener(null);
        llytSureView = null;
    }
}
