package com.jalvera.eyg.bean.common;

/**
 * 类说明：盲盒奖品
 */

public class BoxPrizeBean {
    public String prizeName;//奖品名称
    /**
     * A string, shown as given. Parse it before doing any arithmetic.
     */
    public String amount;//奖品值
}
