/*
 * Exact decimal arithmetic on Double values. Each method turns both arguments into BigDecimal
 * through their toString form, does the operation there, and converts the result back with
 * doubleValue. The string route keeps the short decimal form, so add(0.1, 0.2) gives 0.3 rather
 * than 0.30000000000000004. Division rounds half-up, either to DEF_DIV_SCALE places or to a scale
 * the caller gives. A null argument throws a NullPointerException at toString.
 */
package com.talrera.ecapp.utils;

import java.math.BigDecimal;

/**
 *
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精
 * 确的浮点数运算，包括加减乘除和四舍五入。
 *
 */
public class Arith {

    /** 默认除法运算精度 */
    private static final int DEF_DIV_SCALE = 10;

    //  加法
    public static Double add(Double val1, Double val2){
        BigDecimal b1 = new BigDecimal(val1.toString());
        BigDecimal b2 = new BigDecimal(val2.toString());
        return b1.add(b2).doubleValue();
    }
    //  减法
    public static Double sub(Double val1, Double val2){
        BigDecimal b1 = new BigDecimal(val1.toString());
        BigDecimal b2 = new BigDecimal(val2.toString());
        return b1.subtract(b2).doubleValue();
    }
    //  乘法
    public static Double mul(Double val1, Double val2){
        BigDecimal b1 = new BigDecimal(val1.toString());
        BigDecimal b2 = new BigDecimal(val2.toString());
        return b1.multiply(b2).doubleValue();
    }
    //  除法
    public static Double div(Double val1, Double val2){

        // A divide call with no scale would throw for quotients that never end. With 10 places,
        // div(1.0, 3.0) gives 0.3333333333, and a divisor of 0.0 still throws an
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(val1.toString());
        BigDecimal b2 = new BigDecimal(val2.toString());
        //  除法需要传入精度
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param val1 被除数
     * @param val2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static Double div(Double val1, Double val2, int scale){
        // A scale of 0 rounds to a whole number: div(7.0, 2.0, 0) gives 4.0 under half-up.
        if (scale < 0)
        {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(val1.toString());
        BigDecimal b2 = new BigDecimal(val2.toString());
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
