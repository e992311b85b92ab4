/*
 * A cart item row for an order. The spec label is read from resources in the constructor.
 * setOrderData then copies the image URL, name, spec, price and quantity from a ShoppingCartEntity
 * into the inflated views.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.shopping.ShoppingCartEntity;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

public class OrderSingleCommodityView2 extends BaseView {
    private ImageView iconIv;
    private TextView nameTv;
    private TextView specTv;
    private TextView moneyTv;
    private TextView quantityTv;
    private String spec;
    private View lineView;

    public OrderSingleCommodityView2(Context context) {
        super(context);
        // The label is loaded once and prefixed to each goods spec in setOrderData.
        spec = context.getResources().getString(R.string.v_shop_order_type);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_item_orders_view, this);

        iconIv = (ImageView) view.findViewById(R.id.iconIv);
        nameTv = (TextView) view.findViewById(R.id.nameTv);
        specTv = (TextView) view.findViewById(R.id.specTv);
        moneyTv = (TextView) view.findViewById(R.id.moneyTv);
        quantityTv = (TextView) view.findViewById(R.id.quantityTv);
        lineView = view.findViewById(R.id.lineView);
    }

    public void setOrderData(ShoppingCartEntity entity) {
        ImageUtil.loadImg(mContext, iconIv, entity.getGoods_main_photo());
        nameTv.setText(entity.getGoods_name());
        specTv.setText(spec + entity.getGoods_spec());
        // The price goes through the shared StringUtils.format formatter, while the spec and name
        // are shown unchanged.
        moneyTv.setText(StringUtils.format.format(entity.getGoods_price()));
        // The quantity is prefixed with "X", so a count of 2 shows "X2".
        quantityTv.setText("X" + entity.getGoods_count());
    }

    public void hideLineView(){
        lineView.setVisibility(GONE);
    }
}
