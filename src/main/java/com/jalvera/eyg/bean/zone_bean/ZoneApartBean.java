/*
 * Serializable section with id, color and URL; title starts as an empty string, not null.
 */
package com.jalvera.eyg.bean.zone_bean;

import java.io.Serializable;

public class ZoneApartBean implements Serializable {
    public String title = "";
    public String color;
    public String id;
    public String url;
}
