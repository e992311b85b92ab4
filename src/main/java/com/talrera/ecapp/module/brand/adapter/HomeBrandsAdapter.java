/*
 * Shows brand rows in a list. Each row gets a name, a formatted seller count, a photo (or
 * ImageUtil.url when the photo is null) and an add or added state chosen by isShelf_status. Both
 * state icons are loaded once in the constructor. The add, share and icon clicks all report the
 * entity's index in mData to OnChildViewOnClickListener, read from the tag on the add view.
 */
package com.talrera.ecapp.module.brand.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.AddBrandEntity;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class HomeBrandsAdapter extends WNAdapter {
    private List<AddBrandEntity> brands;
    /**
     * Holds only the share view of the row bound most recently; each bindBrand call overwrites it.
     */
    private TextView shareView;
    private ImageView iconView;
    /**
     * Icons for the not-added and added states, fetched once so binding a row does no resource
     * lookup.
     */
    private Drawable addIcon, addedIcon;
    private OnChildViewOnClickListener listener;

    public interface OnChildViewOnClickListener {
        void onAddClick(int position);

        void onShareClick(int position);

        void onIconClick(int position);
    }

    @Override
    public void setData(ViewHolder holder, Object data) {
        // The adapter hands rows over as Object, so each item must be an AddBrandEntity or this
        // cast throws.
        bindBrand(holder, (AddBrandEntity) data);
    }

    public HomeBrandsAdapter(Context mContext, List<AddBrandEntity> brands, OnChildViewOnClickListener listener) {
        super(mContext, R.layout.home_item_brand_view, brands);
        this.listener = listener;
        this.brands = brands;
        addIcon = mContext.getResources().getDrawable(R.mipmap.find_icon_shangjia);
        addedIcon = mContext.getResources().getDrawable(R.mipmap.find_icon_yishangjia);
    }

    public void bindBrand(ViewHolder holder, final AddBrandEntity entity) {
        holder.setText(R.id.nameTv, entity.getName());
        // The resource string is used as a format pattern filled with the brand's sale count.
        holder.setText(R.id.sellerTv, String.format(mContext.getString(R.string.v_shop_sell_persons), entity.getBrand_saleing()));
        iconView = holder.getView(R.id.iconIv);
        if (entity.getPhoto() != null) {
            ImageUtil.loadImg(mContext, iconView, entity.getPhoto());
        } else {
            ImageUtil.loadImg(mContext, iconView, ImageUtil.url);
        }

        final TextView addView = holder.getView(R.id.addTv);
        shareView = holder.getView(R.id.shareTv);
        // Both branches set the text, the overlay visibility and the icon, because a reused row
        // still carries the previous brand's state.
        if (entity.isShelf_status()) {
            addView.setText(mContext.getString(R.string.main_home_added));
            holder.getView(R.id.brandAddedIv).setVisibility(View.VISIBLE);
            addView.setCompoundDrawablesWithIntrinsicBounds(addedIcon, null, null, null);
        } else {
            addView.setText(mContext.getString(R.string.main_home_add));
            holder.getView(R.id.brandAddedIv).setVisibility(View.GONE);
            addView.setCompoundDrawablesWithIntrinsicBounds(addIcon, null, null, null);
        }
        // indexOf gives the first index whose element equals the entity, or -1 if none does. That
        // value becomes the position reported by all three click handlers.
        addView.setTag(mData.indexOf(entity));
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClick((Integer) addView.getTag());
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag from the add view of the same row, so share and icon clicks report
                // the same index as add.
                listener.onShareClick((Integer) addView.getTag());
            }
        });
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIconClick((Integer) addView.getTag());
            }
        });
    }
}
