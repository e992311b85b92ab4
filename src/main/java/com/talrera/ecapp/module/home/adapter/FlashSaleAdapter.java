/*
 * Drives a flash-sale list whose position 0 is a header holding a banner of brand ads and a row of
 * time tabs, while later positions are bound as goods rows with price, stock, share, detail and
 * shelf toggle actions. The owning fragment pushes banner and tag data in through setBrands and
 * setTimeTags. Tab clicks reset the fragment's paging flags and ask it to load goods by day or by
 * activity tag, and getQueryType and getCurrentTag then report that choice. Shelf add and remove
 * requests go through ShopApi with a per-goods listener that records the goods id in
 * pendingGoodsId before the shared result handler finds and redraws that row.
 */
package com.talrera.ecapp.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseRecycleViewType;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.FlashSaleEntity;
import com.talrera.ecapp.entity.home.FlashSaleTimeTagEntity;
import com.talrera.ecapp.entity.home.GoodsAddEntity;
import com.talrera.ecapp.entity.home.GoodsDelEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.home.HomeBrandEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.brand.SingleBrandActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.home.fragment.FlashSaleFragment;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.BannerView;
import com.talrera.ecapp.view.FlashSaleTableItem;
import com.talrera.ecapp.view.dialog.ShareGoodsDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快速销售adapter
 */
public class FlashSaleAdapter extends WNTypeAdapter implements View.OnClickListener, OnResultListener {

    /**
     * View-type codes: getItemViewType reports TYPE_HEADER for position 0, other positions take
     * the base adapter's type, and only rows whose type is TYPE_ITEM are bound as goods.
     */
    public static final Integer TYPE_HEADER = 1000; // 头部
    public static final Integer TYPE_SECTION = 1001;
    public static final Integer TYPE_ITEM = 0; // 商品
    /**
     * Receives the load requests made by tab clicks, and has its hasMore and isFirstPage flags
     * reset on each tab switch.
     */
    private FlashSaleFragment fragment;

    private List<HomeBrandEntity> brands; // 头部Banner广告

    private List<FlashSaleTimeTagEntity> timeTags; // 时间标签
    /**
     * Tab views in the order they were added to the header, rebuilt on every header bind;
     * selectedIndex indexes this list, so a yesterday tab shifts every time-tag tab up by one.
     */
    private List<FlashSaleTableItem> tabItems; // 时间标签
    private LinearLayout.LayoutParams tabLayoutParams;

    /**
     * Kept across header rebinds so the same tab is highlighted again after the tabs are
     * recreated.
     */
    private int selectedIndex = 0;
    private int queryType = 10103; // 查询类型 10101 昨日 10102 明日 10103正常活动
    /**
     * Either an activity tag id or one of the fragment's day constants, whichever tab was chosen
     * last; it stays null until onClick or selectTab sets it.
     */
    private String currentTag;

    /**
     * Parallel lists rebuilt from brands at each banner bind, so index i in both belongs to
     * brands.get(i).
     */
    private List<String> adUrls;
    private List<String> imageUrls;

    /**
     * Format string that takes the goods inventory value through String.format in bindGoods.
     */
    private String storeFormat; // 库存
    private String doNotMissText; // 不要错过
    private String previewText; // 预告
    private String yesterdayText;
    private String tomorrowText;

    private ShareGoodsDialog shareDialog;
    /**
     * Goods id of the request whose result is being handled.
     */
    private String pendingGoodsId;

    @Override
    public void setData(ViewHolder holder, int position, BaseRecycleViewType type) {
        // The cast means every item passed here must be a FlashSaleEntity, or it throws
        // ClassCastException.
        bindItem(holder, position, (FlashSaleEntity) type);
    }

