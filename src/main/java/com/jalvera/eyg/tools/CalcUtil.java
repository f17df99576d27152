package com.jalvera.eyg.tools;

import java.math.BigDecimal;

/** Exact money arithmetic for cart totals (BigDecimal, so sums of prices don't drift). */
public final class CalcUtil {

    private CalcUtil() {
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
