/*
 * A tab label with an underline marker. setSelected colours the text theme red and shows the
 * marker when selected, and reverts to the default grey and hides the marker otherwise. Both
 * colours are read from resources once, when the view is built.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;

/**
 * 滚动条的item
 */

public class TableItem extends LinearLayout {

    private Context mContext;
    private TextView tableTv;
    private View redView;
    private int textDefaultColor;
    private int textThemeColor;
    public TableItem(Context context) {
        this(context, null, 0);
    }

    public TableItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_table_item, this);
        tableTv = (TextView) view.findViewById(R.id.tableTv);
        redView = view.findViewById(R.id.redView);

        // The colours are cached here so that setSelected does no resource lookups.
        textDefaultColor = mContext.getResources().getColor(R.color.main_top_default_gray);
        textThemeColor = mContext.getResources().getColor(R.color.main_theme_red);
    }

    @Override
    public void setSelected(boolean selected) {

        if (selected){
            tableTv.setTextColor(textThemeColor);
            redView.setVisibility(VISIBLE);
        }else{
            tableTv.setTextColor(textDefaultColor);
            // GONE rather than INVISIBLE, so the marker takes no space while the tab is
            // unselected.
            redView.setVisibility(GONE);
        }
    }

    public void setText(String str){
        tableTv.setText(str);
    }
}
