package com.talrera.ecapp.net.base;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.lib.http.TalreraRequestParams;
import com.yolanda.nohttp.Logger;

/**
 * Builds the request params for each URL of one module from the entity the screen filled.
 */
public abstract class BaseParams {

    protected BaseSendEntity entity;

    public BaseParams(BaseSendEntity entity) {
        this.entity = entity;
    }

    /**
     * @return the params for this URL, or null when the module has no such URL
     */
    public abstract TalreraRequestParams buildParams(String url);

    protected void logParams(String tag, TalreraRequestParams params) {
        if (params == null) {
            Logger.a(tag + " params:null");
        } else {
            Logger.a(tag + " url:" + params.getUrl() + " params:" + params.getParameters()
                    + " headers:" + params.getHeaders());
        }
    }
}
