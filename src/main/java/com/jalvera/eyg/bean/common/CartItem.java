/*
 * Cart group record carrying price text, combination and discount settings, a gift pool and two
 * lists: the goods in the group and its gift entries. Most members are plain accessors;
 * addCartGoods is the one helper and creates the goods list on first use, so goods can be appended
 * even if no list was ever set.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.goods.CartGoods;

import java.util.ArrayList;
import java.util.List;

public class CartItem extends BaseBean {

    /**
     * Total price kept as a string, so it is shown as stored and never recomputed from the goods
     * in list.
     */
    private String allPrice;
    private int basketType;
    private String color;
    private int combinationId;
    private String combinationTime;
    private int combinationType;
    private int discountType;
    /**
     * Gift pool details with their own threshold and pool entries; null when absent.
     */
    private CartZhLyoutBean giftPool;
    private String limitTip;
    private int minimum;
    private String msg;
    private int quantity;
    private int packId;
    private int packNum;
    private int selection;
    private String tag;
    /**
     * Goods in this group; null until setList or addCartGoods runs.
     */
    private List<CartGoods> list;
    private List<CartZhBean> giftList;


    /**
     * Creates an ArrayList on the first call, so two calls on a fresh item leave two entries; a
     * null bean is still added, because ArrayList accepts null.
     */
    public void addCartGoods(CartGoods bean) {

        // Without this check the first add would throw NullPointerException whenever no list had
        // been set.
        if (list == null)
            this.list = new ArrayList<>();

        list.add(bean);
    }

    public String getAllPrice() {
        return allPrice;
    }

    public int getBasketType() {
        return basketType;
    }

    public String getColor() {
        return color;
    }

    public int getCombinationId() {
        return combinationId;
    }

    public String getCombinationTime() {
        return combinationTime;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public int getDiscountType() {
        return discountType;
    }

    public CartZhLyoutBean getGiftPool() {
        return giftPool;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public int getMinimum() {
        return minimum;
    }

    public String getMsg() {
        return msg;
    }

    public int getPackId() {
        return packId;
    }

    public int getPackNum() {
        return packNum;
    }

    public int getSelection() {
        return selection;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the live list, so callers adding to it change this item; it can be null if nothing
     * was set or added.
     */
    public List<CartGoods> getList() {
        return list;
    }

    public List<CartZhBean> getGiftList() {
        return giftList;
    }

    /**
     * Replaces the whole list reference; later addCartGoods calls append to this same object, so
     * it must support add.
     */
    public void setList(List<CartGoods> list) {
        this.list = list;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public void setCombinationTime(String combinationTime) {
        this.combinationTime = combinationTime;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setGiftPool(CartZhLyoutBean giftPool) {
        this.giftPool = giftPool;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setGiftList(List<CartZhBean> giftList) {
        this.giftList = giftList;
    }

    /**
     * quantity is stored separately; nothing here keeps it equal to the size of list.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
