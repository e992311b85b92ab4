/*
 * Serves a home screen list in which position 0 is a header and every later position is one goods
 * entry. The header holds a banner carousel, a rotating headline strip and a vertical stack of
 * brand images. Callers first register each view type with its layout through addItem and
 * addGoodsItem, then feed data through the add, append and replace methods, which keep itemCount
 * in step and notify the RecyclerView. Goods rows send shelf and replenish requests through
 * ShopApi with this adapter as listener, and onResultSuccess uses the goods index saved at click
 * time to update that entry. A Handler loop advances the headline every 5 seconds while the
 * headline view is attached to a window.
 */
package com.talrera.ecapp.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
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
import com.talrera.ecapp.entity.home.GoodsAddEntity;
import com.talrera.ecapp.entity.home.GoodsDelEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.home.GoodsReplenishEntity;
import com.talrera.ecapp.entity.home.HeadlineEntity;
import com.talrera.ecapp.entity.home.HomeBrandEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.brand.SingleBrandActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.AutoScrollView;
import com.talrera.ecapp.view.BannerView;
import com.talrera.ecapp.view.dialog.ShareGoodsDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnResultListener {
    /**
     * Holds the header type 1000 and the goods type 1001; its size of 2 is used in the position
     * arithmetic that turns an adapter position into a goods index.
     */
    private List<Integer> fixedViewTypes;
    /**
     * Parallel to layoutResIds: the layout for a view type sits at the same index in both lists,
     * so the two must only be filled together through registerViewType.
     */
    private List<Integer> viewTypes;
    /**
     * 对应{@link #viewTypes}
     */
    private List<Integer> layoutResIds;
    private Context context;
    private ImageView goodsImageView;
    /**
     * One slot for the header from addItem plus one per goods entry; goods registration alone does
     * not add to it.
     */
    private int itemCount;
    /**
     * 商品图片容器，用于调整图片高度等于图片宽度
     */
    private View goodsImageContainer;
    /**
     * 商品图片布局参数
     */
    private RelativeLayout.LayoutParams goodsImageParams;
    /**
     * Created only by addGoodsItem, so that call must come before appendGoods or replaceGoods;
     * goods index i is shown at adapter position i + 1.
     */
    private List<GoodsEntity> goodsList;
    /**
     * 当前商品展示项
     */
    private int currentGoodsIndex;
    private LinearLayout fashionItemsLayout;
    private int brandItemHeight;
    /**
     * Rebuilt on every header bind so that view i matches brandEntities index i, which the shared
     * onClick relies on.
     */
    private List<View> brandImageViews;
    private int brandDividerHeight;
    private BannerView bannerView;

    private List<HomeBrandEntity> bannerEntities;
    private List<HomeBrandEntity> brandEntities;
    private List<HeadlineEntity> headlineEntities;
    /**
     * BannerView数据源
     */
    private List<String> bannerImageUrls;
    /**
     * BannerView数据源
     */
    private List<String> bannerLinkUrls;
    private String storeText;
    private String sellPersonsText;
    private AutoScrollView autoScrollView;
    private ShareGoodsDialog shareDialog;
    /**
     * Goods index of the last shelf toggle, read back when the add or remove response arrives; a
     * second toggle before that response overwrites it.
     */
    private int shelfPosition;
    private TextView replenishmentView;
    /**
     * Goods index of the last replenish tap, read back in onResultSuccess for the replenish
     * response.
     */
    private int replenishPosition;
    private boolean enabled = false;
    private View clickView;//商品点击项

    /**
     * Index of the headline currently shown; it wraps to 0 after the last entry.
     */
    private int headlineIndex = 0;
    /**
     * Bound to the looper of the thread that built the adapter, so each tick runs on that thread
     * and can touch autoScrollView directly.
     */
    private Handler headlineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10101:
                    headlineIndex++;
                    // Wraps the index: with 3 headlines it runs 1, 2, 0, 1 and so on.
                    if (headlineIndex >= headlineEntities.size()) {
                        headlineIndex = 0;
                    }
                    autoScrollView.setCurrentItem(headlineIndex);
                    // Each tick posts the next one, so the loop runs until the detach listener
                    // removes message 10101.
                    headlineHandler.sendEmptyMessageDelayed(10101, 5000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Stops the headline loop while the headline view is off the window and starts it again when
     * the view returns.
     */
    private final View.OnAttachStateChangeListener headlineAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Restarts only for more than one headline, and only when no tick is pending, so
            // reattaching never starts a second loop.
            if (v == autoScrollView && headlineEntities.size() > 1 && !headlineHandler.hasMessages(10101)) {
                headlineHandler.sendEmptyMessageDelayed(10101, 5000);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v == autoScrollView) {
                headlineHandler.removeMessages(10101);
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomeRecommendAdapter(Context context) {
        this.context = context;
        layoutResIds = new ArrayList<>();
        viewTypes = new ArrayList<>();
        brandImageViews = new ArrayList<>();
        fixedViewTypes = new ArrayList<>();
        // Order matters only as content; the list size is what the position arithmetic reads.
        fixedViewTypes.add(1000);
        fixedViewTypes.add(1001);

        brandItemHeight = (int) context.getResources().getDimension(R.dimen.dp_110);
        brandDividerHeight = (int) context.getResources().getDimension(R.dimen.dp_10);

        // Goods images are square with a side of 107/375 of the screen width, e.g. 1080 px wide
        // gives 1080 * 107 / 375 = 308.16, truncated to 308 px.
        float goodsImageLenth = (float) (App.screenWidth * 107) / 375;
        goodsImageParams = new RelativeLayout.LayoutParams((int) goodsImageLenth, (int) goodsImageLenth);

        bannerEntities = new ArrayList<>();
        brandEntities = new ArrayList<>();
        headlineEntities = new ArrayList<>();

        storeText = context.getResources().getString(R.string.v_shop_store);
        sellPersonsText = context.getResources().getString(R.string.v_shop_sell_persons);
    }

    /**
     * Registers a layout and counts one row; used for the header, which is the single fixed row.
     */
    public void addItem(int viewType, int layoutResId) {
        registerViewType(viewType, layoutResId);
        itemCount++;
    }


    /**
     * Null or empty input is ignored; otherwise the entries are appended and only position 0 is
     * rebound, since the banner lives in the header.
     */
    public void addBannerEntities(List<HomeBrandEntity> bannerEntities) {
        if (bannerEntities != null && bannerEntities.size() > 0) {
            this.bannerEntities.addAll(bannerEntities);
            notifyItemChanged(0);
        }
    }

    /**
     * Unlike the banner method there is no guard here, so the argument must be non-null; position
     * 0 is rebound to rebuild the brand stack.
     */
    public void addBrandEntities(List<HomeBrandEntity> brandEntities) {
        this.brandEntities.addAll(brandEntities);
        notifyItemChanged(0);
    }

    /**
     * Registers the goods layout without counting a row and starts an empty goods list; a later
     * call discards any goods already loaded.
     */
    public void addGoodsItem(int viewType, int layoutResId) {
        registerViewType(viewType, layoutResId);
        goodsList = new ArrayList<>();
    }

    /**
     * Appends a page of goods and grows itemCount by its size, e.g. 1 header plus two pages of 10
     * gives 21; null or empty pages change nothing.
     */
    public void appendGoods(List<GoodsEntity> goods) {
        if (goods != null && goods.size() > 0) {
            goodsList.addAll(goods);
            itemCount += goods.size();
            notifyDataSetChanged();
        }
    }

    /**
     * Entries are appended, never replaced; the full refresh rebinds the header, which restarts
     * the rotation if none is pending.
     */
    public void addHeadlines(List<HeadlineEntity> headlineEntities) {
        if (headlineEntities != null && headlineEntities.size() > 0) {
            this.headlineEntities.addAll(headlineEntities);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the whole goods list and resets the count to goods plus the one header row.
     */
    public void replaceGoods(List<GoodsEntity> goods) {
        if (goods != null && goods.size() > 0) {
            goodsList.clear();
            goodsList.addAll(goods);
            // fixedViewTypes.size() - 1 equals 1, the header row: 20 goods give 20 + 2 - 1 = 21
            // items.
            itemCount = goods.size() + fixedViewTypes.size() - 1;
            notifyDataSetChanged();
        }
    }

    private void registerViewType(int viewType, int layoutResId) {
        viewTypes.add(viewType);// 保存viewType
        layoutResIds.add(layoutResId);// 保存布局资源Id
    }


    /**
     * Finds the layout through the view type's index in viewTypes and reads the same index from
     * layoutResIds.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return ViewHolder.NewInstance(context, null, parent, layoutResIds.get(viewTypes.indexOf(viewType)));
    }

    /**
     * The header binds its three sections in turn; any other type falls through without binding.
     */
    public void bindHolder(ViewHolder holder, int position) {
        switch (viewTypeOf(position)) {
            case 1000:
                bindBanner(holder, position);
                bindHeadline(holder, position);
                bindFashionBrands(holder, position);
                break;
            case 1001:
                bindGoods(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the carousel only when banner entries exist and hides it otherwise; the URL lists are
     * rebuilt and movement restarted on every bind.
     */
    private void bindBanner(ViewHolder holder, int position) {
        if (bannerEntities != null && bannerEntities.size() > 0) {

            // Builds the image and link lists in bannerEntities order, so a carousel index maps
            // straight back to its entity.
            fillBannerLists();

            bannerView = (BannerView) holder.getView(R.id.homeBannerView);
            bannerView.setImageUrls(bannerImageUrls, bannerLinkUrls, R.drawable.shape_selected_point_state, R.drawable.shape_unselected_point_state, SimpleWebActivity.class);
            bannerView.startMove();
            holder.getView(R.id.homeBannerView).setVisibility(View.VISIBLE);
            // Dispatches on ad_type: "0" opens goods or a goods set, "1" opens a brand class, "2"
            // opens the ad URL; an empty or other type does nothing.
            bannerView.setOnClickPicPositionListener(new BannerView.OnClickPicPositionListener() {
                @Override
                public void onClickPicPosition(int position) {
                    HomeBrandEntity entity = bannerEntities.get(position);
                    if (!TextUtils.isEmpty(entity.getAd_type())) {
                        switch (entity.getAd_type()) {
                            case "0":
                                openGoodsOrBrand(entity.getGoods_ids());
                                break;

                            case "1":
                                openBrand(entity.getGood_class());
                                break;

                            case "2":
                                openWebPage(entity.getAd_url());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        } else {
            holder.getView(R.id.homeBannerView).setVisibility(View.GONE);
        }
    }


    private void bindHeadline(ViewHolder holder, int position) {
        autoScrollView = (AutoScrollView) holder.getView(R.id.autoScrollView);
        // Removing before adding keeps a single registration of the listener when the same view is
        // bound again.
        autoScrollView.removeOnAttachStateChangeListener(headlineAttachListener);
        autoScrollView.addOnAttachStateChangeListener(headlineAttachListener);
        if (headlineEntities != null && headlineEntities.size() > 0) {
            autoScrollView.setHeadlineData(headlineEntities);
            holder.getView(R.id.headlineView).setVisibility(View.VISIBLE);
            // One headline needs no rotation; the pending-message check stops repeated binds from
            // stacking several 5-second loops.
            if (headlineEntities.size() > 1 && !headlineHandler.hasMessages(10101)) {
                headlineHandler.sendEmptyMessageDelayed(10101, 5000);
            }
        } else {
            holder.getView(R.id.headlineView).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both lists with fresh ones rather than clearing them, so the carousel receives new
     * list objects on every bind.
     */
    private void fillBannerLists() {
        bannerImageUrls = new ArrayList<>();
        bannerLinkUrls = new ArrayList<>();
        for (HomeBrandEntity entity : bannerEntities) {
            bannerImageUrls.add(entity.getImg_path());
            bannerLinkUrls.add(entity.getAd_url());
        }
    }

    /**
     * Maps the adapter position to a goods index and fills one goods row; positions outside the
     * list leave the row with whatever it held before, apart from the image container size and the
     * click tag.
     */
    private void bindGoods(final ViewHolder holder, final int position) {
        // The header occupies position 0, so adapter position 5 shows goods index 4.
        currentGoodsIndex = position - 1;
        clickView = holder.getView(R.id.clickView);
        // The tag carries this row's goods index, because currentGoodsIndex holds only the last
        // bound row and the shared onClick needs the tapped one.
        clickView.setTag(currentGoodsIndex);
        clickView.setOnClickListener(this);
        goodsImageView = (ImageView) holder.getView(R.id.goodIv);
        goodsImageContainer = holder.getView(R.id.goodsIvView);
        // Reapplies the shared square size to each bound container so every goods image has the
        // same width and height.
        goodsImageContainer.setLayoutParams(goodsImageParams);

        if (goodsList.size() > 0 && currentGoodsIndex >= 0 && currentGoodsIndex < goodsList.size()) {

            final GoodsEntity goods = goodsList.get(currentGoodsIndex);

            // 图片
            ImageUtil.loadImg(context, goodsImageView, goods.getGoods_main_photo());

            // 描述
            TextView descriptionView = (TextView) holder.getView(R.id.descriptionTv);

            // 商品当前价格
            holder.setText(R.id.priceTv, goods.getGoods_current_price());

            // 积分
            holder.setText(R.id.pointTv, goods.getPv());

            // 商品历史价格
            TextView historyPriceView = (TextView) holder.getView(R.id.historyPriceTv);
            historyPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间划线
            // The struck-through original price shows only when it is set and differs from the
            // current price, e.g. 99 against 79 shows, 79 against 79 hides.
            if (!TextUtils.isEmpty(goods.getGoods_price()) && !goods.getGoods_price().equals(goods.getGoods_current_price())) {
                historyPriceView.setVisibility(View.VISIBLE);
            } else {
                historyPriceView.setVisibility(View.GONE);
            }
            historyPriceView.setText(context.getResources().getString(R.string.v_shop_rmb_pic) + goods.getGoods_price());

            // 商品秒杀信息
            String goodsPrice;
            boolean isFlashSale = false;
            // A flash sale always shows the original price and takes the activity price, and this
            // second write to priceTv replaces the current price set above.
            if (GoodsEntity.FLASH_SALE.equals(goods.getStatus())) {
                isFlashSale = true;
                historyPriceView.setVisibility(View.VISIBLE);
                goodsPrice = goods.getGoods_activity_price();
            } else {
                goodsPrice = goods.getGoods_current_price();
            }
            holder.setText(R.id.priceTv, goodsPrice);

            // 设置商品属性
            SpannableStringUtils.setImageAndText(context, descriptionView, goods.getGoods_name(), goods.getBonded(), isFlashSale);

            final TextView topGoodsView = (TextView) holder.getView(R.id.addTv);

            // 是否上架就显示已上架   是否上架
            boolean isAdded = goods.isShelf_status();
            // Reflects the shelf state held in the entity; the click handler below flips the view
            // first and the entity only after the server confirms.
            if (isAdded) {
                holder.getView(R.id.addedIv).setVisibility(View.VISIBLE);
                topGoodsView.setText(R.string.main_home_added);
                topGoodsView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.find_icon_yishangjia), null, null, null);

            } else {
                holder.getView(R.id.addedIv).setVisibility(View.GONE);
                topGoodsView.setText(R.string.main_home_add);
                topGoodsView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.find_icon_shangjia), null, null, null);
            }

            // 商品销售利润
            holder.setText(R.id.goodsProfitTv, goods.getGoods_profit());
            //商品库存
            holder.setText(R.id.storeCountTv, String.format(storeText, goods.getGoods_inventory()));
            //商品在架总数
            holder.setText(R.id.sellPersonsTv, String.format(sellPersonsText, goods.getGoods_saleing()));
            //商品补货
            replenishmentView = (TextView) holder.getView(R.id.replenishmentTv);

            // A non-empty replenishment count marks the goods out of stock, hiding the stock count
            // and showing the out-of-stock icon instead.
            if (!TextUtils.isEmpty(goods.getReplenishment_count())) {//缺货
                replenishmentView.setVisibility(View.VISIBLE);
                holder.getView(R.id.storeCountTv).setVisibility(View.GONE);
                //补货按钮
                if (goods.isReplenishment_status()) {//已经补货
                    // When a request is already recorded the count is appended to the label, e.g.
                    // the label plus "5"; otherwise the label stands alone.
                    replenishmentView.setText(context.getString(R.string.goods_replenishment) + goods.getReplenishment_count());
                } else {//未补货
                    replenishmentView.setText(context.getString(R.string.goods_replenishment));
                }
                holder.getView(R.id.outOfStoreIv).setVisibility(View.VISIBLE);
            } else {
                replenishmentView.setVisibility(View.GONE);
                holder.getView(R.id.storeCountTv).setVisibility(View.VISIBLE);
                holder.getView(R.id.outOfStoreIv).setVisibility(View.GONE);
            }
            replenishmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as position - 1, the goods index, saved so the response handler knows
                    // which entry to update.
                    replenishPosition = position - fixedViewTypes.size() + 1;
                    requestReplenish(goods.getId());
                }
            });
            // 上架/下架按钮
            topGoodsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof TextView) {
                        TextView textView = (TextView) v;
                        shelfPosition = position - fixedViewTypes.size() + 1;
                        // Reads the captured entity, which still holds its state from before the
                        // tap until a success response changes it; the button text and icon flip
                        // at once without waiting for the server.
                        if (goods.isShelf_status()) { //已添加上架
                            requestRemoveGoods(goods.getId());
                            textView.setText(R.string.main_home_add);
                            holder.getView(R.id.addedIv).setVisibility(View.GONE);
                            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.find_icon_shangjia), null, null, null);
                        } else {//添加上架
                            requestAddGoods(goods.getId());
                            textView.setText(R.string.main_home_added);
                            holder.getView(R.id.addedIv).setVisibility(View.VISIBLE);
                            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.find_icon_yishangjia), null, null, null);
                        }
                    }
                }
            });

            // 查看商品详情
            holder.getView(R.id.cloudDocumentTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.comeFromKey, GoodsDetailActivity.goodsManagerComeFromKey);
                    intent.putExtra(GoodsDetailActivity.goodIdKey, goods.getId());
                    intent.putExtra(GoodsDetailActivity.goodNameKey, goods.getGoods_name());
                    context.startActivity(intent);
                }
            });

            //分享
            holder.getView(R.id.shareTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(goods);
                }
            });
        }
    }

    /**
     * The context must be an Activity because of the cast; the dialog is built once and reused,
     * receiving new goods data on each call.
     */
    public void showShareDialog(GoodsEntity entity) {
        if (shareDialog == null) {
            shareDialog = new ShareGoodsDialog((Activity) context, true);
        }
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.setGoodsShareData(entity);
        shareDialog.toggleDialog();
    }

    /**
     * Adds user and shop ids only when an account is logged in; the response comes back through
     * onResultSuccess as a GoodsAddEntity.
     */
    private void requestAddGoods(String goodsId) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = goodsId;
        if (App.account != null) {
            sendEntity.user_id = App.account.getUserId();
            sendEntity.shop_id = App.account.getShopId();
        }
        // Passes this adapter as the listener, so results land in onResultSuccess or onResultFail.
        Singlton.getInstance(ShopApi.class).queryShopUserGoods(sendEntity, GoodsAddEntity.class, this);
    }

    /**
     * Sends only the shop id; a GoodsDelEntity result is how onResultSuccess tells this response
     * apart.
     */
    private void requestRemoveGoods(String goodsId) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = goodsId;
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(ShopApi.class).queryShopGoodsDetail(sendEntity, GoodsDelEntity.class, this);
    }

    /**
     * Sends only the shop id; the response is recognised by its GoodsReplenishEntity type.
     */
    private void requestReplenish(String goodsId) {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.goods_id = goodsId;
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(ShopApi.class).queryShopGoodsStock(sendEntity, GoodsReplenishEntity.class, this);
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        if (result instanceof GoodsAddEntity) {
            String code = ((GoodsAddEntity) result).getCode();
            // Code "100" marks the entry shelved and rebinds its row: goods index 2 is adapter
            // position 3.
            if ("100".equals(code)) {
                ToastUtil.showToast(context, R.string.add_success);
                goodsList.get(shelfPosition).setShelf_status(true);
                notifyItemChanged(shelfPosition + 1);
            } else if ("300".equals(code)) {
                ToastUtil.showToast(context, R.string.added_success);
            } else {
                ToastUtil.showToast(context, R.string.add_fail);
            }
        } else if (result instanceof GoodsDelEntity) {
            String code = ((GoodsDelEntity) result).getCode();
            if ("100".equals(code)) {
                ToastUtil.showToast(context, "下架成功");
                goodsList.get(shelfPosition).setShelf_status(false);
                notifyItemChanged(shelfPosition + 1);
            } else {
                ToastUtil.showToast(context, "下架失败");
            }
        } else if (result instanceof GoodsReplenishEntity) {
            GoodsReplenishEntity replenishEntity = (GoodsReplenishEntity) result;
            // Both UPDATE and CANCEL copy the returned count into the entry and set the status,
            // then refresh all rows; any other code is ignored without a message.
            if (replenishEntity.getCode().equals(GoodsReplenishEntity.UPDATE)) {//补货申请提交或者修改
                GoodsEntity entity = goodsList.get(replenishPosition);
                entity.setReplenishment_count(replenishEntity.getCount());
                entity.setReplenishment_status(true);
                notifyDataSetChanged();
                ToastUtil.showToast(context, context.getString(R.string.goods_replenishment_update));
            } else if (replenishEntity.getCode().equals(GoodsReplenishEntity.CANCEL)) {//取消补货申请
                GoodsEntity entity = goodsList.get(replenishPosition);
                entity.setReplenishment_count(replenishEntity.getCount());
                entity.setReplenishment_status(false);
                notifyDataSetChanged();
                ToastUtil.showToast(context, context.getString(R.string.goods_replenishment_cancel));
            }
        }
    }

    @Override
    public void onResultFail(int requestCode, String error) {
        ToastUtil.showToast(context, R.string.add_fail);
    }

    /**
     * Clears and rebuilds the brand stack on each bind so views never pile up across binds; each
     * brand adds an image then a divider, two children per brand.
     */
    private void bindFashionBrands(final ViewHolder holder, final int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.screenWidth, brandItemHeight);
        fashionItemsLayout = (LinearLayout) holder.getView(R.id.fashionItemsView);
        fashionItemsLayout.removeAllViews();
        brandImageViews.clear();
        if (brandEntities != null && brandEntities.size() > 0) {
            for (int i = 0; i < brandEntities.size(); i++) {
                final ImageView itemView = new ImageView(context);
                itemView.setLayoutParams(layoutParams);
                ImageUtil.loadImg(context, itemView, brandEntities.get(i).getImg_path());
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                fashionItemsLayout.addView(itemView);
                // Brand images share the adapter's onClick, which finds the brand by this view's
                // place in brandImageViews.
                itemView.setOnClickListener(this);
                brandImageViews.add(itemView);
                View dividerView = new View(context);
                dividerView.setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth, brandDividerHeight));
                // A divider of brandDividerHeight follows each image, the last one included.
                dividerView.setBackgroundResource(R.color.c_F5F8FB);
                fashionItemsLayout.addView(dividerView);
            }
            holder.getView(R.id.brandView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.brandView).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeOf(position);
    }

    // 1000: 顶部（轮播、头条、品牌），1001: 商品项
    public int viewTypeOf(int position) {
        // Only position 0 is the header; every other position, however many goods there are, is a
        // goods row.
        return position == 0 ? 1000 : 1001;
    }

    @Override
    public void onClick(View v) {
        // A brand image is found by identity in brandImageViews, whose index equals the brand's
        // index in brandEntities.
        if (brandImageViews.contains(v)) {
            int index = brandImageViews.indexOf(v);
            HomeBrandEntity entity = brandEntities.get(index);
            String type = entity.getAd_type();
            if ("0".equals(type)) {
                openGoodsOrBrand(entity.getGoods_ids());
            } else if ("1".equals(type)) {
                openBrand(entity.getGood_class());
            } else if ("2".equals(type)) {
                openWebPage(entity.getAd_url());
            }
        } else {
            switch (v.getId()) {
                case R.id.clickView:
                    if (currentGoodsIndex < goodsList.size()) {
                        // The index comes from the view's tag set in bindGoods, not from
                        // currentGoodsIndex, so it names the row that was tapped.
                        int index = (Integer) v.getTag();
                        GoodsEntity goodsEntity = goodsList.get(index);
                        openGoodsDetail(goodsEntity.getId(), goodsEntity.getGoods_name());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the detail screen with id and name only, without the come-from extra used by the row's
     * detail button.
     */
    public void openGoodsDetail(String goodsId, String goodsName) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.goodIdKey, goodsId);
        intent.putExtra(GoodsDetailActivity.goodNameKey, goodsName);
        context.startActivity(intent);
    }

    public void openGoodsOrBrand(String idsOrId) {
        if (!TextUtils.isEmpty(idsOrId)) {
            // A single id such as "12" opens goods detail; a comma list such as "12,15" opens the
            // brand screen with those ids; null or empty does nothing.
            if (!idsOrId.contains(",")) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.goodIdKey, idsOrId);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, SingleBrandActivity.class);
                intent.putExtra(SingleBrandActivity.goodsIdsExtra, idsOrId);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Passes the URL unchanged to the web screen; an empty or null value is not checked here.
     */
    public void openWebPage(String url) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra(SimpleWebActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Opens the brand screen by class id, which the brand screen reads from classIdExtra, distinct
     * from the goods ids extra used above.
     */
    public void openBrand(String classId) {
        Intent intent = new Intent(context, SingleBrandActivity.class);
        intent.putExtra(SingleBrandActivity.classIdExtra, classId);
        context.startActivity(intent);
    }
}
