/*
 * Holds an IM app id and whether a nickname is already set.
 */
package com.jalvera.eyg.bean.live_bean;

public class NinameInfo {
    public String im_appId;
    public boolean is_set_nickname;//:false,
}
