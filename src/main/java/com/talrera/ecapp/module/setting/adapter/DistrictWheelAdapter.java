/*
 * Feeds a wheel picker one WheelItem per DistrictEntity, labelled with getDistrictName(). A given
 * convertView is cast to WheelItem and reused instead of being created again.
 */
package com.talrera.ecapp.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.ecapp.entity.shopping.DistrictEntity;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;

public class DistrictWheelAdapter extends BaseWheelAdapter<DistrictEntity> {

    private Context mContext;

    public DistrictWheelAdapter(Context context) {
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
        // There is no empty-list check, so position must be inside mList.
        item.setText(mList.get(position).getDistrictName());
        return item;
    }
}
