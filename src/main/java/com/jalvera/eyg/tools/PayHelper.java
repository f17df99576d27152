package com.jalvera.eyg.tools;

import java.util.Locale;

public class PayHelper {

    // 2 decimals, no currency sign
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
