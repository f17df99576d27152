/*
 * Display row pairing an id and menu name with a string value, all set once through the
 * constructor.
 */
package com.jalvera.eyg.bean.common;

/**
 * 类说明：资产项
 */

public class AssetsItem {

    public int id;
    public String menuName;//名称
    public String value;

    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }
}
