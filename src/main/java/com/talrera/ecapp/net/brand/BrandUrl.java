/*
 * Holds the brand list endpoint, computed once from BaseUrl.getApiUrl when the class is
 * initialized.
 */
package com.talrera.ecapp.net.brand;

import com.talrera.ecapp.net.base.BaseUrl;

public class BrandUrl {
    public static String brandListUrl = BaseUrl.getApiUrl() + "app/brand_list.htm";
}
