/*
 * Lists the current user's materials for a goods id passed in the fragment arguments, ten per
 * page, and shows an empty view when the first page has no list. Each onResume requests the first
 * page, and its response replaces the rows; dragging near the end sets loadingMore and requests
 * the next page, which is appended. The loadingMore flag decides both the offset in
 * requestMaterials and whether onResultSuccess clears or appends, so it must stay set until that
 * response arrives.
 */
package com.talrera.ecapp.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.MaterialAcceptEntity;
import com.talrera.ecapp.entity.home.MaterialEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.adapter.MyMaterialAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.view.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的素材
 */
public class MyMaterialFragment extends BaseFragment implements OnResultListener {
    private MyMaterialAdapter adapter;

    @InjectView(R.id.myMaterialRv)
    RecyclerView myMaterialRv;
    @InjectView(R.id.emptyView)
    View emptyView;
    /**
     * Passed to the adapter and changed in place, followed by notifyDataSetChanged after each
     * change.
     */
    private List<MaterialEntity> materialList;
    private int pageOffset = 0;
    private int pageSize = 10;
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_material;
    }

    @Override
    protected void initView() {
        emptyView.setVisibility(View.GONE);
        materialList = new ArrayList<>();
        myMaterialRv.setHasFixedSize(true);
        myMaterialRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myMaterialRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.style.find_blue_space));
        adapter = new MyMaterialAdapter(this, getActivity(), R.layout.view_my_material_item, materialList);
        myMaterialRv.setAdapter(adapter);
        myMaterialRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 拖动到列表底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !loadingMore && ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastVisibleItemPosition() >= materialList.size() - 2) {
                    loadingMore = true;
                    requestMaterials();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume; with loadingMore false, the offset drops to 0 and the response
        // replaces the rows.
        requestMaterials();
    }

    private void requestMaterials() {
        // The fragment must be created with arguments; a missing bundle throws here.
        Bundle bundle = getArguments();
        String goodsId = bundle.getString(CloudDocumentFragment.goodsIdKey);
        BaseSendEntity entity = new BaseSendEntity();
        entity.goods_id = goodsId;
        if (App.account != null) {
            // user_id is only sent for a logged-in account.
            entity.user_id = App.account.getUserId();
        }
        // Example: the pages go 0, 10, 20, and a non-paging call goes back to 0.
        if (loadingMore) {
            pageOffset += pageSize;
        } else {
            pageOffset = 0;
        }
        entity.beginCount = String.valueOf(pageOffset);
        entity.selectCount = String.valueOf(pageSize);
        Singlton.getInstance(HomeApi.class).fetchUserArticleList(entity, MaterialAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int code, Object result) {
        if (result instanceof MaterialAcceptEntity) {
            MaterialAcceptEntity entity = (MaterialAcceptEntity) result;
            if (entity != null) {
                List<MaterialEntity> list = entity.getGoodsarticlelist();
                if (list != null) {
                    // A further page is appended; the request on each resume replaces the rows.
                    if (!loadingMore) {
                        materialList.clear();
                    }
                    loadingMore = false;
                    materialList.addAll(list);
                    adapter.notifyDataSetChanged();
                    showContent(true);
                } else if (loadingMore) {
                    loadingMore = false;
                    pageOffset -= pageSize;
                } else {
                    // A first page with no list swaps the list for the empty view.
                    showContent(false);
                }
            }
        }
    }

    @Override
    public void onResultFail(int code, String message) {

    }

    /**
     * Shows either the list or the empty view, never both.
     */
    public void showContent(boolean isContent) {
        if (isContent) {
            myMaterialRv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            myMaterialRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
