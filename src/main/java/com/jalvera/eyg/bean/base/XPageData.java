/*
 * Serializable page of results: paging counters plus the list of items of type T for that page.
 */
package com.jalvera.eyg.bean.base;

import java.io.Serializable;
import java.util.List;

public class XPageData<T> implements Serializable {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<T> data;
}
