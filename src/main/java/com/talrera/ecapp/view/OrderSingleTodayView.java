/*
 * One row of today's order list: initView inflates the layout and setOrderData copies the five
 * strings into their text views.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;

public class OrderSingleTodayView extends BaseView {

    private TextView orderNumberTv;
    private TextView userNameTv;
    private TextView amountTv;
    private TextView timeTv;
    private TextView profitTv;

    public OrderSingleTodayView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_order_today_single, this);

        orderNumberTv = (TextView) view.findViewById(R.id.orderNumberTv);
        userNameTv = (TextView) view.findViewById(R.id.userNameTv);
        amountTv = (TextView) view.findViewById(R.id.amountTv);
        timeTv = (TextView) view.findViewById(R.id.timeTv);
        profitTv = (TextView) view.findViewById(R.id.profitTv);
    }

    /**
     * The values are shown exactly as given, with no parsing or formatting, so callers pass
     * display-ready text, such as an amount already formatted with its decimals.
     */
    public void setOrderData(String orderNumber, String userName, String amount, String time, String profit) {
        orderNumberTv.setText(orderNumber);
        userNameTv.setText(userName);
        amountTv.setText(amount);
        timeTv.setText(time);
        profitTv.setText(profit);
    }
}
