/*
 * Shows the order confirmation screen for a set of cart entries and submits the order. initData
 * reads the cart IDs, store IDs and bonded flag from the intent and sends requests for goods,
 * shipping cost and default address. Every reply comes back through onResultSuccess, which
 * dispatches on the reply's class. The goods reply fills the list and sums price and count, then
 * asks for coupons against that sum, and an address reply triggers an inventory check for that
 * address. refreshPrices recomputes the shown prices from goodsTotal, freightAmount and the chosen
 * discount, and submitOrder is gated on a chosen address and sufficient stock, while bonded goods
 * also need an ID card before the submit button sends anything.
 */
package com.talrera.ecapp.module.shopping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.mine.AddressEntity;
import com.talrera.ecapp.entity.mine.ShoppingCoinAcceptEntity;
import com.talrera.ecapp.entity.mine.ShoppingCoinEntity;
import com.talrera.ecapp.entity.shopping.ShipCostEntity;
import com.talrera.ecapp.entity.shopping.ShoppingCartEntity;
import com.talrera.ecapp.entity.shopping.accept.Cart2GoodsInfoAccept;
import com.talrera.ecapp.entity.shopping.accept.CartInventoryAccept;
import com.talrera.ecapp.entity.shopping.accept.SubmitOrderEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.mine.activity.ShoppingCoinActivity;
import com.talrera.ecapp.module.setting.activity.AddNewAddressActivity;
import com.talrera.ecapp.module.setting.activity.EditAddressActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.mine.MineApi;
import com.talrera.ecapp.net.setting.SettingApi;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.OrderSingleCommodityView2;
import com.talrera.ecapp.view.dialog.VerifyIdCardDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class OrdersConfirmActivity extends BaseActivity implements
		OnResultListener {
	/**
	 * Intent extra keys under which the caller passes the cart IDs, the bonded flag and the store
	 * IDs; initData reads them back.
	 */
	public static String cartIdsKey = "cart_ids";
	public static String bondedGoodsKey = "boned_goods";
	public static String storeIdsKey = "store_ids";
	// 用户名
	@InjectView(R.id.nameTv)
	TextView nameTv;
	// 电话
	@InjectView(R.id.telephoneTv)
	TextView telephoneTv;
	// 地址
	@InjectView(R.id.addressTv)
	TextView addressTv;
	//身份证号码
	@InjectView(R.id.cardIdTv)
	TextView cardIdTv;
	@InjectView(R.id.addressRl)
	RelativeLayout addressRl;
	@InjectView(R.id.emptyView)
	View emptyView;
	@InjectView(R.id.contentView)
	View contentView;

	// 新建订单提交按钮
	@InjectView(R.id.submitTv)
	TextView submitTv;
	// 合计金额
	@InjectView(R.id.total2Tv)
	TextView total2Tv;
	// 跳转购物币
	@InjectView(R.id.shoppingCoinView)
	View shoppingCoinView;
	// 购物币描述
	@InjectView(R.id.coinDesTv)
	TextView coinDesTv;
	// 金额
	@InjectView(R.id.amountTv)
	TextView amountTv;
	// 运费
	@InjectView(R.id.freightTv)
	TextView freightTv;
	// 总计
	@InjectView(R.id.totalTv)
	TextView totalTv;
	// 数量
	@InjectView(R.id.quantityTv)
	TextView quantityTv;
	@InjectView(R.id.orderDetailCommodityView)
	LinearLayout orderDetailCommodityView;
	/**
	 * Created on first need by showIdentityCardDialog and reused afterwards; the reply to a
	 * submitted order also drives it.
	 */
	private VerifyIdCardDialog verifyIdCardDialog;
	/**
	 * Format string filled with the coupon amount as text for coinDesTv.
	 */
	private String coinAmountFormat;
	/**
	 * Zero means no usable address is chosen; submitOrder refuses to send while it is zero, and an
	 * address result without an entity sets it back to zero.
	 */
	private int addressId = 0;
	/**
	 * 商品总金额
	 */
	private float goodsTotal;
	/**
	 * 运费金额
	 */
	private float freightAmount;
	/**
	 * 应付总额
	 */
	private double payableTotal;
	/**
	 * 商品件数
	 */
	private int goodsQuantity;
	/**
	 * 购物车id
	 */
	private String cartIds;
	/**
	 * 跨境标志
	 */
	private boolean bonded = true;
	/**
	 * 店铺id
	 */
	private String storeIds;
	/**
	 * 是否需要填写身份证
	 */
	private boolean needIdentityCard=false;
	/**
	 * Coupons from the last coupon reply; handed to ShoppingCoinActivity and kept in step with
	 * couponId by markSelectedCoin.
	 */
	private List<ShoppingCoinEntity> coinList;
	private String noCoinSelectedText;
	private String noCoinUseText;
	/**
	 * Coupon ID sent with the order; null when the picker returns no selected coupon.
	 */
	private String couponId;
	/**
	 * Amount of the first coupon in the coupon reply, reused when the shipping-cost reply
	 * recomputes prices.
	 */
	private double coinAmount;
	/** Stays true until an inventory reply for the chosen address reports a shortage. */
	private boolean inventoryOk = true;
	// 商品
	OrderSingleCommodityView2 commodityView;
	/**
	 * Last address shown; passed to the address editor when the ID card is changed from the
	 * dialog.
	 */
	private AddressEntity address;
	/**
	 * 购物车列表数据
	 */
	ArrayList<ShoppingCartEntity> cartItems;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_orders_confirm;
	}

	@Override
	protected void initView() {
		setTitleVisible(true);
		setCenterTitleRes(R.string.orders_confirm);
		coinAmountFormat = getResources().getString(
				R.string.shopping_coin_for_money);
		noCoinSelectedText = getString(R.string.shopping_coin_no_selected);
		noCoinUseText = getResources().getString(R.string.shopping_coin_no_use);
		// The coin row stays disabled until a coupon reply with at least one coupon enables it.
		shoppingCoinView.setClickable(false);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		cartItems = new ArrayList<ShoppingCartEntity>();
		cartIds = intent.getStringExtra(cartIdsKey);
		// A missing bonded extra reads as false, replacing the field's initial true.
		bonded = intent.getBooleanExtra(bondedGoodsKey, false);
		storeIds = intent.getStringExtra(storeIdsKey);
		// The three requests are independent and their replies are handled by type in
		// onResultSuccess; the coupon request is only sent after the goods reply, because it needs
		// goodsTotal.
		requestCartGoods();
		requestShipCost();
		requestAddress();
		
	}

	/**
	 * Adds one row view per cart item, hiding the divider line of the last one, then adds each
	 * item's price times count to goodsTotal and its count to goodsQuantity. For example, items 2
	 * x 10.5 and 1 x 3 give goodsTotal 24.0 and goodsQuantity 3. The coupon request is sent only
	 * from here, once the total is known.
	 */
	private void showCartGoods() {
		// 商品
		if (cartItems != null && cartItems.size() > 0) {
			for (int i = 0; i < cartItems.size(); i++) {
				commodityView = new OrderSingleCommodityView2(this);
				commodityView.setOrderData(cartItems.get(i));
				if (i == cartItems.size() - 1) {
					commodityView.hideLineView();
				}
				orderDetailCommodityView.addView(commodityView);
			}
		}

		// 进行价格的统计
		for (ShoppingCartEntity cartEntity : cartItems) {
			goodsTotal += cartEntity.getGoods_price()
					* cartEntity.getGoods_count();
			goodsQuantity += cartEntity.getGoods_count();
		}
		requestCartCoupons();
	}

	/**
	 * 刷新物品的价格
	 */
	private void refreshPrices(double coinAmount) {
		// The payable sum uses the unrounded goods total; for example, goods 59.9, freight 10 and
		// discount 5 give 64.9. The three values are then rounded to two decimals with
		// Math.round(x * 100) / 100, and goodsTotal and freightAmount keep the rounded value for
		// later calls.
		payableTotal = goodsTotal + freightAmount - coinAmount;

		goodsTotal = Math.round(goodsTotal * 100) / 100f;
		payableTotal = Math.round(payableTotal * 100) / 100f;
		freightAmount = Math.round(freightAmount * 100f) / 100f;

		freightTv.setText(StringUtils.formatTwoDecimal(freightAmount + ""));
		amountTv.setText(StringUtils.formatTwoDecimal(goodsTotal + ""));
		totalTv.setText(StringUtils.formatTwoDecimal(payableTotal + ""));

		String quantity = String.format(getResources().getString(
				R.string.orders_products_quantity), String.valueOf(goodsQuantity));
		// The span range passed runs from index 2 up to, but not including, the last character of
		// the formatted text.
		quantityTv.setText(SpannableStringUtils.changeTextStatus(this,
				quantity, 2, quantity.length() - 1));
		total2Tv.setText("" + StringUtils
				.formatTwoDecimal(payableTotal + ""));

	}

	/**
	 * An address with an empty true name counts as no address: the text fields are blanked and the
	 * empty view replaces the content. Otherwise, needIdentityCard is set when the address has no
	 * ID card, and the card line is shown only when there is a card number.
	 */
	private void showAddress(AddressEntity entity) {
		address = entity;
		if (TextUtils.isEmpty(entity.getTrueName())) {
			nameTv.setText("");
			telephoneTv.setText("");
			addressTv.setText("");
			showContent(false);
		} else {
			String name = String.format(getResources().getString(
					R.string.orders_user_name), entity.getTrueName());
			String address = String.format(getResources().getString(
					R.string.orders_user_address),
					entity.getArea() + entity.getAreaInfo());
			String telephone = entity.getTelephone();
			// addressId must be set before requestCartInventory below, which sends it.
			addressId = entity.getAddr_id();
			nameTv.setText(name);
			telephoneTv.setText(telephone);
			addressTv.setText(address);
			identityCard = entity.getIdentity_card();
			if(TextUtils.isEmpty(identityCard)){
				needIdentityCard=true;
			}else{
				needIdentityCard=false;
			}
			if(!TextUtils.isEmpty(identityCard)) {
				cardIdTv.setText(getResources().getString(R.string.card_id)+ identityCard);
				cardIdTv.setVisibility(View.VISIBLE);
			}else{
				cardIdTv.setVisibility(View.GONE);
			}
			// 切换地址后，商品库存的请求
			requestCartInventory();
			showContent(true);
		}
	}

	/**
	 * True shows the order content and hides the empty view; false does the reverse.
	 */
	private void showContent(boolean flag) {
		if (flag) {
			contentView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	@OnClick({ R.id.submitTv, R.id.shoppingCoinView, R.id.addressRl })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// For bonded goods whose address lacks an ID card, the dialog collects one and its save
		// callback submits; every other case submits straight away.
		case R.id.submitTv:
			if(bonded){
				if(needIdentityCard){
					showIdentityCardDialog();
					return;
				}
				submitOrder();
			}else{
				submitOrder();
			}
			break;

		case R.id.shoppingCoinView:
			// Request code 10101 marks the coupon picker's result in onActivityResult.
			Intent intent = new Intent(this, ShoppingCoinActivity.class);
			intent.putExtra(ShoppingCoinActivity.CAN_USE_SHOPPING_COIN_KEY,
					(Serializable) coinList);
			startActivityForResult(intent, 10101);
			break;

		case R.id.addressRl:
			// Request code 10102 marks the address result; the ID card dialog's onChangeIdCard
			// uses the same code.
			Intent intent1 = new Intent(this, EditAddressActivity.class);
			intent1.putExtra(EditAddressActivity.CHANGE_ADDRESS_EXTRA, true);
			startActivityForResult(intent1, 10102);
			break;

		default:
			break;
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////// 网络请求数据处理部分///////////////////////////////////
	/**
	 * 请求可用的购物币
	 */
	private void requestCartCoupons() {
		// The order amount sent is goodsTotal as text, so the coupons offered depend on the summed
		// goods price.
		BaseSendEntity entity = new BaseSendEntity();
		if (App.account != null) { // 已经登录
			entity.user_id = App.account.getUserId();
		}
		entity.order_goods_price = String.valueOf(goodsTotal);
		MineApi api = Singlton.getInstance(MineApi.class);
		api.getCartCoupon(entity, ShoppingCoinAcceptEntity.class, this);
	}

	private String identityCard;
	/**
	 * 提交订单 参数：addr_id:地址id cart_ids:购物车id payType:支付情况
	 */
	private void submitOrder() {
		// Builds the order from the account fields, store IDs, address, cart IDs, ID card and
		// coupon, then sends it. The address and stock checks run first and return with a toast.
		// The bonded field is set only for bonded goods, and payType is always online.
		BaseSendEntity entity = new BaseSendEntity();
		if (App.account != null) { // 已经登录
			entity.user_id = App.account.getUserId();
			entity.token = App.account.getToken();
			entity.shop_id = App.account.getShopId();
			entity.verify = App.account.getVerify();
			entity.shop_id=App.account.getShopId();
		}
		entity.store_id=storeIds;
		if(addressId==0){
			ToastUtil.showToast(this, getString(R.string.select_address));
			return;
		}
		// Nothing is sent while the inventory reply for the chosen address reports a shortage.
		if(!inventoryOk){
			ToastUtil.showToast(this, "库存不足");
			return;
		}
		entity.addr_id = String.valueOf(addressId);
		entity.cart_ids = cartIds;
		entity.payType = "online";
		entity.identity_card=identityCard;
		entity.coupon_id=couponId;
		if(bonded){
			entity.bonded = "true";
		}
		ShoppingApi api = Singlton.getInstance(ShoppingApi.class);
		api.loadCartStep3(entity, SubmitOrderEntity.class, this);
	}

	/**
	 * 请求地址数据
	 */
	private void requestAddress() {
		// Asks for the user's default address; its reply goes to showAddress.
		BaseSendEntity entity = new BaseSendEntity();
		if (App.account != null) { // 已经登录
			entity.verify = App.account.getVerify();
			entity.user_id = App.account.getUserId();
			entity.token = App.account.getToken();
		}

		SettingApi api = Singlton.getInstance(SettingApi.class);
		api.requestDefaultAddress(entity, AddressEntity.class, this);
	}

	/**
	 * 请求购物车商品列表数据
	 */
	private void requestCartGoods() {
		BaseSendEntity baseSendEntity = new BaseSendEntity();
		baseSendEntity.cart_ids = cartIds;
		ShoppingApi api = Singlton.getInstance(ShoppingApi.class);
		api.loadCartGoodsInfo(baseSendEntity, Cart2GoodsInfoAccept.class, this);
	}

	/**
	 * 请求购物运费数据 参数：cart_ids：购物车id
	 */
	private void requestShipCost() {
		BaseSendEntity baseSendEntity = new BaseSendEntity();
		baseSendEntity.cart_ids = cartIds;
		ShoppingApi api = Singlton.getInstance(ShoppingApi.class);
		api.getOrderShipPrice(baseSendEntity, ShipCostEntity.class, this);
	}

	/**
	 * 请求购物车库存 参数：app_cart_ids：购物车id address_id：地址id
	 */
	private void requestCartInventory() {
		// Sends addressId as it stands at call time, which is why showAddress sets it first; the
		// reply sets inventoryOk.
		BaseSendEntity baseSendEntity = new BaseSendEntity();
		if (App.account != null) { // 已经登录
			baseSendEntity.user_id = App.account.getUserId();
			baseSendEntity.token = App.account.getToken();
		}
		baseSendEntity.app_cart_ids = cartIds;
		baseSendEntity.address_id = String.valueOf(addressId);
		ShoppingApi api = Singlton.getInstance(ShoppingApi.class);
		api.loadCartInventory(baseSendEntity, CartInventoryAccept.class, this);
	}

	@Override
	public void onResultSuccess(int tag, Object t) {
		// Replies to every request arrive here and are told apart by their class.
		if (t instanceof AddressEntity) {
			showAddress((AddressEntity) t);
		} else if (t instanceof Cart2GoodsInfoAccept) {
			Cart2GoodsInfoAccept accept = (Cart2GoodsInfoAccept) t;
			cartItems.clear();
			cartItems.addAll(accept.getGoods_list());
			showCartGoods();
		} else if (t instanceof CartInventoryAccept) {
			CartInventoryAccept accept = (CartInventoryAccept) t;
			int code = accept.getCode();
			// Code 100 means enough stock for the chosen address; any other code blocks
			// submitOrder.
			if (code == 100) {
				inventoryOk = true;
			} else {
				inventoryOk = false;
			}
		} else if (t instanceof SubmitOrderEntity) {// 提交订单结果处理
			SubmitOrderEntity orderEntity = (SubmitOrderEntity) t;
			if (orderEntity != null) {
				// A failed identity check shows the dialog in state CHANGE_ID_CARD with the remaining verify
				// count. If the order was sent without the dialog, the dialog is created first.
				if (SubmitOrderEntity.CARD_IDENTIFY_FAIL.equals(orderEntity.getCode())) {
					if (verifyIdCardDialog != null) {
						verifyIdCardDialog.setRestVerifyCount(orderEntity.getVerify_count());
						verifyIdCardDialog.setCurState(VerifyIdCardDialog.CHANGE_ID_CARD);
						if(!verifyIdCardDialog.isShowing()){
							verifyIdCardDialog.toggleDialog();
						}
					} else {
						showIdentityCardDialog();
						verifyIdCardDialog.setRestVerifyCount(orderEntity.getVerify_count());
						verifyIdCardDialog.setCurState(VerifyIdCardDialog.CHANGE_ID_CARD);
					}
				} else if (SubmitOrderEntity.CAN_NOT_IDENTIFY.equals(orderEntity.getCode())) {
					ToastUtil.showToast(this, getString(R.string.out_of_verify_count));
				}else if ("true".equals(orderEntity.getVerify())) {
					if (verifyIdCardDialog != null && verifyIdCardDialog.isShowing()) {
						verifyIdCardDialog.toggleDialog();
					}
					Intent intent = new Intent(this, OrdersPayActivity.class);
					intent.putExtra(OrdersPayActivity.orderIdKey, orderEntity.getOrder_id());
					intent.putExtra(OrdersPayActivity.orderPriceKey,
							String.valueOf(payableTotal));
					intent.putExtra(OrdersPayActivity.orderNumKey,
							orderEntity.getOrder_num());
					startActivity(intent);
					finish();
				}
			}
		} else if (t instanceof ShoppingCoinAcceptEntity) {
			ShoppingCoinAcceptEntity accectEntity = (ShoppingCoinAcceptEntity) t;
			if (accectEntity != null) {
				coinList = accectEntity.getCoupon_list();
				// The first coupon is applied by default: its amount sets coinAmount and the
				// prices, and its ID becomes couponId. With no coupons, the discount is zero and
				// the coin row stays disabled.
				if (coinList != null && coinList.size() > 0) {
					// 首先默认的选择的第一张优惠券
					coinAmount = coinList.get(0).getCoupon_amount();
					coinDesTv.setText(String.format(coinAmountFormat, coinAmount+""));
					refreshPrices(coinAmount);
					shoppingCoinView.setClickable(true);
					couponId = coinList.get(0).getCoupon_id();
					coinList.get(0).setSelected(true);
				} else {
					coinDesTv.setText(noCoinUseText);
					refreshPrices(0);
					shoppingCoinView.setClickable(false);
				}
			}
		} else if (t instanceof ShipCostEntity) {
			ShipCostEntity shipEntity = (ShipCostEntity) t;
			if (shipEntity != null) {
				// Both this reply and the coupon reply call refreshPrices with the latest freight
				// and coinAmount, so whichever arrives last sets the shown prices.
				freightAmount = shipEntity.getShip_price();
			}
			refreshPrices(coinAmount);
		}
	}

	@Override
	public void onResultFail(int errorTag, String errorMsg) {
		// 网络请求失败
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The coupon picker reports whether a coupon is chosen and, if so, its ID and amount.
		// Without one, couponId is cleared and refreshPrices gets a discount of 0.
		// markSelectedCoin then brings the flags in coinList in line with couponId.
		if (requestCode == 10101) {
			if (data != null) {
				boolean hasCouponSelected = data.getBooleanExtra(
						ShoppingCoinActivity.SHOPPING_COIN_SELECTED_KEY, false);
				double couponAmount = 0.0d;
				// 存在选中的优惠券
				if (hasCouponSelected) {
					couponId = data
							.getStringExtra(ShoppingCoinActivity.SHOPPING_COIN_ID_KEY);
					couponAmount = data.getDoubleExtra(
							ShoppingCoinActivity.SHOPPING_COIN_AMOUNT_KEY, 0);
					coinDesTv.setText(String.format(coinAmountFormat, String
							.valueOf(couponAmount))); // 设置优惠券的减免金额
				} else { // 未存在选中的优惠券
					couponId = null;
					coinDesTv.setText(noCoinSelectedText);
				}
				refreshPrices(couponAmount);
				markSelectedCoin();
			}
		} else if (requestCode == 10102) {
			if(data!=null){
				// A returned address is shown and re-checked for stock. A true flag with no entity
				// re-requests the default address. A false flag hides the content and resets
				// addressId to 0, so submitting asks for an address.
				boolean flag  = data.getBooleanExtra(EditAddressActivity.HAS_ENTITY_EXTRA,false);
				if(flag){
					AddressEntity entity = (AddressEntity) data.getSerializableExtra(EditAddressActivity.ADDRESS_ENTITY_EXTRA);
					if(entity!=null){
						showAddress(entity);
						address=entity;
						if(address!=null){
							if(TextUtils.isEmpty(address.getIdentity_card())){
								needIdentityCard=true;
							}else{
								needIdentityCard=false;
							}
						}
					}else{
						requestAddress();
					}
				}else{
					showContent(flag);
					addressId=0;
				}
			}
		}
	}
	/**
	 * Clears every selected flag, then sets it on the coupon whose ID equals couponId; when
	 * couponId is null, no coupon ends up selected.
	 */
	private  void markSelectedCoin(){
		if(coinList!=null&& coinList.size()>0){
			for (ShoppingCoinEntity entity:coinList){
				entity.setSelected(false);
				if(entity.getCoupon_id().equals(couponId)){
					entity.setSelected(true);
				}
			}
		}
	}
	
	/**
	 * The dialog is built once and reused; each call resets it and then toggles it. Saving hides
	 * the keyboard, stores the card number and submits again. Changing the card opens the address
	 * editor with the current address under request code 10102, so its result goes through
	 * onActivityResult.
	 */
	private void showIdentityCardDialog(){
		if(verifyIdCardDialog==null){
			verifyIdCardDialog = new VerifyIdCardDialog(this, false);
			verifyIdCardDialog.setGravity(Gravity.CENTER);
			verifyIdCardDialog.setOnSaveIdCardListener(new VerifyIdCardDialog.OnSaveIdCardListener() {
				@Override
				public void onSaveIdCard(String idCard) {
					APPUtils.hideInputMethod(OrdersConfirmActivity.this);
					identityCard = idCard;
					submitOrder();
				}

				@Override
				public void onChangeIdCard() {
					Intent intent = new Intent(OrdersConfirmActivity.this, AddNewAddressActivity.class);
					intent.putExtra(AddNewAddressActivity.changeAddressExtra, true);
					intent.putExtra(AddNewAddressActivity.editAddressExtra, address);
					startActivityForResult(intent, 10102);
				}
			});
		}
		verifyIdCardDialog.resetDialog();
		verifyIdCardDialog.toggleDialog();
	}
}
