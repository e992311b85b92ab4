/*
 * Turns a BaseSendEntity into request parameters for the message endpoints, choosing the field set
 * by comparing the given URL with the MessageUrl fields. Every set carries the verify header plus
 * user_id and token. The list request adds class_id and paging, and the read request adds
 * message_id. With a null entity, only the URL goes into the params.
 */
package com.talrera.ecapp.net.message;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.lib.http.TalreraRequestParams;

public class MessageParams extends BaseParams {

    public MessageParams(BaseSendEntity entity) {
        super(entity);
    }

    @Override
    public TalreraRequestParams buildParams(String url) {
        // Stays null when the URL matches none of the three fields, and that null is logged and
        // returned as is.
        TalreraRequestParams params = null;
        if (MessageUrl.classListUrl.equals(url)) {
            params = buildClassListParams(url);
        } else if (MessageUrl.messageListUrl.equals(url)) {
            params = buildMessageListParams(url);
        } else if (MessageUrl.messageReadUrl.equals(url)) {
            params = buildMessageReadParams(url);
        }

        logParams("SaleParams send:", params);
        return params;
    }

    private TalreraRequestParams buildClassListParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("user_id", entity.user_id);
            params.putParam("token", entity.token);
        }

        return params;
    }

    private TalreraRequestParams buildMessageListParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);
            params.putParam("user_id", entity.user_id);
            params.putParam("token", entity.token);

            params.putParam("class_id", entity.class_id);
            // Paging here uses pageNo and pageSize, whereas the order and coupon lists in
            // MineParams use beginCount and selectCount.
            params.putParam("pageNo", entity.pageNo);
            params.putParam("pageSize", entity.pageSize);
        }

        return params;
    }

    private TalreraRequestParams buildMessageReadParams(String url) {
        TalreraRequestParams params = new TalreraRequestParams(url);

        if (entity != null) {
            params.putHeader("verify", entity.verify);

            params.putParam("user_id", entity.user_id);
            params.putParam("token", entity.token);

            params.putParam("message_id", entity.message_id);
        }

        return params;
    }

}
