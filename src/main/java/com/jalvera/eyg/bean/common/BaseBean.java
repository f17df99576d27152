/*
 * Empty serializable base, so the cart beans extending it can be serialized.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
