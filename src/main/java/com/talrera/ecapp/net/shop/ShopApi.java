/*
 * Sends the shop requests. Each method creates a ShopParams around the caller's entity and passes
 * it, a ShopUrl field, the response class and the listener to the BaseApi instance from
 * Singlton.getInstance. Method names and URL names often differ, so the ShopUrl field each method
 * passes, not its name, decides the endpoint and which ShopParams builder fills the parameters.
 * Every method uses the apiType field except uploadShopImage, which passes BaseApi.modePost.
 */
package com.talrera.ecapp.net.shop;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class ShopApi {
	/**
	 * Set to BaseApi.modeGet; read by every method but uploadShopImage.
	 */
	private int apiType;
	
	public ShopApi() {
		apiType = BaseApi.modeGet;
	}
	
	/**
	 * Sends user_id, type and text through buildUserTextParams.
	 */
	public void submitShopText(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.updateShopNameUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * buildUserPictureParams attaches entity.picFile under the name img along with user_id and
	 * type.
	 */
	public void uploadShopImage(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(BaseApi.modePost, ShopUrl.updateShopImgUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendGoodsListUrl, so the shop_id, beginCount and selectCount
	 * builder applies.
	 */
	public void queryShopList(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendGoodsListUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendGoodsAddUrl and sends shop_id, user_id and goods_id.
	 */
	public void queryShopUserGoods(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendGoodsAddUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendGoodsDelUrl with shop_id and goods_id.
	 */
	public void queryShopGoodsDetail(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendGoodsDelUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendGoodsSortUrl with shop_id, index1 and index2.
	 */
	public void queryShopIndexPage(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendGoodsSortUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendBrandSortUrl; its builder sends the same shop_id, index1 and
	 * index2 as the goods sort.
	 */
	public void queryShopIndexDetail(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendBrandSortUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendBrandDelUrl, whose builder sends goods_id, shop_id, brand_id
	 * and type.
	 */
	public void queryShopGoodsByBrand(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendBrandDelUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendBrandListUrl with shop_id, beginCount and selectCount.
	 */
	public void queryShopBeginPage(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendBrandListUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to distributeShopRecommendGoodsGoodsListUrl, which buildParams routes to the shop_id
	 * and brand_id builder.
	 */
	public void queryShopBrands(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.distributeShopRecommendGoodsGoodsListUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to getDisShopUrl with user_id only.
	 */
	public void queryUserShops(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.getDisShopUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to buyerPredepositDailyUrl; the builder adds pageSize, pageNum and depositType to the
	 * verify header, user_id and token.
	 */
	public void queryDepositRecords(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.buyerPredepositDailyUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to buyerUncomfirmMoneyUrl, sending only the verify header, user_id and token.
	 */
	public void checkShopAuth(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.buyerUncomfirmMoneyUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to todayIncomeUrl with the same verify header, user_id and token.
	 */
	public void verifyShopUser(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.todayIncomeUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to goodsOrderUrl; the range uses beginCount and selectCount, plus order_status and
	 * shop_id.
	 */
	public void queryShopOrderList(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.goodsOrderUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to goodsOrderViewUrl with order_id and shop_id after the verify header, user_id and
	 * token.
	 */
	public void queryShopOrderDetail(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.goodsOrderViewUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to goodsOrderCountUrl with shop_id only.
	 */
	public void queryShopInfo(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.goodsOrderCountUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to goodsOrderFenUrl with shop_id only.
	 */
	public void queryShopCategories(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.goodsOrderFenUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to shopAccessLogCountUrl with shop_id only.
	 */
	public void queryShopStatus(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.shopAccessLogCountUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to shopAccessLogFenUrl with shop_id only.
	 */
	public void queryShopSettings(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.shopAccessLogFenUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to shareLogUrl; shop_id, user_id and token are sent as parameters with no verify
	 * header.
	 */
	public void queryShopMember(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.shareLogUrl, respondClass, new ShopParams(sendEntity), listener);
	}
	
	/**
	 * Goes to updateReplenishmentGoodsUrl with shop_id and goods_id.
	 */
	public void queryShopGoodsStock(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, ShopUrl.updateReplenishmentGoodsUrl, respondClass, new ShopParams(sendEntity), listener);
	}
}
