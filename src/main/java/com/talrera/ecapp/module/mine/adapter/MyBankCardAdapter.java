/*
 * Adapter that shows each MyBankCardEntity's bank_name and bank_account_no in a row. It implements
 * the item click interface with empty handlers, and its constructor does not register them.
 */
package com.talrera.ecapp.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.mine.MyBankCardEntity;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class MyBankCardAdapter extends WNAdapter implements WNAdapter.OnItemClickListener {

    @Override
    public void setData(ViewHolder holder, Object o) {
        bindBankCard(holder, (MyBankCardEntity) o);
    }

    public MyBankCardAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    public void bindBankCard(ViewHolder holder, MyBankCardEntity data) {
        // A null holder skips binding. The entity is used without a check, so every item in the
        // list must be non-null.
        if (holder != null) {
            TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
            TextView tv_bank_number = holder.getView(R.id.tv_bank_number);
            tv_bank_name.setText(data.bank_name);
            tv_bank_number.setText(data.bank_account_no);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
