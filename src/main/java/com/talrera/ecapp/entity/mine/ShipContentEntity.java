/*
 * One tracking step: its content text and its time, both read-only strings.
 */
package com.talrera.ecapp.entity.mine;

/**
 * 物流跟踪项
 */
public class ShipContentEntity {

    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
