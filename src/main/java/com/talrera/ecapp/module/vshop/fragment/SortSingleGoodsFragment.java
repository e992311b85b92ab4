/*
 * Shows a shop's recommended single goods in a list the user reorders by dragging, and loads
 * further pages as the user scrolls near the end. loadGoods sends every page request; it is gated
 * by hasMore and isLoading, and pageListener clears isLoading before handing each reply to
 * onResultSuccess. Drag steps swap two entries locally and send the pair through sendSortRequest,
 * whose replies reach this fragment directly. A rejected swap makes onResultFail empty the list
 * and page again from the start.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsAcceptEntity;
import com.talrera.ecapp.entity.vshop.SingleGoodsEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.JsonUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.DefaultItemTouchHelpCallback;
import com.talrera.ecapp.view.recycleview.DefaultItemTouchHelper;
import com.talrera.ecapp.view.recycleview.MainAdapter;
import com.talrera.ecapp.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortSingleGoodsFragment extends BaseFragment implements View.OnClickListener, OnResultListener {

    @InjectView(R.id.hintLl)
    LinearLayout hintLl;
    @InjectView(R.id.closeIv)
    ImageView closeIv;
    @InjectView(R.id.sortSingleGoodsRv)
    RecyclerView sortSingleGoodsRv;
    @InjectView(R.id.sortGoodsEmptyView)
    View sortGoodsEmptyView;
    private SortSingleAdapter goodsAdapter;
    private DefaultItemTouchHelper itemTouchHelper;
    private List<SingleGoodsEntity> goodsList;
    private boolean isLoadMore = false;
    private int offset = 0;
    /**
     * Number of goods asked for in each page request.
     */
    private int pageSize = 10;
    private String sortType = "1001";

    /**
     * Cleared when a page comes back empty or null, which stops loadGoods from sending until
     * onResultFail sets it again.
     */
    private boolean hasMore = true;

    /**
     * True while a page request is waiting for its reply.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_single_goods;
    }

    @Override
    protected void initView() {
        sortSingleGoodsRv.setHasFixedSize(true);
        sortSingleGoodsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        closeIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        itemTouchHelper = new DefaultItemTouchHelper(touchCallbackListener);
        itemTouchHelper.attachToRecyclerView(sortSingleGoodsRv);
        itemTouchHelper.setDragEnable(true);
        itemTouchHelper.setSwipeEnable(false);

        goodsAdapter = new SortSingleAdapter(goodsList, R.layout.view_single_goods_sort_item);
        sortSingleGoodsRv.setAdapter(goodsAdapter);
        goodsAdapter.setItemTouchHelper(itemTouchHelper);

        sortSingleGoodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // The cast holds because initView installs a LinearLayoutManager.
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        int lastPosition = manager.findLastVisibleItemPosition();
                        // Checked only when a scroll drag begins: with 23 goods loaded and
                        // position 18 the last visible, 18 >= 23 - 5, so the next page is asked
                        // for from offset 23.
                        if (lastPosition >= goodsList.size() - 5) {
                            isLoadMore = true;
                            loadGoods();
                        }
                        break;
                }
            }
        });

        loadGoods();
    }

    /**
     * Each load-more request starts at the number of goods already loaded, and only one page
     * request is in flight at a time.
     */
    private void loadGoods() {
        if (hasMore && !isLoading) {
            BaseSendEntity entity = new BaseSendEntity();

            if (isLoadMore) {
                // Using the list size as the offset follows short pages exactly: after 10 and then
                // 7 goods, the next request starts at 17.
                offset = goodsList.size();
            }
            entity.beginCount = String.valueOf(offset);
            entity.selectCount = String.valueOf(pageSize);

            if (App.account != null) {
                entity.shop_id = App.account.getShopId();
            }

            // Set before sending so a further scroll drag cannot start a second request until
            // pageListener clears it.
            isLoading = true;
            Singlton.getInstance(ShopApi.class).queryShopList(entity, SingleGoodsAcceptEntity.class, pageListener);
        }
    }

    /**
     * Only page requests report here; both outcomes clear isLoading so the next scroll check can
     * send again, and a failed page leaves the list as it is.
     */
    private final OnResultListener pageListener = new OnResultListener() {
        @Override
        public void onResultSuccess(int requestCode, Object response) {
            isLoading = false;
            SortSingleGoodsFragment.this.onResultSuccess(requestCode, response);
        }

        @Override
        public void onResultFail(int requestCode, String errorInfo) {
            isLoading = false;
        }
    };

    /**
     * An empty or null page only stops paging and changes no views, so a list already shown stays
     * shown. A String reply comes from sendSortRequest: one without code "100" is a failed swap.
     * Any other type shows the empty view.
     */
    @Override
    public void onResultSuccess(int requestCode, Object response) {
        if (response instanceof SingleGoodsAcceptEntity) {
            SingleGoodsAcceptEntity ga = (SingleGoodsAcceptEntity) response;

            if (ga != null) {
                List<SingleGoodsEntity> gl = ga.getDistributeshoprecommendgoods_list();
                if (gl != null && gl.size() > 0) {
                    // Pages are always appended; the list is emptied only in onResultFail.
                    goodsList.addAll(gl);
                    goodsAdapter.notifyDataSetChanged();
                    showContent(true);
                } else {
                    hasMore = false;
                }
            } else {
                showContent(false);
            }
        } else if (!(response instanceof String)) {
            showContent(false);
        } else if (!"100".equals(JsonUtil.codeOf((String) response))) {
            onResultFail(requestCode, (String) response);
        }
    }

    /**
     * A swap the server did not make: the list is loaded again from the first page, in the
     * server's order.
     */
    @Override
    public void onResultFail(int requestCode, String errorInfo) {
        // The list is cleared and the adapter told first, so the reload, which appends, fills it
        // from position 0 again.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        // hasMore is set again because an earlier empty page may have cleared it, which would
        // otherwise block loadGoods.
        hasMore = true;
        isLoadMore = false;
        offset = 0;
        loadGoods();
    }

    /**
     * True shows the hint bar and the list and hides the empty view; false does the opposite, so a
     * hint closed through closeIv comes back with the next page.
     */
    private void showContent(boolean dis) {
        if (dis) {
            hintLl.setVisibility(View.VISIBLE);
            sortSingleGoodsRv.setVisibility(View.VISIBLE);
            sortGoodsEmptyView.setVisibility(View.GONE);
        } else {
            hintLl.setVisibility(View.GONE);
            sortSingleGoodsRv.setVisibility(View.GONE);
            sortGoodsEmptyView.setVisibility(View.VISIBLE);

        }
    }

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener touchCallbackListener
            = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // Each call swaps the two given entries, moves the row on screen and sends one sort
            // request for that pair; false is returned only if goodsList is null.
            boolean isOk = false;
            if (goodsList != null) {
                Collections.swap(goodsList, srcPosition, targetPosition);
                goodsAdapter.notifyItemMoved(srcPosition, targetPosition);
                sendSortRequest(srcPosition, targetPosition);
                isOk = true;
            }
            return isOk;
        }
    };

    private void sendSortRequest(int indexFrom, int indexTo) {
        BaseSendEntity entity = new BaseSendEntity();
        if(App.account != null){
            entity.shop_id = App.account.getShopId();
        }
        // Positions go to the server 1-based: a drag step from position 2 to position 3 sends
        // index1 3 and index2 4.
        entity.index1 = String.valueOf(indexFrom + 1);
        entity.index2 = String.valueOf(indexTo + 1);
        // With this fragment as listener, a String reply lands in onResultSuccess and a failed
        // call in onResultFail, which reloads the whole list.
        Singlton.getInstance(ShopApi.class).queryShopIndexPage(entity, String.class, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIv:
                hintLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public class SortSingleAdapter extends MainAdapter<SingleGoodsEntity> {
        /**
         * Holds only the image view of the row bound last; setData looks it up again for each row.
         */
        private ImageView imageView;

        public SortSingleAdapter(List<SingleGoodsEntity> userInfos, int mLayoutId) {
            super(userInfos, mLayoutId);
        }

        @Override
        protected void setData(ViewHolder holder, int position) {
            // Each row shows the goods photo, its name and its current price.
            SingleGoodsEntity mEntity = userInfos.get(position);
            imageView = (ImageView) holder.getView(R.id.singleGoodsIv);

            ImageUtil.loadImg(SortSingleGoodsFragment.this.getContext(), imageView, mEntity.getGoods_photo());

            holder.setText(R.id.singleGoodsDesTv, mEntity.getGoods_name());
            holder.setText(R.id.singleGoodsPriceTv, mEntity.getGoods_current_price());
        }
    }
}
