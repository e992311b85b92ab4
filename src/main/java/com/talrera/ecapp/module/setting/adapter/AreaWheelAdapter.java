/*
 * Feeds a wheel picker one WheelItem per AreaEntity, labelled with getS(). When the wheel passes a
 * convertView, bindView reuses it by casting it to WheelItem, so any recycled view must be one
 * this adapter created.
 */
package com.talrera.ecapp.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.ecapp.entity.setting.address.AreaEntity;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;

public class AreaWheelAdapter extends BaseWheelAdapter<AreaEntity> {

    private Context mContext;

    public AreaWheelAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        WheelItem item;
        if (convertView == null) {
            item = new WheelItem(mContext);
        } else {
            item = (WheelItem) convertView;
        }
        // There is no empty-list check here, so position must fall inside mList.
        item.setText(mList.get(position).getS());
        return item;
    }
}
