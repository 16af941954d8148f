/*
 * Keeps the user's zoom and pan in the matrix zoom. apply builds the shown matrix each time as the
 * fit-centre matrix followed by zoom, then moves both so the picture leaves no gap that it could
 * cover. scale mirrors the factor in zoom, since that factor is never read back from the matrix.
 * Every touch feeds both detectors: pinches and double taps go through zoomBy, and drags move zoom
 * directly.
 */
package com.rendador.meridians.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture fits the view and can be zoomed: pinch between 1x and 3x, double tap
 * to go to 2x and back, and drag while zoomed. While zoomed it keeps the touch from its parent
 * pager, so a drag moves the picture rather than the page.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix zoom = new Matrix();
    /**
     * Total zoom factor, kept in step with zoom by zoomBy and reset with it in setImageDrawable.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        // Only the MATRIX scale type lets setImageMatrix place the picture.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes back to 1x; otherwise it goes to 2x.
                final float target = scale > 1f ? 1f : 2f;
                final float x = e.getX(), y = e.getY();
                SDK16.postOnAnimation(PhotoView.this, new Runnable() {
                    @Override
                    public void run() {
                        // The factor is taken from scale when the runnable runs, e.g. from 2.5x to
                        // the target of 1 gives 0.4.
                        zoomBy(target / scale, x, y);
                    }
                });
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x a drag changes nothing here, and onTouchEvent lets the parent take it.
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        // Clamped to the range 1 to 3: at 2.5x a factor of 1.5 would give 3.75, so next is 3 and
        // the matrix is scaled by 1.2.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Scaling about the focus keeps the point under the fingers in place.
        zoom.postScale(next / scale, next / scale, x, y);
        scale = next;
        apply();
    }

    /** Fits the picture to the view, applies the zoom and keeps the picture over the view. */
    private void apply() {
        Drawable d = getDrawable();
        // Nothing is placed before the view has a size, or for a drawable with no intrinsic width.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        m.postConcat(zoom);
        RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(shown);
        // A picture narrower than the view is centred; a wider one is pushed back until no gap
        // shows. For example, view 400, left 30 and right 830 give -30.
        float dx = shown.width() <= getWidth() ? (getWidth() - shown.width()) / 2 - shown.left
                : Math.min(0, -shown.left) + Math.max(0, getWidth() - shown.right);
        float dy = shown.height() <= getHeight() ? (getHeight() - shown.height()) / 2 - shown.top
                : Math.min(0, -shown.top) + Math.max(0, getHeight() - shown.bottom);
        // The shift also goes into zoom, so the next gesture starts from the corrected place.
        zoom.postTranslate(dx, dy);
        m.postTranslate(dx, dy);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        scale = 1f;
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may intercept only at 1x with one finger; a zoomed drag or any pinch
            // stays with this view.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Always true, so the detectors receive the rest of each gesture.
        return true;
    }
}
