/*
 * Describes one shipment: the carrier name and tracking code, a status string, a message, a goods
 * photo and a list of ShipContentEntity entries. All of these are set and read through plain
 * accessors.
 */
package com.talrera.ecapp.entity.mine;

import java.util.List;

/**
 * Description: 订单物流信息
 *
 */
public class ShipInfoEntity {

	/**
	 * Status values are strings, so compare getStatus() with these constants using equals rather
	 * than ==. A status that matches none of the three is still stored as given.
	 */
	public static String NO_RESULT = "0";
	public static String SIGN_FOR = "6";
	public static String SENDING = "8";

	private List<ShipContentEntity> content;
	private String good_photo;
	private String message;
	private String shipcode;// 投递唯一标识号
	private String shipname;// 投递公司名称
	private String status;// 物流状态,见上方常量

	public List<ShipContentEntity> getContent() {
		return content;
	}

	public void setContent(List<ShipContentEntity> content) {
		this.content = content;
	}

	public String getGood_photo() {
		return good_photo;
	}

	public void setGood_photo(String good_photo) {
		this.good_photo = good_photo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getShipcode() {
		return shipcode;
	}

	public void setShipcode(String shipcode) {
		this.shipcode = shipcode;
	}

	public String getShipname() {
		return shipname;
	}

	public void setShipname(String shipname) {
		this.shipname = shipname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
