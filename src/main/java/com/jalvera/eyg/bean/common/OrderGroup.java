/*
 * Pairs a group id with a list of OrderItem; the setter keeps the caller's list itself, and orders
 * is null until set.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class OrderGroup {

    private String groupId;
    private List<OrderItem> orders;

    public String getGroupId() {
        return groupId;
    }

    public List<OrderItem> getOrders() {
        return orders;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOrders(List<OrderItem> orders) {
        this.orders = orders;
    }

}
