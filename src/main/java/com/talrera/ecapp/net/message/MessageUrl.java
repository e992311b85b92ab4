/*
 * Endpoint URLs for the message requests, each built once at class load from BaseUrl.getApiUrl()
 * plus a fixed path. MessageParams matches these exact strings.
 */
package com.talrera.ecapp.net.message;

import com.talrera.ecapp.net.base.BaseUrl;

public class MessageUrl {
    public static String classListUrl = BaseUrl.getApiUrl() + "app/buyer/get_message_class.htm";
    public static String messageListUrl = BaseUrl.getApiUrl() + "app/buyer/get_message.htm";
    public static String messageReadUrl = BaseUrl.getApiUrl() + "app/buyer/message_read.htm";
}
