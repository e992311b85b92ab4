/*
 * Binds each ShareRecordEntity into a WNAdapter row, showing the nickname, one of two fixed labels
 * chosen by the distributor flag, and a formatted day.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.vshop.ShareRecordEntity;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class ShareRecordAdapter extends WNAdapter {


    public ShareRecordAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setData(ViewHolder holder, Object data) {
        bindRecord(holder, ((ShareRecordEntity)data));
    }

    public void bindRecord(ViewHolder holder, ShareRecordEntity record) {
        holder.setText(R.id.userNameTv, record.getNick_name());//昵称
        // Only the exact string "1" selects the shop-owner label; null or any other value selects
        // the other label.
        holder.setText(R.id.stateTv, "1".equals(record.getIs_distributer()) ? "Ta店主" : "Ta不是店主");
        if (!TextUtils.isEmpty(record.getDate())) {
            // The date must be a numeric string, which is parsed as a long for TimeUtil. A
            // non-numeric value throws NumberFormatException, and an empty one leaves the field
            // unset.
            holder.setText(R.id.purchaseDateTv, TimeUtil.getTimeFormatDay(Long.parseLong(record.getDate())));
        }
    }
}
