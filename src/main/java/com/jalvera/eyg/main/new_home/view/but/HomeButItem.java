/*
 * One row of the home goods grid. It carries either a banner list or a single goods, and itemType
 * tells the adapter which layout and binder to use.
 */
package com.jalvera.eyg.main.new_home.view.but;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.home_bean.HomeBanner;

import java.util.List;

public class HomeButItem implements MultiItemEntity {
    public  static final int BUT_ITEM_IMG = 1;
    public static final int BUT_ITEM = 2;

    /**
     * Must equal BUT_ITEM_IMG or BUT_ITEM to get a layout. The no-argument constructor leaves it
     * at 0, which matches neither constant.
     */
    public int itemType;

    public Goods goods;
    public List<HomeBanner> banners;

    public HomeButItem(int itemType){
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeButItem() {
    }
}
