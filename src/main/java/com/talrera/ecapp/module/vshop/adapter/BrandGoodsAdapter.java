/*
 * Lists the goods of one brand and offers actions on each item: take it off the shelf, open its
 * detail page, share it, or request replenishment. setData casts each item and calls bindGoods,
 * which sizes the image and then calls bindPrice before bindActions. That order is required
 * because bindPrice assigns replenishView, and bindActions gives it a click listener. Take-off
 * replies arrive as a raw JSON String and replenishment replies as a GoodsReplenishEntity. The
 * shared onResultSuccess tells the two apart by type and finds the affected row through
 * clickedPosition or replenishPosition.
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
import com.talrera.ecapp.entity.home.GoodsReplenishEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.vshop.activity.BrandListActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandGoodsAdapter extends WNAdapter implements OnResultListener {

    private ImageView goodsImage;
    private RelativeLayout.LayoutParams layoutParams;
    private TextView addButton;
    private TextView cloudDocumentView;
    private TextView shareView;
    private String priceFormat;
    private String storeFormat;
    private String sellPersonsFormat;
    private String profitFormat;
    /**
     * Row that onResultSuccess removes after a successful take-off reply. It is set on click and
     * set again from the captured entity when the reply arrives.
     */
    private int clickedPosition;
    private String brandId;
    private View lastLineView;
    private TextView replenishView;
    /**
     * Row read when a replenishment reply arrives. It holds the row of the latest replenishment
     * click.
     */
    private int replenishPosition;

    @Override
    public void setData(ViewHolder holder, Object item) {
        bindGoods(holder, (SingleGoodsEntity) item);
    }

    public BrandGoodsAdapter(Context context, int layoutId, List<SingleGoodsEntity> data, String brandId) {
        super(context, layoutId, data);

        // The format strings are read once here and reused on every bind.
        priceFormat = context.getResources().getString(R.string.v_shop_rmb_pic);
        storeFormat = context.getResources().getString(R.string.v_shop_store);
        sellPersonsFormat = context.getResources().getString(R.string.v_shop_sell_persons);
        profitFormat = context.getResources().getString(R.string.v_shop_profit);
        this.brandId = brandId;

        // The image box is a square whose side takes 107 of 375 units of the screen width. For a
        // 1080-pixel screen that is 1080 * 107 / 375 = 308.16, truncated to 308 pixels. Every row
        // shares this one params object.
        float width = App.screenWidth * 107f / 375;
        float height = width * 74.5f / 107;
        layoutParams = new RelativeLayout.LayoutParams((int) width, (int) width);
    }

    public void bindGoods(ViewHolder holder, SingleGoodsEntity entity) {
        View goodsIvView = holder.getView(R.id.goodsIvView);
        goodsImage = (ImageView) holder.getView(R.id.goodIv);

        goodsIvView.setLayoutParams(layoutParams);

        ImageUtil.loadImg(mContext, goodsImage, entity.getGoods_photo());

        bindPrice(holder, entity);

        bindActions(holder, entity);
        lastLineView = holder.getView(R.id.lastLineView);
        // indexOf finds the entity's index in the data, and the divider is hidden only when that
        // index is the last one.
        if (mData.indexOf(entity) == mData.size() - 1) {
            lastLineView.setVisibility(View.GONE);
        } else {
            lastLineView.setVisibility(View.VISIBLE);
        }
    }

    private void bindActions(ViewHolder holder, final SingleGoodsEntity entity) {
        addButton = (TextView) holder.getView(R.id.addTv);
        addButton.setText(R.string.main_home_sold_out);
        addButton.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.shop_xiajia_icon), null, null, null);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored on the adapter; each take-off request looks up its own row
                // again when its reply arrives.
                clickedPosition = mData.indexOf(entity);
                takeOffShelf(entity.getGoods_id());
            }
        });

        cloudDocumentView = (TextView) holder.getView(R.id.cloudDocumentTv);
        cloudDocumentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.comeFromKey, GoodsDetailActivity.goodsManagerComeFromKey);
                intent.putExtra(GoodsDetailActivity.goodIdKey, entity.getGoods_id());
                intent.putExtra(GoodsDetailActivity.goodNameKey, entity.getGoods_name());
                mContext.startActivity(intent);
            }
        });

        shareView = (TextView) holder.getView(R.id.shareTv);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is handed to the hosting activity, and a click does nothing when the
                // context is any other type.
                if (mContext instanceof BrandListActivity) {
                    BrandListActivity activity = ((BrandListActivity) mContext);
                    activity.showGoodsShare(entity);
                }
            }
        });

        // replenishView was assigned by bindPrice for this same holder just before this method
        // ran.
        replenishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replenishPosition = mData.indexOf(entity);
                requestReplenishment(entity.getGoods_id());
            }
        });
    }

    private void bindPrice(ViewHolder holder, SingleGoodsEntity entity) {
        TextView historyPriceView = (TextView) holder.getView(R.id.historyPriceTv);
        historyPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through original price is shown only when it is non-empty and differs from
        // the current price. For example, "99" against "79" shows it and "79" against "79" hides
        // it. Its text is set in both cases.
        if (!TextUtils.isEmpty(entity.getGoods_price()) && !entity.getGoods_price().equals(entity.getGoods_current_price())) {
            historyPriceView.setVisibility(View.VISIBLE);
        } else {
            historyPriceView.setVisibility(View.GONE);
        }

        historyPriceView.setText(priceFormat + entity.getGoods_price());
        holder.setText(R.id.descriptionTv, entity.getGoods_name());
        holder.setText(R.id.priceTv, entity.getGoods_current_price());
        holder.setText(R.id.goodsProfitTv, entity.getGoods_profit());
        holder.setText(R.id.storeCountTv, String.format(storeFormat, entity.getGoods_inventory()));
        holder.setText(R.id.sellPersonsTv, String.format(sellPersonsFormat, entity.getGoods_saleing()));
        replenishView = (TextView) holder.getView(R.id.replenishmentTv);
        // null 没补货数量
        if (TextUtils.isEmpty(entity.getReplenishment_count())) {
            replenishView.setVisibility(View.GONE);
            holder.getView(R.id.storeCountTv).setVisibility(View.VISIBLE);
        } else { // 有补货
            replenishView.setVisibility(View.VISIBLE);
            holder.getView(R.id.storeCountTv).setVisibility(View.GONE);
            // Once a count exists, the replenishment view replaces the stock count. The count
            // itself is appended only while the status flag is true.
            if (entity.isReplenishment_status()) {
                replenishView.setText(mContext.getString(R.string.goods_replenishment) + entity.getReplenishment_count());
            } else {
                replenishView.setText(mContext.getString(R.string.goods_replenishment));
            }
        }
    }

    private void takeOffShelf(String id) {

        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = id;
        sendEntity.brand_id = brandId;
        // With no logged-in account, the shop id stays unset.
        if (App.account != null)
            sendEntity.shop_id = App.account.getShopId();
        // "goods" marks a single-item take-off; the brand adapter sends "brand" through the same
        // request.
        sendEntity.type = "goods";

        // The item is captured at send time so the reply can find its current row. For example, if
        // row 3 is clicked and row 1 is removed before the reply, the item now resolves to row 2.
        // If the item is gone, the reply is dropped.
        final Object goods = mData.get(clickedPosition);
        // Asking for a raw String is how onResultSuccess later recognises this reply as a
        // take-off.
        Singlton.getInstance(ShopApi.class).queryShopGoodsByBrand(sendEntity, String.class, new OnResultListener() {
            @Override
            public void onResultSuccess(int requestCode, Object result) {
                int position = mData.indexOf(goods);
                if (position < 0) {
                    return;
                }
                clickedPosition = position;
                BrandGoodsAdapter.this.onResultSuccess(requestCode, result);
            }

            @Override
            public void onResultFail(int requestCode, String errorMsg) {
                BrandGoodsAdapter.this.onResultFail(requestCode, errorMsg);
            }
        });
    }

    private void requestReplenishment(String replenishment_gid) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = replenishment_gid;
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        // The adapter itself is the listener here, so the reply reaches onResultSuccess directly
        // as a GoodsReplenishEntity.
        Singlton.getInstance(ShopApi.class).queryShopGoodsStock(sendEntity, GoodsReplenishEntity.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        if (result instanceof String) {

            JSONObject object;
            String stringResult = (String) result;
            try {
                object = new JSONObject(stringResult);
                String resultCode = object.optString("code");
                // Code "100" means success: the row is removed and one removed item is reported to
                // the view. Other codes, and replies that fail to parse as JSON, leave the list
                // unchanged.
                if ("100".equals(resultCode)) {
                    ToastUtil.showToast(mContext, R.string.del_success);
                    mData.remove(clickedPosition);
                    notifyItemRangeRemoved(clickedPosition, 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (result instanceof GoodsReplenishEntity) {
            GoodsReplenishEntity entity = (GoodsReplenishEntity) result;
            SingleGoodsEntity goods = (SingleGoodsEntity) mData.get(replenishPosition);
            // UPDATE and CANCEL both store the returned count. The status flag then decides
            // whether bindPrice shows that count when the row is rebound. Any other code changes
            // nothing.
            if (entity.getCode().equals(GoodsReplenishEntity.UPDATE)) {
                goods.setReplenishment_count(entity.getCount());
                goods.setReplenishment_status(true);
                notifyItemChanged(replenishPosition);
                ToastUtil.showToast(mContext, mContext.getString(R.string.goods_replenishment_update));
            } else if (entity.getCode().equals(GoodsReplenishEntity.CANCEL)) {
                goods.setReplenishment_count(entity.getCount());
                goods.setReplenishment_status(false);
                notifyItemChanged(replenishPosition);
                ToastUtil.showToast(mContext, mContext.getString(R.string.goods_replenishment_cancel));
            }
        }
    }

    @Override
    public void onResultFail(int requestCode, String errorMsg) {

    }

}
