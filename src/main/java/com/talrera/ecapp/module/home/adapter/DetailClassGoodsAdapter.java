/*
 * Binds each GoodsEntity row of a goods list, covering image, prices, stock, shelf state and
 * restock button, and handles the row's actions. Share, detail and document taps reach onClick
 * through the position stored in each view's tag. The shelf and restock buttons instead get
 * per-row listeners. Those listeners send ShopApi requests with this adapter as the result
 * listener. shelfPosition and replenishPosition carry the tapped row from the click to
 * onResultSuccess. That method picks the branch from the response class, updates the entity and
 * calls notifyItemChanged so the next bind shows the new state.
 */
package com.talrera.ecapp.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsAddEntity;
import com.talrera.ecapp.entity.home.GoodsDelEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.home.GoodsReplenishEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.dialog.ShareGoodsDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class DetailClassGoodsAdapter extends WNAdapter implements View.OnClickListener, OnResultListener{

    /**
     * These view fields are overwritten on every bind, so they only ever refer to the most
     * recently bound row's views.
     */
    private TextView shareView;
    private TextView addView;
    private TextView cloudDocumentView;
    private TextView replenishmentView;
    private View lastLineView;//最后一个view隐藏最后一个横线
    private View goodsImageView;
    private RelativeLayout clickLayout;
    private RelativeLayout.LayoutParams imageLayoutParams;//商品图片容器

    private ImageView goodImage;
    /**
     * Set when the shelf button is tapped and read when the add or remove response arrives. A
     * later tap before the response overwrites it.
     */
    private int shelfPosition;// 上架下架位置
    private int replenishPosition;//补货位置
    private String storeCountFormat;//库存
    private String sellPersonsFormat;//已售
    private ShareGoodsDialog shareDialog;

    public DetailClassGoodsAdapter(Context context, List<GoodsEntity> data) {
        super(context, R.layout.home_item_good_view,data);
       // The image box is a square at 107/375 of the screen width. For example, a 1080 px wide
       // screen gives 1080 × 107 / 375 = 308.16, truncated to 308 px per side. One LayoutParams
       // object is shared by every row.
       float imageParam =  App.screenWidth*107.0F/375.0F;
        imageLayoutParams = new RelativeLayout.LayoutParams((int)imageParam,(int) imageParam);

        // Format strings that later receive the inventory and sold counts in bindPosition.
        storeCountFormat = context.getResources().getString(R.string.v_shop_store);
        sellPersonsFormat = context.getResources().getString(R.string.v_shop_sell_persons);
    }

    public void appendData(List<GoodsEntity> data){
        // A null or empty list is ignored, and nothing is redrawn.
        if ((data != null) && (data.size() > 0)){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }
    public void replaceData(List<GoodsEntity> data){
        // A null or empty list leaves the current data untouched instead of clearing it.
        if ((data != null) && (data.size() > 0)){
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    private void bindPosition(final ViewHolder holder, final int position){

        clickLayout = (RelativeLayout) holder.getView(R.id.clickView);
        shareView = (TextView) holder.getView(R.id.shareTv);
        addView = (TextView)holder.getView(R.id.addTv);
        cloudDocumentView = (TextView) holder.getView(R.id.cloudDocumentTv);
        lastLineView = holder.getView(R.id.lastLineView);
        // Hides the divider only under the last row, so the list has no trailing line.
        if (position == mData.size() - 1){
            lastLineView.setVisibility(View.GONE);
        }else{
            lastLineView.setVisibility(View.VISIBLE);
        }
        // Each tag holds the row position, which onClick casts back to int to look up the entity
        // in mData.
        clickLayout.setTag(position);
        addView.setTag(position);
        shareView.setTag(position);
        cloudDocumentView.setTag(position);
        clickLayout.setOnClickListener(this);
        // The listener for addTv is replaced further down by the shelf toggle, and onClick has no
        // case for addTv.
        addView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        cloudDocumentView.setOnClickListener(this);

        final GoodsEntity entity = (GoodsEntity) mData.get(position);
        goodImage = (ImageView) holder.getView(R.id.goodIv);
        goodsImageView = holder.getView(R.id.goodsIvView);
        goodsImageView.setLayoutParams(imageLayoutParams);
        ImageUtil.loadImg(mContext,goodImage, entity.getGoods_main_photo());

        TextView nameTv = (TextView) holder.getView(R.id.descriptionTv);

        holder.setText(R.id.pointTv,entity.getPv());

        TextView historyPriceTv = (TextView) holder.getView(R.id.historyPriceTv);
        // Strikes through the original price so it reads as the old price next to the current one.
        historyPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        historyPriceTv.setText(mContext.getResources().getString(R.string.v_shop_rmb_pic)+entity.getGoods_price());

        boolean isFlashSale = false;
        String currentPrice = "";

        // For example, an original price of "99" with a current price of "79" shows the struck
        // price, while "99" and "99" hide it.
        if (!TextUtils.isEmpty(entity.getGoods_price()) && !entity.getGoods_price().equals(entity.getGoods_current_price())){//原价不为空，并且与现价不相等
            historyPriceTv.setVisibility(View.VISIBLE);

        }else{
            historyPriceTv.setVisibility(View.GONE);
        }

        // A flash sale forces the struck original price visible even if it equals the current
        // price, and shows the activity price instead of the current price.
        if (GoodsEntity.FLASH_SALE.equals(entity.getStatus())){
            isFlashSale = true;
            historyPriceTv.setVisibility(View.VISIBLE);
            currentPrice = entity.getGoods_activity_price();
        }else{
            currentPrice = entity.getGoods_current_price();
        }

        holder.setText(R.id.priceTv,currentPrice);

        // The name text is built from the goods name, the bonded value and the flash-sale flag.
        SpannableStringUtils.setImageAndText(mContext,nameTv,entity.getGoods_name(),entity.getBonded(),isFlashSale);
        holder.setText(R.id.goodsProfitTv,entity.getGoods_profit());
        holder.setText(R.id.storeCountTv, String.format(storeCountFormat,entity.getGoods_inventory()));//库存
        holder.setText(R.id.sellPersonsTv,String.format(sellPersonsFormat,entity.getGoods_saleing()));//已售

        final TextView addTextView = (TextView) holder.getView(R.id.addTv);
        //是否上架
        if (entity.isShelf_status()){
            holder.getView(R.id.addedIv).setVisibility(View.VISIBLE);
            addTextView.setText(R.string.main_home_added);
            addTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.find_icon_yishangjia), null, null, null);
        }else{
            holder.getView(R.id.addedIv).setVisibility(View.GONE);
            addTextView.setText(R.string.main_home_add);
            addTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.find_icon_shangjia), null, null, null);
        }

        // The label and badge flip at once on tap, before any response. The entity's shelf_status
        // itself only changes in onResultSuccess after a success code.
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v instanceof TextView){
                    TextView view = (TextView) v;

                    // Records the row so the shelf response can be applied to the right entity.
                    shelfPosition = position;

                    if(entity.isShelf_status()){//已经上架
                        removeFromShelf(entity.getId());
                        view.setText(R.string.main_home_add);
                        holder.getView(R.id.addedIv).setVisibility(View.GONE);
                        view.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.find_icon_shangjia), null, null, null);
                    }else{// 未上架
                        addToShelf(entity.getId());
                        view.setText(R.string.main_home_added);
                        holder.getView(R.id.addedIv).setVisibility(View.VISIBLE);
                        view.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.find_icon_yishangjia), null, null, null);
                    }
                }
            }
        });

        replenishmentView = (TextView) holder.getView(R.id.replenishmentTv);
        // Inventory that is null or not an integer leaves this at 0, and the row is then shown as
        // out of stock.
        int goods_Inventory = 0;//商品库存
        try{
            goods_Inventory = Integer.parseInt(entity.getGoods_inventory());
        }catch (Exception e){

        }

        // In stock hides the restock button and the out-of-stock badge. Zero or negative stock
        // does the reverse and hides the stock count.
        if (goods_Inventory > 0 ){//有货

            replenishmentView.setVisibility(View.GONE);

            holder.getView(R.id.storeCountTv).setVisibility(View.VISIBLE);

            holder.getView(R.id.outOfStoreIv).setVisibility(View.GONE);

        }else{//无货
            replenishmentView.setVisibility(View.VISIBLE);

            holder.getView(R.id.storeCountTv).setVisibility(View.GONE);

            holder.getView(R.id.outOfStoreIv).setVisibility(View.VISIBLE);
            //补货
            if (entity.isReplenishment_status()){//已经补货

                // After a restock request, the returned count is appended to the label, for
                // example label text followed by 3.
                replenishmentView.setText(mContext.getString(R.string.goods_replenishment)+entity.getReplenishment_count());
            }else{
                replenishmentView.setText(mContext.getString(R.string.goods_replenishment));
            }
        }

        replenishmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records the row so the restock response updates the right entity.
                replenishPosition = position;
                requestReplenish(entity.getId());
            }
        });


    }

    public void bindEntity(final ViewHolder holder,final GoodsEntity entity){

        // The position is found by searching mData, so duplicate entries all bind with the first
        // match's position. An entity not in mData gives -1.
        int position = mData.indexOf(entity);
        bindPosition( holder,position);
    }

    @Override
    public void setData(ViewHolder holder, Object item) {
        bindEntity(holder,(GoodsEntity)item);
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored in bindPosition, so this only works for views tagged
        // there.
        int tag = (int) v.getTag();

        GoodsEntity entity = (GoodsEntity) mData.get(tag);
        switch (v.getId()){

            case R.id.shareTv:

                showShareDialog(entity);
                break;

            case R.id.clickView:

                openGoodsDetailById(entity.getId(),entity.getGoods_name());

                break;

            case R.id.cloudDocumentTv:

                openGoodsDetail(entity);

                break;

        }
    }

    public void showShareDialog(GoodsEntity entity){
        if (shareDialog == null){
            // Built once on first use and reused afterwards. The context must be an Activity for
            // this cast.
            shareDialog = new ShareGoodsDialog((Activity) mContext,true);
        }
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.setGoodsShareData(entity);
        shareDialog.toggleDialog();
    }

    private void openGoodsDetail(GoodsEntity entity){
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        // Only the document button adds the origin extra. openGoodsDetailById sends just the id
        // and name.
        intent.putExtra(GoodsDetailActivity.comeFromKey, GoodsDetailActivity.goodsManagerComeFromKey);
        intent.putExtra(GoodsDetailActivity.goodIdKey, entity.getId());
        intent.putExtra(GoodsDetailActivity.goodNameKey, entity.getGoods_name());
        mContext.startActivity(intent);
    }

    public void openGoodsDetailById(String goods_id,String goods_name){
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.goodIdKey, goods_id);
        intent.putExtra(GoodsDetailActivity.goodNameKey, goods_name);
        mContext.startActivity(intent);
    }


    private void addToShelf(String goods_id) {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        baseSendEntity.goods_id = goods_id;
        // The user and shop ids are attached only when an account exists. Removal and restock send
        // the shop id alone.
        if(App.account != null){
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.shop_id = App.account.getShopId();
        }
        // The response class passed here is what onResultSuccess uses to tell this add reply from
        // the others.
        Singlton.getInstance(ShopApi.class).queryShopUserGoods(baseSendEntity, GoodsAddEntity.class,this);
    }

    private void removeFromShelf(String goods_id) {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        baseSendEntity.goods_id = goods_id;
        if(App.account != null){
            baseSendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(ShopApi.class).queryShopGoodsDetail(baseSendEntity, GoodsDelEntity.class,this);
    }

    private void requestReplenish(String goods_id){

        BaseSendEntity baseSendEntity = new BaseSendEntity();
        baseSendEntity.goods_id = goods_id;
        if(App.account != null){
            baseSendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(ShopApi.class).queryShopGoodsStock(baseSendEntity, GoodsReplenishEntity.class,this);
    }

    @Override
    public void onResultSuccess(int tag, Object object) {

        // Responses are told apart by their class, not by the tag argument.
        if(object instanceof GoodsAddEntity) {
            GoodsAddEntity obj = (GoodsAddEntity)object;
            String code = obj.getCode();
            // Code "100" marks the entity as shelved and redraws the row. "300" shows the
            // added_success toast without changing state. Any other code shows add_fail.
            if("100".equals(code)) {
                ToastUtil.showToast(mContext, R.string.add_success);
                ((GoodsEntity) mData.get(shelfPosition)).setShelf_status(true);
                notifyItemChanged(shelfPosition);
            }else if ("300".equals(code)) {
                ToastUtil.showToast(mContext, R.string.added_success);

            }else{
                ToastUtil.showToast(mContext, R.string.add_fail);
            }
        } else if(object instanceof GoodsDelEntity) {
            GoodsDelEntity obj = (GoodsDelEntity)object;
            String code = obj.getCode();
            if("100".equals(code)) {
                // A removal with code "100" clears shelf_status and redraws. Any other code only
                // shows the failure toast.
                ToastUtil.showToast(mContext, "下架成功");
                ((GoodsEntity) mData.get(shelfPosition)).setShelf_status(false);
                notifyItemChanged(shelfPosition);
            } else {
                ToastUtil.showToast(mContext, "下架失败");
            }
        } else if(object instanceof GoodsReplenishEntity){

            GoodsReplenishEntity replenishEntity = (GoodsReplenishEntity)object;
            GoodsEntity entity = (GoodsEntity) mData.get(replenishPosition);
            // UPDATE stores the returned count and sets the restock status to true. CANCEL stores
            // the count and sets it to false. Any other code changes nothing and shows no toast.
            if (replenishEntity.getCode().equals(GoodsReplenishEntity.UPDATE)){

                entity.setReplenishment_count(replenishEntity.getCount());
                entity.setReplenishment_status(true);
                notifyItemChanged(replenishPosition);
                ToastUtil.showToast(mContext,mContext.getString(R.string.goods_replenishment_update));

            }else if (replenishEntity.getCode().equals(GoodsReplenishEntity.CANCEL)){

                entity.setReplenishment_count(replenishEntity.getCount());
                entity.setReplenishment_status(false);
                notifyItemChanged(replenishPosition);
                ToastUtil.showToast(mContext,mContext.getString(R.string.goods_replenishment_cancel));
            }

        }
    }

    /**
     * Failures are dropped with no toast, so the row keeps whatever the click handler already
     * displayed until it is rebound.
     */
    @Override
    public void onResultFail(int tag, String msg) {

    }
}
