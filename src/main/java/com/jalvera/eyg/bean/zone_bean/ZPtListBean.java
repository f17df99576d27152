/*
 * Describes one group purchase goods item: name, picture, price, stock and head counts with their
 * virtual and actual variants, join state, purchase limits and member flags. priceEnable and isVip
 * are booleans, while is_doubling marks member goods as 0 or 1, and prices and dates stay as
 * strings.
 */
package com.jalvera.eyg.bean.zone_bean;

public class ZPtListBean {
    public String name;//":"惠普战66",

    public String picture;
    public String specification;//":"",
    public String price;//":"262.00",
    public int goods_id;
    public int group_purchase_goods_id;//":"16",
    public String expiration_date;//":"2021-12-31",
    public String manufacturer_name;//":"",
    public String article_number;//":"",
    public int quantity;//":"100",
    public int people_number;//":"200",
    public boolean is_join;//":false
    public int quantity_virtual;//": 95,
    public int people_number_virtual;//": 1

    public boolean isVip;

    public boolean priceEnable;//是否显示价格

    public int people_number_actual;//": 1,//实际参团人数
    public int minimum;
    public int maximum;
    public String unit;//单位
    public int is_doubling;//判断是否是会员商品----0不是,1是
    public String selling_price;
    public int buy_number_actual;
    public int num;
    public String start_time;
}
