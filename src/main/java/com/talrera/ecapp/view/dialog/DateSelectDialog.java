/*
 * Shows a three-wheel year, month and day picker and passes the chosen date text to a listener. It
 * reuses the address picker layout for its three wheels and its confirm button. days holds one
 * list of days for each entry of month. Picking a month copies that month's list, in place, into
 * the day wheel's backing list. Confirm joins the last year, month and day reported by the wheels
 * with dashes and returns the result with the isStart flag set by the caller.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.sale.DateAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DateSelectDialog extends BaseDialog implements View.OnClickListener {

    private WheelView wheelView, wheelView2, wheelView3;
    private TextView confirmTv;
    private DateAdapter yearAdapter, monthAdapter, dayAdapter;
    private OnConfirmClickListener listener;
    private List<String> year, month;
    private List<List<String>> days;
    private String yearStr, monthStr, dayStr, dateStr;
    /**
     * This is the backing list for the day wheel. It is refilled in place so the wheel keeps the
     * same list object.
     */
    private List<String> day = new ArrayList<>();
    private boolean isStart;

    public DateSelectDialog(Activity context, boolean cancelOnTouchOutSide, List<String> year, List<String> month,
                            List<List<String>> days, OnConfirmClickListener listener) {
        super(context, R.layout.dialog_address_select, cancelOnTouchOutSide);
        this.listener = listener;
        this.year = year;
        this.month = month;
        this.days = days;
        // Seeds the days from the first month, so days must be non-empty and its entries must line
        // up with month by index.
        day.addAll(days.get(0));
        initView();
        initData();
    }

    private void initView() {
        wheelView = getView(R.id.wheelView);
        wheelView2 = getView(R.id.wheelView2);
        wheelView3 = getView(R.id.wheelView3);
        confirmTv = getView(R.id.confirmTv);

        confirmTv.setOnClickListener(this);
    }

    private void initData() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        wheelView.setStyle(style);
        wheelView2.setStyle(style);
        wheelView3.setStyle(style);

        //年
        yearAdapter = new DateAdapter(mContext);
        wheelView.setWheelAdapter(yearAdapter);
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(year);
        wheelView.setSelection(0);
        //月
        monthAdapter = new DateAdapter(mContext);
        wheelView2.setWheelAdapter(monthAdapter); // 文本数据源
        wheelView2.setSkin(WheelView.Skin.Holo);
        wheelView2.setWheelData(month);
        //日
        dayAdapter = new DateAdapter(mContext);
        wheelView3.setWheelAdapter(dayAdapter);
        wheelView3.setSkin(WheelView.Skin.Holo);
        wheelView3.setWheelData(day);

        //年
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String t) {
                // Each wheel only records its text here; the date string is built from these
                // fields when confirm is pressed.
                yearStr = year.get(position);
            }
        });

        //月
        wheelView2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                monthStr = month.get(position);
                onChangeDay(position);
            }
        });

        //日
        wheelView3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                dayStr = day.get(position);
            }
        });
    }

    /**
     * 日期改变
     */
    private void onChangeDay(int position) {
        day.clear();
        // The month index picks the day list; for example, month index 1 loads days.get(1). days
        // therefore needs at least as many entries as month.
        day.addAll(days.get(position));
        dayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmTv:
                // Year "Y", month "M" and day "D" give "Y-M-D".
                dateStr = yearStr + "-" + monthStr + "-" + dayStr;
                // isStart is passed back unchanged, which lets one listener tell which of two date
                // fields the result belongs to.
                listener.onConfirmArea(isStart, dateStr);
                toggleDialog();
                break;
        }
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }

    public interface OnConfirmClickListener {
        void onConfirmArea(boolean isStart, String dateStr);
    }
}
