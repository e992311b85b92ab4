/*
 * One message category row with id, name, icon, a message time and title shown with it, and
 * no_read_count. All are read-only strings, so the unread count arrives as text and must be parsed
 * before it can be summed or compared with zero.
 */
package com.talrera.ecapp.entity.message;

/**
 * 消息分类
 */
public class MessageClassEntity {

    private String id;
    private String class_name;
    private String class_icon;
    private String message_time;
    private String message_title;
    private String no_read_count;

    public String getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getClass_icon() {
        return class_icon;
    }

    public String getMessage_time() {
        return message_time;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getNo_read_count() {
        return no_read_count;
    }
}
