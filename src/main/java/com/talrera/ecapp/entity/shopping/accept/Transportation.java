package com.talrera.ecapp.entity.shopping.accept;

/**
 * 配送方式
 */
public class Transportation {
}
