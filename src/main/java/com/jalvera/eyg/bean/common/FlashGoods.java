/*
 * Pairs an info id and a goods id with a quantity as a small mutable value.
 */
package com.jalvera.eyg.bean.common;

/**
 * 抢购商品数据
 */
public class FlashGoods{
    private int quantity;
    private long infoId;
    private long goodsId;

    public long getGoodsId() {
        return goodsId;
    }

    public long getInfoId() {
        return infoId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Leaves all three fields at 0.
     */
    public FlashGoods() {
    }

    /**
     * Sets only the two ids; quantity stays 0 until setQuantity is called.
     */
    public FlashGoods(long infoId, long goodsId) {
        this.infoId = infoId;
        this.goodsId = goodsId;
    }
}
