/*
 * Coupon data as public fields. The number fields are boxed, so any of them may be null when
 * absent, and unboxing one then throws NullPointerException.
 */
package com.jalvera.eyg.bean.home_bean;

import java.util.List;

public class AppCoupon {
    public Integer category;
    public String description;
    public String denomination;
    public Integer id;
    public Integer limitedQuantity;
    public String name;
    public Integer receive;
    public String receiveEndDate;
    public String receiveStartDate;
    public Integer receiveStatus;
    /**
     * A wildcard list, so its element type is not fixed here.
     */
    public List<?> restrictDistrict;
    public Integer sellingPrice;
    public String title;
    public Integer totalQuantity;
    public String useCondition;
    public String useEndDate;
    public String useStartDate;
    public Integer type;
}
