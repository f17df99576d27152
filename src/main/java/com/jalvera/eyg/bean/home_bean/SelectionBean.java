/*
 * Two HomeItem lists, split into the west and chinese selections.
 */
package com.jalvera.eyg.bean.home_bean;

import com.jalvera.eyg.bean.common.HomeItem;

import java.util.List;

public class SelectionBean {
    public List<HomeItem> westSelection;
    public List<HomeItem> chineseSelection;
}
