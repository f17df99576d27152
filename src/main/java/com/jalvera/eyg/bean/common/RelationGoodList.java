/*
 * Serializable record of an id and five text fields, with no behavior.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

public class RelationGoodList implements Serializable {
    public int id;
    public String name;
    public String specification;
    /**
     * Prices are strings, so parse them before any arithmetic.
     */
    public String retailPrice;
    public String sellingPrice;
    public String img;
}
