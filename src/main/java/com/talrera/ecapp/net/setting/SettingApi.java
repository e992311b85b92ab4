/*
 * Sends the address, area and account-setting requests. Each method creates a SettingParams around
 * the caller's entity and passes it, the matching SettingUrl field, the response class and the
 * listener to the BaseApi instance from Singlton.getInstance. All eleven methods use the apiType
 * field, set to BaseApi.modeGet in the constructor, so changing that field changes the mode of
 * every request here, including saveAddress, setDefaultAddress and deleteAddress.
 */
package com.talrera.ecapp.net.setting;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class SettingApi {
	/**
	 * Mode passed to every send call in this class; only the constructor assigns it.
	 */
	private int apiType;
	
	public SettingApi() {
		apiType = BaseApi.modeGet;
	}
	
	/**
	 * SettingParams sends only area_id for this URL; a null entity yields a request with no
	 * parameters.
	 */
	public void requestArea(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.areaUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	/**
	 * The URL field picks the builder in SettingParams.buildParams, so a new request here needs
	 * its own SettingUrl field and a matching branch there.
	 */
	public void saveAddress(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.saveAddressUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	public void requestAddress(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.addressUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	public void requestDefaultAddress(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.defaultAddressUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	public void setDefaultAddress(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.setDefaultAddressUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	public void deleteAddress(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.deleteAddressUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	public void requestWechat(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.wechatUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	/**
	 * The builder for this URL reads nothing from sendEntity and sends no parameters.
	 */
	public void requestTrainingTeacherCode(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.trainingTeacherCodeUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	/**
	 * SettingParams sends only the user id here, under the name userId.
	 */
	public void requestUserMessage(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.userMessageUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	public void checkPhoneRegistered(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.phoneRegisterUrl, respondClass, new SettingParams(sendEntity), listener);
	}
	
	public void updateUserMobile(BaseSendEntity sendEntity, Class<?> respondClass, OnResultListener listener) {
		Singlton.getInstance(BaseApi.class).send(apiType, SettingUrl.updateMobileUrl, respondClass, new SettingParams(sendEntity), listener);
	}

}
