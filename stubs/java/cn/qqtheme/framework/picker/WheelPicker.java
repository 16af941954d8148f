/*
 * Stand-in for qqtheme's WheelPicker library (not served here): the part that OptionPicker and
 * NumberPicker share. A dialog with a bar of cancel and submit buttons over the platform's own
 * number wheel (android.widget.NumberPicker) showing the items; submit closes it and hands on the
 * item the wheel stands on, cancel just closes it. The platform wheel always shows its dividers
 * and three rows, so setDividerVisible and setOffset change nothing.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WheelPicker {
    private final Dialog dialog;
    private final LinearLayout root;
    private final LinearLayout top;
    private final android.widget.NumberPicker wheel;
    private final TextView label;
    private final TextView cancelButton;
    private final TextView submitButton;
    private final float density;
    private String[] items = new String[0];
    private int selectedIndex;
    private boolean useWeight;
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean cycleDisable;

    protected WheelPicker(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
        dialog = new Dialog(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        top = new LinearLayout(activity);
        cancelButton = button(activity, "取消");
        submitButton = button(activity, "确定");
        top.addView(cancelButton);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submitButton);
        LinearLayout body = new LinearLayout(activity);
        body.setGravity(Gravity.CENTER);
        wheel = new android.widget.NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        label = new TextView(activity);
        body.addView(wheel);
        body.addView(label);
        root.addView(top);
        root.addView(body);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit(wheel.getValue());
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private TextView button(Activity activity, String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        int pad = (int) (12 * density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Called with the index of the item the wheel stands on when submit is pressed. */
    protected abstract void onSubmit(int index);

    protected void setItems(String[] items) {
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setItemWidth(int widthDp) {
        itemWidth = (int) (widthDp * density);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    /** true: the wheel stops at its ends; false: it goes round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setOffset(int offset) {
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setTopBackgroundColor(int color) {
        top.setBackgroundColor(color);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void show() {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.length - 1));
        wheel.setDisplayedValues(items.length > 0 ? items : null);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, items.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setLayoutParams(useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.show();
    }

    public android.widget.NumberPicker getWheelView() {
        return wheel;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }
}
