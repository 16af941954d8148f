/*
 * Stand-in for qqtheme's WheelPicker library (not served here): picks one number of a range (start
 * to end by step) and hands its index and value to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends WheelPicker {
    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private int start;
    private int step = 1;
    private OnNumberPickListener listener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end, int step) {
        this.start = start;
        this.step = step;
        String[] numbers = new String[(end - start) / step + 1];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = String.valueOf(start + i * step);
        }
        setItems(numbers);
    }

    /** Selects the wheel item holding this number; one outside the range goes to the nearest end. */
    public void setSelectedItem(int number) {
        setSelectedIndex((number - start) / step);
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit(int index) {
        if (listener != null) {
            listener.onNumberPicked(index, start + index * step);
        }
    }
}
