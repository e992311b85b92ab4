/*
 * Holds a reply's brand list, which is exposed only through its getter.
 */
package com.talrera.ecapp.entity.brand.accept;

import java.util.List;

/**
 * 品牌列表
 */
public class BrandAccept {

    private List<BrandKeyWord> brand_list;

    public List<BrandKeyWord> getBrand_list() {
        return brand_list;
    }
}
