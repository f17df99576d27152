/*
 * Empty serializable type extending BaseBean, with no fields of its own.
 */
package com.jalvera.eyg.bean.common;

public class CartZhzxspType extends BaseBean {

}
