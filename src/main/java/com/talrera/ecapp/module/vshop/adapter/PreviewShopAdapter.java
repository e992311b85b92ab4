/*
 * Drives a RecyclerView that previews the user's shop. Row 0 is a header built from the signed-in
 * account, the banner carousel and the stacked brand images, and each later row shows one goods
 * item from goodsList. Callers register layouts with addItemType or registerItemType, then feed
 * data through addBanners, addBrandImages and addGoods; each of these appends its data and
 * refreshes the whole list. Taps open goods, brand or web screens by Intent. The take-down button
 * sends a request through ShopApi with this adapter as listener, and a successful reply removes
 * the remembered row and posts a DELETE_GOODS event on EventBus.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.home.GoodsDelEntity;
import com.talrera.ecapp.entity.home.HomeBrandEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.brand.SingleBrandActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.BannerView;
import com.talrera.ecapp.view.dialog.VShopShareDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnResultListener so the shelf-removal request reports back to this same instance,
 * which is why deleteIndex and requestPending are kept in fields.
 */
public class PreviewShopAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnResultListener {

    private Context context;
    /**
     * layoutIds and viewTypes are parallel lists: the layout at index i belongs to the view type
     * at index i, and createHolder relies on that pairing.
     */
    private List<Integer> layoutIds;
    private List<Integer> viewTypes;
    private int viewType;
    private List<String> brandImageUrls;
    private ImageView backgroundImage;
    private ImageView returnImage, shareImage, iconImage;
    private TextView welcomeTv;
    private int brandImageHeight, brandSpacing;
    private LinearLayout brandsLayout;
    private List<ImageView> brandImageViews;
    private ImageView goodImage;
    private RelativeLayout.LayoutParams goodImageParams;
    private List<SingleGoodsEntity> goodsList;
    private String rmbPrefix, storeFormat, sellPersonsFormat;
    private List<Integer> knownTypes;
    private List<HomeBrandEntity> bannerEntities;
    private BannerView bannerView;
    private List<String> bannerImagePaths;
    private List<String> bannerUrls;

    private int deleteIndex;
    /**
     * Set while a take-down request is in flight so further taps are ignored; cleared by
     * onResultFail or by a GoodsDelEntity reply in onResultSuccess.
     */
    private boolean requestPending = false;
    private VShopShareDialog shareDialog;
    /**
     * Offsets adapter positions into goodsList: with a value of 1, adapter position 3 shows
     * goodsList.get(2).
     */
    private int headerCount = 1;//头部控件的个数

    public PreviewShopAdapter(Context context) {
        this.context = context;
        layoutIds = new ArrayList<Integer>();
        viewTypes = new ArrayList<Integer>();
        bannerImagePaths = new ArrayList<String>();
        knownTypes = new ArrayList<Integer>();
        brandImageViews = new ArrayList<ImageView>();
        knownTypes.add(1000);
        knownTypes.add(1001);
        // Each brand image is drawn at full screen width and this height, with spacers
        // brandSpacing tall between the images.
        brandImageHeight = (int) this.context.getResources().getDimension(R.dimen.dp_125);
        brandSpacing = (int) this.context.getResources().getDimension(R.dimen.dp_10);
        // Goods image width is screenWidth * 107 / 375; on a 1080 px screen that is 308.16,
        // truncated to 308. The params use that width for both sides, which gives a square.
        float originalWidth = App.screenWidth * 107.0F / 375.0F;//设计稿比例：107*74.5
        float originalHeight = originalWidth * 74.5f / 107;
        goodImageParams = new RelativeLayout.LayoutParams((int) originalWidth, (int) originalWidth);
        goodsList = new ArrayList<SingleGoodsEntity>();
        // These format strings are read once here. bindGoods fills storeFormat and
        // sellPersonsFormat with String.format and puts rmbPrefix in front of the old price.
        rmbPrefix = context.getResources().getString(R.string.v_shop_rmb_pic);
        storeFormat = context.getResources().getString(R.string.v_shop_store);
        sellPersonsFormat = context.getResources().getString(R.string.v_shop_sell_persons);
    }

    /**
     * Besides registering the type, this creates fresh brand and banner lists. It must therefore
     * run before addBrandImages or addBanners, since those lists are null until then, and any
     * later call drops what was added before.
     */
    public void addItemType(int type, int layoutId) {
        layoutIds.add(layoutId);
        viewTypes.add(type);
        brandImageUrls = new ArrayList<>();
        bannerEntities = new ArrayList<HomeBrandEntity>();
    }

