/*
 * Builds the request parameters for the two sale URLs. buildParams compares the url with the
 * SaleUrl fields and calls the matching builder, which copies fields of the inherited entity into
 * a fresh TalreraRequestParams.
 */
package com.talrera.ecapp.net.sale;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class SaleParams extends BaseParams {

	public SaleParams(BaseSendEntity entity) {
		super(entity);
	}

	@Override
	public TalreraRequestParams buildParams(String url) {
		TalreraRequestParams params = null;
		if(SaleUrl.saleCountUrl.equals(url)) {
			params = buildSaleCountParams(url);
		} else if(SaleUrl.dailySaleCountUrl.equals(url)) {
			params = buildDailySaleCountParams(url);
		}
		
		// An url that matches neither field leaves params null; it is still logged, and null is
		// returned.
		logParams("SaleParams send:"+url, params);
		return params;
	}
	
	private TalreraRequestParams buildSaleCountParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		// With a null entity the request carries only its url and no parameters.
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildDailySaleCountParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("shop_id", entity.shop_id);
			params.putParam("begin", entity.begin);
			params.putParam("end", entity.end);
		}
		
		return params;
	}

}
