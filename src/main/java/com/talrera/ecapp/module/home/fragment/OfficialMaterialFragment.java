/*
 * Lists official materials for the goods id in the fragment arguments, ten per page, and appends
 * each page to the adapter through addList. initData reads the id and requests the first page. A
 * drag near the end sets loadingMore, and requestMaterials advances pageOffset by pageSize before
 * sending. Results clear loadingMore, and a failed load-more moves pageOffset back so the same
 * page is asked for again.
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
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.adapter.OfficialMaterialAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.view.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方素材
 */
public class OfficialMaterialFragment extends BaseFragment implements OnResultListener {
    @InjectView(R.id.officialMaterialRv)
    RecyclerView officialMaterialRv;
    @InjectView(R.id.emptyView)
    View emptyView;
    private List<MaterialEntity> materialList;
    /**
     * Start index sent as beginCount; it moves 0, 10, 20 as pages load.
     */
    private int pageOffset = 0;
    private int pageSize = 10;
    private boolean loadingMore = false;
    private OfficialMaterialAdapter adapter;
    /**
     * Kept from the arguments so that later pages reuse the same id.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_official_material;
    }

    @Override
    protected void initView() {
        emptyView.setVisibility(View.GONE);
        materialList = new ArrayList<>();
        // The fragment instance can outlive its view, so each view setup restarts paging at page
        // one alongside the new list and adapter.
        pageOffset = 0;
        loadingMore = false;
        officialMaterialRv.setHasFixedSize(true);
        officialMaterialRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        officialMaterialRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.style.find_blue_space));
        adapter = new OfficialMaterialAdapter(getActivity(), R.layout.view_official_material_item, materialList);
        officialMaterialRv.setAdapter(adapter);
        officialMaterialRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

    /**
     * The goods id is read once per view setup and the first page is requested; dragging to the
     * end loads the next. There is no reload on resume.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        goodsId = bundle.getString(CloudDocumentFragment.goodsIdKey);
        requestMaterials();
    }

    private void requestMaterials() {
        BaseSendEntity entity = new BaseSendEntity();
        // The offset only grows for a load-more; the first request keeps the value set in
        // initView.
        if (loadingMore) {
            pageOffset += pageSize;
        }
        entity.beginCount = String.valueOf(pageOffset);
        entity.selectCount = String.valueOf(pageSize);
        entity.goods_id = goodsId;
        Singlton.getInstance(HomeApi.class).fetchArticleList(entity, MaterialAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int code, Object result) {
        if (result instanceof MaterialAcceptEntity) {
            MaterialAcceptEntity entity = (MaterialAcceptEntity) result;
            if (entity != null) {
                List<MaterialEntity> list = entity.getGoodsarticlelist();
                // A null first page shows the empty view. An empty but non-null list still counts as
                // content.
                if (list != null) {
                    adapter.addList(list);
                    loadingMore = false;
                    showContent(true);
                } else {
                    if (!loadingMore) {
                        showContent(false);
                    }
                    loadingMore = false;
                }
            }
        }
    }

    @Override
    public void onResultFail(int code, String message) {
        // A failed first page changes nothing and leaves the list as it is, with the empty view
        // hidden.
        if (loadingMore) {
            pageOffset -= pageSize;
            loadingMore = false;
        }
    }

    /**
     * Shows either the list or the empty view, never both.
     */
    public void showContent(boolean isContent) {
        if (isContent) {
            officialMaterialRv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            officialMaterialRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
