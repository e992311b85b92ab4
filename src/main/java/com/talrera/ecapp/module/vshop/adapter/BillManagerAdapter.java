/*
 * Fills each row of a bill list from a BillManagerEntity, styling the row by the bill type passed
 * to the constructor. WNAdapter calls setData for each row, which casts the item and hands it to
 * bindEntity. bindEntity looks up the four text views from the holder on every bind, so the fields
 * hold only the views of the row bound last.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.vshop.BillManagerEntity;
import com.talrera.ecapp.module.vshop.activity.BillManagerActivity;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class BillManagerAdapter extends WNAdapter {

    private String billType;
    private TextView rightTopTv;
    private TextView leftTopTv;
    private TextView leftBottomTv;
    private TextView rightBottomTv;

    @Override
    public void setData(ViewHolder holder, Object item) {
        bindEntity(holder, (BillManagerEntity) item);
    }

    /**
     * The type is stored once and applies to every row this adapter binds.
     */
    public BillManagerAdapter(Context context, List<BillManagerEntity> list, String type) {
        super(context, R.layout.view_bills_manager_item, list);


        this.billType = type;
    }

    public void bindEntity(ViewHolder holder, BillManagerEntity entity) {

        rightTopTv = (TextView) holder.getView(R.id.rightTopTv);
        leftTopTv = (TextView) holder.getView(R.id.leftTopTv);
        leftBottomTv = (TextView) holder.getView(R.id.leftBottomTv);
        rightBottomTv = (TextView) holder.getView(R.id.rightBottomTv);

        // Each of the three types sets the colour, the amount and both left texts. Cost and
        // unconfirmed put "+" before the amount and show the order number through a format string.
        // Income shows the amount as given, with the entry type and the payment in brackets. A
        // type that matches none of the three leaves these views as the recycled row last had
        // them.
        if (billType == BillManagerActivity.TYPE_COST) {
            rightTopTv.setTextColor(mContext.getResources().getColor(R.color.main_theme_red));

            rightTopTv.setText("+" + entity.getAmount());
            leftTopTv.setText(String.format(mContext.getString(R.string.bills_order_number), entity.getOrder_id()));
            leftBottomTv.setText(mContext.getString(R.string.bills_confirm));
        } else if (billType == BillManagerActivity.TYPE_INCOME) {
            rightTopTv.setTextColor(mContext.getResources().getColor(R.color.c_27D6AA));
            rightTopTv.setText(entity.getAmount());

            leftTopTv.setText(entity.getType());
            leftBottomTv.setText("(" + entity.getPayment() + ")");
        } else if (billType == BillManagerActivity.TYPE_UNCONFIRMED) {
            rightTopTv.setTextColor(mContext.getResources().getColor(R.color.c_393C40));
            rightTopTv.setText("+" + entity.getAmount());

            leftTopTv.setText(String.format(mContext.getString(R.string.bills_order_number), entity.getOrder_id()));
            leftBottomTv.setText(mContext.getString(R.string.bills_unconfirm));
        }

        // The time is set on every row, whatever its type.
        rightBottomTv.setText(entity.getTime());


    }
}
