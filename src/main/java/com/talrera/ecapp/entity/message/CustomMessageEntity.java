package com.talrera.ecapp.entity.message;

/**
 * 未读消息项
 */
public class CustomMessageEntity {
}