    public FlashSaleAdapter(FlashSaleFragment fragment, Context context, Map<Integer, Integer> typeLayouts) {
        // Display strings are resolved once here, and one centered wrap-content params object is
        // shared by every tab view.
        super(context, typeLayouts);
        this.fragment = fragment;
        storeFormat = context.getResources().getString(R.string.v_shop_store);
        doNotMissText = context.getString(R.string.do_not_miss);
        previewText = context.getString(R.string.preview);
        yesterdayText = context.getString(R.string.yesterday);
        tomorrowText = context.getString(R.string.tomorrow);
        brands = new ArrayList<>();
        timeTags = new ArrayList<>();
        tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabLayoutParams.gravity = Gravity.CENTER;
    }

    /**
     * Null or empty input keeps the previous brands; unlike setTimeTags there is no notify, so the
     * banner changes only on the next header bind.
     */
    public void setBrands(List<HomeBrandEntity> data) {
        if (null != data && data.size() > 0) {
            brands.clear();
            brands.addAll(data);
        }
    }

    /**
     * Notifies the whole list so the header rebinds and rebuilds its tabs; null or empty input is
     * ignored and the old tabs stay.
     */
    public void setTimeTags(List<FlashSaleTimeTagEntity> data) {
        if (null != data && data.size() > 0) {
            timeTags.clear();
            timeTags.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void bindItem(ViewHolder holder, final int position, final FlashSaleEntity entity) {
        // Position 0 is always bound as the header, whatever entity sits there; other rows are
        // bound only when their view type is TYPE_ITEM, so section rows get no binding here.
        if (position == 0) { // Header
            bindHeader(holder);
        } else if (TYPE_SECTION.intValue() != entity.getViewType()
                && TYPE_ITEM.intValue() == entity.getViewType()) { // 商品
            bindGoods(holder, entity, position);
        }
    }

    public FlashSaleEntity getEntity(int position) {
        // Positions at or past the end of mData give null instead of throwing; position must not
        // be negative.
        return position < mData.size() ? (FlashSaleEntity) mData.get(position) : null;
    }

    private void bindHeader(ViewHolder holder) {
        // 绑定Banner
        bindBanner(holder);
        // 绑定时间标签
        bindTimeTabs(holder);
    }

    /**
     * 绑定时间标签
     */
    private void bindTimeTabs(ViewHolder holder) {
        LinearLayout tabsView = (LinearLayout) holder.getView(R.id.flashSaleTabView);
        // With no tags the tab views already in the layout are left as they are.
        if (timeTags.size() > 0) {
            // The layout and tabItems are both cleared so tab indexes match the order they are
            // about to be added in.
            tabsView.removeAllViews();
            int len = timeTags.size();
            if (null == tabItems) {
                tabItems = new ArrayList<>();
            } else {
                tabItems.clear();
            }
            // Only the first time tag's yesterday_size is checked, and a yesterday tab is added
            // when it equals "0". That tab takes index 0 (selectTab shifts the selection for it).
            if ("0".equals(timeTags.get(0).getYesterday_size())) { // 有昨日活动
                addTab(yesterdayText, doNotMissText, tabsView, null);
            }
            for (int i = 0; i < len; i++) { // 正常活动
                // Each time-tag tab carries its tag id as the view tag, while the yesterday and
                // tomorrow tabs pass null, which is how onClick tells day tabs apart.
                addTab(timeTags.get(i).getAc_beginTime(), timeTags.get(i).getTime_desc(), tabsView, timeTags.get(i)
                        .getId());
            }
            if ("0".equals(timeTags.get(0).getTomorrow_size())) { // 有明日活动
                addTab(tomorrowText, previewText, tabsView, null);
            }
            // Example: a yesterday tab, three time tags and a tomorrow tab give five entries, and
            // selectedIndex 1 highlights the first time tag; selectedIndex must stay below
            // tabItems.size() or get throws.
            tabItems.get(selectedIndex).setSelected(true);
        }
    }

    /**
     * 绑定Banner
     */
    private void bindBanner(ViewHolder holder) {
        BannerView bannerView = (BannerView) holder.getView(R.id.flashSaleBanner);
        // With no brands the banner keeps its earlier images and click listener.
        if (brands.size() > 0) {
            imageUrls = new ArrayList<>();
            adUrls = new ArrayList<>();
            for (HomeBrandEntity item : brands) {
                imageUrls.add(item.getImg_path());
                adUrls.add(item.getAd_url());
            }
            bannerView.setImageUrls(imageUrls, adUrls, R.drawable.shape_selected_point_state,
                    R.drawable.shape_unselected_point_state, null);
            bannerView.setOnClickPicPositionListener(new BannerView.OnClickPicPositionListener() {
                @Override
                public void onClickPicPosition(int position) {
                    // The banner position indexes brands directly, which matches because imageUrls
                    // were built from brands in the same order.
                    HomeBrandEntity entity = brands.get(position);
                    if (!TextUtils.isEmpty(entity.getAd_type())) {
                        // An empty ad type, or a value other than the three cases, makes the click
                        // do nothing.
                        switch (entity.getAd_type()) {
                        case "0": // 商品
                            openGoodsOrBrand(entity.getGoods_ids());
                            break;
                        case "1": // 品牌
                            openBrand(entity.getGood_class());
                            break;
                        case "2": // 活动连接
                            openWebPage(entity.getAd_url());
                            break;
                        }
                    }
                }
            });
        }
    }

    private void addTab(String title, String desc, LinearLayout tabsView, String tag) {
        // Each tab is recorded in tabItems before it is added to the layout, and its clicks go to
        // this adapter's onClick.
        FlashSaleTableItem item = new FlashSaleTableItem(mContext);
        item.setLayoutParams(tabLayoutParams);
        item.setGravity(Gravity.CENTER);
        item.setText(title);
        item.setSubText(desc);
        tabItems.add(item);
        item.setOnClickListener(this);
        tabsView.addView(item);
        // A null or empty tag leaves the view tag unset, and onClick reads an unset tag at either
        // end of the row as a day tab.
        if (!TextUtils.isEmpty(tag)) {
            item.setTag(tag);
        }
    }

    private void bindGoods(ViewHolder holder, final FlashSaleEntity entity, final int position) {
        ImageView goodsIv = (ImageView) holder.getView(R.id.flashSaleIv);
        ImageUtil.loadImg(mContext, goodsIv, entity.getGoods_picture());

        TextView desTv = (TextView) holder.getView(R.id.goodsDesTv);
        SpannableStringUtils.setImageAndText(mContext, desTv, entity.getGoods_name(),
                entity.getBonded(), true);
        holder.setText(R.id.priceTv, entity.getGoods_activity_price());
        holder.setText(R.id.goodsProfitTv, entity.getGoods_profit());
        // storeFormat receives the inventory value, so the stock text follows the format string's
        // layout.
        holder.setText(R.id.flashSaleStoreTv, String.format(storeFormat, entity.getGoods_inventory()));
        holder.setText(R.id.flashPointTv, entity.getGoods_pv());

        final TextView addedTv = (TextView) holder.getView(R.id.goodsAddTv);
        // Both branches set the label, the overlay icon visibility and the leading drawable,
        // because a recycled row may still show the other state.
        if (!entity.isShelf_status()) { // 未添加
            addedTv.setText(R.string.main_home_add);
            holder.getView(R.id.flashSaleAddedIv).setVisibility(View.GONE);
            Drawable addDrawable = mContext.getResources().getDrawable(R.mipmap.find_icon_shangjia);
            addedTv.setCompoundDrawablesWithIntrinsicBounds(addDrawable, null, null, null);
        } else { // 已添加
            addedTv.setText(R.string.main_home_added);
            holder.getView(R.id.flashSaleAddedIv).setVisibility(View.VISIBLE);
            Drawable addDrawable = mContext.getResources().getDrawable(R.mipmap.find_icon_yishangjia);
            addedTv.setCompoundDrawablesWithIntrinsicBounds(addDrawable, null, null, null);
        }

        addedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shelf status is read when the click happens, so the request sent matches the
                // entity's state at that moment.
                if (entity.isShelf_status()) { // 下架
                    removeGoods(entity.getId());
                } else { // 上架
                    addGoods(entity.getId());
                }
            }
        });

