/*
 * Builds the observe list's parameters. buildParams compares its url with FindUrl.observeListUrl
 * and then adds pageNum and pageSize from the entity. Any other url gives null.
 */
package com.talrera.ecapp.net.find;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class FindParams extends BaseParams {

    public FindParams(BaseSendEntity sendEntity) {
        super(sendEntity);
    }

    @Override
    public TalreraRequestParams buildParams(String url) {
        TalreraRequestParams requestParams = null;
        if (FindUrl.observeListUrl.equals(url)) {
            requestParams = buildPageParams(url);
        }

        logParams("SaleParams send:", requestParams);
        return requestParams;
    }

    private TalreraRequestParams buildPageParams(String url) {
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        // With a null entity the request carries only the url and no paging fields.
        if (null != entity) {
            requestParams.putParam("pageNum", entity.pageNum);
            requestParams.putParam("pageSize", entity.pageSize);
        }
        return requestParams;
    }

}
