/*
 * Holds one goods record's fields privately, with no methods in this class: brand, category and
 * status values as ints, prices and serialNumber as doubles, and the rest as strings.
 */
package com.jalvera.eyg.bean.goods;

public class GoodsList {

    private String articleNumber;

    private int brandId;

    private int category;

    private int chineseHerb;

    private int gift;

    private double initializeSellingPrice;

    private String licenseNumber;

    private double marketPrice;

    private String marketingAuthorizationHolder;

    private int normalGoodsStatus;

    private String pinyin;

    private double serialNumber;

    private int specialSaleGoodsStatus;

    private String type;
}
