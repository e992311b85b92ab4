/*
 * Adapter for the user's order list, built from MineOrderEntity rows. bindItem fills each row: the
 * time, a stack of goods views, the action buttons chosen by order status, a finished or expired
 * flag, and click targets that open order detail, shipping and goods screens. The confirm-receipt
 * flow crosses several members: the confirm tap stores the button and row index in selectedView
 * and selectedPosition, the dialog's yes button hides the button and sends confirmOrder, and the
 * result comes back to onResultSuccess or onResultFail on this adapter. The view fields are shared
 * across rows and point at whichever row was bound most recently.
 */
package com.talrera.ecapp.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.MineOrderEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.mine.activity.CheckShippingActivity;
import com.talrera.ecapp.module.shopping.activity.OrdersPayActivity;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.utils.JsonUtil;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.OrderSingleCommodityView;
import com.talrera.ecapp.view.dialog.BaseDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class MineOrderAdapter extends WNAdapter implements OnResultListener {

    /**
     * These view fields are overwritten on every bind and only hold the most recently bound row's
     * views; click handlers read views from their own holder or the click instead.
     */
    private TextView orderStateTv;
    private TextView payTv;
    private TextView shipmentTv;
    private TextView confirmShipmentTv;
    private TextView receivedTv;
    private ImageView finishedFlag;

    private LinearLayout goodsContainer;
    private OrderSingleCommodityView commodityView;

    /**
     * Loaded once in the constructor, so binding never touches resources.
     */
    private String notPayText;
    private String notSendText;
    private String sendingText;
    private String totalPriceFormat;

    /**
     * One dialog is shared by all rows; the row it acts on is chosen by selectedPosition.
     */
    private BaseDialog confirmDialog;
    // confirm button that opened the dialog and the position of its order
    private TextView selectedView;
    /**
     * indexOf returns the first equal entity, or -1 if the entity is no longer in mData.
     */
    private int selectedPosition;

    @Override
    public void setData(ViewHolder holder, Object o) {
        bindItem(holder, (MineOrderEntity) o);
    }

    /**
     * The context must be an Activity, because initDialog casts it when building the dialog.
     */
    public MineOrderAdapter(Context context, int layoutId, List mineOrderEntities) {
        super(context, layoutId, mineOrderEntities);
        notPayText = context.getResources().getString(R.string.v_shop_order_not_pay);
        notSendText = context.getResources().getString(R.string.v_shop_order_not_send);
        sendingText = context.getResources().getString(R.string.v_shop_order_is_sending);
        totalPriceFormat = context.getResources().getString(R.string.mine_order_total_price);
        initDialog();
    }

    /**
     * Linear search removes the first order whose id matches and refreshes the list; with no match
     * nothing changes. The break right after removal stops the for-each before its iterator
     * advances past the modified list. Each stored order id must be non-null because equals is
     * called on it.
     */
    public void removeOrder(String orderId) {
        if (mData.size() > 0) {
            for (Object item : mData) {
                MineOrderEntity entity = (MineOrderEntity) item;
                if (entity.getOrder_id().equals(orderId)) {
                    mData.remove(entity);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Long.parseLong needs addTime to be a numeric string, or binding throws
     * NumberFormatException.
     */
    public void bindItem(ViewHolder holder, final MineOrderEntity entity) {
        holder.setText(R.id.mineMakeOrderTimeTv, TimeUtil.getTimeFormat(Long.parseLong(entity.getAddTime())));
        orderStateTv = holder.getView(R.id.mineOrderStateTv);
        goodsContainer = (LinearLayout) holder.getView(R.id.mineOrderGoodsView);
        // The goods are bound before the buttons, and both run before the flag logic, which
        // decides whether orderStateTv shows at all.
        bindGoodsList(holder, entity);
        updateButtons(holder, entity);
        // Listeners are set again on every bind, so a reused holder opens the entity it now shows,
        // not an earlier one.
        holder.getView(R.id.mineOrderDetailTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra(OrderDetailActivity.orderIdExtra, entity.getOrder_id());
                intent.putExtra(OrderDetailActivity.orderTypeExtra, OrderDetailActivity.myOrderType);
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.mineShipmentTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CheckShippingActivity.class);
                intent.putExtra(CheckShippingActivity.ORDER_ID_EXTRA, entity.getOrder_id());
                mContext.startActivity(intent);
            }
        });
        finishedFlag = (ImageView) holder.getView(R.id.finishedFlagIv);
        // Status strings are compared as text. "40", "50" and "65" show the shop_wanchen_icon
        // image, and "0" shows shop_shixiao_icon; either way the state text is hidden. Any other
        // value shows text from getStatusText, for example "30" gives sendingText.
        if (String.valueOf(65).equals(entity.getOrder_status())
                || String.valueOf(50).equals(entity.getOrder_status())
                || String.valueOf(40).equals(entity.getOrder_status())) {
            finishedFlag.setVisibility(View.VISIBLE);
            orderStateTv.setVisibility(View.GONE);
            finishedFlag.setImageResource(R.mipmap.shop_wanchen_icon);
        } else if (String.valueOf(0).equals(entity.getOrder_status())) {
            finishedFlag.setVisibility(View.VISIBLE);
            orderStateTv.setVisibility(View.GONE);
            finishedFlag.setImageResource(R.mipmap.shop_shixiao_icon);
        } else {
            finishedFlag.setVisibility(View.GONE);
            orderStateTv.setVisibility(View.VISIBLE);
            orderStateTv.setText(getStatusText(entity.getOrder_status()));
        }
    }

    /**
     * Integer.parseInt requires a numeric status. A status matching no case leaves the four
     * buttons with the visibility set by the holder's previous binding.
     */
    private void updateButtons(ViewHolder holder, final MineOrderEntity entity) {
        switch (Integer.parseInt(entity.getOrder_status())) {
            // Statuses 0 and 20 hide all four action buttons.
            case 0:
            case 20:
                holder.getView(R.id.mineShipmentTv).setVisibility(View.GONE);
                holder.getView(R.id.mineConfirmShipmentTv).setVisibility(View.GONE);
                holder.getView(R.id.mineReceivedTv).setVisibility(View.GONE);
                holder.getView(R.id.mineOrderPayTv).setVisibility(View.GONE);
                break;
            case 10:
                payTv = (TextView) holder.getView(R.id.mineOrderPayTv);
                payTv.setVisibility(View.VISIBLE);
                holder.getView(R.id.mineShipmentTv).setVisibility(View.GONE);
                holder.getView(R.id.mineConfirmShipmentTv).setVisibility(View.GONE);
                holder.getView(R.id.mineReceivedTv).setVisibility(View.GONE);
                payTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //先付款
                        Intent intent = new Intent(mContext, OrdersPayActivity.class);
                        intent.putExtra(OrdersPayActivity.payWithOrderKey, true);
                        intent.putExtra(OrdersPayActivity.orderIdKey, entity.getOrder_id());
                        intent.putExtra(OrdersPayActivity.orderPriceKey, entity.getOrder_total_price());
                        intent.putExtra(OrdersPayActivity.orderNumKey, entity.getOrder_num());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 30:
                shipmentTv = (TextView) holder.getView(R.id.mineShipmentTv);
                shipmentTv.setVisibility(View.VISIBLE);
                confirmShipmentTv = (TextView) holder.getView(R.id.mineConfirmShipmentTv);
                confirmShipmentTv.setVisibility(View.VISIBLE);
                holder.getView(R.id.mineOrderPayTv).setVisibility(View.GONE);
                holder.getView(R.id.mineReceivedTv).setVisibility(View.GONE);
                confirmShipmentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records which button and which row the dialog will act on, then opens
                        // it; the yes handler relies on both being set.
                        if (view instanceof TextView) {
                            selectedView = (TextView) view;
                            selectedPosition = mData.indexOf(entity);
                            confirmDialog.toggleDialog();
                        }
                    }
                });
                break;
            case 40:
            case 50:
            case 65:
                shipmentTv = (TextView) holder.getView(R.id.mineShipmentTv);
                shipmentTv.setVisibility(View.VISIBLE);
                receivedTv = (TextView) holder.getView(R.id.mineReceivedTv);
                receivedTv.setVisibility(View.VISIBLE);
                holder.getView(R.id.mineOrderPayTv).setVisibility(View.GONE);
                holder.getView(R.id.mineConfirmShipmentTv).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every per-goods list is indexed by photoList's positions, so each must be at least as long
     * as photoList or get throws.
     */
    private void bindGoodsList(ViewHolder holder, final MineOrderEntity entity) {
        // Holders are reused, so old goods views must be removed first; otherwise each rebind
        // would append another set.
        goodsContainer.removeAllViews();
        List<String> photoList = entity.getPhoto_list();
        List<String> gspList = entity.getGsp_list();
        List<String> countList = entity.getCount_list();
        List<String> nameList = entity.getName_list();
        List<String> priceList = entity.getPrice_list();
        List<String> idList = entity.getId_list();
        List<String> state_bsList = entity.getBonded_list();
        List<String> description_list = entity.getActivity_list();
        String description = "";
        for (int i = 0; i < photoList.size(); i++) {
            commodityView = new OrderSingleCommodityView(mContext);
            // A shorter activity list makes later goods reuse the last description read. For
            // example, with one description and three photos, all three goods show description 0.
            if (i < description_list.size()) {
                description = description_list.get(i);
            }
            commodityView.setOrderData(state_bsList.get(i), description, photoList.get(i), nameList.get(i), countList.get(i), gspList.get(i), priceList.get(i));
            commodityView.setGetMoneyTvVisible(false);
            commodityView.setRmbPicTvVisible(true);
            //last one
            if (i == (photoList.size() - 1)) {
                commodityView.setLastLineViewGone();
            }
            goodsContainer.addView(commodityView);
            // The goods id travels on the view's tag, so the shared listener shape reads it at
            // click time instead of capturing the loop index.
            commodityView.setTag(idList.get(i));
            commodityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String idValue = (String) view.getTag();
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.goodIdKey, idValue);
                    mContext.startActivity(intent);
                }
            });
        }
        // Formats the constant 1, the order total and the ship price into the
        // mine_order_total_price string.
        holder.setText(R.id.mineOrderAllDesTv, String.format(totalPriceFormat, 1, entity.getOrder_total_price(), entity.getShip_price()));
    }

    /**
     * Returns null for any status other than 10, 20 and 30.
     */
    private String getStatusText(String status) {
        String text = null;
        switch (Integer.parseInt(status)) {
            case 10:
                text = notPayText;
                break;
            case 20:
                text = notSendText;
                break;
            case 30:
                text = sendingText;
                break;
        }
        return text;
    }

    /**
     * With no logged-in account, the verify, token and user_id fields are left unset and the
     * request is still sent. Its outcome comes back to this adapter's OnResultListener methods.
     */
    private void confirmReceive(String order_id) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        if (App.account != null) {
            sendEntity.verify = App.account.getVerify();
            sendEntity.token = App.account.getToken();
            sendEntity.user_id = App.account.getUserId();
        }
        sendEntity.order_id = order_id;
        Singlton.getInstance(MineApi.class).confirmOrder(sendEntity, String.class, this);
    }

    private void initDialog() {
        confirmDialog = new BaseDialog((Activity) mContext, R.layout.dialog_shopping_delete, true);
        confirmDialog.setText(R.id.delContentTv, R.string.mine_order_confirm_dialog_content);
        confirmDialog.getView(R.id.yesTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden before the request is answered; onResultFail shows it
                // again, so the order stays confirmable if the call fails.
                selectedView.setVisibility(View.GONE);
                confirmReceive(((MineOrderEntity) mData.get(selectedPosition)).getOrder_id());
                confirmDialog.toggleDialog();
            }
        });
        confirmDialog.getView(R.id.noTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.toggleDialog();
            }
        });
    }

    @Override
    public void onResultSuccess(int id, Object result) {
        // Only a String result with code "100" shows the toast; any other code is a failure. The
        // list itself is not updated here.
        if (result instanceof String) {
            // The String result is the raw response text; JsonUtil.codeOf extracts the code
            // compared below.
            String orderId = (String) result;
            if ("100".equals(JsonUtil.codeOf(orderId))) {
                ToastUtil.showToast(mContext, "确认收货成功");
            } else {
                // A non-"100" code reuses the failure path, so the hidden confirm button reappears
                // and the failure toast shows.
                onResultFail(id, orderId);
            }
        }
    }

    /**
     * The order was not confirmed: its confirm button, hidden on the tap, shows again.
     */
    @Override
    public void onResultFail(int id, String errorMsg) {
        // selectedView is the last button tapped, so this assumes the failure belongs to the
        // latest confirm request.
        selectedView.setVisibility(View.VISIBLE);
        ToastUtil.showToast(mContext, "确认收货失败");
    }
}
