/*
 * A LinearLayout that only inflates the view_top_table_item layout into itself. It uses the same
 * layout resource as TopTableScrollView but binds none of its children and has no setters.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dj.shop360.R;

public class TopItemView extends LinearLayout {

    private Context mContext;

    public TopItemView(Context context) {
        this(context, null, 0);
    }

    public TopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_top_table_item, this);
    }
}
