/*
 * Draws the 26 capital letters in equal-height rows down the view and maps touches to those rows.
 * A press or drag picks the row under the finger. Once setListView has supplied both a list and
 * its section indexer, the bar asks the indexer for that letter's position and scrolls the list
 * there. Before that call, touches are still consumed but move nothing.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The A-Z index beside a list: touching a letter moves the list to the first item of that
 * letter's section (the indexer's getPositionForSection of the letter), if it has one.
 */
public class SildBar extends View {

    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private ListView listView;
    private SectionIndexer sectionIndexer;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SildBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp is converted to pixels by hand with the scaled density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView, SectionIndexer sectionIndexer) {
        this.listView = listView;
        this.sectionIndexer = sectionIndexer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each baseline sits a quarter row above its row's bottom; e.g. a 520 px tall view has
            // 20 px rows, so A is drawn at y 15.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The row comes from the touch's share of the height: y 130 in a 520 px view gives
            // index 6, which is G. Drags above or below the view clamp to A or Z.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            if (listView != null && sectionIndexer != null) {
                // The letter's char is widened to int and passed as the section number.
                int position = sectionIndexer.getPositionForSection(LETTERS[index]);
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
            return true;
        }
        // Lifting the finger is consumed too.
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
