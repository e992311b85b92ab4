/*
 * Lists the user's bank cards or offers to add one, depending on a flag passed in the starting
 * Intent. getLayoutId reads the flag and chooses between a list layout and a card-less layout.
 * initView must run after it, because it uses that same flag to decide which views to look up. The
 * list is filled with 20 entries built locally, and in the card-less layout the add button opens
 * AddBankCardsActivity.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.mine.MyBankCardEntity;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.mine.adapter.MyBankCardAdapter;
import com.talrera.ecapp.utils.L;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardActivity extends BaseActivity {

    //true代表有银行卡,false则没有
    private boolean hasBankCard;
    private RecyclerView recyclerView;
    private List<MyBankCardEntity> cardList;
    private MyBankCardAdapter adapter;

    @Override
    protected int getLayoutId() {

        //获取从上级页面传递的判断标志
        Intent intent = getIntent();
        // The flag defaults to false when the extra is missing, which selects the card-less
        // layout.
        hasBankCard = intent.getBooleanExtra("is_have_bank_card", false);
        L.d("MyBankCardActivity","is_have1----"+ hasBankCard );

        return hasBankCard ? R.layout.activity_recyclerview : R.layout.activity_card_without;
    }

    @Override
    protected void initView() {
            setCenterTitleRes(R.string.mine_bank_card);
            setTitleVisible(true);

        L.d("MyBankCardActivity","is_have2----"+ hasBankCard );

        // Each branch only looks up ids from the layout chosen for it. Looking up recycler_view in
        // the card-less layout, or tv_add_card in the list layout, could return null.
        if (hasBankCard) {

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            cardList = new ArrayList<>();
            // Each entry gets a suffix of i. For i = 3 the account number is "123456655555555553"
            // and the bank name is "中国银行3".
            for (int i = 0; i < 20; i++) {

                MyBankCardEntity entity = new MyBankCardEntity();

                entity.bank_account_no = "12345665555555555" + i;
                entity.bank_name = "中国银行" + i;
                cardList.add(entity);
            }
            adapter = new MyBankCardAdapter(this, R.layout.item_bank_card, cardList);
            recyclerView.setAdapter(adapter);


        }else {
            findViewById(R.id.tv_add_card).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first. This method then only adds the case for the add-card
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_card:
                startActivity(new Intent(this, AddBankCardsActivity.class));
                break;
        }
    }
}
