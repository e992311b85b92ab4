/*
 * Feeds a wheel picker one WheelItem per CityEntity, labelled with getN(). A given convertView is
 * cast to WheelItem and reused instead of building a new item.
 */
package com.talrera.ecapp.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.ecapp.entity.setting.address.CityEntity;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;

public class CityWheelAdapter extends BaseWheelAdapter<CityEntity> {
    private Context mContext;

    public CityWheelAdapter(Context context) {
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
        // With an empty mList the item shows an empty string, so bindView never reads an element
        // that is not there.
        if (mList.size() != 0) {
            item.setText(mList.get(position).getN());
        } else

        {
            item.setText("");
        }
        return item;
    }
}