    public void addBrandImages(List<String> brandImageUrls) {//用户的品牌列表图
        // Null or empty input is ignored without a refresh; otherwise the URLs are appended to the
        // existing ones, not swapped in.
        if (brandImageUrls != null && brandImageUrls.size() > 0) {
            this.brandImageUrls.addAll(brandImageUrls);
            notifyDataSetChanged();
        }
    }
    public void addBanners(List<HomeBrandEntity> banners) {//用户的banner轮播图
        // Banners are appended too, so repeated calls accumulate entries in the carousel.
        if (banners != null && banners.size() > 0) {
            this.bannerEntities.addAll(banners);
            notifyDataSetChanged();
        }
    }

    /**
     * Same as addItemType but leaves the brand and banner lists untouched.
     */
    public void registerItemType(int type, int layoutId) {
        layoutIds.add(layoutId);
        viewTypes.add(type);
    }

    public void addGoods(List<SingleGoodsEntity> goods) {
        // The item count grows by the number of goods added, since row 0 stays the header.
        if (goods != null && goods.size() > 0) {
            goodsList.addAll(goods);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Finds the layout by the position of viewType in viewTypes; an unregistered type gives
        // index -1, and get then throws IndexOutOfBoundsException.
        ViewHolder holder = ViewHolder.NewInstance(context, null, parent, layoutIds.get(viewTypes.indexOf(viewType)));
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Type 1000 marks the header row, whose header, banner and brand sections are bound into
        // the same holder in that order; type 1001 marks goods rows.
        viewType = getItemViewType(position);
        switch (viewType) {
            case 1000:
                bindHeader(holder, position);
                bindBanner(holder, position);
                bindBrands(holder, position);
                break;
            case 1001:
                bindGoods(holder, position);
                break;
            default:
                break;
        }
    }

    private void bindBanner(ViewHolder holder, int position) {
        if (bannerEntities != null && bannerEntities.size() > 0) {
            // The path and URL lists are rebuilt from bannerEntities on every bind so their
            // indexes stay aligned with it. The click listener below relies on that when it looks
            // up bannerEntities.get(position).
            buildBannerLists();
            bannerView = (BannerView) holder.getView(R.id.previewBannerView);
            bannerView.setImageUrls(bannerImagePaths, bannerUrls, R.drawable.shape_selected_point_state, R.drawable.shape_unselected_point_state,
                    SimpleWebActivity.class);
            bannerView.startMove();
            holder.getView(R.id.previewBannerView).setVisibility(View.VISIBLE);
            bannerView.setOnClickPicPositionListener(new BannerView.OnClickPicPositionListener() {
                @Override
                public void onClickPicPosition(int position) {
                    HomeBrandEntity bannerEntity = bannerEntities.get(position);
                    // ad_type picks the target. "0" hands goods_ids to openGoodsOrBrand, "1" opens
                    // the category from good_class, and "2" opens ad_url as a web page. An empty
                    // or other value makes the tap do nothing.
                    if (!TextUtils.isEmpty(bannerEntity.getAd_type())) {
                        switch (bannerEntity.getAd_type()) {
                            case "0"://商品和品牌
                                openGoodsOrBrand(bannerEntity.getGoods_ids());
                                break;
                            case "1"://品类
                                openBrand(bannerEntity.getGood_class());
                                break;
                            case "2"://外链
                                openWebPage(bannerEntity.getAd_url());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        } else {
            // With no banners the banner view is removed from layout, so the header shrinks around
            // it.
            holder.getView(R.id.previewBannerView).setVisibility(View.GONE);
        }
    }

    private void buildBannerLists() {
        bannerImagePaths = new ArrayList<String>();
        bannerUrls = new ArrayList<String>();
        for (HomeBrandEntity bannerEntity:
             bannerEntities) {
            bannerImagePaths.add(bannerEntity.getImg_path());
            bannerUrls.add(bannerEntity.getAd_url());
        }
    }

    @Override
    public int getItemCount() {
        // One header row always exists: 0 goods give 1 row, 3 goods give 4.
        return goodsList != null && goodsList.size() > 0 ? goodsList.size() + headerCount : headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a goods row.
        return position == 0 ? 1000 : 1001;
    }

    private void bindGoods(ViewHolder holder, int position) {
        goodImage = (ImageView) holder.getView(R.id.goodIv);
        // Every goods image gets the shared square params computed in the constructor.
        goodImage.setLayoutParams(goodImageParams);
        int goodsPosition = position - headerCount;
        // Positions that do not map into goodsList only get the image size; their texts and
        // listeners are left as they were.
        if (goodsList.size() > 0 && goodsPosition >= 0 && goodsPosition < goodsList.size()) {
            final SingleGoodsEntity goods = goodsList.get(goodsPosition);
            ImageUtil.loadImg(context, goodImage, goods.getGoods_photo());
            holder.setText(R.id.descriptionTv, goods.getGoods_name());
            holder.setText(R.id.priceTv, goods.getGoods_current_price());
            TextView historyPriceTv = (TextView) holder.getView(R.id.historyPriceTv);
            TextView addTv = (TextView) holder.getView(R.id.addTv);
            // The old price is always struck through, but it is shown only when it is non-empty
            // and differs from the current price. For example, "99" against "79" shows the struck
            // rmbPrefix + "99", while "79" against "79" hides it.
            historyPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (!TextUtils.isEmpty(goods.getGoods_price()) && !goods.getGoods_price().equals(goods.getGoods_current_price())) {
                historyPriceTv.setVisibility(View.VISIBLE);
            } else {
                historyPriceTv.setVisibility(View.GONE);
            }
            historyPriceTv.setText(rmbPrefix + goods.getGoods_price());
            holder.setText(R.id.goodsProfitTv, goods.getGoods_profit());
            holder.setText(R.id.storeCountTv, String.format(storeFormat, goods.getGoods_inventory()));
            holder.setText(R.id.sellPersonsTv, String.format(sellPersonsFormat, goods.getGoods_saleing()));
            View clickView = holder.getView(R.id.clickView);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGoodsDetail(goods.getGoods_id(), goods.getGoods_name());
                }
            });
            // The action button is relabelled as the take-down control on every bind, whatever
            // text the layout gives it.
            addTv.setText(R.string.main_home_sold_out);
            addTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.shop_xiajia_icon), null, null, null);
            // The goods index is captured at bind time and passed to removeFromShelf, which stores
            // it in deleteIndex for the result callback.
            final int index = goodsPosition;
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFromShelf(index, goods.getGoods_id());
                }
            });
        }
    }

    private void removeFromShelf(int index, String goodsId) {
        // Only one take-down request runs at a time; taps made while one is pending are dropped,
        // not queued.
        if (requestPending) {
            return;
        }
        requestPending = true;
        // Remembered so onResultSuccess knows which row to remove. The requestPending guard keeps
        // a second tap from overwriting it before the reply comes back.
        deleteIndex = index;
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = goodsId;
        // Without a signed-in account the request is sent with no shop_id.
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        // The reply arrives in this adapter's onResultSuccess or onResultFail.
        Singlton.getInstance(ShopApi.class).queryShopGoodsDetail(sendEntity, GoodsDelEntity.class, this);
    }

    private void bindBrands(ViewHolder holder, int position) {
        brandsLayout = (LinearLayout) holder.getView(R.id.brandsView);
        // Clearing first stops a rebind of the header from stacking a second copy of every image.
        brandsLayout.removeAllViews();
        if (brandImageUrls != null && brandImageUrls.size() > 0) {
            // For 3 URLs the loop adds image, space, image, space, image: spacers follow i = 0 and
            // i = 1 but not the last image.
            for (int i = 0; i < brandImageUrls.size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(App.screenWidth, brandImageHeight);
                imageView.setLayoutParams(params);
                ImageUtil.loadImg(context, imageView, brandImageUrls.get(i));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                brandsLayout.addView(imageView);
                imageView.setOnClickListener(this);
                brandImageViews.add(imageView);
                if (i <= brandImageUrls.size() - 2) {//m个元素，只需添加m-1个间距
                    Space space = new Space(context);
                    space.setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth, brandSpacing));
                    brandsLayout.addView(space);
                }
            }
            holder.getView(R.id.previewBrandView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.previewBrandView).setVisibility(View.GONE);
        }
    }

    private void bindHeader(ViewHolder holder, int position) {
        backgroundImage = (ImageView) holder.getView(R.id.previewBackgroundIv);
        returnImage = (ImageView) holder.getView(R.id.previewReturnIv);
        shareImage = (ImageView) holder.getView(R.id.previewShareIv);
        iconImage = (ImageView) holder.getView(R.id.previewIconIv);
        welcomeTv = (TextView) holder.getView(R.id.previewWelcomeTv);

        if (App.account != null) {
            // Each account field has a fallback: the default background drawable, the default
            // round avatar, the user name when the shop name is empty, and the default welcome
            // string when QrPath is empty. With no account, none of these views is filled.
            if (TextUtils.isEmpty(App.account.getShopBackgroundImage())) {
                backgroundImage.setImageResource(R.mipmap.home_default_shop_backgroud);
            } else {
                ImageUtil.loadImg(context, backgroundImage, App.account.getShopBackgroundImage());
            }

            if (TextUtils.isEmpty(App.account.getAvatar())) {
                ImageUtil.loadRoundImg(context, iconImage, R.mipmap.default_icon);
            } else {
                ImageUtil.loadRoundImg(context, iconImage, App.account.getAvatar());
            }

            if (TextUtils.isEmpty(App.account.getShopName())) {
                holder.setText(R.id.previewUserNameTv, App.account.getUserName());
            } else {
                holder.setText(R.id.previewUserNameTv, App.account.getShopName());
            }

            if (TextUtils.isEmpty(App.account.getQrPath())) {
                holder.setText(R.id.previewWelcomeTv, context.getString(R.string.vshop_default_welcome_text));
            } else {
                holder.setText(R.id.previewWelcomeTv, App.account.getQrPath());
            }
        }

        // The back button closes the host screen only when the context is an Activity.
        returnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    public void showShareDialog() {
        // The dialog is built once and reused. The context is cast to Activity, so sharing only
        // works when the adapter was created with an Activity.
        if (shareDialog == null) {
            shareDialog = new VShopShareDialog((Activity) context, true);
        }
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.toggleDialog();
    }

    private void openGoodsDetail(String goodId, String goodName) {
        Intent goodIntent = new Intent(context, GoodsDetailActivity.class);
        goodIntent.putExtra(GoodsDetailActivity.goodIdKey, goodId);
        goodIntent.putExtra(GoodsDetailActivity.goodNameKey, goodName);
        context.startActivity(goodIntent);
    }


    public void openWebPage(String webUrl) {
        Intent webIntent = new Intent(context, SimpleWebActivity.class);
        webIntent.putExtra(SimpleWebActivity.EXTRA_URL, webUrl);
        context.startActivity(webIntent);
    }

    public void openGoodsOrBrand(String goodsId) {
        if (!TextUtils.isEmpty(goodsId)) {
            // A single id opens that goods item, and a comma-separated value such as "12,34" is
            // passed whole to the brand screen; an empty value does nothing.
            if (!goodsId.contains(",")) {//如果是商品
                Intent goodIntent = new Intent(context, GoodsDetailActivity.class);
                goodIntent.putExtra(GoodsDetailActivity.goodIdKey, goodsId);
                context.startActivity(goodIntent);
            } else {//如果是多个id，则打开品牌列表
                Intent brandIntent = new Intent(context, SingleBrandActivity.class);
                brandIntent.putExtra(SingleBrandActivity.goodsIdsExtra, goodsId);
                context.startActivity(brandIntent);
            }
        }
    }
    /**
     * Passes the category id under classIdExtra, whereas openGoodsOrBrand sends ids under
     * goodsIdsExtra to the same screen.
     */
    public void openBrand(String categoryId) {
        Intent brandIntent = new Intent(context, SingleBrandActivity.class);
        brandIntent.putExtra(SingleBrandActivity.classIdExtra, categoryId);
        context.startActivity(brandIntent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResultSuccess(int flag, Object obj) {
        // Only GoodsDelEntity replies are handled here, and only those clear requestPending.
        if (obj instanceof GoodsDelEntity) {
            GoodsDelEntity ent = (GoodsDelEntity) obj;
            String code = ent.getCode();
            requestPending = false;
            // Code "100" counts as success. The index check skips the removal when deleteIndex no
            // longer fits in the list.
            if ("100".equals(code)) {
                if (deleteIndex < goodsList.size()) {
                    ToastUtil.showToast(context, R.string.del_success);
                    BaseEvent event = new BaseEvent();
                    // The event carries the entity's getId value, which must be read before the
                    // row is removed from goodsList just below.
                    event.setObject(goodsList.get(deleteIndex).getId());
                    event.setCode(Events.DELETE_GOODS);
                    EventBus.getDefault().post(event);
                    goodsList.remove(deleteIndex);
                    notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToast(context, "下架失败");
            }
        }
    }

    @Override
    public void onResultFail(int flag, String cause) {
        // A failure only clears the pending flag so the user can tap again; nothing is removed.
        requestPending = false;
    }
}
