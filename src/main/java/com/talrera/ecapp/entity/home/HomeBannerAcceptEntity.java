/*
 * Wraps a list of HomeBrandEntity items, the same item type HomeBrandAcceptEntity uses.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 首页广告位列表
 */
public class HomeBannerAcceptEntity {

    private List<HomeBrandEntity> list;

    public List<HomeBrandEntity> getList() {
        return list;
    }
}
