/*
 * One entry in an update-content list: initView inflates the item layout and binds a number view
 * and a content view, and setData fills in the content text.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;

/**
 * 更新内容的单项
 */

public class SingleUpdateContentView extends BaseView {
    private TextView numberTv;
    private TextView contentTv;

    public SingleUpdateContentView(Context context) {
        super(context);
    }

    public SingleUpdateContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleUpdateContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // The layout is attached to this view, so the bound children live inside it; setData
        // relies on initView having run first.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_update_content_item, this);
        numberTv = (TextView) view.findViewById(R.id.numberTv);
        contentTv = (TextView) view.findViewById(R.id.contentTv);
    }

    public void setData(String str){
        contentTv.setText(str);
    }
}
