/*
 * Generic wrapper around one list field, typed by the element parameter T.
 */
package com.jalvera.eyg.bean.base;

import java.util.List;

public class JpfListResult<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
