/*
 * Wraps the list under the field name result, which is exposed only through its getter.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 限时抢购时间段
 */
public class FlashSaleTimeTagAcceptEntity {

    private List<FlashSaleTimeTagEntity> result;

    public List<FlashSaleTimeTagEntity> getResult() {
        return result;
    }
}
