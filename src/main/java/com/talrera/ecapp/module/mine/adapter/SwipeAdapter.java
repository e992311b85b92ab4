/*
 * Backs a swipe-menu RecyclerView of coupons for ShoppingCoinActivity. The activity fills the list
 * through appendCoupons, and selection, lookup and removal all work on that same list, either by
 * position or by coupon id. onCreateContentView inflates each row, onCompatCreateViewHolder wraps
 * it, and bindViewHolder fills it. bindViewHolder colors each row by coupon status and, for usable
 * coupons, opens a bottom share dialog with the coupon's link. Row taps go to an
 * OnClickItemListener as the row's position.
 */
package com.talrera.ecapp.module.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.mine.ShoppingCoinEntity;
import com.talrera.ecapp.module.mine.activity.ShoppingCoinActivity;
import com.talrera.ecapp.share.MyShareManager;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.view.dialog.SendShoppingCoinDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券列表的侧滑菜单适配器
 */
public class SwipeAdapter extends SwipeMenuAdapter {

    /**
     * Used to inflate rows, build holders and the share dialog, and look up resources.
     */
    private ShoppingCoinActivity activity;
    private List<ShoppingCoinEntity> coupons;
    /**
     * Colors and strings are resolved once in the constructor, so binding a row needs no resource
     * lookups.
     */
    private int colorRed;
    private int colorLightGray;
    private int colorGrayLight;
    private int colorGray;
    private int colorDarkGray;
    private String needUserText;
    private String losingEfficacyText;
    private OnClickItemListener listener;
    /**
     * Created on the first share click and reused after that.
     */
    private SendShoppingCoinDialog shareDialog;

    public SwipeAdapter(ShoppingCoinActivity activity) {
        this.activity = activity;
        coupons = new ArrayList<ShoppingCoinEntity>();
        colorRed = activity.getResources().getColor(R.color.main_theme_red);
        colorLightGray = activity.getResources().getColor(R.color.c_C7CBCD);
        colorGrayLight = activity.getResources().getColor(R.color.c_C8CBCD);
        colorGray = activity.getResources().getColor(R.color.main_theme_gray);
        colorDarkGray = activity.getResources().getColor(R.color.c_66676A);
        needUserText = activity.getResources().getString(R.string.shopping_coin_need_user);
        losingEfficacyText = activity.getResources().getString(R.string.shopping_coin_losing_efficacy);
    }

