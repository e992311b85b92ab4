/*
 * Holds one push message: a description and a custom_content pair of type and value. The four
 * constants are type values kept as strings, so a type is matched by comparing getType() with
 * equals, and what value means depends on that type.
 */
package com.talrera.ecapp.entity.message;

/**
 * 推送消息: custom_content.type is one of the constants, value the data it carries.
 */
public class PushMessageEntity {

    public static final String INCOME = "1";
    public static final String MEMBERSHIP = "2";
    public static final String ORDER = "3";
    public static final String ALREADY_SHIPPED = "4";

    private String description;
    private CustomContent custom_content;

    public String getDescription() {
        return description;
    }

    public CustomContent getCustom_content() {
        return custom_content;
    }

    public static class CustomContent {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
