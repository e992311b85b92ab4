/*
 * Holds a guide-page advertisement result: a status code, a list of AdEntity items, an area id,
 * the current city and an image url. Plain getters and setters store and return each value
 * unchanged.
 */
package com.talrera.ecapp.entity.login;

import java.util.List;

/**
 * Description: 引导页广告
 *
 */
public class GuideAdsEntity {

	private String code; //返回状态
	private List<AdEntity> ad_list;
	private String area_id;
	private String current_city;
	private String img_url;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * entity.
	 */
	public List<AdEntity> getAd_list() {
		return ad_list;
	}

	public void setAd_list(List<AdEntity> ad_list) {
		this.ad_list = ad_list;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getCurrent_city() {
		return current_city;
	}

	public void setCurrent_city(String current_city) {
		this.current_city = current_city;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
