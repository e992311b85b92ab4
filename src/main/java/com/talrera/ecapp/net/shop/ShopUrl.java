/*
 * Holds the server endpoint addresses for shop, distributor, income and sales features as public
 * static strings. Each one is formed by appending a relative path to the prefix returned by
 * BaseUrl.getApiUrl(). Java evaluates these initializers once, when the class is first
 * initialized, so these fields do not see any prefix change BaseUrl makes afterwards. The fields
 * are also not final, so any code can reassign them.
 */
package com.talrera.ecapp.net.shop;

import com.talrera.ecapp.net.base.BaseUrl;

/**
 * Has no constructor or methods of its own; every member is a string that callers read directly.
 */
public class ShopUrl {

	/** 更新用户信息 */
	public static String saveUserUrl = BaseUrl.getApiUrl()
			+ "app/saveUser.htm";
	/** 获取用户信息 */
	public static String getUserMsgUrl = BaseUrl
			.getApiUrl() + "app/getUserMsg.htm";

	/** 修改店铺名称 */
	public static String updateShopNameUrl = BaseUrl
			.getApiUrl() + "app/update_shopName.htm";

	/** 修改店铺头像 */
	public static String updateShopImgUrl = BaseUrl
			.getApiUrl() + "app/update_shopImg.htm";

	/** 获取商品的列表 */
	public static String distributeShopRecommendGoodsListUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendgoods_list.htm";

	/** 商品加入推荐 */
	public static String distributeShopRecommendGoodsAddUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendgoods_add.htm";

	/** 移除推荐商品 */
	public static String distributeShopRecommendGoodsDelUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendgoods_del.htm";

	/** 推荐商品排序 */
	public static String distributeShopRecommendGoodsSortUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendgoods_sort.htm";

	/** 推荐品牌排序 */
	public static String distributeShopRecommendBrandSortUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendbrand_sort.htm";

	/** 推荐品牌添加 */
	public static String distributeShopRecommendBrandAddUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendbrand_add.htm";

	/** 推荐品牌删除 */
	public static String distributeShopRecommendBrandDelUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendbrand_del.htm";

	/** 推荐品牌列表 */
	public static String distributeShopRecommendBrandListUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendbrand_list.htm";

	/**
	 * Uses the same distributer/distributeshoprecommendgoods prefix as the list, add, delete and
	 * sort endpoints above, with a goods_list suffix.
	 */
	public static String distributeShopRecommendGoodsGoodsListUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/distributeshoprecommendgoods_goods_list.htm";

	/**
	 * The path sits directly under app/, not under app/distributer/ like the recommendation
	 * endpoints.
	 */
	public static String getDisShopUrl = BaseUrl.getApiUrl()
			+ "app/getDisShiop.htm";

	/**
	 * Sits under app/buyer/, next to the income and withdrawal-log endpoints below.
	 */
	public static String buyerPredepositDailyUrl = BaseUrl
			.getApiUrl()
			+ "app/buyer/predeposit_daliy.htm";

	/** 今日收入 */
	public static String todayIncomeUrl = BaseUrl
			.getApiUrl()
			+ "app/buyer/today_income.htm";

	/** 提现记录 */
	public static String buyerPredepositLogUrl = BaseUrl
			.getApiUrl()
			+ "app/buyer/predeposit_log.htm";

	/** 获取销售列表订单 */
	public static String goodsOrderUrl = BaseUrl.getApiUrl()
			+ "app/distributer/goods_order.htm";
	
	/** 销售详情 */
	public static String goodsOrderViewUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/goods_order_view.htm";
	
	/** 销售笔数统计 */
	public static String goodsOrderCountUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/goods_order_count.htm";
	
	/** 完成销售分钱 */
	public static String goodsOrderFenUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/goods_order_fen.htm";
	
	/**
	 * This endpoint and the next one sit directly under app/ with count and fen suffixes,
	 * mirroring the count and fen pair used for goods_order above.
	 */
	public static String shopAccessLogCountUrl = BaseUrl
			.getApiUrl()
			+ "app/shop_access_log_count.htm";
	
	public static String shopAccessLogFenUrl = BaseUrl
			.getApiUrl()
			+ "app/shop_access_log_fen.htm";
	
	/**
	 * Sits under app/distributer/, like the sales-order endpoints.
	 */
	public static String shareLogUrl = BaseUrl
			.getApiUrl()
			+ "app/distributer/share_log.htm";
	
	/**
	 * Sits under app/buyer/, alongside the daily and income endpoints.
	 */
	public static String buyerUncomfirmMoneyUrl = BaseUrl
			.getApiUrl()
			+ "app/buyer/uncomfirm_money.htm";
	
	/** 申请补货 */
	public static String updateReplenishmentGoodsUrl = BaseUrl
			.getApiUrl()
			+ "app/update_replenishmentGoods.htm";
}
