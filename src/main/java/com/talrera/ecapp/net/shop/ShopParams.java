/*
 * Turns a shop request's entity into a TalreraRequestParams for one of the ShopUrl addresses.
 * buildParams picks a private builder by the url; each builder creates a new TalreraRequestParams
 * from the url and, only when the entity is not null, copies the entity fields that endpoint
 * takes. Six builders send entity.verify as a header plus user_id and token as parameters; the
 * others send only parameters. Several builders differ only in name and put the same fields, so
 * changing one endpoint's parameters means editing its own builder, which leaves the look-alikes
 * untouched.
 */
package com.talrera.ecapp.net.shop;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class ShopParams extends BaseParams {

	public ShopParams(BaseSendEntity entity) {
		super(entity);
	}

	/**
	 * The URL is matched against the ShopUrl fields in this order, and the first equal one wins.
	 * Unmatched URLs leave params null, which is logged and returned unchanged. Reordering the
	 * branches only matters if two fields ever hold the same string. The map from URL to builder
	 * is not one-to-one by name. buyerUncomfirmMoneyUrl goes to buildVerifyShopParams, and
	 * distributeShopRecommendGoodsGoodsListUrl goes to buildShopBrandIdParams.
	 */
	@Override
	public TalreraRequestParams buildParams(String url) {
		TalreraRequestParams params = null;
		if(ShopUrl.getUserMsgUrl.equals(url)) {
			params = buildUserParams(url);
		} else if(ShopUrl.saveUserUrl.equals(url)) {
			// saveUserUrl gets nothing from the entity, only the url.
			params = buildBaseParams(url);
		} else if(ShopUrl.updateShopNameUrl.equals(url)) {
			params = buildUserTextParams(url);
		} else if(ShopUrl.updateShopImgUrl.equals(url)) {
			// The picture builder is the only one here that attaches a file.
			params = buildUserPictureParams(url);
		} else if(ShopUrl.distributeShopRecommendGoodsListUrl.equals(url)) {
			params = buildShopPageParams(url);
		} else if(ShopUrl.distributeShopRecommendGoodsAddUrl.equals(url)) {
			params = buildShopUserGoodsParams(url);
		} else if(ShopUrl.distributeShopRecommendGoodsDelUrl.equals(url)) {
			params = buildShopGoodsParams(url);
		} else if(ShopUrl.distributeShopRecommendGoodsSortUrl.equals(url)) {
			params = buildShopIndexParams(url);
		} else if(ShopUrl.distributeShopRecommendBrandSortUrl.equals(url)) {
			params = buildShopIndexDetailParams(url);
		} else if(ShopUrl.distributeShopRecommendBrandAddUrl.equals(url)) {
			// distributeShopRecommendBrandAddUrl has its own builder sending shop_id, brand_id and
			// user_id.
			params = buildShopBrandParams(url);
		} else if(ShopUrl.distributeShopRecommendBrandListUrl.equals(url)) {
			params = buildShopBeginParams(url);
		} else if(ShopUrl.distributeShopRecommendBrandDelUrl.equals(url)) {
			// distributeShopRecommendBrandDelUrl maps to buildGoodsBrandParams, which adds
			// goods_id and type to the shop and brand ids.
			params = buildGoodsBrandParams(url);
		} else if(ShopUrl.distributeShopRecommendGoodsGoodsListUrl.equals(url)) {
			params = buildShopBrandIdParams(url);
		} else if(ShopUrl.getDisShopUrl.equals(url)) {
			params = buildUserOnlyParams(url);
		} else if(ShopUrl.buyerPredepositLogUrl.equals(url)) {
			// buyerPredepositLogUrl sends the paging pair pageSize and pageNum with the verify
			// header, user_id and token.
			params = buildVerifyPageParams(url);
		} else if(ShopUrl.todayIncomeUrl.equals(url)) {
			params = buildVerifyParams(url);
		} else if(ShopUrl.buyerPredepositDailyUrl.equals(url)) {
			// The daily deposit list uses the same paging as the log plus depositType.
			params = buildDepositParams(url);
		} else if(ShopUrl.goodsOrderUrl.equals(url)) {
			params = buildOrderListParams(url);
		} else if(ShopUrl.goodsOrderViewUrl.equals(url)) {
			params = buildOrderDetailParams(url);
		} else if(ShopUrl.goodsOrderCountUrl.equals(url)) {
			params = buildShopOnlyParams(url);
		} else if(ShopUrl.goodsOrderFenUrl.equals(url)) {
			params = buildShopCategoryParams(url);
		} else if(ShopUrl.shopAccessLogCountUrl.equals(url)) {
			params = buildShopStatusParams(url);
		} else if(ShopUrl.shopAccessLogFenUrl.equals(url)) {
			params = buildShopSettingsParams(url);
		} else if(ShopUrl.shareLogUrl.equals(url)) {
			params = buildShopMemberParams(url);
		} else if(ShopUrl.buyerUncomfirmMoneyUrl.equals(url)) {
			params = buildVerifyShopParams(url);
		} else if(ShopUrl.updateReplenishmentGoodsUrl.equals(url)) {
			params = buildShopGoodsStockParams(url);
		}
		
		logParams("SaleParams send:", params);
		return params;
	}
	
	/**
	 * buildUserParams and buildUserOnlyParams send the same single user_id.
	 */
	private TalreraRequestParams buildUserParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		// A null entity leaves every builder with a bare url, so the caller gets a request with no
		// parameters rather than an exception here.
		if(entity != null) {
			params.putParam("user_id", entity.user_id);
		}
		
		return params;
	}
	
	/**
	 * Ignores the entity entirely; the request carries only its url.
	 */
	private TalreraRequestParams buildBaseParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		return params;
	}
	
	/**
	 * user_id, type and text are copied unchanged; no field is checked or trimmed here.
	 */
	private TalreraRequestParams buildUserTextParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("type", entity.type);
			params.putParam("text", entity.text);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildUserPictureParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("user_id", entity.user_id);
			params.putParam("type", entity.type);
			// Attached with putFile rather than putParam; ShopApi sends this URL with
			// BaseApi.modePost.
			params.putFile("img", entity.picFile);
		}
		
		return params;
	}
	
	/**
	 * beginCount and selectCount carry the range for this list, as in the brand list and order
	 * list builders.
	 */
	private TalreraRequestParams buildShopPageParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("beginCount", entity.beginCount);
			params.putParam("selectCount", entity.selectCount);
		}
		
		return params;
	}
	
	/**
	 * user_id is sent with shop_id and goods_id here, unlike buildShopGoodsParams, which leaves it
	 * out.
	 */
	private TalreraRequestParams buildShopUserGoodsParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("user_id", entity.user_id);
			params.putParam("goods_id", entity.goods_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildShopGoodsParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("goods_id", entity.goods_id);
		}
		
		return params;
	}
	
	/**
	 * buildShopIndexParams and buildShopIndexDetailParams put the same three fields, shop_id,
	 * index1 and index2.
	 */
	private TalreraRequestParams buildShopIndexParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("index1", entity.index1);
			params.putParam("index2", entity.index2);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildShopIndexDetailParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("index1", entity.index1);
			params.putParam("index2", entity.index2);
		}
		
		return params;
	}
	
	/**
	 * Reached only through distributeShopRecommendBrandAddUrl; sends shop_id, brand_id and
	 * user_id.
	 */
	private TalreraRequestParams buildShopBrandParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("brand_id", entity.brand_id);
			params.putParam("user_id", entity.user_id);
		}
		
		return params;
	}
	
	/**
	 * Same fields in the same order as buildShopPageParams.
	 */
	private TalreraRequestParams buildShopBeginParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("beginCount", entity.beginCount);
			params.putParam("selectCount", entity.selectCount);
		}
		
		return params;
	}
	
	/**
	 * The only builder here that sends goods_id, brand_id and type together.
	 */
	private TalreraRequestParams buildGoodsBrandParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("goods_id", entity.goods_id);
			params.putParam("shop_id", entity.shop_id);
			params.putParam("brand_id", entity.brand_id);
			params.putParam("type", entity.type);
		}
		
		return params;
	}
	
	/**
	 * Sends only shop_id and brand_id, with no range values.
	 */
	private TalreraRequestParams buildShopBrandIdParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("brand_id", entity.brand_id);
		}
		
		return params;
	}
	
	/**
	 * Used for getDisShopUrl; same output as buildUserParams.
	 */
	private TalreraRequestParams buildUserOnlyParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("user_id", entity.user_id);
		}
		
		return params;
	}
	
	/**
	 * verify goes as a header; user_id, token, pageSize and pageNum go as request parameters.
	 */
	private TalreraRequestParams buildVerifyPageParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			
			params.putParam("pageSize", entity.pageSize);
			params.putParam("pageNum", entity.pageNum);
		}
		
		return params;
	}
	
	/**
	 * buildVerifyParams and buildVerifyShopParams send identical values, the verify header plus
	 * user_id and token.
	 */
	private TalreraRequestParams buildVerifyParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
		}
		
		return params;
	}
	
	/**
	 * Extends the verify-page fields with depositType.
	 */
	private TalreraRequestParams buildDepositParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("pageSize", entity.pageSize);
			params.putParam("pageNum", entity.pageNum);
			params.putParam("depositType", entity.depositType);
		}
		
		return params;
	}
	
	/**
	 * order_status is sent as the entity holds it, with beginCount and selectCount for the range.
	 */
	private TalreraRequestParams buildOrderListParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			
			params.putParam("beginCount", entity.beginCount);
			params.putParam("selectCount", entity.selectCount);
			params.putParam("order_status", entity.order_status);
			params.putParam("shop_id", entity.shop_id);
		}
		
		return params;
	}
	
	/**
	 * order_id and shop_id follow the verify header, user_id and token.
	 */
	private TalreraRequestParams buildOrderDetailParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			
			params.putParam("order_id", entity.order_id);
			params.putParam("shop_id", entity.shop_id);
		}
		
		return params;
	}
	
	/**
	 * buildShopOnlyParams, buildShopCategoryParams, buildShopStatusParams and
	 * buildShopSettingsParams each put only shop_id.
	 */
	private TalreraRequestParams buildShopOnlyParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildShopCategoryParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildShopStatusParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildShopSettingsParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
		}
		
		return params;
	}
	
	/**
	 * Sends token as a parameter without the verify header that every other token-sending builder
	 * adds.
	 */
	private TalreraRequestParams buildShopMemberParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildVerifyShopParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
		}
		
		return params;
	}
	
	/**
	 * Sends shop_id and goods_id, the same pair as buildShopGoodsParams.
	 */
	private TalreraRequestParams buildShopGoodsStockParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("goods_id", entity.goods_id);
		}
		
		return params;
	}

}
