package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.tools.PayHelper;

public class CartPrice {

    public double price = 0f;
    public double couPrice = 0f;

    public String getCouPrice() {
        return PayHelper.formatPrice(couPrice);
    }

    public String getPrice() {
        return PayHelper.formatPrice(price);
    }
}
