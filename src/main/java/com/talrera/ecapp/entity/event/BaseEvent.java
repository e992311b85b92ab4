/*
 * Carries one event: an integer id picks its kind, while an int code, a string code and an untyped
 * payload hold its data, all set through plain setters.
 */
package com.talrera.ecapp.entity.event;

/**
 * EventBus 事件: eventId is one of Events, object the data carried.
 */
public class BaseEvent {

    private int eventId;
    private int code;
    private String weChatCode;
    /**
     * Untyped, so a receiver casts it to whatever type the sender stored for that eventId.
     */
    private Object object;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWeChatCode() {
        return weChatCode;
    }

    public void setWeChatCode(String weChatCode) {
        this.weChatCode = weChatCode;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
