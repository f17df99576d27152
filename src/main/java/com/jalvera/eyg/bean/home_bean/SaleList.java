/*
 * One flash sale goods item as public fields. The boxed Integer counts can be null, and price and
 * originalPrice are strings that must be parsed before any arithmetic.
 */
package com.jalvera.eyg.bean.home_bean;

public class SaleList {

    public Integer id;
    public String name;
    public String description;
    public String picture;
    public String specification;
    public String manufacturerName;
    public Integer packages;
    public Integer quantity;
    public String unit;
    public String price;
    public String originalPrice;
    public boolean priceEnable;
    public String expirationDate;
    public Integer total;
    public Integer piece;
    public Integer maximum;
    public Integer uniqueId;
    public String createTime;
    public String updateTime;
    public String expirationTime;
    public Integer flashSaleInfoId;
}
