/*
 * Shows a countdown on a TextView. The constructor builds a CountDownTimer whose ticks write the
 * remaining time, formatted by TimeUtils. When it finishes, it re-enables the view, restores the
 * given text and calls the optional listener. start() disables the view and begins counting.
 */
package com.hyphenate.easeui.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTextViewHelper {

    private TextView textView;
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private TimeUtils timeUtils;

    /**
     * @param totalWaitSecond 倒计时总时长 单位：秒
     * @param intervalSecond 倒计时间隔 单位：秒
     */
    public CountDownTextViewHelper(final TextView textView, final String str, int totalWaitSecond, int intervalSecond) {
        this.textView = textView;
        timeUtils = new TimeUtils();
        // The tick interval is cut by 10 ms, so 60 seconds total with a 1-second interval runs for
        // 60000 ms and ticks every 990 ms.
        countDownTimer = new CountDownTimer(totalWaitSecond * 1000, intervalSecond * 1000 - 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms keeps a tick just under a whole second from rounding down: 58990 ms
                // becomes 59005 and shows 00:59, not 00:58.
                textView.setText("剩余时间:" + timeUtils.stringForTime(millisUntilFinished + 15));
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(str);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        textView.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
