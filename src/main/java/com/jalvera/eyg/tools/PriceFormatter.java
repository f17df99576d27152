package com.jalvera.eyg.tools;

import java.util.Locale;

/**
 * Money as the app shows it: two decimals.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A price given as text: formatted when it is a number, else shown as it is. */
    public static String format(String value) {
        if (value == null) {
            return "";
        }
        try {
            return format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
