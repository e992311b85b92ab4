/*
 * Shows a shop's sales summary: the total order count passed in by the caller, the order counts
 * for today, this week, this month and last month, and a seven-day line chart. initView fills the
 * total from the intent and wires the title's right text and the hint close icon. initData sends
 * one request for the current shop. onResultSuccess fills the counts and, when daily data came
 * back, rebuilds the chart arrays and draws them. The right title text opens QuerySaleActivity for
 * custom date ranges.
 */
package com.talrera.ecapp.module.sale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.sale.QueryDayOrderEntity;
import com.talrera.ecapp.entity.sale.SaleEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.sale.SaleApi;
import com.talrera.ecapp.view.chart.CharterLine;
import com.talrera.ecapp.view.chart.CharterXLabels;

import java.util.List;

/**
 * 销售管理
 */
public class SaleManagerActivity extends BaseActivity implements OnResultListener {
    /**
     * Intent extra key for the total order count, read as a String. A missing extra, or one stored
     * with another type, reads as null, and the screen then shows "0".
     */
    public static String TOTAL_ORDERS_KEY = "total_orders";
    @InjectView(R.id.totalOrdersTv)
    TextView totalOrdersTv;//总订单数
    @InjectView(R.id.todaySalesTv)
    TextView todaySalesTv;//日销量
    @InjectView(R.id.weekSalesTv)
    TextView weekSalesTv;//周销量
    @InjectView(R.id.monthSalesTv)
    TextView monthSalesTv;//月销量
    @InjectView(R.id.lastMonthSalesTv)
    TextView lastMonthSalesTv;//上月销量
    @InjectView(R.id.charterLine)
    CharterLine charterLine;//线形图
    @InjectView(R.id.charterLineXLabel)
    CharterXLabels charterLineXLabel;//x坐标
    private String[] dateLabels = new String[]{"", "01-02", "01-03", "01-04", "01-05", "01-06", "01-07", "今日"};
    /**
     * Replaced by the server's seven-day counts before drawChart runs.
     */
    private float[] chartValues = new float[]{31, 23, 21, 14, 10, 26, 8, 30};
    @InjectView(R.id.hintRl)
    RelativeLayout hintRl;
    @InjectView(R.id.closeHintIv)
    ImageView closeHintIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_manager;
    }


    @Override
    protected void initView() {
        setTitleVisible(true);
        setCenterTitleRes(R.string.main_sell_manager);
        setRightTextRes(R.string.sale_manager_query);
        String orders = getIntent().getStringExtra(TOTAL_ORDERS_KEY);
        if (TextUtils.isEmpty(orders)) {
            orders = "0";
        }
        totalOrdersTv.setText(orders);
        closeHintIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestSales();
    }

    @Override
    protected void onRightTextClick() {
        startActivity(new Intent(this, QuerySaleActivity.class));
    }

    private void requestSales() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        // Without a logged-in account the request goes out with no shop id.
        if (App.account != null) {
            sendEntity.shop_id = App.account.getShopId();
        }
        Singlton.getInstance(SaleApi.class).requestSaleCount(sendEntity, SaleEntity.class, this);
    }

    @Override
    public void onResultSuccess(int type, Object object) {
        if (object instanceof SaleEntity) {
            SaleEntity result = (SaleEntity) object;
            if (result != null) {
                todaySalesTv.setText(result.getToday_order());
                weekSalesTv.setText(result.getWeek_order());
                monthSalesTv.setText(result.getMonth_order());
                lastMonthSalesTv.setText(result.getLast_month_order());

                List<QueryDayOrderEntity> list = result.getSeven_days();
                // An empty or missing seven-day list leaves the chart undrawn, while the counts
                // above are still filled.
                if (list != null && list.size() > 0) {
                    chartValues = new float[list.size()];
                    dateLabels = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        QueryDayOrderEntity dayOrder = list.get(i);
                        String day = dayOrder.getDay();
                        chartValues[i] = dayOrder.getCount();
                        if (!TextUtils.isEmpty(day)) {
                            // Drops the first five characters, so a yyyy-MM-dd day becomes its
                            // MM-dd part; an empty day leaves its label null.
                            dateLabels[i] = day.substring(5, day.length());
                        }
                    }
                    drawChart();
                }
            }
        }
    }

    /**
     * Failures are ignored; the count fields keep their layout text.
     */
    @Override
    public void onResultFail(int type, String error) {

    }

    private void drawChart() {
        charterLineXLabel.setStickyEdges(true);
        charterLineXLabel.setValues(dateLabels);
        charterLineXLabel.getPaintLabel().setTextSize(24);
        charterLineXLabel.getPaintLabel().setColor(getResources().getColor(R.color.c_66676A));
        charterLine.setValues(chartValues);
        // Adds 10 to whatever getMaxY returns after the new values are set. Unlike
        // QuerySaleActivity, this screen keeps the chart at its layout size.
        charterLine.setMaxY(charterLine.getMaxY() + 10);
        charterLine.getPaintLine().setColor(getResources().getColor(R.color.line_color));
        charterLine.setIndicatorColor(getResources().getColor(R.color.main_theme_red));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.closeHintIv:
                hintRl.setVisibility(View.GONE);
                break;
        }
    }
}
