package com.talrera.ecapp.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void readsStatusAndResultEvenWhenTheResultHoldsBracesAndSemicolons() {
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\";"
                + "sign={a;b}&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"2088\";sign={a;b}&success=\"true\"", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};result={};memo={用户取消}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
    }

    @Test
    public void missingPartsStayNull() {
        assertNull(new PayResult(null).getResultStatus());
        PayResult onlyMemo = new PayResult("memo={网络异常}");
        assertNull(onlyMemo.getResultStatus());
        assertNull(onlyMemo.getResult());
    }
}
