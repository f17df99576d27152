/*
 * Pairs a live id with a goods id; the constructor sets both, and the setters can change them
 * later.
 */
package com.jalvera.eyg.bean.common;

public class LiveChangeGoods {//直播切换商品

    public LiveChangeGoods(String liveId, int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    private String liveId;
    private int goodsId;

    public int getGoodsId() {
        return goodsId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
