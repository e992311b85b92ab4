/*
 * Holds the flash sale endpoints. boutiqueUrl ends in a flashsale tail that FlashParams strips
 * before sending, which keeps it distinct from HomeUrl.boutiqueUrl for the same page.
 */
package com.talrera.ecapp.net.flashsale;

import com.talrera.ecapp.net.base.BaseUrl;

public class FlashUrl {
    
    public static String boutiqueUrl = BaseUrl.getApiUrl() + "app/index_boutique.htm" + "flashsale";
    
    public static String activityNavUrl = BaseUrl.getApiUrl() + "app/getAllActivityNav.htm";
    
    public static String activityGoodsUrl = BaseUrl.getApiUrl() + "app/getActivityGoods.htm";
    
    public static String acGoodsYesOrTomUrl = BaseUrl.getApiUrl() + "app/getAllAcGoodsYesOrTom.htm";
}
