/*
 * Stand-in for qqtheme's WheelPicker library (not served here): picks one of the given texts and
 * hands its index and text to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class OptionPicker extends WheelPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] options;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
        setItems(options);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit(int index) {
        if (listener != null) {
            listener.onOptionPicked(index, options[index]);
        }
    }
}
