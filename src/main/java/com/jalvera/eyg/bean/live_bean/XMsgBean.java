package com.jalvera.eyg.bean.live_bean;

public class XMsgBean {
    public int owner;//:0,
    /**
     * Each message carries two name fields, real_name and nick_name.
     */
    public String real_name;//:"测试", 名称
    public String nick_name;//:"111", 名称
    public String msg;//:"楼上很猛啦", 内容
    public int type;
    public String goods_name;
}
