/*
 * Lists the shop's share records, fetched once from the server. initView sets the title and the
 * list layout. initData creates the records list and an adapter over it, then sends the request
 * with the account's token, user id and shop id. onResultSuccess appends the returned logs to that
 * same list, notifies the adapter, and switches between the list and the empty view through
 * setListVisible.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.ShareRecordAcceptEntity;
import com.talrera.ecapp.entity.vshop.ShareRecordEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.adapter.ShareRecordAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shop.ShopApi;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.shareRecordRv)
    RecyclerView shareRecordRv;

    @InjectView(R.id.shareRecordEmptyView)
    View shareRecordEmptyView;

    /**
     * Handed to the adapter in initData; onResultSuccess adds to this list and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<ShareRecordEntity> records;

    private ShareRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_record;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.v_shop_share_record);
        setTitleVisible(true);

        shareRecordRv.setHasFixedSize(true);
        shareRecordRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Created before the adapter and the request, because the adapter is built over it and the
        // reply appends to it.
        records = new ArrayList<>();

        adapter = new ShareRecordAdapter(this, R.layout.view_share_record_item, records);
        shareRecordRv.setAdapter(adapter);

        requestShareRecords();
    }

    private void requestShareRecords() {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        // Without an account, the request is sent with no token, user id or shop id set.
        if (App.account != null) {
            baseSendEntity.token = App.account.getToken();
            baseSendEntity.user_id = App.account.getUserId();
            baseSendEntity.shop_id = App.account.getShopId();
        }

        Singlton.getInstance(ShopApi.class).queryShopMember(baseSendEntity, ShareRecordAcceptEntity.class, this);
    }

    /**
     * Exactly one of the list and the empty view is visible after each call.
     */
    public void setListVisible(boolean visible) {
        if (visible) {
            shareRecordRv.setVisibility(View.VISIBLE);
            shareRecordEmptyView.setVisibility(View.GONE);
        } else {
            shareRecordRv.setVisibility(View.GONE);
            shareRecordEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResultSuccess(int flagId, Object entity) {
        if (entity instanceof ShareRecordAcceptEntity) {
            ShareRecordAcceptEntity acceptEntity = (ShareRecordAcceptEntity) entity;
            if (acceptEntity != null) {
                List<ShareRecordEntity> logs = acceptEntity.getLogs();
                // A null or empty logs list shows the empty view, and so does a reply of any other
                // type.
                if (logs != null && logs.size() > 0) {
                    records.addAll(logs);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    setListVisible(true);
                } else {
                    setListVisible(false);
                }
            } else {
                setListVisible(false);
            }
        } else {
            setListVisible(false);
        }
    }

    @Override
    public void onResultFail(int flagId, String errMsg) {

    }
}
