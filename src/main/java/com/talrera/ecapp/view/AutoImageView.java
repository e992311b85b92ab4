/*
 * Sizes an image to half the screen width, minus its horizontal padding, with a height of 20/17 of
 * that width. Padding is read during each measure pass, and the layout pass then rewrites the
 * view's layout params.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.ecapp.module.base.App;

/**
 * <p>描述：自动适配的ImageView,适配宽为1/2屏幕宽，适配高为适配宽的20/17</p>
 */
public class AutoImageView extends ImageView {
    /**
     * Left and right padding as read in the last onMeasure; both stay 0 until the first measure.
     */
    private int paddingLeft;
    private int paddingRight;

    public AutoImageView(Context context) {
        this(context, null, 0);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        ViewGroup.LayoutParams params = getLayoutParams();
        // Example: screenWidth 1080 with padding 10 on each side gives 540 - 20 = 520 wide, and
        // 520 * 20 / 17 = 611 high after integer division.
        params.width = App.screenWidth / 2 - paddingLeft - paddingRight;
        params.height = params.width * 20 / 17;
        setLayoutParams(params);
    }
}
