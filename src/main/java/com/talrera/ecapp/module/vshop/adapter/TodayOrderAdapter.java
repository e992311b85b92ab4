/*
 * Binds one list row per day of paid orders: the date text, a flag image that differs for the
 * group at position 0 of the data list, and a stack of per-order child views that is rebuilt on
 * each bind. Each child view carries its order id as a tag. Clicking it opens OrderDetailActivity,
 * marked as the user's own order when the buyer name matches the logged-in account and as a shop
 * order otherwise. After filling, the date text and the stack are measured so a side flagView can
 * be sized to their combined height.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.vshop.TodayOrderEntity;
import com.talrera.ecapp.entity.vshop.VShopOrderEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.view.OrderSingleTodayView;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

/**
 * Description :今日付款订单适配器
 */
public class TodayOrderAdapter extends WNAdapter {
    /**
     * bindItem sets this just before it calls fillOrders, which reads it. It always points at the
     * row bound last, so fillOrders depends on that call order.
     */
    private LinearLayout orderContainer;
    private ImageView flagImage;
    private String buyerName;

    @Override
    public void setData(ViewHolder holder, Object o) {
        bindItem(holder, (TodayOrderEntity) o);
    }

    public TodayOrderAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    public void bindItem(ViewHolder holder, TodayOrderEntity data) {
        flagImage = ((ImageView) holder.getView(R.id.flagShipIv));
        // indexOf scans with equals, so the selected icon goes to the group at position 0 and to
        // any later group equal to it. Every other group gets the unselected icon.
        if (mData.indexOf(data) == 0) {
            flagImage.setImageResource(R.mipmap.dingdan_icon_xuanzhong);
        } else {
            flagImage.setImageResource(R.mipmap.dingdan_icon_meixuanzhong);
        }
        holder.setText(R.id.todayTv, data.getTodayTime());
        orderContainer = (LinearLayout) holder.getView(R.id.orderTodayAllView);
        fillOrders(holder, data);
    }

    private void fillOrders(ViewHolder holder, TodayOrderEntity entity) {
        // Rows are recycled, so the order views from an earlier bind are removed first. Without
        // this they would pile up under the new ones.
        orderContainer.removeAllViews();
        for (int i = 0; i < entity.getMemberEntity().size(); i++) {
            final VShopOrderEntity order = entity.getMemberEntity().get(i);
            // getAddTime is parsed as a long timestamp. A non-numeric value throws
            // NumberFormatException here and stops the bind.
            String timeStr = String.format(mContext.getString(R.string.today_order_pay_time), TimeUtil.getTimeFormatToday(Long.parseLong(order.getAddTime())));
            String orderNumberStr = String.format(mContext.getString(R.string.today_order_order_number), order.getOrder_num());
            String priceStr = String.format(mContext.getString(R.string.today_order_pay_amount), order.getOrder_total_price());
            // App.account is checked for null first. When no one is logged in, every buyer is
            // shown by the shortened name from stringOmit.
            if (App.account != null && App.account.getUserName().equals(order.getUser_name())) {
                buyerName = mContext.getResources().getString(R.string.buy_myself);
            } else {
                buyerName = StringUtils.stringOmit(order.getUser_name(), 5);
            }
            String buyerStr = String.format(mContext.getString(R.string.today_order_buy_user), buyerName);
            String profitStr = String.format(mContext.getString(R.string.today_order_profit), order.getOrder_total_profit());
            final OrderSingleTodayView orderSingleTodayView = new OrderSingleTodayView(mContext);
            orderSingleTodayView.setOrderData(orderNumberStr, buyerStr, priceStr, timeStr, profitStr);
            // The id is stored on the view, and the click handler reads it back from the tag.
            orderSingleTodayView.setTag(order.getOrder_id());
            orderSingleTodayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String orderId = (String) orderSingleTodayView.getTag();
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra(OrderDetailActivity.orderIdExtra, orderId);
                    // This is the same account check as above. It decides whether the detail
                    // screen opens as myOrderType or shopOrderType.
                    if (App.account != null && App.account.getUserName().equals(order.getUser_name())) {
                        intent.putExtra(OrderDetailActivity.orderTypeExtra, OrderDetailActivity.myOrderType);
                    } else {
                        intent.putExtra(OrderDetailActivity.orderTypeExtra, OrderDetailActivity.shopOrderType);
                    }
                    mContext.startActivity(intent);
                }
            });
            orderContainer.addView(orderSingleTodayView);
        }
        // Measuring after all children are added lets flagView match the full row height. For
        // example, a 40px date plus three 100px order views give a 340px flagView.
        holder.getView(R.id.todayTv).measure(-1, -2);
        orderContainer.measure(-1, -2);
        int totalHeight = holder.getView(R.id.todayTv).getMeasuredHeight() + orderContainer.getMeasuredHeight();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, totalHeight);
        View flagView = holder.getView(R.id.flagView);
        flagView.setLayoutParams(lp);
    }

}
