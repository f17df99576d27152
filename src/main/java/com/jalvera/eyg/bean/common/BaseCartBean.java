/*
 * Cart entry for a multi-type adapter: itemType picks the row type, and cartList or baseBean hold
 * that row's data.
 */
package com.jalvera.eyg.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BaseCartBean implements MultiItemEntity {

    public int itemType;
    public boolean isClick;

    public List<CartItem> cartList;
    public BaseBean baseBean;

    public BaseCartBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
