/*
 * Binds DangAnActivity's single list field to xrecy_order_list and nulls it on unbind, where a
 * second call throws IllegalStateException. The one-argument constructor searches the window's
 * decor view; the two-argument one searches the given view.
 */
package com.rendador.meridians.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;

public class DangAnActivity_ViewBinding implements Unbinder {
    private DangAnActivity target;

    public DangAnActivity_ViewBinding(DangAnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DangAnActivity_ViewBinding(DangAnActivity target, View source) {
        this.target = target;

        target.xrecy_order_list = Utils.findRequiredViewAsType(source, R.id.xrecy_order_list, "field 'xrecy_order_list'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        DangAnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrecy_order_list = null;

    }
}
