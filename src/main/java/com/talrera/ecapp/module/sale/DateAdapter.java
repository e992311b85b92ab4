/*
 * Turns each string in the wheel's list into a WheelItem showing that text, reusing a passed-in
 * view when there is one.
 */
package com.talrera.ecapp.module.sale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;

public class DateAdapter extends BaseWheelAdapter<String> {

    private Context mContext;

    public DateAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to WheelItem, since this adapter creates no other kind.
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }

        ((WheelItem) convertView).setText(mList.get(position));
        return convertView;
    }
}
