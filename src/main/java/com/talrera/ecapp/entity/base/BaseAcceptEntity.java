package com.talrera.ecapp.entity.base;

/**
 * @描述: 接收实体类
 */
public class BaseAcceptEntity {
}
