/*
 * Base for LinearLayout views that build themselves in initView, which runs from the constructor
 * after mContext is stored.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p>描述：封装的View基类</p>
 */
public abstract class BaseView extends LinearLayout {

    protected Context mContext;

    public BaseView(Context context) {
        this(context, null, 0);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // This call runs before subclass field initializers. A subclass field that is assigned
        // here and also has an initializer is reset once this constructor returns.
        initView();
    }

    /**
     * 初始化View
     */
    public abstract void initView();
}
