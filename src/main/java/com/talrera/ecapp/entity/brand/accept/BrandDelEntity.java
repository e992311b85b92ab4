/*
 * Holds a brand-deletion result code; the private DELETE_SUCCESS value "100" is kept for
 * comparison with code.
 */
package com.talrera.ecapp.entity.brand.accept;

/**
 * @描述: 品牌删除实体类
 */
public class BrandDelEntity {

    private String DELETE_SUCCESS = "100";

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
