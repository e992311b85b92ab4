/*
 * Pairs a status code with a list of MessageClassEntity categories through plain accessors.
 * Neither field has a default, so both read null until set.
 */
package com.talrera.ecapp.entity.message;

import java.util.List;

/**
 * Description: 消息分类列表
 *
 */
public class MessageClassListEntity {

	private String code; //返回状态
	private List<MessageClassEntity> message_class_list;

	public List<MessageClassEntity> getMessage_class_list() {
		return message_class_list;
	}

	public void setMessage_class_list(List<MessageClassEntity> message_class_list) {
		this.message_class_list = message_class_list;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
