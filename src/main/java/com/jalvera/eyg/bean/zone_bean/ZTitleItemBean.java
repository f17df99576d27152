/*
 * Serializable sub-entry with id, name, link, check flag and group and tag ids.
 */
package com.jalvera.eyg.bean.zone_bean;

import java.io.Serializable;

public class ZTitleItemBean implements Serializable {

    public int id;//": "his",
    public String name;//": "命名",
    public String url;//": "跳转链接",
    public boolean isCheck;
    public int group_id;//: 1,
    public int tag_id;//: "0",
}
