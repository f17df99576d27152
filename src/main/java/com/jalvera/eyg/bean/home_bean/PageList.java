/*
 * A generic page of T holding the page number, size, totals and list of items as public fields.
 */
package com.jalvera.eyg.bean.home_bean;

import java.util.List;

public class PageList<T> {

    /**
     * pageNumber : 1
     * pageSize : 10
     * totalPage : 1
     * totalRecords : 1
     */

    public int pageNumber;
    public int pageSize;
    public int totalPage;
    public int totalRecords;
    public List<T> list;
}
