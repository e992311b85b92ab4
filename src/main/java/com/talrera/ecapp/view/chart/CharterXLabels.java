package com.talrera.ecapp.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The x-axis labels of a chart, spread evenly across the width. With sticky edges the first label
 * starts at the left edge and the last ends at the right edge (under the first and last points of
 * a CharterLine of the same width); otherwise each label is centred in an equal share.
 */
public class CharterXLabels extends View {

    private String[] values = new String[0];
    private boolean stickyEdges;
    private final Paint paintLabel = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CharterXLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintLabel.setColor(Color.GRAY);
        paintLabel.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStickyEdges(boolean stickyEdges) {
        this.stickyEdges = stickyEdges;
        invalidate();
    }

    public void setValues(String[] values) {
        this.values = values;
        invalidate();
    }

    public Paint getPaintLabel() {
        return paintLabel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = values.length;
        if (n == 0) {
            return;
        }
        float width = getWidth();
        Paint.FontMetrics fm = paintLabel.getFontMetrics();
        float baseline = (getHeight() - fm.bottom - fm.top) / 2;
        for (int i = 0; i < n; i++) {
            float x;
            if (stickyEdges && n > 1) {
                x = width * i / (n - 1);
                paintLabel.setTextAlign(i == 0 ? Paint.Align.LEFT : i == n - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            } else {
                x = width * (i + 0.5f) / n;
                paintLabel.setTextAlign(Paint.Align.CENTER);
            }
            canvas.drawText(values[i], x, baseline, paintLabel);
        }
    }
}
