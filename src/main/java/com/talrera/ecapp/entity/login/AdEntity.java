package com.talrera.ecapp.entity.login;

/**
 * 引导页广告项
 */
public class AdEntity {
}
