package com.talrera.ecapp.entity.shopping.accept;

/**
 * 余额支付返回; diff is the amount missing when the balance is short.
 */
public class BalancePayEntity {

    private String code;
    private String diff;

    public String getCode() {
        return code;
    }

    public String getDiff() {
        return diff;
    }
}
