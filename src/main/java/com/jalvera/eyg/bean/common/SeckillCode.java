/*
 * Pairs a code string with a long time through the constructor; goods stays null until assigned
 * directly.
 */
package com.jalvera.eyg.bean.common;

public class SeckillCode {
    public String code;
    public long time;
    public SeckillItem.Goods goods;

    public SeckillCode(String code, long time) {
        this.code = code;
        this.time = time;
    }


}
