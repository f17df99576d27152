/*
 * Serializable plain holder for a goods prompt: its button text, title, label, description and
 * target URL, with no logic.
 */
package com.jalvera.eyg.bean.live_bean;

import java.io.Serializable;

public class GoodsButMsg implements Serializable {
    public String button;//:"去抢购",
    public String description;//:"",
    public String label;//:"",
    public String title;//:"",
    public String url;//:"/h5dist/#/goods_detail?__goods_id=117"
}
