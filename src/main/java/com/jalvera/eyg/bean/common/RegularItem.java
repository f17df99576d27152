/*
 * Holds one goods entry with cart, favorite, quantity and pricing fields, each behind a plain
 * getter and setter that store values unchanged. Counts and limits are ints that default to 0,
 * names and price are Strings that default to null, and label is a list of unspecified element
 * type.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class RegularItem {

    /**
     * Like the other int codes and counts here, it is stored as given with no range check.
     */
    private int cartBasketType;
    private int cumulative;
    private int favoriteStatus;
    private int goodsId;
    private String goodsName;
    private String manufacturer;
    /**
     * maximum and minimum are independent ints; nothing in this class checks that minimum does not
     * exceed maximum, so a pair such as 10 and 2 is stored as given.
     */
    private int maximum;
    private int minimum;
    /**
     * number, quantity, piece and packages are separate ints, and this class enforces no relation
     * between them.
     */
    private int number;
    private int packages;
    private String picture;
    private int piece;
    private int quantity;
    private int restriction;
    /**
     * Price arrives as text, so arithmetic needs parsing first; a value like "12.50" is returned
     * as the same string, and null stays null.
     */
    private String sellingPrice;
    private String specification;
    private String unit;
    /**
     * List<?> carries no element type, so each entry must be checked or cast before use; setLabel
     * stores the given reference without copying.
     */
    private List<?> label;

    public int getCartBasketType() {
        return cartBasketType;
    }

    public int getCumulative() {
        return cumulative;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<?> getLabel() {
        return label;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getNumber() {
        return number;
    }

    public int getPackages() {
        return packages;
    }

    public String getPicture() {
        return picture;
    }

    public int getPiece() {
        return piece;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRestriction() {
        return restriction;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUnit() {
        return unit;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public void setCumulative(int cumulative) {
        this.cumulative = cumulative;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLabel(List<?> label) {
        this.label = label;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
