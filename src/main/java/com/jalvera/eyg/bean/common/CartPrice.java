/*
 * Holds two prices as doubles, both 0 by default, and returns them as display strings through
 * PriceFormatter.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.tools.PriceFormatter;

public class CartPrice {

    public double price = 0f;
    public double couPrice = 0f;

    public String getCouPrice() {
        return PriceFormatter.format(couPrice);
    }

    public String getPrice() {
        return PriceFormatter.format(price);
    }
}
