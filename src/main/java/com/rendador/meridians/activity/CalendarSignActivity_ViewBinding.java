/*
 * Binds CalendarSignActivity's six view fields by id and sends clicks on the previous arrow, next
 * arrow and sign-in row to onViewClicked. Each clickable view is also kept in a field of its own
 * so unbind can remove its listener. unbind then nulls the activity's fields, and a second unbind
 * throws.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvebex.zwcalendar.ZWSignCalendarView;
import com.rendador.meridians.R;

public class CalendarSignActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private CalendarSignActivity target;

    /**
     * Holds the calendar_previous2 view; view2131231451 holds llyt_qiandao and view2131230875
     * holds calendar_next2.
     */
    private View view2131230876;
    private View view2131231451;
    private View view2131230875;

    public CalendarSignActivity_ViewBinding(CalendarSignActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CalendarSignActivity_ViewBinding(final CalendarSignActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type; the
        // quoted text names the field in that message.
        target.signCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView2, "field 'signCalendarView'", ZWSignCalendarView.class);
        view = Utils.findRequiredView(source, R.id.calendar_previous2, "field 'calendarPrevious2' and method 'onViewClicked'");
        target.calendarPrevious2 = Utils.castView(view, R.id.calendar_previous2, "field 'calendarPrevious2'", ImageView.class);
        view2131230876 = view;
        // DebouncingOnClickListener drops a tap that follows right after the previous one, then
        // passes the clicked view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.show2 = Utils.findRequiredViewAsType(source, R.id.tv_calendar_show2, "field 'show2'", TextView.class);

        view = Utils.findRequiredView(source, R.id.llyt_qiandao, "field 'llyt_qiandao' and method 'onViewClicked'");
        target.llyt_qiandao = Utils.castView(view, R.id.llyt_qiandao, "field 'llyt_qiandao'", LinearLayout.class);
        view2131231451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.calendar_next2, "field 'calendarNext2' and method 'onViewClicked'");
        target.calendarNext2 = Utils.castView(view, R.id.calendar_next2, "field 'calendarNext2'", ImageView.class);
        view2131230875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tv_cumulative_continuous = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_continuous, "field 'tv_cumulative_continuous'", TextView.class);

    }

    @Override
    public void unbind() {
        CalendarSignActivity target = this.target;
        // A second unbind throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signCalendarView = null;
        target.calendarPrevious2 = null;
        target.show2 = null;
        target.llyt_qiandao = null;
        target.calendarNext2 = null;
        target.tv_cumulative_continuous = null;

        // Removing the listeners stops the views from calling back into the activity after unbind.
        view2131230876.setOnClickListener(null);
        view2131230876 = null;
        view2131231451.setOnClickListener(null);
        view2131231451 = null;
        view2131230875.setOnClickListener(null);
        view2131230875 = null;

    }
}
