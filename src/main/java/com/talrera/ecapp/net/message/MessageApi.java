/*
 * Sends the message requests (class list, message list and mark-read) through the BaseApi instance
 * from Singlton. The methods differ only in the MessageUrl field they pass. MessageParams gets
 * that same URL in buildParams and uses it to choose which entity fields to send.
 */
package com.talrera.ecapp.net.message;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class MessageApi {
    /**
     * Private and not reassigned in this class, so every request sent here uses BaseApi.modeGet.
     */
    private int apiType = BaseApi.modeGet;

    public void getClassList(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MessageUrl.classListUrl, responseClass, new MessageParams(entity), listener);
    }

    public void getMessages(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MessageUrl.messageListUrl, responseClass, new MessageParams(entity), listener);
    }

    public void markRead(BaseSendEntity entity, Class responseClass, OnResultListener listener) {
        Singlton.getInstance(BaseApi.class).send(
                apiType, MessageUrl.messageReadUrl, responseClass, new MessageParams(entity), listener);
    }


}
