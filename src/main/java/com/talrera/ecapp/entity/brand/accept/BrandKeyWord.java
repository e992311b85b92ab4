/*
 * Pairs a keyword with the AddBrandEntity brands listed under it, using plain getters and setters;
 * brand_list stays null until set.
 */
package com.talrera.ecapp.entity.brand.accept;

import com.talrera.ecapp.entity.home.AddBrandEntity;

import java.util.List;

/**
 * @描述: 品牌关键词实体类
 */
public class BrandKeyWord {

    private String word;

    private List<AddBrandEntity> brand_list;

    public List<AddBrandEntity> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<AddBrandEntity> brand_list) {
        this.brand_list = brand_list;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
