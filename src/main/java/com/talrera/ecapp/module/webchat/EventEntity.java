package com.talrera.ecapp.module.webchat;

/**
 * An EventBus event; key says what it is about ("EVENT_KEY_UPDATE_MSG_COUNT": the unread message
 * count changed).
 */
public class EventEntity {

    public String key;
}
