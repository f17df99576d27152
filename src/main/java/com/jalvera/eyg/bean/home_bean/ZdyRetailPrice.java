package com.jalvera.eyg.bean.home_bean;

public class ZdyRetailPrice {

    /**
     * market_price : null
     * retail_price : null
     */

    public String market_price;
    /**
     * These prices are strings and default to null. By contrast, the int fields of
     * ZdyPromotionPrice default to 0.
     */
    public String retail_price;
}
