/*
 * Divides and rounds through BigDecimal, so results round half up at the chosen scale.
 */
package com.galvanor.yiboshi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic for UnitUtils, rounding half up.
 */
public class BigDecimalUtil {

    public static String divide(String dividend, String divisor, int scale) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double divide(double dividend, double divisor, int scale) {
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * To the nearest whole number, e.g. 35.5 gives 36.
     */
    public static int round(float value) {
        // Float.toString first gives the short decimal form, so 2.5f rounds to 3 and -2.5f rounds
        // to -3, away from zero.
        return new BigDecimal(Float.toString(value)).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
