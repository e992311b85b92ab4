package com.talrera.ecapp.view.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line chart of the given values: points spread evenly across the width (first and last at
 * the edges, as CharterXLabels with sticky edges places its labels), heights from 0 at the bottom
 * to maxY at the top, a dot in the indicator colour on each point. With anim on, the line is drawn
 * in from left to right when values are set.
 */
public class CharterLine extends View {

    private static final long ANIM_DURATION = 800;

    private float[] values = new float[0];
    private float maxY;
    private boolean anim = true;
    private float progress = 1f;
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorRadius;

    public CharterLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorRadius = 3 * density;
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(2 * density);
        paintLine.setColor(Color.GRAY);
        paintIndicator.setStyle(Paint.Style.FILL);
        paintIndicator.setColor(Color.RED);
    }

    /**
     * Sets the values and makes maxY their largest.
     */
    public void setValues(float[] values) {
        this.values = values;
        float max = 0;
        for (float v : values) {
            max = Math.max(max, v);
        }
        maxY = max;
        if (anim) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    public float getMaxY() {
        return maxY;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
        invalidate();
    }

    public Paint getPaintLine() {
        return paintLine;
    }

    public void setIndicatorColor(int color) {
        paintIndicator.setColor(color);
        invalidate();
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    private float xAt(int i) {
        float width = getWidth() - 2 * indicatorRadius;
        return indicatorRadius + (values.length == 1 ? width / 2 : width * i / (values.length - 1));
    }

    private float yAt(int i) {
        float height = getHeight() - 2 * indicatorRadius;
        float ratio = maxY > 0 ? values[i] / maxY : 0;
        return indicatorRadius + height * (1 - ratio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.length == 0) {
            return;
        }
        int shown = Math.max(1, Math.round(progress * values.length));
        Path path = new Path();
        path.moveTo(xAt(0), yAt(0));
        for (int i = 1; i < shown; i++) {
            path.lineTo(xAt(i), yAt(i));
        }
        canvas.drawPath(path, paintLine);
        for (int i = 0; i < shown; i++) {
            canvas.drawCircle(xAt(i), yAt(i), indicatorRadius, paintIndicator);
        }
    }
}
