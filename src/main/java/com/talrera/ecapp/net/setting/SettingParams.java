/*
 * Turns a settings request's entity into a TalreraRequestParams for one of the SettingUrl
 * addresses. buildParams tests the url against each SettingUrl field in turn and calls the first
 * matching private builder; each builder starts from the url and, only when the entity is not
 * null, copies the entity fields that endpoint takes. The builders for the app/buyer URLs send
 * entity.verify as a header and user_id and token as parameters before any endpoint-specific
 * values.
 */
package com.talrera.ecapp.net.setting;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class SettingParams extends BaseParams {

	public SettingParams(BaseSendEntity entity) {
		super(entity);
	}

	/**
	 * An url that matches no field leaves params null, which is logged and returned as is; the
	 * fields are compared with equals, so the url must be the same string the field holds.
	 */
	@Override
	public TalreraRequestParams buildParams(String url) {
		TalreraRequestParams params = null;
		if(SettingUrl.areaUrl.equals(url)) {
			params = buildAreaParams(url);
		} else if(SettingUrl.saveAddressUrl.equals(url)) {
			params = buildSaveAddressParams(url);
		} else if(SettingUrl.addressUrl.equals(url)) {
			params = buildAddressParams(url);
		} else if(SettingUrl.defaultAddressUrl.equals(url)) {
			params = buildDefaultAddressParams(url);
		} else if(SettingUrl.setDefaultAddressUrl.equals(url)) {
			params = buildSetDefaultAddressParams(url);
		} else if(SettingUrl.deleteAddressUrl.equals(url)) {
			params = buildDeleteAddressParams(url);
		} else if(SettingUrl.wechatUrl.equals(url)) {
			params = buildWechatParams(url);
		} else if(SettingUrl.trainingTeacherCodeUrl.equals(url)) {
			params = buildTrainingCodeParams(url);
		} else if(SettingUrl.userMessageUrl.equals(url)) {
			params = buildUserMessageParams(url);
		} else if(SettingUrl.phoneRegisterUrl.equals(url)) {
			params = buildPhoneRegisterParams(url);
		} else if(SettingUrl.updateMobileUrl.equals(url)) {
			params = buildUpdateMobileParams(url);
		}
		
		logParams("SaleParams send:", params);
		return params;
	}
	
	private TalreraRequestParams buildAreaParams(String url) {
		// Builders create a fresh TalreraRequestParams from the url on each call, so nothing
		// carries over between requests.
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putParam("area_id", entity.area_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildSaveAddressParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		// A null entity skips every field, the verify header included.
		if(entity != null) {
			// verify travels as a header while the rest go as request parameters.
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			
			// addr_id is sent with the address fields here, as well as by the set-default and
			// delete builders.
			params.putParam("trueName", entity.trueName);
			params.putParam("zip", entity.zip);
			params.putParam("telephone", entity.telephone);
			params.putParam("area_id", entity.area_id);
			params.putParam("area_info", entity.area_info);
			params.putParam("addr_id", entity.addr_id);
			params.putParam("identity_card", entity.identity_card);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildAddressParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildDefaultAddressParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		// The default-address lookup sends the same three values as the address list.
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildSetDefaultAddressParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("addr_id", entity.addr_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildDeleteAddressParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("addr_id", entity.addr_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildWechatParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			params.putParam("code", entity.code);
		}
		
		return params;
	}
	
	/**
	 * Sends no parameters; the entity is not read.
	 */
	private TalreraRequestParams buildTrainingCodeParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		return params;
	}
	
	private TalreraRequestParams buildUserMessageParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			// This endpoint takes the id under the name userId rather than user_id.
			params.putParam("userId", entity.user_id);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildPhoneRegisterParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			// Only mobile is sent here, with no verify header or token.
			params.putParam("mobile", entity.mobile);
		}
		
		return params;
	}
	
	private TalreraRequestParams buildUpdateMobileParams(String url) {
		TalreraRequestParams params = new TalreraRequestParams(url);
		
		if(entity != null) {
			params.putHeader("verify", entity.verify);
			params.putParam("user_id", entity.user_id);
			params.putParam("token", entity.token);
			// mobile and verify_code go with the same verify header, user_id and token as the
			// other buyer builders.
			params.putParam("mobile", entity.mobile);
			params.putParam("verify_code", entity.verify_code);
		}
		
		return params;
	}

}
