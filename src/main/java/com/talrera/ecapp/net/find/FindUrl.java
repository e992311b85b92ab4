/*
 * Holds the observe list endpoint, computed once from BaseUrl.getApiUrl when the class is
 * initialized.
 */
package com.talrera.ecapp.net.find;

import com.talrera.ecapp.net.base.BaseUrl;

public class FindUrl {
    
    public static String observeListUrl = BaseUrl.getApiUrl() + "app/observeList.htm";
}
