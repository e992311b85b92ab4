/*
 * Pairs a status code with a list of MessageEntity items; the accessors store and return values
 * unchanged, so the list may be null.
 */
package com.talrera.ecapp.entity.message;

import java.util.List;

/**
 * Description: 消息列表实体类
 *
 */
public class MessageListEntity {
	
	private String code; //返回状态
	private List<MessageEntity> message_list;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public List<MessageEntity> getMessage_list() {
		return message_list;
	}
	public void setMessage_list(List<MessageEntity> message_list) {
		this.message_list = message_list;
	}
}
