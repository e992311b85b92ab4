/*
 * Binds message entities into list rows, filling one of two row shapes depending on the message
 * type given at construction. setData casts each item to MessageEntity and passes it to
 * bindEntity. bindEntity sends order messages to bindOrderEntity and every other type to
 * bindNormalEntity. Both paths show the title cut to 30 characters, a formatted add time and a
 * photo. The order path also shows the goods name and order id from the message's nested order
 * info.
 */
package com.talrera.ecapp.module.message.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.message.MessageEntity;
import com.talrera.ecapp.module.message.activity.MessageBoxActivity;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class CustomMessageAdapter extends WNAdapter {

    /**
     * Compared against MessageBoxActivity.CLASS_ORDERS on every bind, so it must not be null.
     */
    private String messageType;// 类型
    private TextView titleView, detailsView, goodNameView, orderNumberView;

    @Override
    public void setData(ViewHolder holder, Object data) {
        // Any list element that is not a MessageEntity fails here with a ClassCastException.
        bindEntity(holder, (MessageEntity) data);
    }

    public CustomMessageAdapter(Context context, int itemLayoutId, List<MessageEntity> data, String type) {
        super(context, itemLayoutId, data);
        messageType = type;
    }

    public void bindEntity(ViewHolder vh, MessageEntity item) {
        if (messageType.equals(MessageBoxActivity.CLASS_ORDERS)) {
            bindOrderEntity(vh, item);
        } else {
            bindNormalEntity(vh, item);
        }
    }

    private void bindNormalEntity(ViewHolder vh, MessageEntity item) {
        titleView = (TextView) vh.getView(R.id.titleTv);
        detailsView = (TextView) vh.getView(R.id.detailsTv);
        titleView.setText(StringUtils.stringOmit(item.getTitle(), 30));
        // addTime must be a decimal number string; Long.parseLong throws NumberFormatException for
        // null or non-numeric text.
        String timeFormat = TimeUtil.getTimeFormat(Long.parseLong(item.getAddTime()));
        // The same formatted time is written to both timeTv and time2Tv.
        vh.setText(R.id.timeTv, timeFormat);
        vh.setText(R.id.time2Tv, timeFormat);
        ImageView imageView = (ImageView) vh.getView(R.id.photoIv);
        ImageUtil.loadImg(mContext, imageView, item.getPhoto());

    }

    private void bindOrderEntity(ViewHolder vh, MessageEntity item) {
        titleView = (TextView) vh.getView(R.id.titleTv);
        detailsView = (TextView) vh.getView(R.id.detailsTv);
        goodNameView = (TextView) vh.getView(R.id.goodNameTv);
        orderNumberView = (TextView) vh.getView(R.id.orderNumberTv);
        titleView.setText(StringUtils.stringOmit(item.getTitle(), 30));
        vh.setText(R.id.timeTv, TimeUtil.getTimeFormat(Long.parseLong(item.getAddTime())));
        ImageView mtextView = (ImageView) vh.getView(R.id.photoIv);
        // Order rows take the photo from the order info rather than the message itself, so
        // getOrder_info() must be non-null for order messages.
        ImageUtil.loadImg(mContext, mtextView, item.getOrder_info().getOrder_goods_photo());
        goodNameView.setText(item.getOrder_info().getOrder_goods_name());
        // The msg_order_id format string receives the order id as its argument.
        String orderText = String.format(mContext.getString(R.string.msg_order_id), item.getOrder_info().getOrder_id());
        orderNumberView.setText(orderText);
    }
}
