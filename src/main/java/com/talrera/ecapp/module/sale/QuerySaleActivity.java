/*
 * Lets the user pick a start and end date, asks the sale API for the current shop's daily order
 * counts in that range, and draws the counts as a line chart. initView wires the two date pickers
 * and the query button to onClick, and initData builds the year, month and day lists the date
 * dialog shows. A picker click records in isStart which side is being chosen, then opens the
 * dialog. onConfirmArea writes the chosen date to both the label and startDate or endDate. The
 * query button checks the labels and sends startDate and endDate, and onResultSuccess turns the
 * returned list into chart arrays before calling drawChart.
 */
package com.talrera.ecapp.module.sale;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.sale.QueryDayOrderEntity;
import com.talrera.ecapp.entity.sale.QuerySaleEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.sale.SaleApi;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.chart.CharterLine;
import com.talrera.ecapp.view.chart.CharterXLabels;
import com.talrera.ecapp.view.dialog.DateSelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 销量查询
 */
public class QuerySaleActivity extends BaseActivity implements OnResultListener, DateSelectDialog.OnConfirmClickListener {
    @InjectView(R.id.startTimeView)
    View startTimeView;//选择开始时间
    @InjectView(R.id.endTimeView)
    View endTimeView;//选择结束时间
    @InjectView(R.id.startTimeTv)
    TextView startTimeTv;//显示开始时间
    @InjectView(R.id.endTimeTv)
    TextView endTimeTv;//显示结束时间
    @InjectView(R.id.queryTv)
    TextView queryTv;//查询按钮
    @InjectView(R.id.chartLine)
    CharterLine chartLine;//线形图
    @InjectView(R.id.chartLabel)
    CharterXLabels chartLabel;//x坐标
    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;
    private List<List<String>> dayListByMonth;
    private DateSelectDialog dateDialog;
    /**
     * True while the start date is being picked, false for the end date; it is passed to the
     * dialog before each showing so the confirm callback reports the side back.
     */
    private boolean isStart;
    /**
     * Set only by onConfirmArea together with the matching label, so they hold the same text the
     * query check reads. Null until picked.
     */
    private String startDate, endDate;//开始日期,结束日期
    private String[] dateLabels = new String[]{"01-04", "01-05", "01-06", "01-04", "01-05", "01-06", "01-04", "01-05",
            "01-06", "01-04", "01-05", "01-06"};
    /**
     * Replaced by the server's counts in onResultSuccess before anything is drawn.
     */
    private float[] chartValues = new float[]{23, 21, 14, 23, 21, 14, 23, 21, 14, 23, 21, 14};
    /**
     * Earliest year offered in the year list.
     */
    public static int startYear = 2017;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_sale;
    }


    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.main_sell_query);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        queryTv.setOnClickListener(this);

        // Keeps the chart at least one screen wide even when there are few points.
        chartLine.setMinimumWidth(App.screenWidth);
        chartLabel.setMinimumWidth(App.screenWidth);
    }

    @Override
    protected void initData() {
        initDateLists();
    }

    private void requestDailySales() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        // Without a logged-in account the request is sent with no shop id.
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        sendEntity.begin = startDate;
        sendEntity.end = endDate;
        Singlton.getInstance(SaleApi.class).requestDailySaleCount(sendEntity, QuerySaleEntity.class, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.startTimeView://开始时间
                isStart = true;
                showDateDialog();
                break;
            case R.id.endTimeView://结束时间
                isStart = false;
                showDateDialog();
                break;
            case R.id.queryTv:
                // Both labels must be filled. Equal dates pass, and only a start later than the
                // end is rejected with a toast. The request itself uses startDate and endDate,
                // which onConfirmArea keeps equal to these labels.
                String startStr = startTimeTv.getText().toString();
                String endStr = endTimeTv.getText().toString();
                if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
                    long startTime = APPUtils.getData("yyyy-MM-dd", startStr);
                    long endTime = APPUtils.getData("yyyy-MM-dd", endStr);
                    if (startTime > endTime) {
                        ToastUtil.showToast(this, R.string.sale_manager_enter_correct_date);
                    } else {
                        requestDailySales();
                    }
                } else {
                    ToastUtil.showToast(this, R.string.sale_manager_enter_query_date);
                }
                break;
        }
    }

    private void initDateLists() {
        dayListByMonth = new ArrayList<List<String>>();
        monthList = new ArrayList<String>();
        yearList = new ArrayList<String>();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Years run from the current one down to startYear, newest first; for example, when the
        // current year is startYear + 2, the list holds three entries.
        int size = year - startYear + 1;
        for (int i = 0; i < size; i++) {
            String yearStr = year + "";
            yearList.add(yearStr);
            year--;
        }

        //初始化月数据
        for (int i = 1; i <= 12; i++) {
            String monthStr = "";
            if (i < 10) {
                monthStr = "0" + i;
            } else {
                monthStr = i + "";
            }
            monthList.add(monthStr);
            //获取天数
            int dayMaxSize = 31;
            // The seven listed months get 31 days and every other month gets 30, with no year
            // taken into account.
            if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12) {//31
                dayMaxSize = 31;
            } else {
                dayMaxSize = 30;
            }
            // A fresh list is built for each month; the field ends up holding the last month's
            // days.
            dayList = new ArrayList<String>();
            for (int j = 1; j <= dayMaxSize; j++) {
                String dayStr = "";
                if (j < 10) {
                    dayStr = "0" + j;
                } else {
                    dayStr = j + "";
                }
                dayList.add(dayStr);
            }
            dayListByMonth.add(dayList);
        }
    }

    private void drawChart() {
        // The width gives each point a seventh of the screen width. The division happens first, so
        // with App.screenWidth of 1080 and 12 values it is 1080 / 7 = 154, times 12 = 1848.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.screenWidth / 7 * chartValues.length, (int) getResources().getDimension(R.dimen.dp_180));
        chartLine.setLayoutParams(layoutParams);
        chartLabel.setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth / 7 * chartValues.length, (int) getResources().getDimension(R.dimen.dp_40)));
        chartLabel.setStickyEdges(true);
        chartLabel.setValues(dateLabels);
        chartLabel.getPaintLabel().setTextSize(24);
        chartLabel.getPaintLabel().setColor(getResources().getColor(R.color.c_66676A));
        chartLine.setValues(chartValues);
        chartLine.setAnim(false);
        // Adds 5 to whatever getMaxY returns after the new values are set.
        chartLine.setMaxY(chartLine.getMaxY() + 5);
        chartLine.getPaintLine().setColor(getResources().getColor(R.color.line_color));
        chartLine.setIndicatorColor(getResources().getColor(R.color.main_theme_red));
    }

    /**
     * 显示日期选择框
     */
    private void showDateDialog() {
        // The dialog is built once, with the date lists and this activity as its confirm listener,
        // then reused.
        if (dateDialog == null) {
            dateDialog = new DateSelectDialog(this, true, yearList, monthList, dayListByMonth, this);
            dateDialog.setGravity(80);
        }
        dateDialog.setIsStart(isStart);
        dateDialog.toggleDialog();
    }

    @Override
    public void onConfirmArea(boolean bStart, String selectedDate) {
        if (bStart) {
            startTimeTv.setText(selectedDate);
            startDate = selectedDate;
        } else {
            endTimeTv.setText(selectedDate);
            endDate = selectedDate;
        }
    }

    @Override
    public void onResultSuccess(int type, Object object) {
        // A result with an empty or missing list leaves the chart as it was.
        if (object instanceof QuerySaleEntity) {
            QuerySaleEntity result = (QuerySaleEntity) object;
            if (result != null) {
                List<QueryDayOrderEntity> list = result.getList();
                if (list != null && list.size() > 0) {
                    chartValues = new float[list.size()];
                    dateLabels = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        QueryDayOrderEntity dayOrder = list.get(i);
                        String day = dayOrder.getDay();
                        chartValues[i] = dayOrder.getCount();
                        if (!TextUtils.isEmpty(day)) {
                            // Keeps the text from index 5 on, so a yyyy-MM-dd day becomes its
                            // MM-dd part. A day shorter than five characters makes substring
                            // throw, and an empty day leaves its label null.
                            dateLabels[i] = day.substring(5, day.length());
                        }
                    }
                    drawChart();
                }
            }
        }
    }

    /**
     * Failures are ignored, so the screen keeps its last chart and shows no message.
     */
    @Override
    public void onResultFail(int type, String error) {

    }
}