        holder.getView(R.id.cloudTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.comeFromKey, GoodsDetailActivity.goodsManagerComeFromKey);
                intent.putExtra(GoodsDetailActivity.goodIdKey, entity.getId());
                intent.putExtra(GoodsDetailActivity.goodNameKey, entity.getGoods_name());
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.goodsShareTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fields the share dialog uses are copied, with the activity price passed
                // as the current price.
                GoodsEntity entityShare = new GoodsEntity();
                entityShare.setId(entity.getId());
                entityShare.setGoods_main_photo(entity.getGoods_picture());
                entityShare.setGoods_name(entity.getGoods_name());
                entityShare.setGoods_current_price(entity.getGoods_activity_price());
                entityShare.setGoods_profit(entity.getGoods_profit());
                shareGoods(entityShare);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports TYPE_HEADER whatever item is stored there.
        return position == 0 ? TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onClick(View v) {
        // Only views that are in tabItems are handled.
        if (tabItems.contains(v)) {
            int index = tabItems.indexOf(v);
            // A day tab is an untagged view at the first or last index; selecting one again still
            // reloads, while selecting the current tagged tab again returns early.
            boolean dayTab = v.getTag() == null && (index == 0 || index == tabItems.size() - 1);
            if (selectedIndex == index && !dayTab) { // 已选中
                return;
            }
            // Example: with selectedIndex 1, a click on index 3 clears the highlight on 1, sets it
            // on 3, and marks the fragment to fetch from the first page again.
            tabItems.get(selectedIndex).setSelected(false);
            tabItems.get(index).setSelected(true);
            fragment.hasMore = true;
            fragment.isFirstPage = true;
            // Index 0 loads yesterday's goods and the last index tomorrow's when they are those
            // untagged tabs.
            if (index == 0 && v.getTag() == null) { // 昨日活动
                currentTag = FlashSaleFragment.DAY_YESTERDAY;
                queryType = 10101;
                fragment.loadGoodsByDay(FlashSaleFragment.DAY_YESTERDAY);
            } else if (index == tabItems.size() - 1 && v.getTag() == null) { // 明日预告
                currentTag = FlashSaleFragment.DAY_TOMORROW;
                queryType = 10102;
                fragment.loadGoodsByDay(FlashSaleFragment.DAY_TOMORROW);
            } else if (selectedIndex != index) { // 正常
                queryType = 10103;
                if (null != v.getTag() && v.getTag() instanceof String) {
                    currentTag = (String) v.getTag();
                    if (!TextUtils.isEmpty(currentTag)) {
                        fragment.loadGoodsByAct(currentTag);
                    }
                }
            }
            selectedIndex = index;
            // Old goods are removed from mData after the load request is made, and no notify is
            // issued here.
            mData.clear();
        }
    }

