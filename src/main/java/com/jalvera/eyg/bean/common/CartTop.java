/*
 * Cart header tab with a name, a label code and a selection flag.
 */
package com.jalvera.eyg.bean.common;

public class CartTop {

    public String name;
    public int goodsLabel;

    public boolean isClick;
}
