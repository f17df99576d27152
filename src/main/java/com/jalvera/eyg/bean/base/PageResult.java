/*
 * Generic wrapper holding one page of items in its data list.
 */
package com.jalvera.eyg.bean.base;

import java.util.List;

public class PageResult<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
