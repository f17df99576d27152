/*
 * Menu entry with a public id, an icon resource and a label, all set by its one constructor.
 */
package com.jalvera.eyg.bean.common;

public class MenuItem {

    public int id;
    public int icon; // drawable res id
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
