/*
 * Turns a BaseSendEntity into the brand list's parameters. buildParams compares its url with
 * BrandUrl.brandListUrl and, on a match, adds shop_id from the entity. Any other url leaves the
 * result null, which is still logged and returned.
 */
package com.talrera.ecapp.net.brand;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class BrandParams extends BaseParams {

    public BrandParams(BaseSendEntity sendEntity) {
        super(sendEntity);
    }

    @Override
    public TalreraRequestParams buildParams(String url) {
        TalreraRequestParams requestParams = null;
        if (BrandUrl.brandListUrl.equals(url)) {
            requestParams = buildShopParams(url);
        }
        logParams("BrandParams send:", requestParams);
        return requestParams;
    }

    private TalreraRequestParams buildShopParams(String url) {
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("shop_id", entity.shop_id);
        }
        return requestParams;
    }

}
