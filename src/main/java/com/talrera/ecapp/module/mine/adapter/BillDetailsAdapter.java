/*
 * Adapter for bill rows given as strings. Each bound row colours its money text by position, hides
 * the bottom divider only on the last row, and, because the constructor registers the adapter as
 * its own item click listener, opens BillDetailsItemActivity on any tap.
 */
package com.talrera.ecapp.module.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.mine.activity.BillDetailsItemActivity;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class BillDetailsAdapter extends WNAdapter implements WNAdapter.OnItemClickListener {

    @Override
    public void setData(ViewHolder holder, Object object) {
        updateItemView(holder, (String) object);
    }

    public BillDetailsAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
        // Registering itself routes every row tap to onItemClick below.
        setOnItemClickLitener(this);
    }

    public void updateItemView(ViewHolder holder, String data) {
        TextView tv_money = holder.getView(R.id.tv_money);
        // Odd positions use main_theme_red and even ones c_393C40. For example, positions 0, 1, 2
        // come out c_393C40, red, c_393C40.
        if (holder.getPosition() % 2 == 1) {
            tv_money.setTextColor(mContext.getResources().getColor(R.color.main_theme_red));
        } else {
            tv_money.setTextColor(mContext.getResources().getColor(R.color.c_393C40));
        }
        View bottom_line = holder.getView(R.id.bottom_line);
        // Both branches set visibility because holders are reused; a holder that once showed the
        // last row would otherwise keep its divider hidden. With five items, only position 4 hides
        // it.
        if (holder.getPosition() == mData.size() - 1){
            bottom_line.setVisibility(View.GONE);
        }else{
            bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position is not passed, so every row opens the same screen with no extras.
        Intent intent = new Intent(mContext, BillDetailsItemActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
