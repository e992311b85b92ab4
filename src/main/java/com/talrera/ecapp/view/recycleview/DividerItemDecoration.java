/*
 * Draws a divider after each row except the last and reserves the same gap through the item
 * offsets, so the divider sits in space of its own rather than over the next row. The drawable is
 * the android:listDivider of the style passed in; its intrinsic height is the gap in vertical
 * lists and its intrinsic width the gap in horizontal ones.
 */
package com.talrera.ecapp.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after every row but the last, drawn with the android:listDivider drawable of the
 * given style; its intrinsic height (vertical lists) or width (horizontal lists) is the gap.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation, int styleRes) {
        // Reads listDivider from styleRes alone; the array is recycled right after the drawable is
        // taken, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(styleRes, ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Compared only with LinearLayoutManager.VERTICAL; any other value is treated as
        // horizontal.
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Translation is added so the divider follows a row while it is animated or
                // dragged. Example: bottom 100, bottom margin 4, intrinsic height 2 gives a
                // divider from 104 to 106.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(parent, view)) {
            // The last row gets no gap, matching onDraw, which draws nothing after it.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    private boolean isLast(RecyclerView parent, View child) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter every row counts as last, so no gaps are reserved and nothing is drawn.
        return adapter == null || parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1;
    }
}
