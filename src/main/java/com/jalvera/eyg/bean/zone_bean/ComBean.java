/*
 * Serializable combination entry: an id, its Goods items, minimum and maximum counts, date, name
 * and an int num. The price, original price and difference are all kept as strings, so any
 * arithmetic on them needs parsing first.
 */
package com.jalvera.eyg.bean.zone_bean;

import com.jalvera.eyg.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable {
    public int id;//: "2",
    public List<Goods> items;//: [],

    public String mark;//: "惊醒米表示",
    public int maximum;//: "100",
    public int minimum;//: "100",
    public String time;//: "2021-03-01",
    //   "name": "星期六",
    public String name;
    //   "price": "25.55",
    public String price;
    //   "origin_price": "36",
    public String origin_price;
    //   "diff_price": "10.45",
    public String diff_price;
    //   "num": "2"
    public int num;
}
