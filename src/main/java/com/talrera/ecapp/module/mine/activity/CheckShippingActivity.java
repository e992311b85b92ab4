/*
 * Shows the shipping status of one order. initData reads the order id from the ORDER_ID_EXTRA
 * intent extra, sizes the picture frame from the screen width, and sends a ship-info request
 * through ShoppingApi with this activity as the result listener. onResultSuccess then fills the
 * goods image, company, tracking number, status text and a timeline from the first returned entry.
 * initView must load the three status strings before a result arrives, because getStatusText
 * returns those fields.
 */
package com.talrera.ecapp.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.ShipContentEntity;
import com.talrera.ecapp.entity.mine.ShipInfoAcceptEntity;
import com.talrera.ecapp.entity.mine.ShipInfoEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.ShipItemView;

import java.util.List;

/**
 * 查看物流状态
 */
public class CheckShippingActivity extends BaseActivity implements OnResultListener {

    /**
     * Key that callers use to pass the order id in the launching intent.
     */
    public static String ORDER_ID_EXTRA = "order_id";


    @InjectView(R.id.shipGoodsIv)
    ImageView shipGoodsIv;

    @InjectView(R.id.picView)
    LinearLayout picView;

    @InjectView(R.id.shipStateTv)
    TextView shipStateTv;

    @InjectView(R.id.shipCompanyTv)
    TextView shipCompanyTv;

    @InjectView(R.id.shipNumberTv)
    TextView shipNumberTv;

    @InjectView(R.id.goodsNumTv)
    TextView goodsNumTv;

    @InjectView(R.id.shipInfoView)
    LinearLayout shipInfoView;

    private String orderId;

    private String noResultText;
    private String signForText;
    private String sendingText;

    private LinearLayout.LayoutParams picLayoutParams;

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        // Scales a 100-unit square against a 375-unit-wide screen, e.g. screenWidth 1080 gives
        // 1080 * 100 / 375 = 288 px per side.
        int picWidth = (int) (screenWidth * 100.0f / 375f);
        picLayoutParams = new LinearLayout.LayoutParams(picWidth, picWidth);
        picView.setLayoutParams(picLayoutParams);

        requestShipInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_shipping;
    }

    @Override
    protected void initView() {
        noResultText = this.getResources().getString(R.string.ship_status_no_result);
        signForText = this.getResources().getString(R.string.ship_status_sign_for);
        sendingText = this.getResources().getString(R.string.ship_status_sending);

        setCenterTitleRes(R.string.ship_detail);
        setTitleVisible(true);
    }

    private void requestShipInfo() {
        BaseSendEntity  sendEntity = new BaseSendEntity();
        sendEntity.order_id = orderId;
        // Without a logged-in account only order_id is sent, and user id, token and verify stay
        // unset.
        if(App.account != null) {
            sendEntity.user_id = App.account.getUserId();
            sendEntity.token = App.account.getToken();
            sendEntity.verify = App.account.getVerify();
        }

        Singlton.getInstance(ShoppingApi.class).shipGoodsOrder(sendEntity, ShipInfoAcceptEntity.class, this);
    }

    @Override
    public void onResultSuccess(int flag, Object o) {
        // Only the first ShipInfoEntity is shown; an empty or null list leaves the screen
        // unchanged.
        if(o instanceof ShipInfoAcceptEntity) {
            ShipInfoAcceptEntity shipInfoAcceptEntity = (ShipInfoAcceptEntity) o;
            if(shipInfoAcceptEntity != null) {
                List<ShipInfoEntity> list = shipInfoAcceptEntity.getJson_list();
                if(list != null && list.size() > 0) {
                    showShipInfo(list.get(0));
                }
            }
        }
    }

    private void showShipInfo(ShipInfoEntity entity) {
        ImageUtil.loadImg(this, shipGoodsIv, entity.getGood_photo());

        shipCompanyTv.setText(entity.getShipname());

        shipNumberTv.setText(entity.getShipcode());

        shipStateTv.setText(getStatusText(entity.getStatus()));

        List<ShipContentEntity> contentList = entity.getContent();
        if(contentList != null && contentList.size() > 0) {
            // Rows are appended in list order, and only index 0 passes true to setData, which sets
            // the first row apart from the rest.
            for(int i = 0; i < contentList.size(); i++) {
                ShipItemView shipItemView = new ShipItemView(this);
                ShipContentEntity contentEntity = contentList.get(i);
                if(i == 0) {
                    shipItemView.setData(true, contentEntity.getContent(), contentEntity.getTime());
                } else {
                    shipItemView.setData(false, contentEntity.getContent(), contentEntity.getTime());
                }

                shipInfoView.addView(shipItemView);
            }

            shipInfoView.setVisibility(View.VISIBLE);
        } else {
            // With no timeline entries the whole container is hidden.
            shipInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed request leaves the views as inflated, with no message shown.
     */
    @Override
    public void onResultFail(int flag, String errorMsg) {

    }

    /**
     * Compares from the constants, so a null status falls through to the no-result text, as does
     * any value other than SENDING or SIGN_FOR.
     */
    private String getStatusText(String status) {
        return ShipInfoEntity.SENDING.equals(status) ? sendingText : (ShipInfoEntity.SIGN_FOR.equals(status) ? signForText : noResultText);
    }
}
