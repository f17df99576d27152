/*
 * Wrapper whose list holds nested Item entries that carry only a goodsId.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class ListGoodsKey {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * Static nested, so an Item can be created without an outer ListGoodsKey instance.
     */
    public static class Item {

        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
    }
}
