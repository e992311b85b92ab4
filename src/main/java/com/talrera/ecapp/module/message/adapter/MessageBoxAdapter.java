/*
 * Binds message category rows for the message box list, using a fixed item layout. setData casts
 * each item to MessageClassEntity and bindItem fills the name, latest message time and title,
 * icon, unread badge and bottom divider. Each visibility is set in both branches, so a recycled
 * row never keeps state from the entity it showed before.
 */
package com.talrera.ecapp.module.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.message.MessageClassEntity;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class MessageBoxAdapter extends WNAdapter {

    ImageView iconView;


    @Override
    public void setData(ViewHolder holder, Object data) {
        bindItem(holder, (MessageClassEntity) data);
    }

    public MessageBoxAdapter(Context context, List<MessageClassEntity> data) {
        super(context, R.layout.view_message_box_item, data);
    }

    public void bindItem(ViewHolder holder, MessageClassEntity entity) {
        holder.setText(R.id.NameTv, entity.getClass_name());
        // The time is formatted and shown only when message_time is non-empty; otherwise the label
        // is hidden.
        if (!TextUtils.isEmpty(entity.getMessage_time())) {
            holder.setText(R.id.TimeTv, TimeUtil.getTimeFormatDay(Long.parseLong(entity.getMessage_time())));
            holder.getView(R.id.TimeTv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.TimeTv).setVisibility(View.GONE);
        }

        holder.setText(R.id.TroduceTv, entity.getMessage_title());
        iconView = (ImageView) holder.getView(R.id.iconIv);
        ImageUtil.loadImg(mContext, iconView, entity.getClass_icon());
        // Exactly "0" hides the badge. Any other value is parsed, so non-numeric text throws.
        // Above 99 the badge shows "...": "150" gives "...", and "7" gives "7".
        if (entity.getNo_read_count().equals("0")) {
            holder.getView(R.id.numberTv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.numberTv).setVisibility(View.VISIBLE);
            if (Integer.parseInt(entity.getNo_read_count()) > 99)
                holder.setText(R.id.numberTv, "...");
            else
                holder.setText(R.id.numberTv, entity.getNo_read_count());
        }

        // The divider is hidden only for the last row; indexOf finds the first element equal to
        // this entity.
        if (mData.indexOf(entity) == mData.size() - 1) {
            holder.getView(R.id.lastlineView).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.lastlineView).setVisibility(View.VISIBLE);
        }
    }

}
