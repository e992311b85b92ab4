/*
 * Issues the two sale-count requests: each method pairs a SaleUrl field with a new SaleParams
 * around the caller's entity and hands both, with the response class and listener, to the BaseApi
 * instance from Singlton.getInstance.
 */
package com.talrera.ecapp.net.sale;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class SaleApi {
	/**
	 * Set to BaseApi.modeGet in the constructor and passed by both requests.
	 */
	private int apiType;
	
	public SaleApi() {
		apiType = BaseApi.modeGet;
	}
	
	public void requestSaleCount(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SaleUrl.saleCountUrl, respondClass, new SaleParams(sendEntity), listener);
	}
	
	public void requestDailySaleCount(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SaleUrl.dailySaleCountUrl, respondClass, new SaleParams(sendEntity), listener);
	}
}
