/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class WherepPopBean {
}
