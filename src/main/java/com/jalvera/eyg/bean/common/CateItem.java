/*
 * Node of a category tree holding an id, a name, an icon URL string and an item count. Its
 * children are more CateItem nodes, so nesting can go to any depth. The open flag is client-side
 * only and is independent of the other fields.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class CateItem {

    private int id;
    private String categoryName;
    private String icon;
    private int count;
    /**
     * Null until set, so code walking the tree must check it before iterating.
     */
    private List<CateItem> subList;
    private boolean open; // UI state: sub list expanded

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CateItem> getSubList() {
        return subList;
    }

    public void setSubList(List<CateItem> subList) {
        this.subList = subList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
