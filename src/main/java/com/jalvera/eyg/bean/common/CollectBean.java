/*
 * Goods id, type and count passed together; the constructor sets all three and the fields stay
 * public.
 */
package com.jalvera.eyg.bean.common;

public class CollectBean {
    public int goodsId;//商品id
    public int type;//类型
    public int number;//数量

    public CollectBean(int goodsId, int type, int number) {
        this.goodsId = goodsId;
        this.type = type;
        this.number = number;
    }

}
