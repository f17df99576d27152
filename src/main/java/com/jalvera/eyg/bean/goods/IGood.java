package com.jalvera.eyg.bean.goods;

public interface IGood {
    /**
     * 商品ID
     *
     * @return
     */
    int getGoodsId();

    /**
     * 当前商品的名字
     *
     * @return
     */
    String getName();

    /**
     * 展示的商品规则
     *
     * @return
     */
    String getSpecification();

    /**
     * 获取商品单位
     *
     * @return
     */
    String getUnit();

    /**
     * 是否限制非会员购买
     *
     * @return
     */
    boolean isRestriction();

    /**
     * 制造厂商
     *
     * @return
     */
    String getManufacturerName();

    /**
     * 有效期
     *
     * @return
     */
    String getDateTime();

    /**
     * 库存数量
     *
     * @return
     */
    int getStockNum();

    /**
     * 最小购买数量
     *
     * @return
     */
    int getMinNum();

    /**
     * 最大购买数
     *
     * @return
     */
    int getMaxNum();

    /**
     * 中包装
     *
     * @return
     */
    int getMiddleNum();

    /**
     * 大包装
     *
     * @return
     */
    int getPieceNum();

    /**
     * 商品图片
     *
     * @return
     */
    String getImg();

    /**
     * 是否可以满赠
     *
     * @return
     */
    boolean isPriceEnable();

    /**
     * 购买的商品单价
     *
     * @return
     */
    String getBuyPrice();

    /**
     * In Goods: 1 normal, 2 group buy, 3 VIP add-on package.
     */
    int getCartBasketType();

    /**
     * In Goods this returns the same value as getFullCombinationId.
     */
    String FullCombinationId();

    /**
     * In Goods this is the raw maximum, unlike getMaxNum, which maps a negative value to 9999999.
     */
    int getBuyMax();
}
