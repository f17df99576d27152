/*
 * Serializable entry for one gift pool item: ids, quantities, gift and selling prices as doubles,
 * and display text; select is kept as an int.
 */
package com.jalvera.eyg.bean.common;

public class CartZhInfoBean extends BaseBean {

    public int discountId;
    public int combinationId;
    public int discountType;
    public int goodsId;
    public int quantity;
    public double giftPrice;
    public double sellingPrice;
    public String name;
    public String specification;
    public String picture;
    public int select;
    public int number;
}
