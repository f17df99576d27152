/*
 * Serializable goods record for a live room that also acts as an IGood. The count getters read
 * fields directly: getMinNum, getMaxNum, getPieceNum and getMiddleNum return minimum, maximum,
 * piece and packages. getBuyMax maps a negative maximum to a large cap, and getStockNum parses the
 * text quantity. The remaining IGood methods return constant false, null or 0 whatever the fields
 * hold.
 */
package com.jalvera.eyg.bean.live_bean;

import com.jalvera.eyg.bean.goods.IGood;

import java.io.Serializable;
import java.util.List;

public class VideoPShopBean implements Serializable, IGood {
    public int restriction;//限购

    public String id;//":142,
    public String liveRoomId;//":"15",
    public String goodsId;//":"157",
    public String name;//":"测试索引",
    public String specification;//":"6升",
    public String price;//":"25.00",
    public String quantity;//":"0",
    public String type;//":"柜",
    public String thumbnail;
    public int minimum;
    public int maximum;
    public String manufacturerName;//":"",
    public String expirationDate;//":"0",
    public String expirationTime;//":1604731246,
    public String sequence;//":"26",
    public String selling_price;//":"12.00",
    public int limit_num;//":2,
    public int num;//":0
    public int packages;//":10,
    public int piece;//":1,
    public List<String> tags;
    public List<String> label;
    public double giftPrice;//餐篮购买价
    public String giftDesc;
    public int is_gift_purchase;
    public int cartBasketStatus;//餐篮状态: -1不可购买, 1可购买, 2数量不足, 3限购数量
    public int is_double;//是否是会员商品 1是会员商品,0不是
    public int vipNumber;
    public double vipPrice;
    public double stepValue;

    @Override
    public boolean isPriceEnable() {
        return false;
    }

    @Override
    public String getSpecification() {
        return null;
    }

    @Override
    public String getManufacturerName() {
        return null;
    }

    @Override
    public String getImg() {
        return null;
    }

    @Override
    public String getUnit() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getDateTime() {
        return null;
    }

    @Override
    public boolean isRestriction() {
        return false;
    }

    @Override
    public String getBuyPrice() {
        return null;
    }

    @Override
    public String FullCombinationId() {
        return null;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getMaxNum() {
        return maximum;
    }

    @Override
    public int getPieceNum() {
        return piece;
    }

    /**
     * The middle unit count comes from packages, so a record with packages 10 and piece 1 reports
     * 10 here and 1 from getPieceNum.
     */
    @Override
    public int getMiddleNum() {
        return packages;
    }

    @Override
    public int getGoodsId() {
        return 0;
    }

    @Override
    public int getCartBasketType() {
        return 0;
    }

    /**
     * A negative maximum is treated as no limit: maximum -1 returns 9999999, while maximum 5
     * returns 5. Zero is not negative, so it is returned as 0.
     */
    @Override
    public int getBuyMax() {
        return maximum < 0 ? 9999999 : maximum;
    }

    /**
     * Parses quantity as a decimal int, so "39" yields 39. A null, empty or non-numeric quantity
     * makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int getStockNum() {
        return Integer.parseInt(quantity);
    }
}