    /**
     * A null or empty page is ignored and causes no refresh; otherwise the items are added at the
     * end and the whole list is redrawn.
     */
    public void appendCoupons(List<ShoppingCoinEntity> data) {
        if (data != null && data.size() > 0) {
            coupons.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新选中状态
     */
    public void updateSelection(ShoppingCoinEntity selectCoupon) {
        // Matches by coupon id, copies only the selected flag onto the first stored coupon with
        // that id, and redraws just that row. Other coupons keep their flags, so a previous
        // selection is not cleared here. With no coupons loaded nothing happens.
        if (selectCoupon != null && coupons.size() > 0) {
            //查找出该代金券的位置，找不到时刷新第一项
            int posi = 0;
            for (int i = 0; i < coupons.size(); i++) {
                ShoppingCoinEntity coupon = coupons.get(i);
                if (coupon.getCoupon_id().equals(selectCoupon.getCoupon_id())) {
                    coupon.setSelected(selectCoupon.isSelected());
                    posi = i;
                    break;
                }
            }
            notifyItemChanged(posi);
        }
    }

    /**
     * 获取选中的代金券
     */
    public ShoppingCoinEntity getSelectedCoupon() {
        // Returns the first selected coupon in list order, or null when none is selected.
        for (ShoppingCoinEntity coupon : coupons) {
            if (coupon.isSelected()) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * 根据位置删除代金券
     */
    public void removeCoupon(int couponPosi) {
        // Positions at or past the end are ignored. The whole list is redrawn rather than one row,
        // so every row rebinds and its click listener picks up its new position.
        if (couponPosi < coupons.size()) {
            coupons.remove(couponPosi);
            notifyDataSetChanged();
        }
    }

    /**
     * 根据位置获取代金券
     */
    public ShoppingCoinEntity getCoupon(int couponPosi) {
        // Returns null for positions at or past the end.
        if (couponPosi < coupons.size()) {
            return coupons.get(couponPosi);
        }
        return null;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // 这里返回条目界面内容的View，它会被添加到RecyclerView中。
        return LayoutInflater.from(activity).inflate(R.layout.view_shopping_coin_normal, parent, false);
    }

    /**
     * Not an override; it is the one place holders are built, and onCompatCreateViewHolder calls
     * it.
     */
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createViewHolder(realContentView, viewType);
    }

    /**
     * The position is fixed when the row is bound, so it stays right only until the list changes
     * and the row rebinds. The listener is read at tap time, so a listener set after binding still
     * gets taps.
     */
    private void setItemClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(position);
                }
            }
        });
    }

    /**
     * 绑定代金券数据
     */
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        // Both branches set the colors of the same views, because a recycled holder keeps whatever
        // colors its previous coupon left. Only usable coupons get a share click handler.
        final ShoppingCoinEntity coupon = coupons.get(position);
        //代金券可用
        if (ShoppingCoinEntity.NORMAL_COUPON == coupon.getCoupon_status()) {
            viewHolder.setTextColor(R.id.moneyCountTv, colorRed);
            viewHolder.setTextColor(R.id.shoppingCoinNameTv, colorGray);
            viewHolder.setTextColor(R.id.sendCoinTv, colorRed);
            viewHolder.setTextColor(R.id.userTimeTv, colorDarkGray);
            viewHolder.setTextColor(R.id.rmbTv, colorRed);
            viewHolder.setText(R.id.userStateTv, needUserText);
            viewHolder.getView(R.id.sendCoinTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the share link from the coupon id with the COUPON_SHARE kind, then
                    // shows the dialog.
                    showShareDialog(MyShareManager.getInstance().getSiteUrl(MyShareManager.COUPON_SHARE, coupon.getCoupon_id()));
                }
            });
        } else {
            viewHolder.setTextColor(R.id.moneyCountTv, colorLightGray);
            viewHolder.setTextColor(R.id.rmbTv, colorLightGray);
            viewHolder.setTextColor(R.id.sendCoinTv, colorLightGray);
            viewHolder.setTextColor(R.id.userTimeTv, colorGrayLight);
            viewHolder.setTextColor(R.id.shoppingCoinNameTv, colorLightGray);
            viewHolder.setText(R.id.userStateTv, losingEfficacyText);
        }
        if (coupon.isSelected()) {
            // INVISIBLE keeps the marker's layout space, so rows do not shift when the selection
            // changes.
            viewHolder.getView(R.id.selectedIv).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.selectedIv).setVisibility(View.INVISIBLE);
        }
        // Concatenating with "" turns the value into text; a null name shows as "null".
        viewHolder.setText(R.id.shoppingCoinNameTv, coupon.getCoupon_name() + "");
        viewHolder.setText(R.id.moneyCountTv, coupon.getCoupon_amount() + "");

        // Each time is parsed as a number only when it is non-empty; an empty time leaves its side
        // blank, so a missing end time gives text ending in the dash. A non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        String startTime = !TextUtils.isEmpty(coupon.getCoupon_addTime()) ? TimeUtil.getTimeFormatYearMonthDay(Long.parseLong(coupon.getCoupon_addTime()))  : "";
        String endTime = !TextUtils.isEmpty(coupon.getCoupon_endTime()) ? TimeUtil.getTimeFormatYearMonthDay(Long.parseLong(coupon.getCoupon_endTime())) : "";
        viewHolder.setText(R.id.userTimeTv, startTime + "-" + endTime);
        setItemClickListener(viewHolder.getConvertView(), position);
    }

    @Override
    public int getItemViewType(int dataPosition) {
        // Using the status as view type gives each coupon status its own view type.
        return coupons.get(dataPosition).getCoupon_status();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    private void showShareDialog(String url) {
        // The dialog is built once and anchored at the bottom; each call replaces its share data
        // and then toggles it.
        if (shareDialog == null) {
            shareDialog = new SendShoppingCoinDialog(activity, true);
            shareDialog.setGravity(Gravity.BOTTOM);
        }
        shareDialog.setShareData(url);
        shareDialog.toggleDialog();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen that owns the list; it receives the tapped row's position.
     */
    public interface OnClickItemListener {

        void onItemClick2(int position);
    }
}
