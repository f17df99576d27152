/*
 * One row of a multi-type list. getItemType, required by MultiItemEntity, returns itemType so the
 * adapter can pick a layout, while list and zqRoot carry the row's goods and section data.
 */
package com.jalvera.eyg.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/*列表*/
public class HomeTitleBean implements MultiItemEntity, Serializable {

    public  Integer id;
    public  String name;
    public  String img;
    public  String url;
    public  String background_color;
    public  String params;
    public  Integer new_tab;
    public  Integer target_type;
    public  Integer adId;
    public  Integer topic_id;
    public List<HomeItemGoods> list;//传入数据
    public int itemType; //界面类型
    public HomeZqRoot zqRoot;
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The no-argument constructor below leaves itemType at 0.
     */
    public HomeTitleBean(int itemType){ //构造初始化
        this.itemType=itemType;
    }
    public HomeTitleBean (){ }

}
