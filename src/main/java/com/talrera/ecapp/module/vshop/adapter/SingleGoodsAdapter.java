/*
 * Fills goods-management rows from the SingleGoodsEntity items held in WNAdapter's mData, and
 * sends the take-down and replenishment requests for them through ShopApi with this adapter as
 * listener. Each bind sets the square image, then the price and stock block, then the action
 * buttons. A tap records the item's current index in deleteIndex or replenishIndex. The matching
 * reply in onResultSuccess uses that index to update or remove the row, and after a removal the
 * owning fragment is told whether any rows remain.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsDelEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.home.GoodsReplenishEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.vshop.activity.BrandListActivity;
import com.talrera.ecapp.module.vshop.activity.GoodsManagerActivity;
import com.talrera.ecapp.module.vshop.fragment.SingleGoodsFragment;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class SingleGoodsAdapter extends WNAdapter implements OnResultListener {

    private RelativeLayout.LayoutParams goodImageParams;
    private ImageView goodImage;
    private String rmbPrefix, storeFormat, sellPersonsFormat;
    /**
     * Each holds the index from the latest tap of its kind and is read back when the reply
     * arrives.
     */
    private int deleteIndex,replenishIndex;
    /**
     * replenishTv is assigned in bindPrice and read in bindActions, so it refers to the row bound
     * most recently.
     */
    private TextView soldOutTv,replenishTv,shareTv,cloudDocumentTv;
    private SingleGoodsFragment fragment;

    public SingleGoodsAdapter(SingleGoodsFragment fragment, Context context, int layoutId, List<SingleGoodsEntity> data) {
        super(context, layoutId, data);
        rmbPrefix = context.getResources().getString(R.string.v_shop_rmb_pic);
        storeFormat = context.getResources().getString(R.string.v_shop_store);
        sellPersonsFormat = context.getResources().getString(R.string.v_shop_sell_persons);
        this.fragment = fragment;
        // The width is screenWidth * 107 / 375, so a 750 px screen gives 214; that value is used
        // for both the width and the height.
        float originalWidth = App.screenWidth * 107.0F / 375.0F;//设计稿比例：107*74.5
        float originalHeight = originalWidth * 74.5f / 107;
        goodImageParams = new RelativeLayout.LayoutParams((int)originalWidth, (int) originalWidth);
    }

    @Override
    public void setData(ViewHolder holder, Object data) {
        bindGoods(holder, (SingleGoodsEntity) data);
    }

    /**
     * bindPrice must run before bindActions. bindActions attaches its listener to replenishTv,
     * which bindPrice looks up for this row; in the reverse order, the listener would land on the
     * previous row's view or on null.
     */
    public void bindGoods(ViewHolder holder, SingleGoodsEntity goods) {
        goodImage = (ImageView) holder.getView(R.id.goodIv);
        goodImage.setLayoutParams(goodImageParams);
        ImageUtil.loadImg(mContext, goodImage, goods.getGoods_photo());

        bindPrice(holder, goods);

        bindActions(holder, goods);
    }

    private void bindActions(ViewHolder holder, final SingleGoodsEntity goods) {
        soldOutTv = (TextView) holder.getView(R.id.addTv);
        soldOutTv.setText(R.string.main_home_sold_out);
        soldOutTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.shop_xiajia_icon), null, null, null);
        soldOutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time, not captured at bind, so it matches mData
                // even after earlier rows were removed. indexOf depends on the entity's equals.
                deleteIndex = mData.indexOf(goods);
                deleteGoods(goods.getGoods_id(),goods.getId());
            }
        });
        cloudDocumentTv = (TextView) holder.getView(R.id.cloudDocumentTv);
        cloudDocumentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // Opens the goods detail marked as coming from goods management.
                intent.putExtra(GoodsDetailActivity.comeFromKey, GoodsDetailActivity.goodsManagerComeFromKey);
                intent.putExtra(GoodsDetailActivity.goodIdKey,goods.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        shareTv = (TextView) holder.getView(R.id.shareTv);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is delegated to the host screen; in any other kind of context the tap
                // does nothing.
                if(mContext instanceof GoodsManagerActivity) {
                    ((GoodsManagerActivity)mContext).showShareGoodsDialog(goods);
                }else if (mContext instanceof BrandListActivity) {
                    ((BrandListActivity)mContext).showGoodsShare(goods);
                }
            }
        });
        replenishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same tap-time indexOf lookup as the take-down button, so the reply
                // updates the row that is current at that moment.
                replenishIndex = mData.indexOf(goods);
                requestReplenishment(goods.getGoods_id());
            }
        });
    }

    private void bindPrice(ViewHolder holder, SingleGoodsEntity goods) {
        TextView historyPriceTv = (TextView) holder.getView(R.id.historyPriceTv);
        historyPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The old price is shown only when it is non-empty and differs from the current price;
        // flash sales below force it visible anyway.
        if (!TextUtils.isEmpty(goods.getGoods_price()) && !goods.getGoods_price().equals(goods.getGoods_current_price())) {
            historyPriceTv.setVisibility(View.VISIBLE);
        } else {
            historyPriceTv.setVisibility(View.GONE);
        }
        historyPriceTv.setText(rmbPrefix + goods.getGoods_price());
        holder.setText(R.id.descriptionTv, goods.getGoods_name());
        String goodsPrice = goods.getGoods_current_price();
        boolean isFlashSale  = false;
        TextView descriptionView = (TextView) holder.getView(R.id.descriptionTv);
        // Flash-sale items show the struck old price and the activity price: with current "79" and
        // activity "59", priceTv prints "59".
        if(GoodsEntity.FLASH_SALE.equals(goods.getStatus())){
            isFlashSale = true;
            historyPriceTv.setVisibility(View.VISIBLE);
            goodsPrice = goods.getGoods_activity_price();
        }
        // Rewrites descriptionTv with the name plus decorations from getBoned and the flash-sale
        // flag, replacing the plain text set just above.
        SpannableStringUtils.setImageAndText(mContext, descriptionView, goods.getGoods_name(),
                goods.getBoned(), isFlashSale);
        holder.setText(R.id.priceTv, goodsPrice);
        holder.setText(R.id.goodsProfitTv, goods.getGoods_profit());
        holder.setText(R.id.storeCountTv, String.format(storeFormat, goods.getGoods_inventory()));
        holder.setText(R.id.sellPersonsTv, String.format(sellPersonsFormat, goods.getGoods_saleing()));

        holder.setText(R.id.pointTv, goods.getPv());

        //补货
        replenishTv = (TextView) holder.getView(R.id.replenishmentTv);
        // A non-empty replenishment count swaps the stock line for the replenish button. Once
        // replenished, the label gets the count appended, for example label plus "5"; otherwise it
        // shows the bare label.
        if (!TextUtils.isEmpty(goods.getReplenishment_count())) {//是否有补货
            replenishTv.setVisibility(View.VISIBLE);
            holder.getView(R.id.storeCountTv).setVisibility(View.GONE);
            if(goods.isReplenishment_status()){ //是否补货过
                replenishTv.setText(mContext.getString(R.string.goods_replenishment) + goods.getReplenishment_count());
            }else {
                replenishTv.setText(mContext.getString(R.string.goods_replenishment));
            }
        } else {
            replenishTv.setVisibility(View.GONE);
            holder.getView(R.id.storeCountTv).setVisibility(View.VISIBLE);
        }
    }

    private void deleteGoods(String goods_id,String entityId) {

        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = goods_id;
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        // The reply reaches onResultSuccess, where any result that is not a GoodsReplenishEntity
        // is handled as the take-down reply.
        Singlton.getInstance(ShopApi.class).queryShopGoodsDetail(sendEntity, GoodsDelEntity.class, this);
    }
    /**
     * 商品补货
     */
    private void requestReplenishment(String goods_id) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = goods_id;
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        // Replenishment uses queryShopGoodsStock, and its reply is told apart from the take-down
        // reply by its GoodsReplenishEntity type.
        Singlton.getInstance(ShopApi.class).queryShopGoodsStock(sendEntity, GoodsReplenishEntity.class, this);
    }

    @Override
    public void onResultSuccess(int flag, Object obj) {
        if(obj instanceof GoodsReplenishEntity){
            GoodsReplenishEntity goodsReplenishEntity = (GoodsReplenishEntity) obj;
            // UPDATE marks the item as replenished and CANCEL clears that mark. Both copy the
            // count from the reply and redraw only that row, and any other code changes nothing.
            SingleGoodsEntity goodsEntity = (SingleGoodsEntity) mData.get(replenishIndex);
            if (goodsReplenishEntity.getCode().equals(GoodsReplenishEntity.UPDATE)) {
                goodsEntity.setReplenishment_count(goodsReplenishEntity.getCount());
                goodsEntity.setReplenishment_status(true);
                notifyItemChanged(replenishIndex);
                ToastUtil.showToast(mContext, mContext.getString(R.string.goods_replenishment_update));
            } else if (goodsReplenishEntity.getCode().equals(GoodsReplenishEntity.CANCEL)) {
                goodsEntity.setReplenishment_count(goodsReplenishEntity.getCount());
                goodsEntity.setReplenishment_status(false);
                notifyItemChanged(replenishIndex);
                ToastUtil.showToast(mContext, mContext.getString(R.string.goods_replenishment_cancel));
            }
        }else if ("100".equals(((GoodsDelEntity) obj).getCode())) {
            // Only code "100" takes the row off; any other code shows the failure.
            ToastUtil.showToast(mContext, R.string.del_success);
            // Removes just this row with an item-removal notification; later rows shift up by one,
            // which is why the click handlers look indexes up with indexOf.
            mData.remove(deleteIndex);
            notifyItemRangeRemoved(deleteIndex,1);
            // The fragment gets showContent(false) once the last row is gone, and
            // showContent(true) otherwise.
            if(mData.size()==0){
                fragment.showContent(false);
            }else{
                fragment.showContent(true);
            }
        } else {
            ToastUtil.showToast(mContext, "下架失败");
        }
    }

    /**
     * A failed request is ignored: no toast is shown and the stored indexes stay as they were.
     */
    @Override
    public void onResultFail(int flag, String cause) {

    }
}
