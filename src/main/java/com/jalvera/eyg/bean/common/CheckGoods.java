/*
 * Serializable record of one goods selection: a type, the goods and specification ids, and a full
 * combination id string. All four are set by the constructor and can be changed later through
 * setters.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

public class CheckGoods implements Serializable {

    private int type;
    private int goodsId;//商品ID
    private int selection;//规格ID
    /**
     * Kept as a string, so a combined id is passed through without parsing; null if the caller
     * passes null.
     */
    private String fullCombinationId;

    /**
     * Argument order is type, goodsId, selection, fullCombinationId; swapping the three int
     * arguments still compiles.
     */
    public CheckGoods(int type, int goodsId, int selection, String fullCombinationId) {
        this.type = type;
        this.goodsId = goodsId;
        this.selection = selection;
        this.fullCombinationId = fullCombinationId;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getSelection() {
        return selection;
    }

    public int getType() {
        return type;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setType(int type) {
        this.type = type;
    }
}
