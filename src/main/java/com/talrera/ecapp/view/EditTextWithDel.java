/*
 * Shows a clear icon at the right end of a text field whenever it holds text, and clears the field
 * when a touch ends over that area. A TextWatcher re-checks the icon after every edit. An optional
 * DeleteListener is told after each clear.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.L;

/**
 * <p>描述：带删除便捷功能的EditText</p>
 */
public class EditTextWithDel extends AppCompatEditText {
    private static final String TAG = "EditTextWithDel";
    /**
     * Clear icon, loaded once in init and reused every time it is shown.
     */
    private Drawable imgAble;
    private Context mContext;
    private DeleteListener dl;

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public EditTextWithDel(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }


    private void init() {
        // 获取删除按钮的图片
        imgAble = mContext.getResources().getDrawable(
                R.drawable.delete_image);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                L.d(TAG, "onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                L.d(TAG, "beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                L.d(TAG, "afterTextChanged");
                // Re-checking after each edit shows the icon on the first character and hides it
                // when the text becomes empty.
                setDrawable();
            }
        });
        // Sets the icon for any text the field already holds at creation.
        setDrawable();
    }

    /**
     * 设置删除图片
     */
    public void setDrawable() {
        // Uses the drawable's intrinsic size as its bounds.
        if (length() < 1)
            setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        else
            setCompoundDrawablesWithIntrinsicBounds(null, null,
                    imgAble, null);
    }

    // 处理删除事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (imgAble != null && event.getAction() == MotionEvent.ACTION_UP) {
            L.d(TAG, "onTouchEvent");
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();

            Rect rect = new Rect();

            getGlobalVisibleRect(rect);
            // The hit area is the rightmost 65 pixels of the visible rectangle at full height. It
            // is checked whether or not the icon is currently shown.
            rect.left = rect.right - 65;
            if (rect.contains(eventX, eventY)) {
                // Clearing fires the TextWatcher, which hides the icon. The listener is called
                // after the text is already empty.
                setText("");
                delete();
            }
        }
        // The event still goes to the superclass, so normal focus and cursor handling continue.
        return super.onTouchEvent(event);
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    // 清除删除图片
    public void setGoneDrawable() {
        // Hides the icon until the next edit, when afterTextChanged shows it again if text
        // remains.
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null);
    }

    public interface DeleteListener {
        void onDelete();
    }

    public void setDeleteListener(DeleteListener dl) {
        this.dl = dl;
    }

    /**
     * Notifies the listener if one is set; the touch handler calls this right after clearing.
     */
    public void delete() {
        if (dl != null) {
            dl.onDelete();
        }
    }


}
