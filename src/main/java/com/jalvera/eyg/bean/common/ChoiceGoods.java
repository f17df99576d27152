/*
 * Serializable description of chosen goods, built in one of three ways: with a combination id
 * string, with a price and label list, or from a CartGoods. Each constructor leaves the fields it
 * does not take at their defaults, null or 0.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.goods.CartGoods;

import java.io.Serializable;
import java.util.List;

public class ChoiceGoods implements Serializable {

    private int type;
    private int goodsId;//商品ID
    private int number;//数量
    /**
     * Only the second and third constructors set it; after the first it reads 0.0.
     */
    private double price;
    private String fullCombinationId;
    private List<GoodsLabelsBean> goodsLabels;

    /**
     * Leaves price at 0.0 and goodsLabels null.
     */
    public ChoiceGoods(int type, int goodsId, int number, String fullCombinationId) {
        this.type = type;
        this.goodsId = goodsId;
        this.number = number;
        this.fullCombinationId = fullCombinationId;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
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

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves fullCombinationId null.
     */
    public ChoiceGoods(int type, int goodsId, int number, double price, List<GoodsLabelsBean> goodsLabels) {
        this.type = type;
        this.goodsId = goodsId;
        this.number = number;
        this.price = price;
        this.goodsLabels = goodsLabels;
    }

    /**
     * The basket type of the cart goods becomes type and its cart number becomes number;
     * fullCombinationId stays null, and a null bean throws NullPointerException.
     */
    public ChoiceGoods(CartGoods bean) {
        this.type = bean.getBasketType();
        this.goodsId = bean.getId();
        this.number = bean.getCartNumber();
        this.price = bean.getPrice();
        this.goodsLabels = bean.getGoodsLabels();
    }
}
