/*
 * Serializable gift entry whose name, price and number are all strings.
 */
package com.jalvera.eyg.bean.common;

public class CartZhBean extends BaseBean {

    public String name;
    public String price;
    public String number;
}
