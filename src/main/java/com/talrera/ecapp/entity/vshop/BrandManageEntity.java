/*
 * Read-only holder for one recommended brand: a record id, the brand's own id, its name, photo,
 * the brand_saleing value and a remark, all strings.
 */
package com.talrera.ecapp.entity.vshop;

/**
 * 推荐品牌
 */
public class BrandManageEntity {

    /**
     * id is kept apart from brand_id, so the two may hold different values.
     */
    private String id;
    private String brand_id;
    private String brand_name;
    private String brand_photo;
    private String brand_saleing;
    private String remark;

    public String getId() {
        return id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_photo() {
        return brand_photo;
    }

    public String getBrand_saleing() {
        return brand_saleing;
    }

    public String getRemark() {
        return remark;
    }
}
