/*
 * Shows a shop's brands with a banner image, a name and a sales count, and lets the user take a
 * brand off the shelf or share it. setData casts each item to BrandManageEntity and calls
 * bindEntity, which sizes the image, binds the click listeners and fills the texts. A take-off
 * sends a request of type "brand". Its reply finds the entry's current row by id and passes to
 * onResultSuccess, which removes the row and tells the owning fragment whether any rows remain.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.brand.accept.BrandDelEntity;
import com.talrera.ecapp.entity.vshop.BrandManageEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.vshop.activity.GoodsManagerActivity;
import com.talrera.ecapp.module.vshop.fragment.BrandManageFragment;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class GrandManageAdapter extends WNAdapter implements OnResultListener {

    private ImageView brandImage;
    private TextView soldOutView;
    private TextView shareView;
    private int imageHeight;
    private int screenWidth;
    private LinearLayout.LayoutParams layoutParams;
    private String sellPersonsFormat;
    private int clickedPosition;
    /**
     * Fragment that receives showContent after each removal.
     */
    private BrandManageFragment fragment;

    @Override
    public void setData(ViewHolder holder, Object item) {
        bindEntity(holder, (BrandManageEntity) item);
    }

    public GrandManageAdapter(BrandManageFragment fragment, Context context, int layoutId, List<BrandManageEntity> data) {
        super(context, layoutId, data);

        screenWidth = App.screenWidth;
        // The banner spans the full screen width at a 375 to 178.5 ratio. For 1080 pixels the
        // height is 1080 * 178.5 / 375 = 514.08, truncated to 514.
        imageHeight = (int) (screenWidth * 178.5f / 375);
        layoutParams = new LinearLayout.LayoutParams(screenWidth, imageHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.fragment = fragment;

        sellPersonsFormat = context.getResources().getString(R.string.v_shop_sell_persons);
    }

    public void bindEntity(ViewHolder holder, BrandManageEntity entity) {
        brandImage = (ImageView) holder.getView(R.id.grandManageIv);

        brandImage.setLayoutParams(layoutParams);

        ImageUtil.loadImg(mContext, brandImage, entity.getBrand_photo());

        bindActions(holder, entity);

        holder.setText(R.id.brandNameTv, entity.getBrand_name());

        holder.setText(R.id.sellBrandPersonsTv, String.format(sellPersonsFormat, entity.getBrand_saleing()));
    }

    private void bindActions(ViewHolder holder, final BrandManageEntity entity) {
        soldOutView = (TextView) holder.getView(R.id.brandManageSoldOutTv);

        soldOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reply looks up the row of its own entry again before removing it.
                clickedPosition = mData.indexOf(entity);
                takeOffShelf(entity.getId(), entity.getBrand_id());
            }
        });

        shareView = (TextView) holder.getView(R.id.brandManageShareTv);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is handed to the hosting activity, and a click does nothing when the
                // context is any other type.
                if (mContext instanceof GoodsManagerActivity) {
                    GoodsManagerActivity activity = ((GoodsManagerActivity) mContext);
                    activity.showShareBrandDialog(entity);
                }
            }
        });
    }

    private void takeOffShelf(String goods_id, String brandId) {
        BaseSendEntity sendBody = new BaseSendEntity();
        // The entry's own id, not the brand id, is sent as id. The same value is used to find the
        // row when the reply comes back.
        sendBody.id = goods_id;
        if (App.account != null)
            sendBody.shop_id = App.account.getShopId();
        sendBody.brand_id = brandId;
        sendBody.type = "brand";

        // The id is kept for the reply because rows may have shifted or been removed by then. If
        // the entry is no longer in the list, the reply does nothing.
        final String entryId = goods_id;
        Singlton.getInstance(ShopApi.class).queryShopGoodsByBrand(sendBody, BrandDelEntity.class, new OnResultListener() {
            @Override
            public void onResultSuccess(int requestCode, Object result) {
                clickedPosition = indexOfEntry(entryId);
                if (clickedPosition >= 0) {
                    GrandManageAdapter.this.onResultSuccess(requestCode, result);
                }
            }

            @Override
            public void onResultFail(int requestCode, String errorMsg) {
                GrandManageAdapter.this.onResultFail(requestCode, errorMsg);
            }
        });
    }

    /**
     * Scans the list in order and compares ids with TextUtils.equals, which treats two nulls as
     * equal. Returns -1 when no entry matches, including for an empty list.
     */
    private int indexOfEntry(String id) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(id, ((BrandManageEntity) mData.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        // Only a reply with code "100" removes the stored row; any other code shows the failure,
        // and failures leave the list as it is. When the last row goes, the fragment switches to
        // its empty state.
        if (!"100".equals(((BrandDelEntity) result).getCode())) {
            ToastUtil.showToast(mContext, "下架失败");
            return;
        }
        ToastUtil.showToast(mContext, R.string.del_success);
        mData.remove(clickedPosition);
        notifyItemRangeRemoved(clickedPosition, 1);
        if (mData.size() == 0) {
            fragment.showContent(false);
        } else {
            fragment.showContent(true);
        }
    }

    @Override
    public void onResultFail(int requestCode, String errorMsg) {

    }
}
