/*
 * Serializable goods row; exchange_price is a string while sellingPrice is a double, so the two
 * are not compared directly.
 */
package com.jalvera.eyg.bean.common;

public class CartZhList extends BaseBean {

    public int goods_id;
    public int id;
    public int num;
    public int select;
    public double sellingPrice;
    public String img;
    public String name;
    public String exchange_price;
    public String specification;
}
