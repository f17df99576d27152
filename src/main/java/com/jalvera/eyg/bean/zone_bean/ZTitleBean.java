/*
 * One tab entry with sort order, name, link, banner image, check flag and ZTitleItemBean children.
 */
package com.jalvera.eyg.bean.zone_bean;

import java.util.List;

public class ZTitleBean {
    public int sort;//: "排序",
    public int id;//: "id",
    public String name;//: "命名",
    public boolean isCheck;
    public String url;//: "跳转链接",
    public String banner_app;//: "图片",
    public List<ZTitleItemBean> item;
}
