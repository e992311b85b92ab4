/*
 * Holds the reply's ad list. Each nested item gives an image URL, a click URL and a title, all
 * read-only strings.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 首页弹框广告
 */
public class HomeDialogBannerEntity {

    private List<HomeDialogEntity> ad_list;

    public List<HomeDialogEntity> getAd_list() {
        return ad_list;
    }

    /**
     * Static nested, so instances need no enclosing object.
     */
    public static class HomeDialogEntity {
        private String img_url;
        private String click_url;
        private String ad_title;

        public String getImg_url() {
            return img_url;
        }

        public String getClick_url() {
            return click_url;
        }

        public String getAd_title() {
            return ad_title;
        }
    }
}
