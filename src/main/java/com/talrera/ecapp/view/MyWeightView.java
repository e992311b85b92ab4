/*
 * A RelativeLayout whose height follows its width at a fixed ratio, 16:9 unless the MyWeightView
 * XML attributes give other weights.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talrera.ecapp.R;

public class MyWeightView extends RelativeLayout {
    private int weight_wight = 16;
    private int weight_higt = 9;

    public MyWeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only styleable indices 0 and 1 are read; an attribute that is not given keeps its field
        // default.
        if (attrs != null && attrs.getAttributeCount() > 0) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MyWeightView);
            if (t != null) {
                int count = t.getIndexCount();
                for (int i = 0; i < count; i++) {
                    int index = t.getIndex(i);
                    // styleable indices: 0 = height weight, 1 = width weight
                    switch (index) {
                        case 0:
                            weight_higt = t.getInteger(index, 9);
                            break;
                        case 1:
                            weight_wight = t.getInteger(index, 16);
                            break;
                    }
                }
                // The TypedArray is recycled after both values have been read.
                t.recycle();
            }
        }
    }

    public MyWeightView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int widthmode = MeasureSpec.getMode(widthSpec);
        // The width is taken from the parent, and the height is derived from it and forced
        // EXACTLY: for a width of 1080 at 16:9, 1080 / 16 * 9 = 607.5, which truncates to 607.
        int h = (int) ((1.0f * w / weight_wight) * weight_higt);
        int heightmode = MeasureSpec.EXACTLY;
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, widthmode), MeasureSpec.makeMeasureSpec(h, heightmode));
    }
}
