/*
 * Carries one item of a home or topic list: display data such as image, title, colour, link and
 * params, plus goods pricing, package sizes and order limits. Every field is public, and every
 * field except title also has a getter and setter that read or write that same field directly.
 * Both access styles therefore always see the same value. The class holds data only, with no
 * derived values or checks.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.base.LadderPrice;

import java.util.List;

public class HomeItem {
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    public int id;
    public String img;
    public String title;
    /**
     * The colour is kept as a string; nothing here parses or checks its format.
     */
    public String backgroundColor;
    public String name;
    public String desc;
    public String url;
    /**
     * Stored as given; this class never parses it.
     */
    public String params;
    /**
     * newTab and targetType are plain ints with no constants or checks here, so any value is
     * accepted.
     */
    public int newTab;
    public int targetType;
    /**
     * giftPrice is the only price held as a double; retailPrice, marketPrice and sellingPrice are
     * strings, so arithmetic on them needs parsing first.
     */
    public double giftPrice;
    /**
     * maximum, minimum, packages and piece have no range checks, and nothing here keeps minimum at
     * or below maximum.
     */
    public int maximum;
    public int minimum; // 起购数量
    public int packages; //中包装数量
    public int piece; //大包装数量
    public String useCondition;//使用条件
    public String specification;//规格
    /**
     * The percentage is held as text and stored unchanged.
     */
    public String preferentialPercent;
    public List<LadderPrice> tieredPricingList; // 阶梯价格数组：级别从低至高，key：阶梯起购量，value：阶梯价格，（阶梯价格、非阶梯价格同一字段）
    /**
     * Independent of minimum and maximum; setQuantity does not clamp it to those limits.
     */
    public int quantity;
    public String denomination;
    public String retailPrice;//零售价格
    /**
     * The date is kept as a string with no parsing or format check.
     */
    public String expirationDate;//有效期
    public String marketPrice;//市场价
    public String manufacturerName;//生产厂家
    public String sellingPrice;//销售价格
    public int cartBasketType;//购物车类型
    public int topicId;
    /**
     * Exposed through isPriceEnable, following the JavaBean boolean getter pattern, and false
     * until set.
     */
    public boolean priceEnable;
    /**
     * An int with no constraint, 0 until set.
     */
    public int login;

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * item.
     */
    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    /**
     * Keeps the caller's list reference; null is accepted and then returned by the getter.
     */
    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public String getSpecification() {
        return specification;
    }
    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPreferentialPercent() {
        return preferentialPercent;
    }
    public void setPreferentialPercent(String preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public int getMinimum() {
        return minimum;
    }
    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }
    public String getUseCondition() { return useCondition; }
    public void setUseCondition(String useCondition) { this.useCondition = useCondition; }

    public int getMaximum() {
        return maximum;
    }
    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getPackages() { return packages; }
    public void setPackages(int packages) { this.packages = packages; }

    public String getBackgroundColor() {
        return backgroundColor;
    }
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getRetailPrice() {
        return retailPrice;
    }
    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }
    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName=manufacturerName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
    public void setMarketPrice(String marketPrice) {
        this.marketPrice=marketPrice;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
    public void setExpirationDate(String expirationDate) {
        this.expirationDate=expirationDate;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }
    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice=sellingPrice;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }
    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType=cartBasketType;
    }
    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNewTab() {
        return newTab;
    }

    public void setNewTab(int newTab) {
        this.newTab = newTab;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }
}
