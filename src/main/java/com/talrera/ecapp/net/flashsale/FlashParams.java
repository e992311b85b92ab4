/*
 * Builds request parameters for the flash sale endpoints that FlashApi sends. buildParams compares
 * the url with each FlashUrl constant in turn and calls the matching private builder. Each builder
 * starts a new TalreraRequestParams for the url. It then copies a fixed set of entity fields, or
 * puts a constant type. A url that matches none gives null, which is logged and returned as is.
 */
package com.talrera.ecapp.net.flashsale;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class FlashParams extends BaseParams{

    public FlashParams(BaseSendEntity sendEntity) {
        super(sendEntity);
    }
    
    /**
     * 构造请求参数
     */
    @Override
    public TalreraRequestParams buildParams(String url) {
        TalreraRequestParams requestParams = null;
        if (FlashUrl.activityNavUrl.equals(url)) {
            requestParams = buildNowDayParams(url);
        }else if(FlashUrl.activityGoodsUrl.equals(url)){
            requestParams = buildActivityParams(url);
        }else if(FlashUrl.acGoodsYesOrTomUrl.equals(url)){
            requestParams = buildDayParams(url);
        }else if(FlashUrl.boutiqueUrl.equals(url)){
            requestParams = buildTypeParams(url);
        }
        logParams("FlashParams", requestParams);
        return requestParams;
    }

    private TalreraRequestParams buildTypeParams(String url) {
        // FlashUrl.boutiqueUrl is the home boutique page plus the nine-character flashsale tail,
        // which keeps it unequal to HomeUrl.boutiqueUrl. Cutting nine characters from the end
        // turns .../app/index_boutique.htmflashsale back into .../app/index_boutique.htm before
        // the request is built. The cut is taken from the end, so the tail must be the last text
        // of the url.
        if(url.contains("flashsale")){  // 去掉用于区分请求的flashsale后缀
            String oldUrl = url.substring(0, url.length() - "flashsale".length());
            url = oldUrl;
        }
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        // Type 4 is sent to the same page where HomeParams sends 2 for the boutique and 3 for the
        // banner. The entity is not read here.
        requestParams.putParam("type", "4");
        return requestParams;
    }

    /**
     * 获取当前活动请求参数构造
     * */
    private TalreraRequestParams buildNowDayParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("now_day", entity.now_day);
        }
        return requestParams;
    }
    
    /**
     * 获取活动商品
     * */
    private TalreraRequestParams buildActivityParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("actId", entity.actId);
            requestParams.putParam("pageNum", entity.pageNum);
            requestParams.putParam("pageSize", entity.pageSize);
            requestParams.putParam("shop_id", entity.shop_id);
        }
        return requestParams;
    }
    
    /**
     * 获取昨天，今天，明天活动列表
     * */
    private TalreraRequestParams buildDayParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("day", entity.day);
            requestParams.putParam("pageNum", entity.pageNum);
            requestParams.putParam("shop_id", entity.shop_id);
        }
        return requestParams;
    }

}
