/*
 * A flash sale block holding its name, its times as text, and its list of SaleList items.
 */
package com.jalvera.eyg.bean.home_bean;

import java.util.List;

public class IndexFlashSale {

    public String now;
    public String name;
    public String startTime;
    public String endTime;
    public String startTimeDisplay;
    public List<SaleList> list;

}
