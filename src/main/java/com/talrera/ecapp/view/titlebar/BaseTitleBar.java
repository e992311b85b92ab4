/*
 * Base view for title bars. A subclass inflates its layout into this vertical LinearLayout and
 * then calls initBaseView, which looks up the left button, the title and the right "more" button,
 * wires the left button to back navigation and applies the TitleBar XML attributes. The setters
 * return T so calls chain, e.g. bar.setTitleText("A").setLeftVisible(false). The unchecked cast
 * only holds when the subclass names itself as T, as TextTitleBar does. The constructors build no
 * views, so the view fields stay null until initBaseView runs.
 */
package com.talrera.ecapp.view.titlebar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.ResourceUtil;

/**
 * 标题栏统一实现基类
 */
public abstract class BaseTitleBar<T extends BaseTitleBar> extends LinearLayout {
    private int buttonSize = 0;
    protected TextView tv_left, tv_title;
    private ImageButton ib_right_more;

    public BaseTitleBar(Context context) {
        super(context);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public BaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化UI
     */
    protected void initBaseView(final Context context, AttributeSet attrs) {
        // 设置为垂直方向
        setOrientation(LinearLayout.VERTICAL);
        buttonSize = ResourceUtil.getDimenPixelSize(context, R.dimen.title_bar_btn_width);
        // 左侧按钮与右侧更多按钮
        tv_left = (TextView) findViewById(R.id.title_bar_tv_left);
        // findViewById searches only this view's children, so the layout holding these ids must
        // already be inflated into the bar before initBaseView runs; otherwise the fields stay
        // null and the next call throws.
        ib_right_more = (ImageButton) findViewById(R.id.title_bar_ibtn_right_more);
        // Default left action: with an Activity context a click acts like the back key, and with
        // any other context it does nothing. setLeftLis and setLeftImgAndLis replace this
        // listener.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        // 标题
        tv_title = (TextView) findViewById(R.id.title_bar_tv_title);
        // setTextSize(float) reads the number in scaled pixels, and it overrides the size the
        // layout gave the title.
        int textSize = ResourceUtil.getDimensionNumber(context, R.dimen.title_bar_title_text_size);
        tv_title.setTextSize(textSize);

        // The one-argument constructor passes null attrs, so only XML-built bars reach this block.
        if (attrs != null && attrs.getAttributeCount() > 0) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.talrera.ecapp.R.styleable.TitleBar);
            if (typedArray != null) {
                String titelText = null;
                int indexCount = typedArray.getIndexCount();

                // getIndexCount counts only the attributes actually set in the XML, so unset ones
                // leave the layout defaults in place.
                for (int i = 0; i < indexCount; i++) {
                    int attr = typedArray.getIndex(i);
                    // Styleable index 0 is read as the title text and index 1 as the left button's
                    // visibility. Other indices are ignored.
                    switch (attr) {
                        case 0:
                            titelText = typedArray.getString(attr);
                            break;
                        case 1: {
                            boolean isLeftVisible = typedArray.getBoolean(attr, true);
                            // Hidden here means INVISIBLE, which keeps the left slot's space.
                            // setLeftVisible(false) uses GONE instead and frees that space.
                            tv_left.setVisibility(isLeftVisible ? VISIBLE : INVISIBLE);
                            break;
                        }
                        default:
                            break;
                    }
                }
                typedArray.recycle();

                // A missing or empty title attribute keeps whatever text the layout set.
                if (!TextUtils.isEmpty(titelText)) {
                    tv_title.setText(titelText);
                }
            }
        }
    }

    /**
     * 设置标题文本
     */
    @SuppressWarnings("unchecked")
    public T setTitleText(CharSequence title) {
        tv_title.setText(title);
        return (T) this;
    }

    /**
     * 设置标题文本
     */
    @SuppressWarnings("unchecked")
    public T setTitleText(int resid) {
        tv_title.setText(resid);
        return (T) this;
    }

    /**
     * 设置标题文本颜色
     */
    @SuppressWarnings("unchecked")
    public T setTitleTextColor(int color) {
        tv_title.setTextColor(color);
        return (T) this;
    }

    /**
     * 获取标题文本
     */
    public String getTitleText() {
        return tv_title.getText().toString();
    }

    /**
     * 设置左侧按钮图像与监听器
     */
    @SuppressWarnings("unchecked")
    public T setLeftImgAndLis(int resId, View.OnClickListener listener) {
        // This also replaces the default back-press listener set in initBaseView.
        tv_left.setOnClickListener(listener);
        // The drawable goes on the left side and the other three sides are cleared; a resId of 0
        // removes the image.
        tv_left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setLeftImg(int resId) {
        tv_left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return (T) this;
    }

    /**
     * 设置左侧按钮监听器
     */
    @SuppressWarnings("unchecked")
    public T setLeftLis(View.OnClickListener listener) {
        tv_left.setOnClickListener(listener);
        return (T) this;
    }

    /**
     * 设置左侧按钮 是否可见
     */
    @SuppressWarnings("unchecked")
    public T setLeftVisible(boolean visible) {
        tv_left.setVisibility(visible ? VISIBLE : GONE);
        return (T) this;
    }

    /**
     * 设置右侧更多按钮显示图像与监听器
     */
    @SuppressWarnings("unchecked")
    public T setRightMoreImgAndLis(int resId, View.OnClickListener listener) {
        // Setting the image and listener also makes the button visible, so callers need not show
        // it separately.
        ib_right_more.setImageResource(resId);
        ib_right_more.setOnClickListener(listener);
        ib_right_more.setVisibility(View.VISIBLE);
        return (T) this;
    }

    /**
     * 设置右侧更多按钮监听器
     */
    @SuppressWarnings("unchecked")
    public T setRightMoreLis(View.OnClickListener listener) {
        // The button is shown with whatever image it already had.
        ib_right_more.setOnClickListener(listener);
        ib_right_more.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public TextView getTitleView() {
        return tv_title;
    }

    public TextView getLeftView() {
        return tv_left;
    }

    public ImageButton getImageMore() {
        return ib_right_more;
    }

    @SuppressWarnings("unchecked")
    public T setLeftText(int resId) {
        tv_left.setText(resId);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setLeftText(CharSequence text) {
        tv_left.setText(text);
        return (T) this;
    }
}
