package com.jalvera.eyg.bean.home_bean;

public class HomeBanner {
    public Integer adId;
    public String backgroundColor;
    public Integer id;
    public String img;
    public String name;

    /**
     * if new_tab == 1, 在新的webview打开，target_type == 1在H5打开，url > goodsId  params > 优惠券多个 暂定type=1
     * if new_tab == 2, 在新的webview打开，
     */
    public Integer newTab;
    public String params;
    public Integer targetType;
    /**
     * targetType and target_type are separate fields. Setting one leaves the other null.
     */
    public Integer target_type;
    public String url;
}
