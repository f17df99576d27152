/*
 * Wraps a single selling_price string, which is null when not set.
 */
package com.jalvera.eyg.bean.home_bean;

public class ZdySellPrice {

    /**
     * selling_price : null
     */

    public String selling_price;
}
