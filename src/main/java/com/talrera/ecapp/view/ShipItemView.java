/*
 * A delivery-option row that shows shipping info and time next to a selected or unchecked icon.
 * setData switches the icon and a line view together: the line is hidden when the option is
 * selected and shown otherwise.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;

/**
 * 选择配送方式的item
 */

public class ShipItemView extends LinearLayout {

    private Context mContext;
    private ImageView flagShipIv;
    private View lineView;
    private TextView shipInfoTv;
    private TextView shipTimeTv;

    public ShipItemView(Context context) {
        this(context, null, 0);
    }

    public ShipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_ship_item, this);
        lineView = view.findViewById(R.id.lineView);
        flagShipIv = (ImageView) view.findViewById(R.id.flagShipIv);
        shipInfoTv = (TextView) view.findViewById(R.id.shipInfoTv);
        shipTimeTv = (TextView) view.findViewById(R.id.shipTimeTv);
    }

    public void setData(boolean isSelect,String info,String time){

        if (isSelect){
            // INVISIBLE keeps the line's space, so the row's layout does not shift between the
            // selected and unselected states.
            lineView.setVisibility(INVISIBLE);
            flagShipIv.setImageResource(R.mipmap.details_icon_selected);
        }else{
            lineView.setVisibility(VISIBLE);
            flagShipIv.setImageResource(R.mipmap.details_icon_unchecked);
        }
        // Info and time are set in both states.
        shipInfoTv.setText(info);
        shipTimeTv.setText(time);
    }
}
