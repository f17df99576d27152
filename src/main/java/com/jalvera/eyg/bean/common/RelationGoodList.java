/*
 * One goods entry with id, name, specification, two prices and an image, the prices kept as
 * Strings.
 */
package com.jalvera.eyg.bean.common;

public class RelationGoodList {
    public int id;
    public String name;
    public String specification;
    public String retailPrice;
    public String sellingPrice;
    public String img;
}
