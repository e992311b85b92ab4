/*
 * Pairs a code string with a list of FlashSaleEntity items under result_goodslist; both stay null
 * until set, so readers must handle a missing list.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

public class FlashSaleAcceptEntity {

    private String code;

    private List<FlashSaleEntity> result_goodslist;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FlashSaleEntity> getResult_goodslist() {
        return result_goodslist;
    }

    public void setResult_goodslist(List<FlashSaleEntity> result_goodslist) {
        this.result_goodslist = result_goodslist;
    }
}
