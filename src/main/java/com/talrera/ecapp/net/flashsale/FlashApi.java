package com.talrera.ecapp.net.flashsale;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

/**
 * Wrapper for the flash-sale requests. The methods differ only in the URL, which FlashParams uses
 * to choose what to send.
 */
public class FlashApi {
    
    /**
     * All four requests are sent as GET.
     */
    private int apiType =  BaseApi.modeGet;

    /**
     * 获取精选商品
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchBoutique(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // boutiqueUrl ends with a "flashsale" marker. FlashParams cuts it off before sending, so
        // the server sees the plain endpoint with type=4.
        api.send(apiType, FlashUrl.boutiqueUrl, responseClass, new FlashParams(sendEntity),
                onResultListener);
    }

    /**
     * 
     * 获取昨天，今天，明天 活动
     * 
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchActivityNav(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // FlashParams sends only now_day for this URL.
        api.send(apiType, FlashUrl.activityNavUrl, responseClass, new FlashParams(sendEntity),
                onResultListener);
    }
    

    /**
     * 
     * 获取不同活动的商品
     * 
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchActivityGoods(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // Sends actId, pageNum, pageSize and shop_id.
        api.send(apiType, FlashUrl.activityGoodsUrl, responseClass, new FlashParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 
     * 获取昨天，今天，明天的Goods
     * 
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchAcGoodsYesOrTom(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // Sends day, pageNum and shop_id, with no pageSize.
        api.send(apiType, FlashUrl.acGoodsYesOrTomUrl, responseClass, new FlashParams(sendEntity),
                onResultListener);
    }
    
 }
