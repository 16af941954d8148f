/*
 * Builds a modal dialog from plain views and adds it on top of the activity's content view, with
 * no window of its own. The constructor stacks a title, a message, an area for addExtView and a
 * row of equal-width buttons. show and dismiss attach and detach the root view, and isShowing just
 * checks whether that root has a parent. The context passed in must be an Activity.
 */
package com.rendador.meridians.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog laid over the activity's content: a title, a message, any extra views (such as an
 * input form) and a row of buttons, cancel first. A tap on a button closes the dialog and tells
 * the listener its position: cancel is -1, the destructive buttons and then the others count
 * from 0.
 */
public class AlertView {
    /**
     * The only value; the constructor accepts it but builds the same layout regardless.
     */
    public enum Style { Alert }

    private final Activity activity;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final LinearLayout extContainer;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        // Cast fails with ClassCastException for a non-Activity context; the activity supplies the
        // content view and display density.
        this.activity = (Activity) context;
        this.onItemClickListener = onItemClickListener;
        rootView = new FrameLayout(context);
        // Half-transparent black covering the screen; being clickable, it takes taps so views
        // beneath don't receive them.
        rootView.setBackgroundColor(0x80000000);
        rootView.setClickable(true);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // Content box 280dp wide, centred in the screen.
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                dp(280), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (title != null) {
            TextView titleView = text(title, Color.BLACK, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            contentContainer.addView(titleView);
        }
        if (msg != null) {
            contentContainer.addView(text(msg, Color.DKGRAY, 14));
        }
        // Sits between the message and the buttons, so views from addExtView appear there.
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(extContainer);
        LinearLayout buttons = new LinearLayout(context);
        contentContainer.addView(buttons);
        if (cancel != null) {
            addButton(buttons, cancel, Color.GRAY, -1);
        }
        int position = 0;
        // Positions run on across both arrays: destructive {"D"} and others {"A","B"} give 0, 1
        // and 2; a null array is skipped.
        for (String[] names : new String[][]{destructive, others}) {
            for (int i = 0; names != null && i < names.length; i++) {
                addButton(buttons, names[i], names == destructive ? Color.RED : 0xFF007AFF, position++);
            }
        }
    }

    private TextView text(String text, int color, int sizeSp) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(12), dp(12), dp(12), dp(4));
        return textView;
    }

    private void addButton(LinearLayout buttons, String name, int color, final int position) {
        TextView button = text(name, color, 16);
        button.setPadding(0, dp(14), 0, dp(14));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener can show this or another
                // dialog again.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private int dp(int value) {
        // Rounds dp to pixels: 12dp at density 1.5 gives 18.5, cut to 18; 280dp at density 2.0
        // gives 560.5, cut to 560.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void addExtView(View extView) {
        extContainer.addView(extView);
    }

    /** Lifts the dialog by this many pixels, e.g. to keep it above the keyboard. */
    public void setMarginBottom(int marginBottom) {
        // The params are the FrameLayout ones set in the constructor, so the cast holds; setting
        // them again makes a showing dialog move at once.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.bottomMargin = marginBottom;
        contentContainer.setLayoutParams(params);
    }

    public void show() {
        // Guards the addView, which would throw for a view that already has a parent, so a
        // repeated show does nothing.
        if (!isShowing()) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // Calling dismiss when not showing does nothing.
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
