/*
 * Connects an UpdateGroupUserActivity to its inflated layout. The constructor looks up each view
 * by id and stores it in the activity's fields. It routes clicks on nine of the ten row layouts to
 * the activity's single onViewClicked handler, which must tell rows apart by the View it receives.
 * Each clickable view is also kept in a private field here, so unbind can detach its listener
 * after the activity's own fields are set to null. The constructor must run before the activity
 * uses any bound field, and a second unbind throws.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.meridians.R;
import com.rendador.meridians.view.RoundImageView;

public class UpdateGroupUserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private UpdateGroupUserActivity target;

    /**
     * These hold the same View objects as the matching activity fields and exist only so unbind
     * can remove their click listeners.
     */
    private View viewLlytAddto;
    private View viewLlytAddress;
    private View viewLlytName;
    private View viewLlytGender;
    private View viewLlytAge;
    private View viewLlytHeight;
    private View viewLlytWeight;
    private View viewLlytTelephone;
    private View viewLlytSubmit;

    /**
     * Searches from the window's decor view, so every id must be found somewhere in the activity's
     * whole window hierarchy.
     */
    public UpdateGroupUserActivity_ViewBinding(UpdateGroupUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateGroupUserActivity_ViewBinding(final UpdateGroupUserActivity target, View source) {
        this.target = target;

        View view;
        // Lookup throws when the id is absent or the view is not of the expected class, and the
        // string argument is used only to name the field in that error message.
        view = Utils.findRequiredView(source, R.id.llyt_addto, "field 'llytAddto' and method 'onViewClicked'");
        target.llytAddto = Utils.castView(view, R.id.llyt_addto, "field 'llytAddto'", LinearLayout.class);
        viewLlytAddto = view;
        // The debouncing listener ignores further clicks on any debounced view until its re-enable
        // task runs on the main thread, so a quick double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The group row is bound for display only and gets no click listener, so it has no
        // companion field for unbind.
        target.llytGroup = Utils.findRequiredViewAsType(source, R.id.llyt_group, "field 'llytGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llyt_name, "field 'llytName' and method 'onViewClicked'");
        target.llytName = Utils.castView(view, R.id.llyt_name, "field 'llytName'", LinearLayout.class);
        viewLlytName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_gender, "field 'llytGender' and method 'onViewClicked'");
        target.llytGender = Utils.castView(view, R.id.llyt_gender, "field 'llytGender'", LinearLayout.class);
        viewLlytGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_age, "field 'llytAge' and method 'onViewClicked'");
        target.llytAge = Utils.castView(view, R.id.llyt_age, "field 'llytAge'", LinearLayout.class);
        viewLlytAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_height, "field 'llytHeight' and method 'onViewClicked'");
        target.llytHeight = Utils.castView(view, R.id.llyt_height, "field 'llytHeight'", LinearLayout.class);
        viewLlytHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_weight, "field 'llytWeight' and method 'onViewClicked'");
        target.llytWeight = Utils.castView(view, R.id.llyt_weight, "field 'llytWeight'", LinearLayout.class);
        viewLlytWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_telephone, "field 'llytTelephone' and method 'onViewClicked'");
        target.llytTelephone = Utils.castView(view, R.id.llyt_telephone, "field 'llytTelephone'", LinearLayout.class);
        viewLlytTelephone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_address, "field 'llytAddress' and method 'onViewClicked'");
        target.llytAddress = Utils.castView(view, R.id.llyt_address, "field 'llytAddress'", LinearLayout.class);
        viewLlytAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_submit, "field 'llytSubmit' and method 'onViewClicked'");
        target.llytSubmit = Utils.castView(view, R.id.llyt_submit, "field 'llytSubmit'", LinearLayout.class);
        viewLlytSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image and text views from here on carry no listeners and are only assigned to the
        // activity's fields.
        target.ivAddto = Utils.findRequiredViewAsType(source, R.id.iv_addto, "field 'ivAddto'", RoundImageView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateGroupUserActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the view tree, so any later use
        // of them in the activity sees null.
        target.llytAddto = null;
        target.llytGroup = null;
        target.llytName = null;
        target.llytGender = null;
        target.llytAge = null;
        target.llytHeight = null;
        target.llytWeight = null;
        target.llytTelephone = null;
        target.llytAddress = null;
        target.llytSubmit = null;
        target.ivAddto = null;
        target.tvGroup = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvTelephone = null;
        target.tvAddress = null;
        target.tv_submit = null;

        // Listeners are removed through the saved views because the activity fields were cleared
        // just above. Each anonymous listener holds the activity, so removing it also drops that
        // reference.
        viewLlytAddto.setOnClickListener(null);
        viewLlytAddto = null;
        viewLlytName.setOnClickListener(null);
        viewLlytName = null;
        viewLlytGender.setOnClickListener(null);
        viewLlytGender = null;
        viewLlytAge.setOnClickListener(null);
        viewLlytAge = null;
        viewLlytHeight.setOnClickListener(null);
        viewLlytHeight = null;
        viewLlytWeight.setOnClickListener(null);
        viewLlytWeight = null;
        viewLlytTelephone.setOnClickListener(null);
        viewLlytTelephone = null;
        viewLlytAddress.setOnClickListener(null);
        viewLlytAddress = null;
        viewLlytSubmit.setOnClickListener(null);
        viewLlytSubmit = null;
    }
}
