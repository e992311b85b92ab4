/*
 * Sizes an image to one column's share of the screen width, minus horizontal padding, with a
 * height of width × rate. Rate and column count come from XML attributes or from
 * setRateAndSpanCount. Padding is read on each measure pass, and the size is reapplied on every
 * layout pass.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.ecapp.R;
import com.talrera.ecapp.module.base.App;

/**
 * <p>描述：按比例设置宽度和高度的imageView</p>
 */
public class AutoRateImageView extends ImageView {
    private int paddingLeft;
    private int paddingRight;
    /**
     * Height-to-width factor. It stays 0, which gives zero height, unless the attribute or
     * setRateAndSpanCount sets it.
     */
    private float rate;
    private int spanCount = 1;

    public AutoRateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoRateImageView(Context context) {
        this(context, null, 0);
    }

    /**
     * Only this constructor reads the styleable attributes, with index 0 as the rate and index 1
     * as the column count. The three-argument form, which the one-argument form also uses, keeps
     * the defaults.
     */
    public AutoRateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoRateImageView, 0, 0);
        try {
            rate = typedArray.getFloat(0, 0);
            // 未设置时保留默认列数，避免除以0
            spanCount = typedArray.getInteger(1, spanCount);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setLayoutParams();
    }

    /**
     * Applies the new values at once. spanCount must not be 0, because the width comes from
     * integer division by it.
     */
    public void setRateAndSpanCount(float rate, int spanCount) {
        this.rate = rate;
        this.spanCount = spanCount;
        setLayoutParams();
    }

    private void setLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Example: screenWidth 1080, spanCount 3 and no padding give 360 wide; a rate of 1.5 then
        // gives 540 high.
        params.width = App.screenWidth / spanCount - paddingLeft - paddingRight;
        params.height = (int) (params.width * rate);
        setLayoutParams(params);
    }
}
