/*
 * Binds one shop order per list row: the formatted creation time, a status label, one commodity
 * view per purchased item, and a summary line with total and shipping price. The constructor loads
 * the three status labels and the price format from resources once, and getStatusText maps status
 * codes onto them. A badge image is shown or hidden depending on the status. The detail link opens
 * OrderDetailActivity as a shop order.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.vshop.VShopOrderEntity;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.view.OrderSingleCommodityView;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

/**
 * Description :微店订单列表适配器
 */
public class VShopOrderAdapter extends WNAdapter {
    /**
     * bindItem assigns this just before fillGoods reads it, so it always refers to the row being
     * bound.
     */
    private LinearLayout goodsContainer;
    private String notPayLabel;
    private String notSendLabel;
    private String sendingLabel;
    private String totalPriceFormat;
    /**
     * This holds only the commodity view created most recently in the fillGoods loop.
     */
    private OrderSingleCommodityView commodityView;

    @Override
    public void setData(ViewHolder holder, Object o) {
        bindItem(holder, (VShopOrderEntity) o);
    }

    public VShopOrderAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        notPayLabel = context.getResources().getString(R.string.v_shop_order_not_pay);
        notSendLabel = context.getResources().getString(R.string.v_shop_order_not_send);
        sendingLabel = context.getResources().getString(R.string.v_shop_order_is_sending);
        totalPriceFormat = context.getResources().getString(R.string.mine_order_total_price);
    }

    public void bindItem(ViewHolder holder, final VShopOrderEntity entity) {
        // getAddTime is parsed as a long timestamp. A non-numeric value throws here.
        holder.setText(R.id.makeOrderTimeTv, TimeUtil.getTimeFormat(Long.parseLong(entity.getAddTime())));
        holder.setText(R.id.orderStateTv, getStatusText(entity.getOrder_status()));
        goodsContainer = (LinearLayout) holder.getView(R.id.orderGoodsView);
        fillGoods(holder, entity);
        ImageView finishedIv = (ImageView) holder.getView(R.id.finishedFlagIv);
        // Status 65, 50 or 40 shows shop_wanchen_icon, and status 0 shows shop_shixiao_icon. Any
        // other status hides the badge with GONE, which also clears a badge left over from a
        // recycled row.
        if (String.valueOf(65).equals(entity.getOrder_status()) || String.valueOf(50).equals(entity.getOrder_status()) ||
                String.valueOf(40).equals(entity.getOrder_status())) {
            finishedIv.setVisibility(View.VISIBLE);
            finishedIv.setImageResource(R.mipmap.shop_wanchen_icon);
        } else if (String.valueOf(0).equals(entity.getOrder_status())) {
            finishedIv.setVisibility(View.VISIBLE);
            finishedIv.setImageResource(R.mipmap.shop_shixiao_icon);
        } else {
            finishedIv.setVisibility(View.GONE);
        }
        holder.getView(R.id.orderDetailTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra(OrderDetailActivity.orderIdExtra, entity.getOrder_id());
                intent.putExtra(OrderDetailActivity.orderTypeExtra, OrderDetailActivity.shopOrderType);
                mContext.startActivity(intent);
            }
        });
    }

    private void fillGoods(ViewHolder holder, VShopOrderEntity entity) {
        // Item views from an earlier bind of this recycled row are removed before the new ones are
        // added.
        goodsContainer.removeAllViews();
        List<String> photoList = entity.getPhoto_list();
        List<String> gspList = entity.getGsp_list();
        List<String> countList = entity.getCount_list();
        List<String> nameList = entity.getName_list();
        List<String> priceList = entity.getPrice_list();
        List<String> profitsList = entity.getProfits_list();
        List<String> bondedList = entity.getBonded_list();
        List<String> activityList = entity.getActivity_list();
        // keeps the previous item's activity when the list is shorter
        String bond = "";
        // photoList sets the item count. Every other list is read at the same index i, except
        // activityList, which may hold fewer entries.
        for (int i = 0; i < photoList.size(); i++) {
            commodityView = new OrderSingleCommodityView(mContext);
            if (i < activityList.size()) {
                bond = activityList.get(i);
            }
            commodityView.setVshopOrderData(bondedList.get(i), bond, photoList.get(i), nameList.get(i), countList.get(i), gspList.get(i), priceList.get(i), profitsList.get(i));
            commodityView.setGetMoneyTvVisible(true);
            commodityView.setRmbPicTvVisible(false);
            // Only the last item, for example index 2 of 3, gets setLastLineViewGone.
            if (i == photoList.size() - 1) {
                commodityView.setLastLineViewGone();
            }
            goodsContainer.addView(commodityView);
        }
        // The summary uses the format loaded in the constructor, with 1, the order total and the
        // shipping price as its three arguments.
        holder.setText(R.id.orderAllDesTv, String.format(totalPriceFormat, Integer.valueOf(1), entity.getOrder_total_price(), entity.getShip_price()));
    }

    private String getStatusText(String status) {
        String statusText = null;
        // Integer.parseInt throws on a non-numeric status. Codes 10, 20 and 30 map to notPayLabel,
        // notSendLabel and sendingLabel, and any other code returns null.
        switch (Integer.parseInt(status)) {
            case 10:
                statusText = notPayLabel;
                break;
            case 20:
                statusText = notSendLabel;
                break;
            case 30:
                statusText = sendingLabel;
                break;
            default:
                break;
        }
        return statusText;
    }
}
