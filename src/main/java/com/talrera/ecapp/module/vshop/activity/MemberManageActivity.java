/*
 * Shows the shop's members in an expandable list grouped by member type, with a hint bar the user
 * can dismiss. initData creates empty group-title and member lists, hands them to
 * MemberManageAdapter and requests the members through HomeApi. onResultSuccess then fills those
 * same lists, notifies the adapter, and puts the total member count in the title bar's right text.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.vshop.MemberManageAcceptEntity;
import com.talrera.ecapp.entity.vshop.MemberManageEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.vshop.adapter.MemberManageAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员管理界面
 */
public class MemberManageActivity extends BaseActivity implements OnResultListener {

    /**
     * Parallel lists: groupTitles.get(i) names memberGroups.get(i). The adapter holds these
     * instances, so they are filled in place, not replaced.
     */
    private List<String> groupTitles;
    private List<List<MemberManageEntity>> memberGroups;

    private MemberManageAdapter memberAdapter;

    @InjectView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @InjectView(R.id.closeHintIv)
    ImageView closeHintIv;
    @InjectView(R.id.hintRl)
    View hintRl;

    private String memberCount;//会员总人数

    private String[] memberTypes;

    private boolean showHint;//判断是否需要显示提示信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void initView() {
        setCenterTitleRes(R.string.v_shop_member_manager);
        setTitleVisible(true);
        expandableListView.setGroupIndicator(null);
        this.closeHintIv.setOnClickListener(this);
        // The hint shows until the user closes it; the stored false keeps it hidden on later
        // visits.
        this.showHint = SharePreferenceUtil.getBoolean(this, "show_hint", true);
        if (showHint) {
            hintRl.setVisibility(View.VISIBLE);
        } else {
            hintRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // memberTypes needs at least three entries, since onResultSuccess reads indices 0 to 2.
        memberTypes = getResources().getStringArray(R.array.member_type);
        groupTitles = new ArrayList<>();
        memberGroups = new ArrayList<>();
        memberAdapter = new MemberManageAdapter(groupTitles, memberGroups, this);
        expandableListView.setAdapter(memberAdapter);
        requestMembers();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.closeHintIv:
                hintRl.setVisibility(View.GONE);
                SharePreferenceUtil.saveBoolean(this, "show_hint", false);
                break;
            default:
                break;

        }
    }

    private void requestMembers(){
        BaseSendEntity sendEntity = new BaseSendEntity();
        if(App.account!=null)
            sendEntity.shop_id = App.account.getShopId();

        Singlton.getInstance(HomeApi.class).fetchDistributeShopMembers(sendEntity, MemberManageAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int flag, Object rs) {
        if(rs instanceof  MemberManageAcceptEntity){
            MemberManageAcceptEntity receiveEntity = (MemberManageAcceptEntity)rs;
            if(receiveEntity!=null){
                memberCount = receiveEntity.getAppdistributeshopmembers_count();
                // e.g. a count of "12" shows as "12" followed by the suffix string.
                setRightText(memberCount+getString(R.string.v_shop_member_number_suffix));

                // The invitation group is added only when non-empty, so group positions shift.
                // With invitations the titles are memberTypes[0] to [2]; without them,
                // memberTypes[1] and [2] sit at positions 0 and 1. The other two groups are always
                // added, even when their lists are null or empty.
                if(receiveEntity.getMyinvitation_list() != null && receiveEntity.getMyinvitation_list().size() > 0){
                    memberGroups.add(receiveEntity.getMyinvitation_list());
                    groupTitles.add(memberTypes[0]);
                }
                memberGroups.add(receiveEntity.getGoldmembers_list());
                groupTitles.add(memberTypes[1]);

                memberGroups.add(receiveEntity.getAppdistributeshopmembers_list());
                groupTitles.add(memberTypes[2]);

                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResultFail(int flag, String msg) {

    }

}
