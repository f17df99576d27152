/*
 * Home button or goods item data. The class is package-private, so only code in the home_bean
 * package can name the type, even though its fields are public. All number fields are boxed and
 * may be null.
 */
package com.jalvera.eyg.bean.home_bean;

import java.util.List;

class NewHomeBut {

    public Integer id;
    public String name;
    public String img;
    public String desc;
    public Integer status;
    public Integer targetType;
    public String params;
    public Integer startTime;
    public Integer statistics;
    public String createTime;
    public Integer adId;
    /**
     * Prices here mix Integer fields, such as promotionPrice, franchisePrice and giftPrice, with
     * String fields, such as sellingPrice and couponPrice. Code that compares them must convert
     * them to one type first.
     */
    public Integer promotionPrice;
    public Integer newTab;
    public Integer topicId;
    public String url;
    public String backgroundColor;
    public String retailPrice;
    public String marketPrice;
    public String sellingPrice;
    public String manufacturerName;
    public String specification;
    public String expirationDate;
    public String couponPrice;
    public Integer cartBasketType;
    public String couponDiscountPercent;
    /**
     * A wildcard list, so its element type is not fixed here.
     */
    public List<?> goodsLabel;

    public Integer restriction;
    public Integer initializeMinimum;
    public Integer maximum;
    public String initializeSellingPrice;
    public String preferentialAmount;
    public String preferentialPercent;
    public String giftDesc;
    public Integer franchisePrice;
    public Integer isSpecialSale;
    public Integer packages;
    public Integer piece;
    public Integer minimum;
    public Integer quantity;
    public Integer chineseHerb;
    public Integer giftPrice;

}
