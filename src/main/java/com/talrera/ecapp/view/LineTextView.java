/*
 * A TextView that paints a horizontal line over its text, across its full width at half its
 * measured height, in the main_history_price_text colour.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dj.shop360.R;

public class LineTextView extends TextView {

    private static final String TAG = "LineTextView";

    private String text;
    private float textlength;
    private Paint textPaint;

    private int lineColor; //线的颜色

    private int startY;
    private int endX;
    private int endY;

    private Paint mPaint;

    public LineTextView(Context context) {
        super(context);
        initView(context);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        lineColor = context.getResources().getColor(R.color.main_history_price_text);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(lineColor);
        // The width is in pixels and is not scaled by screen density.
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Line coordinates come from getMeasuredHeight/getMeasuredWidth, which hold the size
        // just measured.
        startY = getMeasuredHeight()/2;
        endX = getMeasuredWidth();
        endY = getMeasuredHeight()/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn after the text, so it lies on top of it.
        super.onDraw(canvas);
        canvas.drawLine(0,startY,endX,endY,mPaint);
    }

    /**
     * This only requests a redraw; the line still uses the coordinates from the last measure pass.
     */
    public void drawLine(){
        invalidate();
    }
}
