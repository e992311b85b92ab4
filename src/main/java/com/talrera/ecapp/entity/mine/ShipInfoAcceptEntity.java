/*
 * Pairs a status code with a list of ShipInfoEntity shipment records held in json_list; the
 * accessors store and return values unchanged.
 */
package com.talrera.ecapp.entity.mine;

import java.util.List;

/**
 * Description: 物流信息实体类
 *
 */
public class ShipInfoAcceptEntity {

	private String code; //返回状态
	private List<ShipInfoEntity> json_list;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public List<ShipInfoEntity> getJson_list() {
		return json_list;
	}
	public void setJson_list(List<ShipInfoEntity> json_list) {
		this.json_list = json_list;
	}
	
}
