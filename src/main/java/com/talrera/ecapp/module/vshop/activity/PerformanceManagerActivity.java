/*
 * Shows the shop's performance screen: the shop id as an invite code, a member count fetched from
 * the server, and links to member management and share records. initView sets the title and
 * registers this activity as the click listener. initData fills in the invite code and starts the
 * member-count request, and onResultSuccess writes the count when the reply arrives. onClick maps
 * the two clickable views to the activity each one opens.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.MemberManageAcceptEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;

public class PerformanceManagerActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.memberManagerLl)
    LinearLayout memberManagerLl;

    @InjectView(R.id.shareRecordTv)
    TextView shareRecordTv;

    @InjectView(R.id.inviteCodeTv)
    TextView inviteCodeTv;

    @InjectView(R.id.memberCountTv)
    TextView memberCountTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_manager;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.main_v_shop_performance_manager);
        setTitleVisible(true);

        memberManagerLl.setOnClickListener(this);
        shareRecordTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // App.account may be null; then the invite code keeps its layout text and the request
        // below is sent without a shop id.
        if (App.account != null) {
            inviteCodeTv.setText(App.account.getShopId());
        }

        requestMemberCount();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Stays null for any other view id, so an unmatched click starts nothing beyond what
        // super.onClick does.
        Class<?> target = null;

        switch (v.getId()) {
            case R.id.memberManagerLl:
                target = MemberManageActivity.class;
                break;
            case R.id.shareRecordTv:
                target = ShareRecordActivity.class;
                break;
            default:
                break;
        }

        if (target != null) {
            startActivity(new Intent(this, target));
        }
    }

    private void requestMemberCount() {
        BaseSendEntity baseSendEntity = new BaseSendEntity();
        if (App.account != null) {
            baseSendEntity.shop_id = App.account.getShopId();
        }
        // This activity is the callback, so the reply comes back through onResultSuccess or
        // onResultFail below.
        Singlton.getInstance(HomeApi.class).fetchDistributeShopMembers(baseSendEntity, MemberManageAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int flagId, Object entity) {
        // The listener receives replies as Object; only a MemberManageAcceptEntity updates the
        // count, and any other type is ignored.
        if (entity instanceof MemberManageAcceptEntity) {
            MemberManageAcceptEntity acceptEntity = (MemberManageAcceptEntity) entity;
            if (acceptEntity != null) {
                memberCountTv.setText(acceptEntity.getAppdistributeshopmembers_count());
            }
        }
    }

    @Override
    public void onResultFail(int flagId, String errMsg) {

    }
}
