/*
 * Sale endpoint addresses, each the BaseUrl.getApiUrl() prefix plus a fixed path, computed at
 * class initialisation.
 */
package com.talrera.ecapp.net.sale;

import com.talrera.ecapp.net.base.BaseUrl;

public class SaleUrl {
	public static String saleCountUrl = BaseUrl.getApiUrl() + "app/saleCount.htm";
	public static String dailySaleCountUrl = BaseUrl.getApiUrl() + "app/daliySaleCount.htm";
}
