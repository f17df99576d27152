/*
 * Describes one goods entry whose image and three price parts use separate Zdy types; it gets
 * Serializable and the ZQ constants from HomeZqRoot.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.home_bean.ZdyImg;
import com.jalvera.eyg.bean.home_bean.ZdyPromotionPrice;
import com.jalvera.eyg.bean.home_bean.ZdyRetailPrice;
import com.jalvera.eyg.bean.home_bean.ZdySellPrice;

/*商品，实体*/
public class HomeItemGoods extends HomeZqRoot {
    public ZdyImg img;
    public String expirationDate;
    public ZdyPromotionPrice promotionPrice;
    public ZdySellPrice sellPrice;
    public ZdyRetailPrice retailPrice;
    public int id ;
    public String name;
    public String specification;
    public String manufacturerName;
    public String sequence;
}
