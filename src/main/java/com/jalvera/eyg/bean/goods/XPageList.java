/*
 * A generic, Serializable page of results of type T with public fields. It carries two sets of
 * paging counters side by side plus display fields, and nothing here keeps the two sets
 * consistent.
 */
package com.jalvera.eyg.bean.goods;

import java.io.Serializable;
import java.util.List;

public class XPageList<T> implements Serializable {


    public int pageNumber;
    public int totalPage;
    public int pageSize;

    public int total;
    public int totalRecords;

    public int current_page;
    public int last_page;
    public int per_page;


    public List<T> list;

    public String appBackGround;
    public String appBanner;
    public String appColor;
    public String name;
    public int type;
}