    public int getQueryType() {
        return queryType;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * Selects the tab of time tag position (after setTimeTags): the highlight on the next header
     * bind, and the tag that paging loads.
     */
    public void selectTab(int position) {
        // Example: when a yesterday tab exists, position 2 selects tab index 3, because the
        // yesterday tab takes index 0.
        selectedIndex = "0".equals(timeTags.get(0).getYesterday_size()) ? position + 1 : position;
        queryType = 10103;
        // position indexes timeTags directly, so it must be below timeTags.size().
        currentTag = timeTags.get(position).getId();
    }

    /**
     * 分享
     */
    public void shareGoods(GoodsEntity shareData) {
        // The dialog is created once and reused; mContext must be an Activity for this cast.
        if (null == shareDialog) {
            shareDialog = new ShareGoodsDialog((Activity) mContext, true);
        }
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.setGoodsShareData(shareData);
        shareDialog.toggleDialog();
    }

    /**
     * 上架
     */
    private void addGoods(String goodsId) {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        baseSendEntity.goods_id = goodsId;
        // User and shop ids are sent only when App.account is set; otherwise only goods_id is
        // filled.
        if (null != App.account) {
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.shop_id = App.account.getShopId();
        }
        // The result goes through a listener bound to this goods id, so the success handler can
        // find the matching row.
        Singlton.getInstance(ShopApi.class).queryShopUserGoods(baseSendEntity, GoodsAddEntity.class,
                requestListener(goodsId));
    }

    /**
     * 下架
     */
    private void removeGoods(String goodsId) {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        baseSendEntity.goods_id = goodsId;
        // Unlike addGoods, only the shop id is attached and no user id.
        if (null != App.account) {
            baseSendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(ShopApi.class).queryShopGoodsDetail(baseSendEntity, GoodsDelEntity.class,
                requestListener(goodsId));
    }

    @Override
    public void onResultSuccess(int REQUEST_TYPE, Object result) {
        // The result's class tells an add from a remove, and code "100" counts as success; a
        // failed add shows nothing, while a failed remove shows a toast.
        if (result instanceof GoodsAddEntity) {
            GoodsAddEntity bean = (GoodsAddEntity) result;
            if ("100".equals(bean.getCode())) {
                ToastUtil.showToast(mContext, R.string.add_success);
                int goodsPosition = findGoodsPosition(pendingGoodsId);
                // When no row matches pendingGoodsId, for example after a tab switch cleared
                // mData, the row update is skipped but the success toast still shows.
                if (goodsPosition >= 0) {
                    ((FlashSaleEntity) mData.get(goodsPosition)).setShelf_status(true);
                    notifyItemChanged(goodsPosition);
                }
            }
        } else if (result instanceof GoodsDelEntity) { // 下架
            GoodsDelEntity bean = (GoodsDelEntity) result;
            if ("100".equals(bean.getCode())) {
                ToastUtil.showToast(mContext, "下架成功");
                int goodsPosition = findGoodsPosition(pendingGoodsId);
                if (goodsPosition >= 0) {
                    ((FlashSaleEntity) mData.get(goodsPosition)).setShelf_status(false);
                    notifyItemChanged(goodsPosition);
                }
            } else {
                ToastUtil.showToast(mContext, "下架失败");
            }
        }
    }

    @Override
    public void onResultFail(int REQUEST_TYPE, String msg) {

    }

    private OnResultListener requestListener(final String goodsId) {
        // Sets pendingGoodsId to this request's goods id right before delegating to the shared
        // handler, which reads the field to find the row.
        return new OnResultListener() {
            @Override
            public void onResultSuccess(int REQUEST_TYPE, Object result) {
                pendingGoodsId = goodsId;
                FlashSaleAdapter.this.onResultSuccess(REQUEST_TYPE, result);
            }

            @Override
            public void onResultFail(int REQUEST_TYPE, String msg) {
                FlashSaleAdapter.this.onResultFail(REQUEST_TYPE, msg);
            }
        };
    }

    private int findGoodsPosition(String goodsId) {
        // Returns the index of the first FlashSaleEntity whose id matches, or -1 if none does;
        // TextUtils.equals also matches two null ids.
        for (int i = 0; i < mData.size(); i++) {
            Object item = mData.get(i);
            if (item instanceof FlashSaleEntity && TextUtils.equals(((FlashSaleEntity) item).getId(), goodsId)) {
                return i;
            }
        }
        return -1;
    }

    public void openWebPage(String urlStr) {
        Intent intent = new Intent(mContext, SimpleWebActivity.class);
        intent.putExtra(SimpleWebActivity.EXTRA_URL, urlStr);
        mContext.startActivity(intent);
    }

    public void openBrand(String brandId) {
        Intent intent = new Intent(mContext, SingleBrandActivity.class);
        intent.putExtra(SingleBrandActivity.brandIdExtra, brandId);
        mContext.startActivity(intent);
    }

    public void openGoodsOrBrand(String goodsIds) {
        // A comma marks several ids: "12" opens goods detail, "12,34" opens the brand screen with
        // the id list, and an empty or null value does nothing.
        if (!TextUtils.isEmpty(goodsIds)) {
            if (!goodsIds.contains(",")) { //只有一个商品
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.goodIdKey, goodsIds);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, SingleBrandActivity.class);
                intent.putExtra(SingleBrandActivity.goodsIdsExtra, goodsIds);
                mContext.startActivity(intent);
            }
        }
    }
}
