/*
 * Binds category names into a list, showing the marker view and theme red text for the selected
 * category and hiding the marker with another text color for the rest.
 */
package com.talrera.ecapp.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.LargeClassEntity;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsClassAdapter extends WNAdapter {

    /**
     * These fields point at the views of the row bound most recently and are overwritten on each
     * bind.
     */
    private TextView nameView;
    private View markView;

    public GoodsClassAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    public void setData(ViewHolder holder, Object data) {
        bindClassItem(holder, (LargeClassEntity) data);
    }

    public void bindClassItem(ViewHolder holder, final LargeClassEntity entity) {
        markView = holder.getView(R.id.redView);
        nameView = (TextView) holder.getView(R.id.tableTv);
        // Both branches set marker visibility and text color, because a recycled row may still
        // carry the other state.
        if (entity.isSelect()) {
            markView.setVisibility(View.VISIBLE);
            nameView.setTextColor(mContext.getResources().getColor(R.color.main_theme_red));
        } else {
            markView.setVisibility(View.GONE);
            nameView.setTextColor(mContext.getResources().getColor(R.color.c_46494D));
        }
        holder.setText(R.id.tableTv, entity.getName());
    }

}
