/*
 * Binds each AddressEntity to one row of the address list: the formatted name, the phone, the area
 * plus its detail, an optional ID-card line, and a selected or unchecked icon. The base adapter
 * calls setData, which casts the item and passes it to fillItemView. Taps on the select, delete
 * and edit views pass that row's entity to the single listener given through setItemClickListener.
 * Taps made before any listener is set do nothing.
 */
package com.talrera.ecapp.module.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.mine.AddressEntity;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class AddressAdapter extends WNAdapter {

    private Context context;
    private OnItemViewClickListener itemClickListener;
    /**
     * Card-id label, read once in the constructor and put in front of the identity number in each
     * row that has one.
     */
    private String cardIdPrefix;

    @Override
    public void setData(ViewHolder viewHolder, Object object) {
        fillItemView(viewHolder, (AddressEntity) object);
    }

    /**
     * Elements of the list must be AddressEntity, because setData and getItem cast them.
     */
    public AddressAdapter(Context context, List<AddressEntity> list) {
        super(context, R.layout.view_address_item, list);
        this.context = context;
        cardIdPrefix = context.getResources().getString(R.string.card_id);
    }

    /**
     * Returns null instead of failing when the list is null or empty, or when the position is at
     * or past its size; for example, with 3 entries, position 3 gives null.
     */
    public AddressEntity getItem(int position) {
        return mData != null && mData.size() > 0 && position < mData.size() ? (AddressEntity) mData.get(position) : null;
    }

    /**
     * Each callback gets the entity bound to the tapped row, not its position.
     */
    public interface OnItemViewClickListener {
        void onSelectClick(AddressEntity addressEntity);

        void onDeleteClick(AddressEntity addressEntity);

        void onEditClick(AddressEntity addressEntity);
    }


    public void fillItemView(ViewHolder viewHolder, final AddressEntity addressEntity) {
        ImageView selectIv = (ImageView) viewHolder.getView(R.id.selectIv);
        TextView delTv = (TextView) viewHolder.getView(R.id.delTv);
        TextView editTv = (TextView) viewHolder.getView(R.id.editTv);
        viewHolder.setText(R.id.nameTv, String.format(context.getString(R.string.orders_user_name), addressEntity.getTrueName()));
        viewHolder.setText(R.id.telephoneTv, addressEntity.getTelephone());
        // Area and areaInfo are joined with a single space.
        viewHolder.setText(R.id.addressTv, addressEntity.getArea() + " " + addressEntity.getAreaInfo());
        // Visibility is set in both branches, so a null or empty card number always leaves the
        // line GONE and the row takes no space for it, whatever the view showed before.
        if (!TextUtils.isEmpty(addressEntity.getIdentity_card())) {
            viewHolder.setText(R.id.personalCardTv, cardIdPrefix + addressEntity.getIdentity_card());
            viewHolder.getView(R.id.personalCardTv).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.personalCardTv).setVisibility(View.GONE);
        }
        // The icon is set in both branches, so the shown state always follows isSelected.
        if (addressEntity.isSelected()) {
            selectIv.setImageResource(R.mipmap.details_icon_selected);
        } else {
            selectIv.setImageResource(R.mipmap.details_icon_unchecked);
        }

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks.
        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSelectClick(addressEntity);
                }
            }
        });
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(addressEntity);
                }
            }
        });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onEditClick(addressEntity);
                }
            }
        });

    }

    public void setItemClickListener(OnItemViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
