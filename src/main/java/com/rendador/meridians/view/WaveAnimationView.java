/*
 * A runnable that posts itself again stamps a start time into mWaveStarts every mSpeed ms while
 * running. onDraw turns each stamp's age into a progress fraction and draws one circle per stamp,
 * with radius and alpha taken from that fraction. It drops finished waves and keeps asking for
 * frames while any are left. A new speed takes effect at the next post, while a new duration or
 * interpolator takes effect at the next frame.
 */
package com.rendador.meridians.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Waves spreading from the centre while a report is made: after start() a new circle is born every
 * speed ms and grows to the edge over duration ms, fading as it goes.
 */
public class WaveAnimationView extends View {
    private long mDuration = 2000;
    private int mSpeed = 500;
    private Interpolator mInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Uptime millis of each live wave, oldest first; changed only by the runnable and by onDraw.
     */
    private final List<Long> mWaveStarts = new ArrayList<>();
    private boolean mRunning;

    private final Runnable mNewWave = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                mWaveStarts.add(SystemClock.uptimeMillis());
                invalidate();
                // Posting itself again keeps waves coming from one start until mRunning turns
                // false.
                postDelayed(this, mSpeed);
            }
        }
    };

    public WaveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void start() {
        // Without this check, a second start would run a second chain and double the rate of
        // waves.
        if (!mRunning) {
            mRunning = true;
            mNewWave.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag and the queued run both are needed to stop the chain, so it does not
        // outlive the window.
        mRunning = false;
        removeCallbacks(mNewWave);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        Iterator<Long> it = mWaveStarts.iterator();
        while (it.hasNext()) {
            // For example, with a duration of 2000 and a wave born 500 ms ago, progress is 0.25.
            // With the linear interpolator, that gives a quarter of maxRadius and alpha 191.
            float progress = (now - it.next()) / (float) mDuration;
            if (progress >= 1f) {
                // Removal goes through the iterator, since removing from the list while looping
                // over it would throw.
                it.remove();
                continue;
            }
            float f = mInterpolator.getInterpolation(progress);
            mPaint.setAlpha((int) (255 * (1f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, mPaint);
        }
        if (!mWaveStarts.isEmpty()) {
            // Once the last wave has finished and no new one is added, frames stop being
            // requested.
            postInvalidateOnAnimation();
        }
    }
}
