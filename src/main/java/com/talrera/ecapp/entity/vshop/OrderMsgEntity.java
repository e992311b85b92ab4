/*
 * Pairs a description with a PushMessageEntity.CustomContent, so the custom part has that class's
 * type and getters.
 */
package com.talrera.ecapp.entity.vshop;

import com.talrera.ecapp.entity.message.PushMessageEntity;

/**
 * 下单消息, shaped as the push message
 */
public class OrderMsgEntity {

    private String description;
    private PushMessageEntity.CustomContent custom_content;

    public String getDescription() {
        return description;
    }

    public PushMessageEntity.CustomContent getCustom_content() {
        return custom_content;
    }
}
