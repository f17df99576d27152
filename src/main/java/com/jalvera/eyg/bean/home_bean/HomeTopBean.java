/*
 * An empty class with no fields or methods, so it holds no data.
 */
package com.jalvera.eyg.bean.home_bean;

public class HomeTopBean {
}
