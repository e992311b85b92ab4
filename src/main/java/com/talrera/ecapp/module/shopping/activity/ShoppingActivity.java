/*
 * Shows the user's shopping cart and lets them select items, change quantities, delete selected
 * items in edit mode and submit the selection toward order confirmation. Each action sends a
 * request through Singlton's ShoppingApi with this activity as the OnResultListener, and
 * onResultSuccess dispatches on the reply's class: a cart list rebuilds the lists and the adapter,
 * a successful delete removes the selection locally, and quantity or selection changes lead to a
 * price computation whose reply fills the totals and selectedAllPrice. selectedCarts is the state
 * shared by the selection handlers, the delete dialog, price computation and submission. The cart
 * is reloaded on every onResume, and that reply discards any earlier selection.
 */
package com.talrera.ecapp.module.shopping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.shopping.ShoppingCartEntity;
import com.talrera.ecapp.entity.shopping.accept.CartAdjustAccept;
import com.talrera.ecapp.entity.shopping.accept.CartComputeAccept;
import com.talrera.ecapp.entity.shopping.accept.CartDelAccept;
import com.talrera.ecapp.entity.shopping.accept.CartListAccept;
import com.talrera.ecapp.entity.shopping.accept.CartSubmitAccept;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.home.activity.HomeRecommendActivity;
import com.talrera.ecapp.module.message.activity.MessageBoxActivity;
import com.talrera.ecapp.module.shopping.adapter.ShoppingCartAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.view.dialog.BaseDialog;
import com.talrera.ecapp.view.dialog.ShipCostDialog;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class ShoppingActivity extends BaseActivity implements
		ShoppingCartAdapter.OnItemChildViewClickListener, OnResultListener {

	@InjectView(R.id.backIv)
	ImageView backIv;
	@InjectView(R.id.msgIv)
	ImageView msgIv;
	@InjectView(R.id.editTv)
	TextView editTv;
	@InjectView(R.id.goShopTv)
	TextView goShopTv;
	@InjectView(R.id.emptyLl)
	LinearLayout emptyLl;
	@InjectView(R.id.recyclerView)
	SwipeMenuRecyclerView recyclerView;
	@InjectView(R.id.bottomRl)
	RelativeLayout bottomRl;
	@InjectView(R.id.selectLl)
	LinearLayout selectLl;
	@InjectView(R.id.selectIv)
	ImageView selectIv;
	@InjectView(R.id.goPayTv)
	TextView goPayTv;
	@InjectView(R.id.totalTv)
	TextView totalTv;
	@InjectView(R.id.amountTv)
	TextView amountTv;
	@InjectView(R.id.benefitTv)
	TextView benefitTv;
	@InjectView(R.id.botDataLl)
	LinearLayout botDataLl;
	@InjectView(R.id.deleteTv)
	TextView deleteTv;

	/**
	 * Created anew in setupAdapter on each non-empty cart list reply; null before the first one.
	 */
	ShoppingCartAdapter adapter;
	/**
	 * Regular cart items from the last list reply; the positions passed to onChoseClick,
	 * onActionClick and onItemViewClick index into this list.
	 */
	ArrayList<ShoppingCartEntity> cartEntities;
	/**
	 * Rows shown after cartEntities; a swipe delete finds its index here by subtracting
	 * cartEntities' size from the adapter position.
	 */
	ArrayList<ShoppingCartEntity> discountList;

	/**
	 * Selected items from cartEntities, in the order they were selected. Their ids form the
	 * comma-separated string used for price computation, deletion and submission, and the list is
	 * cleared on every cart reload.
	 */
	ArrayList<ShoppingCartEntity> selectedCarts;

	/**
	 * 全选标志
	 */
	private boolean allSelected;

	/**
	 * 编辑模式标志
	 */
	private boolean editMode;
	/**
	 * 总金额
	 */
	private float totalAmount;
	/**
	 * 选择的所有商品总价
	 */
	private String selectedAllPrice;

	/**
	 * Built once in initView; confirming it deletes every item in selectedCarts.
	 */
	private BaseDialog deleteDialog;
	/**
	 * 商品数量
	 */
	private int goodsCount;
	/**
	 * Cart id, as a string, of the item whose quantity was changed last.
	 */
	private String cartId;
	/**
	 * 包邮门槛
	 */
	public static double freeShippingThreshold = 99;
	/**
	 * 包邮门槛弹框
	 */
	private ShipCostDialog shipCostDialog;
	/**
	 * 是否有保税商品
	 */
	private boolean hasBondedGoods = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shopping_cart;
	}

	/**
	 * The edit and message icons stay hidden until a non-empty cart arrives and
	 * setEmptyState(false) shows them.
	 */
	@Override
	protected void initView() {
		editTv.setVisibility(View.GONE);
		msgIv.setVisibility(View.GONE);
		initRecyclerView();
		initDeleteDialog();
		totalAmount = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means returning from goods detail or order confirmation shows the
		// server's current cart.
		loadCartList();
	}

	private void initRecyclerView() {

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
		// A zero change duration lets the notifyDataSetChanged after each tap redraw rows without
		// a change animation.
		itemAnimator.setChangeDuration(0);
		recyclerView.setItemAnimator(itemAnimator);
		recyclerView.setSwipeMenuCreator(menuCreator);
		recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
	}

	@Override
	protected void initData() {
		// Replies clear and refill these same list instances rather than replacing them.
		cartEntities = new ArrayList<>();
		discountList = new ArrayList<>();
		selectedCarts = new ArrayList<>();

	}

	/**
	 * isEmpty is a boxed Boolean, so a null argument would throw on unboxing; callers pass only
	 * true or false.
	 */
	private void setEmptyState(Boolean isEmpty) {

		if (isEmpty) {

			emptyLl.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			bottomRl.setVisibility(View.GONE);
			editTv.setVisibility(View.GONE);
			msgIv.setVisibility(View.GONE);
		} else {

			emptyLl.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			bottomRl.setVisibility(View.VISIBLE);
			editTv.setVisibility(View.VISIBLE);
			msgIv.setVisibility(View.VISIBLE);
		}
	}

	private void initDeleteDialog() {

		deleteDialog = new BaseDialog(this, R.layout.dialog_shopping_delete,
				true);

		deleteDialog.getView(R.id.yesTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ids are joined with commas, e.g. selected cart ids 12 then 15 give "12,15".
				// deleteTv opens this dialog only when the selection is non-empty, so the string
				// is not null here.
				String cartIds = null;
				for(ShoppingCartEntity cartEntity:selectedCarts){
					cartIds = TextUtils.isEmpty(cartIds) ? String.valueOf(cartEntity.getCart_id()) : cartIds +","+cartEntity.getCart_id();
				}
				// Local removal waits for the server's success code in onResultSuccess rather than
				// happening here.
				deleteCarts(cartIds);
				deleteDialog.dismissDialog();
			}
		});
		deleteDialog.getView(R.id.noTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismissDialog();
			}
		});

	}

	@OnClick({ R.id.backIv, R.id.editTv, R.id.goPayTv, R.id.msgIv,
			R.id.selectLl, R.id.goShopTv, R.id.deleteTv })
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.backIv:
			finish();
			break;
		case R.id.editTv:
			toggleEditMode();
			break;
		case R.id.goPayTv:
			// Paying needs a selection and a computed price. selectedAllPrice is null while a
			// computation is in flight, so a tap then does nothing.
			if(selectedCarts != null && selectedCarts.size() > 0){
				if (selectedAllPrice == null) {
					break;
				}
				// Below the threshold the shipping dialog is shown first, e.g. 80 against 99; at
				// or above it, the order is submitted directly.
				if (Double.parseDouble(selectedAllPrice) < freeShippingThreshold){
					showShipCostDialog();
				}else {
					submitOrder();
				}
			}else {
				ToastUtil.shortToast(this,getString(R.string.not_select_goods));
			}

			break;
		case R.id.msgIv:
			startActivity(new Intent(this, MessageBoxActivity.class));
			break;
		case R.id.goShopTv:
			startActivity(new Intent(this,HomeRecommendActivity.class));
			break;
		case R.id.selectLl:
			toggleSelectAll();
			break;
		case R.id.deleteTv:
			if (selectedCarts.size()>0){
				deleteDialog.showDialog();
			}
			break;
		}
	}


	/**
	 * 展示包邮门槛弹框
	 */
	private void showShipCostDialog() {
		// The dialog is created once and reused; its goBuy callback still goes on to submitOrder.
		if (shipCostDialog == null){
			shipCostDialog = new ShipCostDialog(this,false);
			shipCostDialog.setOnGoBuyListener(new ShipCostDialog.OnGoBuyListener() {
				@Override
				public void goBuy() {
					submitOrder();
				}
			});
		}
		// The shortfall is sent as text, e.g. 99 - 80.5 gives "18.5".
		shipCostDialog.setDifferencePrice(String.valueOf(freeShippingThreshold - Double.parseDouble(selectedAllPrice)));
		shipCostDialog.toggleDialog();
	}

	/**
	 * 切换编辑模式
	 */
	private void toggleEditMode() {

		// Edit mode swaps the totals and pay button for the delete button, and back again.
		editMode = !editMode;

		if (editMode) {

			editTv.setText(getString(R.string.complete));
			botDataLl.setVisibility(View.GONE);
			goPayTv.setVisibility(View.GONE);
			deleteTv.setVisibility(View.VISIBLE);

		} else {

			editTv.setText(getString(R.string.edit));
			botDataLl.setVisibility(View.VISIBLE);
			goPayTv.setVisibility(View.VISIBLE);
			deleteTv.setVisibility(View.GONE);

		}

		// The header and bottom bar switch even before the first cart reply; only the adapter step
		// needs an adapter.
		if (adapter == null)
			return;
		adapter.setEditMode(editMode);
		adapter.notifyDataSetChanged();


	}

	/**
	 * 从数据集合中删除已选择的商品
	 */
	private void removeSelectedCarts(){
		// remove(Object) drops each selected entry by equality from cartEntities.
		for(ShoppingCartEntity cartEntity : selectedCarts){
			cartEntities.remove(cartEntity);
		}
		selectedCarts.clear();
		adapter.updateCounts();
		adapter.notifyDataSetChanged();
		// With selectedCarts now empty this requests fresh totals for an empty selection.
		computeCartPrice();
		if(cartEntities.size() == 0 && discountList.size() == 0){
			setEmptyState(true);
		}
	}

	/**
	 * 切换全选
	 */
	private void toggleSelectAll() {
		// selectedCarts is cleared first and rebuilt from scratch, so it never holds duplicates.
		// Only cartEntities are marked; discountList is not touched.
		allSelected =!allSelected;

		selectedCarts.clear();
		if (allSelected) {
			selectIv.setBackgroundResource(R.mipmap.shopping_icon_selected);
			for(int i = 0;i < cartEntities.size(); i++ ){
				cartEntities.get(i).setSelected(true);
			}
			selectedCarts.addAll(cartEntities);
		} else {
			selectIv.setBackgroundResource(R.mipmap.shopping_icon_unchecked);
			for(int i = 0;i < cartEntities.size(); i++ ){
				cartEntities.get(i).setSelected(false);
			}
		}
		adapter.notifyDataSetChanged();
		computeCartPrice();
	}

	/**
	 * 单品选择
	 * 
	 * @param position
	 */
	@Override
	public void onChoseClick(int position) {

		// The item's flag is flipped and selectedCarts is kept in step with it: added when newly
		// selected, removed by equality when cleared.
		boolean isChecked = cartEntities.get(position).isSelected();
		cartEntities.get(position).setSelected(!isChecked);

		if (cartEntities.get(position).isSelected()){
			selectedCarts.add(cartEntities.get(position));
		}else {
			selectedCarts.remove(cartEntities.get(position));
		}

		adapter.notifyDataSetChanged();
		computeCartPrice();
	}

	/**
	 * 增加\减少某个商品数据的操作
	 * 
	 * @param position
	 *            position
	 * @param type
	 *            1:增加, 其他:减少
	 */
	@Override
	public void onActionClick(int position, int type) {

		// Type 1 adds one; any other type takes one away but never below 1. At count 1 a decrease
		// returns without a request. At count 3 a decrease sets 2 locally and sends
		// adjustCartCount with id and "2".
		goodsCount = cartEntities.get(position).getGoods_count();
		if (type == 1) {
			goodsCount++;
			cartEntities.get(position).setGoods_count(goodsCount);
			adapter.notifyDataSetChanged();
		} else {
			if (goodsCount > 1) {
				goodsCount--;
				cartEntities.get(position).setGoods_count(goodsCount);
				adapter.notifyDataSetChanged();
			} else {
				// 引用到的数量不在变化
				return;
			}
		}

		// The count is updated on screen before the server replies, and that reply triggers
		// computeCartPrice.
		cartId = cartEntities.get(position).getCart_id() + "";
		adjustCartCount(cartId, goodsCount + "");


	}

	@Override
	public void onItemViewClick(int position) {
		// The goods id is passed as a string together with the goods name.
		Intent intent = new Intent(this,GoodsDetailActivity.class);
		intent.putExtra(GoodsDetailActivity.goodIdKey,cartEntities.get(position).getGoods_id() + "");
		intent.putExtra(GoodsDetailActivity.goodNameKey,cartEntities.get(position).getGoods_name());
		startActivity(intent);
	}

	/**
	 * 拉取购物车商品数据
	 */
	private void loadCartList(){

		BaseSendEntity sendEntity = new BaseSendEntity();
		// Without an account the request goes out with no token or user id; each request builder
		// below does the same.
		if (App.account != null) {
			sendEntity.token = App.account.getToken();
			sendEntity.user_id = App.account.getUserId();
		}
		Singlton.getInstance(ShoppingApi.class).loadCartGoods(sendEntity,CartListAccept.class,this);
	}

	/**
	 * @param cart_ids 需要删除的购物车id，以逗号分隔
	 */
	private void deleteCarts(String cart_ids ){

		BaseSendEntity sendEntity = new BaseSendEntity();
		sendEntity.cart_ids = cart_ids;

		if (App.account != null) {
			sendEntity.token = App.account.getToken();
			sendEntity.user_id = App.account.getUserId();
		}
		Singlton.getInstance(ShoppingApi.class).removeCartGoods(sendEntity,CartDelAccept.class,this);
	}

	/**
	 *
	 * @param cart_id	需要调整的cart_id
	 * @param deviation	调整后的数量
	 */
	private void adjustCartCount(String cart_id, String deviation){
		BaseSendEntity sendEntity = new BaseSendEntity();
		sendEntity.cart_id = cart_id;
		sendEntity.count = deviation;

		if (App.account != null) {
			sendEntity.token = App.account.getToken();
			sendEntity.user_id = App.account.getUserId();
		}
		Singlton.getInstance(ShoppingApi.class).adjustCartCount(sendEntity,CartAdjustAccept.class,this);
	}

	/**
	 * 计算购物车商品信息
	 */
	private void computeCartPrice(){

		// Clearing selectedAllPrice first makes the pay button wait for this computation's reply.
		selectedAllPrice = null;
		String cartIds = null;
		// Same comma joining as the delete dialog; an empty selection leaves cart_ids null.
		for(ShoppingCartEntity cartEntity:selectedCarts){
			if (TextUtils.isEmpty(cartIds)){
				cartIds = String.valueOf(cartEntity.getCart_id());
			}else {
				cartIds += ","+cartEntity.getCart_id();
			}
		}

		BaseSendEntity sendEntity = new BaseSendEntity();
		sendEntity.cart_ids = cartIds;

		if (App.account != null) {
			sendEntity.token = App.account.getToken();
			sendEntity.user_id = App.account.getUserId();
		}

		Singlton.getInstance(ShoppingApi.class).computeCart(sendEntity,CartComputeAccept.class,this);
	}

	/**
	 * 提交订单数据到订单确认页
	 */
	private void submitOrder(){

		String cartIds = null;
		// The flag is reset, then set if any selected item's bonded value is not
		// GoodsEntity.NORMAL.
		hasBondedGoods = false;
		// 拼接购物车的id字符串
		for(ShoppingCartEntity cartEntity:selectedCarts){
			if (TextUtils.isEmpty(cartIds)){
				cartIds = String.valueOf(cartEntity.getCart_id());
			}else {
				cartIds += ","+cartEntity.getCart_id();
			}
			// Calling equals on the constant means an item with a null bonded value counts as
			// bonded.
			if (!GoodsEntity.NORMAL.equals(cartEntity.getBonded())){
				hasBondedGoods = true;
			}
		}

		BaseSendEntity sendEntity = new BaseSendEntity();
		sendEntity.cart_ids = cartIds;

		if (App.account != null) {
			sendEntity.token = App.account.getToken();
			sendEntity.user_id = App.account.getUserId();
		}

		Singlton.getInstance(ShoppingApi.class).loadCartStep2(sendEntity,CartSubmitAccept.class,this);
	}



	private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu swipeLeftMenu,
								 SwipeMenu swipeRightMenu, int viewType) {

			// View type 1 gets no menu; type 2 gets a single delete item on the right, 60dp wide
			// and full row height.
			int width = getResources().getDimensionPixelSize(R.dimen.dp_60);

			if (viewType == 1) {

			} else if (viewType == 2) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						ShoppingActivity.this)
						.setBackgroundDrawable(R.drawable.selector_cart_del_bg)
						.setText(R.string.delete).setTextColor(Color.WHITE)
						.setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
			}
		}
	};

	private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
		@Override
		public void onItemClick(Closeable closeable, int adapterPosition,
								int menuPosition, int direction) {

			// 先关闭菜单
			closeable.smoothCloseMenu();

			// 右侧菜单
			if (direction == -1) {
				// Discount rows follow the cart rows, e.g. with 3 cart items the row at adapter
				// position 4 is discountList index 1. Direction -1 is the right-hand menu.
				int proSize = cartEntities.size();
				int index = adapterPosition - proSize;
				Toast.makeText(ShoppingActivity.this, "list_carts_dis" + "第" + index, Toast.LENGTH_SHORT).show();
				// This removes the row only locally; no server request is made.
				discountList.remove(index);
				adapter.updateCounts();
				adapter.notifyDataSetChanged();
			}
		}
	};


	@Override
	public void onResultSuccess(int requestCode, Object accept) {
		// requestCode is ignored; the reply's class alone selects the branch.
		if (accept instanceof CartListAccept){ //购物车商品
			cartEntities.clear();
			discountList.clear();
			selectedCarts.clear();
			cartEntities.addAll( ((CartListAccept)accept).getCart_list());
			discountList.addAll( ((CartListAccept)accept).getDiscount_list());

			// A fresh list starts with no selection, so totals, the pay label and the select-all
			// icon are reset to match.
			totalTv.setText("0");
			amountTv.setText("0");
			benefitTv.setText("0");
			goPayTv.setText(R.string.shopping_cart_go_pay_no);
			selectIv.setBackgroundResource(R.mipmap.shopping_icon_unchecked);

			if(cartEntities.size() == 0 && discountList.size() == 0){
					setEmptyState(true);
				}else {

				setEmptyState(false);
				setupAdapter();
			}


		}else if (accept instanceof CartDelAccept){ //删除商品
			// Only the success code removes the selected items; any other code leaves the list and
			// selection as they are.
			if (((CartDelAccept)accept).getCode().equals(CartDelAccept.CART_DEL_SUCCESS)){
				removeSelectedCarts();
			}
		}else if (accept instanceof CartAdjustAccept){ //更改数量
			// Recomputing after an adjustment makes the totals reflect the new count.
			computeCartPrice();
		}else if (accept instanceof CartComputeAccept){ //计算多选商品价格
			CartComputeAccept cartComputeAccept = ((CartComputeAccept)accept);
			totalTv.setText(cartComputeAccept.getSelect_cart_price());
			amountTv.setText(cartComputeAccept.getSelect_cart_all_price());
			benefitTv.setText(cartComputeAccept.getSelect_cart_reduce());
			// This is the value compared with freeShippingThreshold when paying.
			selectedAllPrice = cartComputeAccept.getSelect_cart_all_price();
			goPayTv.setText(String.format(getString(R.string.shopping_cart_go_pay),cartComputeAccept.getSelect_cart_number()));
		}else if (accept instanceof CartSubmitAccept){
			CartSubmitAccept cartSubmitAccept = (CartSubmitAccept) accept;
			// The order confirmation page opens only when the server returns non-empty cart ids.
			// The bonded flag is set by the last submitOrder call when any selected item is bonded.
			if (!TextUtils.isEmpty(cartSubmitAccept.getCart_ids())){
				Intent intent = new Intent(this,OrdersConfirmActivity.class);
				intent.putExtra(OrdersConfirmActivity.cartIdsKey,cartSubmitAccept.getCart_ids());
				intent.putExtra(OrdersConfirmActivity.bondedGoodsKey,hasBondedGoods);
				intent.putExtra(OrdersConfirmActivity.storeIdsKey,cartSubmitAccept.getStore_ids());
				startActivity(intent);
			}
		}
	}

	/**
	 * Failures change nothing; for instance, after a failed computation selectedAllPrice stays
	 * null and pay taps are ignored until another computation succeeds.
	 */
	@Override
	public void onResultFail(int requestCode, String msg) {

	}

	private void setupAdapter() {
		// The adapter receives both lists and reports row clicks, selection and quantity taps back
		// to this activity.
		adapter = new ShoppingCartAdapter(this, cartEntities,discountList);
		adapter.setItemChildViewClickListener(this);
		recyclerView.setAdapter(adapter);

	}
}
