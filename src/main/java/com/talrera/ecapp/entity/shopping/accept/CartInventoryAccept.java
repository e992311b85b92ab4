/*
 * Holds the int code of the inventory check reply; with no setter it stays 0 unless the reply sets
 * it.
 */
package com.talrera.ecapp.entity.shopping.accept;

/**
 * 库存检查返回
 */
public class CartInventoryAccept {

    private int code;

    public int getCode() {
        return code;
    }
}
