/*
 * Binds sort entries into a list, each shown as its class name and an icon that ImageUtil loads
 * from the entry's icon path.
 */
package com.talrera.ecapp.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.AddSortEntity;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

/**
 * 商品详情 分类
 */
public class GoodsDetailClassAdapter extends WNAdapter {

    public GoodsDetailClassAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    public void setData(ViewHolder holder, Object data) {
        // Each item must be an AddSortEntity, or the cast throws ClassCastException.
        bindSortItem(holder, (AddSortEntity) data);
    }

    public void bindSortItem(ViewHolder holder, AddSortEntity entity) {
        holder.setText(R.id.nameTv, entity.getClassName());
        final ImageView iconIv = (ImageView) holder.getView(R.id.iconIv);
        ImageUtil.loadImg(mContext, iconIv, entity.getIcon_path());
    }

}
