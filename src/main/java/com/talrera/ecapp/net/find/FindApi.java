/*
 * Fetches the observe list by sending a request through BaseApi to FindUrl.observeListUrl, with a
 * FindParams built from the caller's entity.
 */
package com.talrera.ecapp.net.find;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class FindApi {
    
    /**
     * GET mode, passed to send by the one method here.
     */
    private int apiType = BaseApi.modeGet;
    
    /**
     * 获取发现列表
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchObserveList(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        api.send(apiType, FindUrl.observeListUrl, responseClass, new FindParams(sendEntity),
                onResultListener);
    }

}
