/*
 * Holds what a spec query returns: act_price and count, both strings, and img_list, whose items
 * expose only smallImg.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 按规格查询的商品信息
 */
public class GoodsInfoForSpecEntity {

    private String act_price;
    private String count;
    private List<ImgList> img_list;

    public String getAct_price() {
        return act_price;
    }

    public String getCount() {
        return count;
    }

    public List<ImgList> getImg_list() {
        return img_list;
    }

    /**
     * Static nested, so it can be built without an outer instance.
     */
    public static class ImgList {
        private String smallImg;

        public String getSmallImg() {
            return smallImg;
        }
    }
}
