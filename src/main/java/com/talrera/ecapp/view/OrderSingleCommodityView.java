/*
 * One product row in an order list. initView inflates the layout and looks up the views.
 * setOrderData fills in the image, the "unit price x count" line and the spec, and shows a total
 * computed from price times count. setVshopOrderData fills the same row but shows a commission
 * amount in place of the total. In both, a product type equal to GoodsEntity.FLASH_SALE sets the
 * flag passed with the name and logo to SpannableStringUtils. The other methods toggle the money
 * area, the currency symbol and the bottom divider.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OrderSingleCommodityView extends BaseView{
    private ImageView commodityIv;
    private View lastLineView;
    private TextView orderCommodityDesTv;
    private TextView orderCommodityCountTv;
    private TextView orderCommodityTypeTv;
    private TextView getMoneyTv;
    private TextView rmbPicTv;
    private View getMoneyView;

    public OrderSingleCommodityView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_order_single_commodity, this);

        commodityIv = (ImageView) view.findViewById(R.id.commodityIv);
        orderCommodityDesTv = (TextView) view.findViewById(R.id.orderCommodityDesTv);
        orderCommodityCountTv = (TextView) view.findViewById(R.id.orderCommodityCountTv);
        orderCommodityTypeTv = (TextView) view.findViewById(R.id.orderCommodityTypeTv);
        getMoneyTv = (TextView) view.findViewById(R.id.getMoneyTv);
        getMoneyView = view.findViewById(R.id.getMoneyView);
        lastLineView = view.findViewById(R.id.lastLineView);
        rmbPicTv = (TextView) view.findViewById(R.id.rmbPicTv);
    }

    public void setOrderData(String logoId, String productType, String picUrl, String name,
                             String count, String type, String price) {
        ImageUtil.loadImg(mContext, commodityIv, picUrl);
        // Shows the formatted unit price next to the raw count string, joined by " x ".
        orderCommodityCountTv.setText(StringUtils.formatTwoDecimal(price) + " x " + count);
        orderCommodityTypeTv.setText(type);
        // price must parse as a double and count as an integer: "19.99" and "3" give 59.97, while
        // a count of "2.0" throws NumberFormatException.
        BigDecimal total = BigDecimal.valueOf(Double.valueOf(price))
                .multiply(BigDecimal.valueOf(Integer.valueOf(count)));
        // Truncates to two decimals instead of rounding, so 12.3456 becomes 12.34. The product is
        // computed in decimal, so 0.29 x 1 stays 0.29.
        double sellPrice = total.setScale(2, RoundingMode.DOWN).doubleValue();
        getMoneyTv.setText(StringUtils.format.format(sellPrice));

        // Calling equals on the constant means a null productType gives false.
        boolean isShow = GoodsEntity.FLASH_SALE.equals(productType);
        SpannableStringUtils.setImageAndText(mContext, orderCommodityDesTv, name, logoId, isShow);

    }

    public void setVshopOrderData(String logoId, String productType, String picUrl, String name,
                             String count, String type, String price, String vshopCommission) {
        ImageUtil.loadImg(mContext, commodityIv, picUrl);
        orderCommodityCountTv.setText(StringUtils.formatTwoDecimal(price) + " x " + count);
        orderCommodityTypeTv.setText(type);
        // The commission is shown as formatted and is not multiplied by count, unlike the total in
        // setOrderData.
        getMoneyTv.setText(StringUtils.formatTwoDecimal(vshopCommission));

        boolean isShow = GoodsEntity.FLASH_SALE.equals(productType);
        SpannableStringUtils.setImageAndText(mContext, orderCommodityDesTv, name, logoId, isShow);

    }

    public void setGetMoneyTvVisible(boolean isVisible){
        if(isVisible) {
            getMoneyView.setVisibility(VISIBLE);
        } else {
            // GONE also removes the money area's space from the row.
            getMoneyView.setVisibility(GONE);
        }
    }

    public void setRmbPicTvVisible(boolean isVisible) {
        if(isVisible) {
            rmbPicTv.setVisibility(VISIBLE);
        } else {
            rmbPicTv.setVisibility(GONE);
        }
    }

    public void setLastLineViewGone(){
        // Hides the divider; there is no method here to show it again.
        lastLineView.setVisibility(GONE);
    }
}
