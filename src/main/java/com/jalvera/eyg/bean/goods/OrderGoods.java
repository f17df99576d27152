/*
 * Holds one goods line of an order as a plain mutable bean, where each private field has a getter
 * and setter that read and write it directly with no checks or derived values. The nested GiveView
 * holds the gifts for that line and is reached through the giveaways list. GiveView is a
 * non-static inner class, so each instance is tied to an enclosing OrderGoods, and code building
 * one by hand needs the form order.new GiveView().
 */
package com.jalvera.eyg.bean.goods;

import java.util.List;

public class OrderGoods {
    private String expirationTime;
    /**
     * Gifts for this line. The field has no initializer, so it stays null until setGiveaways is
     * called and callers should check it before iterating.
     */
    private List<GiveView> giveaways;
    private int id;
    private String manufacturerName;
    private String name;
    private String picture;
    private int quantity;
    private int relationId;
    private double sellingPrice;
    private String specification;
    /**
     * The subtotal is stored as given and is not computed from sellingPrice and quantity. Setting
     * either of those leaves it unchanged, so a caller that changes the quantity must also set the
     * subtotal.
     */
    private double subtotal;
    private int type;

    public String getExpirationTime() {
        return expirationTime;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }

    public int getId() {
        return id;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRelationId() {
        return relationId;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public int getType() {
        return type;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getGiveaways.
     */
    public void setGiveaways(List<GiveView> giveaways) {
        this.giveaways = giveaways;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * giftName : 美国送的身体乳
     * giftNumber : 4
     * relationId : 1
     */
    public class GiveView {
        private String giftName;
        private int giftNumber;
        private int relationId;

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNumber() {
            return giftNumber;
        }

        public int getRelationId() {
            return relationId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNumber(int giftNumber) {
            this.giftNumber = giftNumber;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }
    }
}
