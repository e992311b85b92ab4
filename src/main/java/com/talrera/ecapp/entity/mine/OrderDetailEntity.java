/*
 * Holds one order's detail result: ids and status, receiver address and phone, payment and invoice
 * data, money fields, and goods entries of the nested OrderDetailGoodsEntity type. Every value is
 * stored as a String exactly as set. The order's goods price and ship price getters, and each
 * entry's goods price getter, differ from plain accessors. On every read they pass the stored text
 * through StringUtils.formatTwoDecimal, so what those getters return need not equal what their
 * setters received.
 */
package com.talrera.ecapp.entity.mine;

import com.talrera.ecapp.utils.StringUtils;

import java.util.List;

/**
 * Description: 订单详情的实体类
 *
 */
public class OrderDetailEntity {

	private String code; //返回状态
	private String addTime; //下单时间
	
	private String order_special; // 订单类型
	private String goods_price; // 商品价格
	private String receiver_Name; // 收货人姓名
	private String order_status; // 订单状态代码
	private String payType; // 支付方式描述

	/**
	 * Each entry is an instance of the inner class below and is bound to an outer
	 * OrderDetailEntity.
	 */
	private List<OrderDetailGoodsEntity> goods_list;
	private String receiver_zip; // 邮编
	/**
	 * Unlike goods_price and ship_price, the getters for coupon_price, order_total_price and
	 * reduce_amount return the stored text without formatting, so any display formatting for them
	 * is up to the caller.
	 */
	private String coupon_price; // 优惠券金额	
	private String invoiceType; // 发票类型
	private String ship_price; // 运费		
	private String receiver_telephone; // 手机号
	private String order_total_price; // 订单最终总价格
	private String reduce_amount; // 减免金额
	private String ret;
	private String receiver_area; // 收货人地区Id
	private String receiver_area_info; // 地区内容
	private String order_num; // 订单编号
	
	private String invoice; //发票信息
	private String payTime; //付款时间
	private String order_id;
	
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getOrder_special() {
		return order_special;
	}
	public void setOrder_special(String order_special) {
		this.order_special = order_special;
	}
	/**
	 * Formats on each read rather than on write. The field keeps the raw text, and every read
	 * calls the formatter again.
	 */
	public String getGoods_price() {
		return StringUtils.formatTwoDecimal(goods_price);
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public String getReceiver_Name() {
		return receiver_Name;
	}
	public void setReceiver_Name(String receiver_Name) {
		this.receiver_Name = receiver_Name;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * order.
	 */
	public List<OrderDetailGoodsEntity> getGoods_list() {
		return goods_list;
	}
	public void setGoods_list(List<OrderDetailGoodsEntity> goods_list) {
		this.goods_list = goods_list;
	}
	public String getReceiver_zip() {
		return receiver_zip;
	}
	public void setReceiver_zip(String receiver_zip) {
		this.receiver_zip = receiver_zip;
	}
	public String getCoupon_price() {
		return coupon_price;
	}
	public void setCoupon_price(String coupon_price) {
		this.coupon_price = coupon_price;
	}
	public String getInvoiceType() {
		return invoiceType;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	/**
	 * Uses the same read-time formatting as getGoods_price, while setShip_price stores the raw
	 * text.
	 */
	public String getShip_price() {
		return StringUtils.formatTwoDecimal(ship_price);
	}
	public void setShip_price(String ship_price) {
		this.ship_price = ship_price;
	}
	public String getReceiver_telephone() {
		return receiver_telephone;
	}
	public void setReceiver_telephone(String receiver_telephone) {
		this.receiver_telephone = receiver_telephone;
	}
	/**
	 * Returned as stored with no formatting, even though it is a money value like ship_price.
	 */
	public String getOrder_total_price() {
		return order_total_price;
	}
	public void setOrder_total_price(String order_total_price) {
		this.order_total_price = order_total_price;
	}
	public String getReduce_amount() {
		return reduce_amount;
	}
	public void setReduce_amount(String reduce_amount) {
		this.reduce_amount = reduce_amount;
	}
	public String getRet() {
		return ret;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public String getReceiver_area() {
		return receiver_area;
	}
	public void setReceiver_area(String receiver_area) {
		this.receiver_area = receiver_area;
	}
	public String getReceiver_area_info() {
		return receiver_area_info;
	}
	public void setReceiver_area_info(String receiver_area_info) {
		this.receiver_area_info = receiver_area_info;
	}
	public String getOrder_num() {
		return order_num;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public String getInvoice() {
		return invoice;
	}
	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	
	/**
	 * A non-static inner class: each instance holds a reference to an enclosing OrderDetailEntity.
	 * Code outside this class must create one as outer.new OrderDetailGoodsEntity(), and it cannot
	 * be built without an outer instance.
	 */
	public class OrderDetailGoodsEntity{
		private String goods_name; // 商品名称
		private String goods_price; // 商品价格
		private String goods_gsp_val; // 商品规格
		private String goods_id; // 商品id
		private String goods_type; // 商品类型
		private String goods_count; // 购买数量	
		private String goods_mainphoto_path; // 商品主图路径
		private String goods_profit; //商品收益
		private String status; //状态
		private String boned; //保税区
		public String getBoned() {
			return boned;
		}
		public void setBoned(String boned) {
			this.boned = boned;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getGoods_profit() {
			return goods_profit;
		}
		public void setGoods_profit(String goods_profit) {
			this.goods_profit = goods_profit;
		}
		public String getGoods_name() {
			return goods_name;
		}
		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}
		/**
		 * Formats at read time like the outer getGoods_price, whereas getGoods_profit returns
		 * goods_profit raw.
		 */
		public String getGoods_price() {
			return StringUtils.formatTwoDecimal(goods_price);
		}
		public void setGoods_price(String goods_price) {
			this.goods_price = goods_price;
		}
		public String getGoods_gsp_val() {
			return goods_gsp_val;
		}
		public void setGoods_gsp_val(String goods_gsp_val) {
			this.goods_gsp_val = goods_gsp_val;
		}
		public String getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getGoods_type() {
			return goods_type;
		}
		public void setGoods_type(String goods_type) {
			this.goods_type = goods_type;
		}
		/**
		 * The quantity is kept as text, so callers that need a number must parse it.
		 */
		public String getGoods_count() {
			return goods_count;
		}
		public void setGoods_count(String goods_count) {
			this.goods_count = goods_count;
		}
		public String getGoods_mainphoto_path() {
			return goods_mainphoto_path;
		}
		public void setGoods_mainphoto_path(String goods_mainphoto_path) {
			this.goods_mainphoto_path = goods_mainphoto_path;
		}
		
	}

}
