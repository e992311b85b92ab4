package com.talrera.ecapp.entity.brand.accept;

/**
 * 推荐品牌返回
 */
public class BrandAddEntity {
}
