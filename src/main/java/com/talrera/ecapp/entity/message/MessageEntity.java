/*
 * One message with id, title, add time, photo, message class and a status string, plus a nested
 * order_info block holding an order's ids, goods name and goods photo. MSG_READ is a status value
 * kept as a string, which setStatus can store to mark the message locally.
 */
package com.talrera.ecapp.entity.message;

/**
 * 消息
 */
public class MessageEntity {

    public static final String MSG_READ = "1";

    private String id;
    private String title;
    private String addTime;
    private String photo;
    private String message_class;
    private String status;
    private OrderInfo order_info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMessage_class() {
        return message_class;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderInfo getOrder_info() {
        return order_info;
    }

    /**
     * Static nested, so it can be built without a MessageEntity. Its id and order_id are separate
     * fields.
     */
    public static class OrderInfo {
        private String id;
        private String order_id;
        private String order_goods_name;
        private String order_goods_photo;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_goods_name() {
            return order_goods_name;
        }

        public String getOrder_goods_photo() {
            return order_goods_photo;
        }
    }
}
