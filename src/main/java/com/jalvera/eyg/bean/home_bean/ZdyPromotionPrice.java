package com.jalvera.eyg.bean.home_bean;

public class ZdyPromotionPrice {

    /**
     * promotionPrice : null
     * promotionType : null
     * maximum : null
     * status : null
     * restriction : null
     */

    public String promotionPrice;
    /**
     * The sample above shows nulls, but these int fields cannot hold null. An absent value reads
     * as 0.
     */
    public int promotionType;
    public int maximum;
    public int status;
    public int restriction;
}
