/*
 * One home entry, serializable, whose getColor falls back to a default color when no color is set.
 */
package com.jalvera.eyg.bean.home_bean;

import android.text.TextUtils;

import java.io.Serializable;

public class HomeEntry implements Serializable {
    public String name;
    public String icon_url;
    public String color;
    public String jump_url;

    /*
     * target_type 链接打开方式  1=APP自身打开 2=系统浏览器打开
     * */
    public int targetType;

    public String getColor() {
        // TextUtils.isEmpty is true for both null and "", so either case returns the fallback.
        if (TextUtils.isEmpty(color)) {
            return "#222222";
        }
        return color;
    }
}
