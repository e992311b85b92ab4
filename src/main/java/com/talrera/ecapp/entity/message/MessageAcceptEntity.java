/*
 * Wraps the unread-message list; getList returns the stored list itself, which is null until
 * setList is called.
 */
package com.talrera.ecapp.entity.message;

import java.util.List;

/**
 * Description: 未读消息实体类
 *
 */
public class MessageAcceptEntity {

	private List<CustomMessageEntity> list;

	public List<CustomMessageEntity> getList() {
		return list;
	}

	public void setList(List<CustomMessageEntity> list) {
		this.list = list;
	}


}
