/*
 * Empty type with no fields or methods, so it holds no data.
 */
package com.jalvera.eyg.bean.zone_bean;

public class ZComListBean {
}
