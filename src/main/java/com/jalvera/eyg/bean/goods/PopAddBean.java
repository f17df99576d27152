/*
 * Holds the data for adding one goods item as public fields that are read and written directly,
 * with no accessors or checks.
 */
package com.jalvera.eyg.bean.goods;

import java.util.ArrayList;
import java.util.List;

public class PopAddBean {
    public int id;
    public double ac_price;
    public double salesman_price;
    public String licenseNumber;
    public double promotionPrice;
    public int promotionType;//1=优惠券；2=双十一；3=积分兑换；4=搜索推荐；
    public String promotionPreTime;//双十一开始时间
    public String unit; //多单位信息：单位名称
    public double quantity; //多单位信息：销售数量
    public String unitR; //多单位信息：单位倍率
    public double piece; //多单位信息：整件量
    public double packages; //多单位信息：包装量
    public double minimum; //多单位信息：倍配量
    public double maximum;//商品倍配/内配量
    public double promotionMaximum;//商品倍配/内配量
    public double promotionMaximumNew;//商品倍配/内配量
    public double stepValue;
    public boolean priceEnable;
    public boolean showUnit;
    public int can_change_price;
    public int ac_type; //活动id：1=秒杀；2=优惠包；3=特价商品；4=赠品
    public int restriction; //是否限购：1=是；0=否
    public int goodsId;
    public String expirationDate;//效期
    public String name;
    public String specification;
    public String manufacturerName;
    public String imgUrl;
    /**
     * The couponPrice and retailPrice fields are boxed Double values, so they are null when not
     * set, and unboxing either into a double then throws NullPointerException.
     */
    public Double couponPrice;
    public Double retailPrice;

    public String marketPrice; //零售价
    public String sellingPrice; //销售价
    public int cartBasketType;
    public String dosageForm;
    public String after_discount_price;
    /**
     * Starts as an empty ArrayList, so elements can be added at once, and it is never null unless
     * a caller assigns null.
     */
    public List<String> label = new ArrayList<>();

    private int is_zbz;//是否正保诊

}
