/*
 * Adapter for collection bill rows given as strings. Each binding looks up four text views and
 * writes only the row's string into tv_state. The adapter registers itself for item clicks, but
 * both handlers are empty.
 */
package com.talrera.ecapp.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class CollectionBillAdapter extends WNAdapter implements WNAdapter.OnItemClickListener {

    @Override
    public void setData(ViewHolder holder, Object object) {
        bindOrderView(holder, (String) object);
    }

    public CollectionBillAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
        setOnItemClickLitener(this);
    }

    public void bindOrderView(ViewHolder holder, String data) {
        TextView tv_order_id = holder.getView(R.id.tv_order_id);
        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        TextView tv_count_money = holder.getView(R.id.tv_count_money);
        TextView tv_state = holder.getView(R.id.tv_state);
        // When StringUtils.isEmpty reports the string empty, tv_state is left untouched, so a
        // reused holder keeps the state text of the row it showed before.
        if (!StringUtils.isEmpty(data)) {
            tv_state.setText(data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
