/*
 * Stand-in for com.luozm.captcha (not served here): the slider check. The picture has a gap at a
 * random place (also marked on the slider's track as its secondary progress); the piece follows
 * the slider. Letting go with the piece within TOLERANCE of the gap passes and calls onAccess with
 * the time taken; letting go elsewhere counts a failure, calls onFailed and puts the slider back,
 * and the MAX_FAILED-th failure calls onMaxFailed and locks the slider. The text a callback
 * returns is shown under the slider.
 */
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {
    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failedCount);

        String onMaxFailed();
    }

    private static final int TOLERANCE = 3;
    private static final int MAX_FAILED = 3;

    private final SeekBar slider;
    private final TextView message;
    private final int gap = 30 + new Random().nextInt(61);
    private CaptchaListener listener;
    private long startTime;
    private int failedCount;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        slider = new SeekBar(context);
        slider.setMax(100);
        slider.setSecondaryProgress(gap);
        message = new TextView(context);
        addView(new Picture(context), new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * density)));
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(message);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getChildAt(0).invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check(seekBar.getProgress());
            }
        });
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    private void check(int position) {
        String text;
        if (Math.abs(position - gap) <= TOLERANCE) {
            slider.setEnabled(false);
            text = listener == null ? null : listener.onAccess(SystemClock.uptimeMillis() - startTime);
        } else if (++failedCount >= MAX_FAILED) {
            slider.setEnabled(false);
            text = listener == null ? null : listener.onMaxFailed();
        } else {
            slider.setProgress(0);
            text = listener == null ? null : listener.onFailed(failedCount);
        }
        message.setText(text);
    }

    /** The puzzle picture: the dark gap stays put, the light piece moves with the slider. */
    private class Picture extends View {
        private final Paint paint = new Paint();

        Picture(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(120, 170, 220));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float side = getHeight() / 3f;
            float travel = getWidth() - side;
            float top = side;
            paint.setColor(Color.rgb(60, 60, 60));
            canvas.drawRect(travel * gap / 100f, top, travel * gap / 100f + side, top + side, paint);
            paint.setColor(Color.rgb(250, 200, 90));
            float left = travel * slider.getProgress() / 100f;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
