/*
 * Home page layout data held as public fields that group entries, colors, coupons, zones, brands,
 * banners, the selection and the flash sale.
 */
package com.jalvera.eyg.bean.home_bean;

import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.HomeTitleBean;

import java.util.List;

public class NewHomeItem {

    public String alert;
    public int app_entry_num;
    public List<HomeEntry> app_entry;
    public HomeColors app_color_setting;
    public List<HomeItem> appCoupon;//首页优惠包(1)

    public int getApp_entry_num() {
        // An unset or zero app_entry_num reads as 4, so 0 gives 4 and 5 gives 5. Reading the field
        // directly skips this default.
        return app_entry_num == 0 ? 4 : app_entry_num;
    }

    public List<HomeTitleBean> indexZone;//今日计划
    public List<Brand> brand;//品牌(3)
    public List<OtherPosition> otherPosition;
    public SelectionBean selection;
    public IndexFlashSale IndexFlashSale;
    public List<HomeBanner> banner;//首页下方通栏广告
    public List<HomeBanner> indexAppTopAD;//首页上方轮播
    public List<HomeBanner> verticalDisplay;//首页竖向展示
    public List<HomeBanner> horizontalDisplay;//首页横向展示
}
