/*
 * Binds XiaoXiActivity's list field to the view with id xrecy_order_list, searching the window's
 * decor view when no root is given. Binding throws if that view is missing or is not an
 * XRecyclerView.
 */
package com.rendador.meridians.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class XiaoXiActivity_ViewBinding implements Unbinder {
    private XiaoXiActivity target;

    public XiaoXiActivity_ViewBinding(XiaoXiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XiaoXiActivity_ViewBinding(XiaoXiActivity target, View source) {
        this.target = target;

        target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        XiaoXiActivity target = this.target;
        // unbind sets the field to null, which the activity's network callbacks test before
        // touching the list, and calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrecy_order_list = null;
    }
}
