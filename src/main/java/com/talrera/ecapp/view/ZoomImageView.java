/*
 * Shows a drawable under one matrix that starts as a centred fit and is then changed by gestures.
 * Touches go to the pinch detector first, and reach the tap, double-tap and drag detector only
 * while no pinch is in progress. Each gesture posts a scale or translation onto the shared matrix
 * and then re-clamps the image's placement. Zoom is measured against the fit scale, which is
 * stored whenever the view size or drawable changes.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that can be pinched to zoom (1x to MAX_SCALE) and dragged while
 * zoomed; a double tap zooms in or back to fit, and a single tap goes to the SingleTapListener.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface SingleTapListener {
        void doSingle();
    }

    /**
     * The one matrix every gesture edits; only fitImage resets it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The fit scale set by fitImage; getScale divides by it, so 1 means fitted.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private SingleTapListener singleTapListener;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to place the drawable.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.doSingle();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The small margin above 1 keeps float error after zooming back from counting as
                // zoomed; e.g. at 1.5x the tap returns to 1, and at 1x it goes to 2.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                // Given as a factor, because zoom multiplies the current scale by it.
                zoom(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are the finger's movement reversed, so they are negated.
                // applyMatrix then pulls the image back so no gap opens at an edge.
                matrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnSingleTapListener(SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    /** The zoom relative to the fitted image. */
    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the X scale is read, since every scale posted here is uniform.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamped to 1..MAX_SCALE; e.g. at 3.5x a pinch factor of 1.5 would give 5.25, so it is
        // cut to 4 and the matrix is scaled by 4/3.5.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fitting again on resize discards any zoom or pan.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable is refitted, which drops the previous zoom. The fit is skipped while the
        // view has no size yet, and onSizeChanged does it later.
        fitImage();
    }

    /** Centres the image, scaled to fit inside the view. */
    private void fitImage() {
        Drawable d = getDrawable();
        // The fit is skipped with no drawable, an unmeasured view, or a drawable without intrinsic
        // size such as a plain colour; the matrix is then left as it was.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // E.g. a 2000x1000 image in a 1000x1000 view gets baseScale 0.5, is shown at 1000x500, and
        // moves down 250.
        baseScale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2, (getHeight() - dh * baseScale) / 2);
        setImageMatrix(matrix);
    }

    /** Keeps the image over the view: centred where smaller than it, edges not pulled inside. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // Handled per axis: the image is centred when no wider than the view, otherwise
            // shifted so no gap shows at either edge.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags and taps are ignored mid-pinch, so a two-finger move does not also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumed, so the detectors receive the whole gesture, including the later move
        // and up events.
        return true;
    }
}
