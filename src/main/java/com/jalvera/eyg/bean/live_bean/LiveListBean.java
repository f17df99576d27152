/*
 * Plain list entry pairing an id, name, description and video URL with a list of Goods items.
 */
package com.jalvera.eyg.bean.live_bean;

import com.jalvera.eyg.bean.goods.Goods;

import java.util.List;

public class LiveListBean {
    public String describe;//:"测试用",
    public List<Goods> goods_info;
    public int id;//:8,
    public String name;//:"自定义标题213",
    public String video_url;
}
