/*
 * Keeps an ad type code, an image path and three target strings, goods_ids, good_class and ad_url,
 * with plain getters and setters.
 */
package com.talrera.ecapp.entity.home;

public class HomeBrandEntity {

    /**
     * Final static codes, so they cannot be reassigned; this class never compares ad_type with
     * them itself, and since the codes are text a caller must use string equals.
     */
    public static final String TYPE_GOODS_LIST = "0";   // 商品列表
    public static final String TYPE_GOODS_CLASS = "1";  // 商品分类
    public static final String TYPE_WEB_URL = "2";      // 网页url

    private String ad_type;
    private String img_path;
    /**
     * goods_ids is one string, not a list; nothing here splits it into separate ids.
     */
    private String goods_ids;
    private String good_class;
    private String ad_url;

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(String goods_ids) {
        this.goods_ids = goods_ids;
    }

    public String getGood_class() {
        return good_class;
    }

    public void setGood_class(String good_class) {
        this.good_class = good_class;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }
}
