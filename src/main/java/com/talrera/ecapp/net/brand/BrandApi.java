/*
 * Requests the brand list. fetchBrands gets a BaseApi from Singlton.getInstance and sends a GET to
 * BrandUrl.brandListUrl, with a BrandParams wrapping the caller's entity and the caller's reply
 * class and listener.
 */
package com.talrera.ecapp.net.brand;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class BrandApi {

    /**
     * 获取品牌列表
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchBrands(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        api.send(BaseApi.modeGet, BrandUrl.brandListUrl, responseClass, new BrandParams(sendEntity),
                onResultListener);
    }
}
