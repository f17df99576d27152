/*
 * Describes one product and adapts it to IGood, so code written against that interface can read
 * it. Several interface methods are views over raw fields, not fields of their own: getGoodsId
 * reads id, getStockNum reads quantity, getDateTime reads expirationDate, getImg reads the first
 * image's thumbnail, and the quantity limits substitute defaults for negative or missing values.
 * Nested ListBean objects hold the image entries. Setters store values with no checks, so every
 * derived value is worked out again on each call from whatever the fields hold then.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.goods.IGood;

import java.util.List;

/**
 * 商品数据
 */
public class GoodsListBean implements IGood {
    /**
     * One image entry of the product; getImg uses only the thumbnail of the first entry, and the
     * other addresses are there for callers that need them.
     */
    public static class ListBean {
        /** 原图地址 */
        private String original;
        /** 数据关联id */
        private int relationId;
        /** 缩略图地址 */
        private String thumbnail;
        /** 类型 */
        private int type;
        /** 水印图地址 */
        private String watermark;

        public String getOriginal() {
            return original;
        }

        public int getRelationId() {
            return relationId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getType() {
            return type;
        }

        public String getWatermark() {
            return watermark;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }

    /** 活动价 */
    private int activityPrice;
    /** 阿康商品Id */
    private int akangGoodsId;
    /** 货号 */
    private String articleNumber;
    /** 品牌id */
    private int brandId;
    /** 品牌名 */
    private String brandName;
    /** 购物车商品分类 */
    private int cartBasketType;
    /** 商品类别 */
    private int category;
    /** 是否中草药 */
    private int chineseHerb;
    /** 优惠券优惠额 */
    private int couponDiscount;
    /** 优惠券折扣 */
    private int couponDiscountPercent;
    /** 优惠券优惠后价格 */
    private int couponPrice;
    /** 剂型 */
    private String dosageForm;
    /** 有效期 */
    private String expirationDate;
    /** 是否收藏 */
    private int favoriteStatus;
    /** 完整组合id */
    private String fullCombinationId;
    /** 是否赠品 */
    private int gift;
    /** 赠品描述 */
    private String giftDesc;
    /** 赠品金额 */
    private int giftPrice;
    /** 商品标签 */
    private List<Integer> goodsLabel;
    /** 是否有商品视频 */
    private int hasVideo;
    /** 商品id */
    private int id;
    /** 活动对应币值 */
    private int inVogueCoin;
    /** 活动说明 */
    private String inVogueDesc;
    /** 活动库存 */
    private int inVogueQuantity;
    /** 初始最小起购量 */
    private int initializeMinimum;
    /** 初始售卖价 */
    private double initializeSellingPrice;
    /** 标签 */
    private List<Integer> label;
    /** 注册批准文号 */
    private String licenseNumber;
    /** 商品图片集合 */
    private List<ListBean> list;
    /** 生产厂家 */
    private String manufacturerName;
    /** 生产厂家简称 */
    private String manufacturerShortName;
    /** 市场价 */
    private double marketPrice;
    /** 上市许可持有人 */
    private String marketingAuthorizationHolder;
    /** 最大购买量 */
    private int maximum;
    /** 最小起购量 */
    private int minimum;
    /** 商品名 */
    private String name;
    /** 普通商品状态 */
    private int normalGoodsStatus;
    /** 中包装 */
    private int packages;
    /** 件装数量 */
    private int piece;
    /** 商品拼音 */
    private String pinyin;
    /** 库存 */
    private int quantity;
    /** 关联id */
    private int relationId;
    /** 零售价 */
    private double retailPrice;
    /** 售卖价 */
    private String sellingPrice;
    /** 商品编号 */
    private String serialNumber;
    /** 特卖商品状态 */
    private int specialSaleGoodsStatus;
    /** 规格 */
    private String specification;
    /** 阶梯价格集合 */
    private List<?> tieredPricingList;
    /** 商品类型 */
    private String type;
    /** 单位 */
    private String unit;
    /**
     * Defaults to false until setPriceEnable is called; isPriceEnable returns it as is.
     */
    private boolean priceEnable;
    /**
     * Defaults to false until setRestriction is called; isRestriction returns it as is.
     */
    private boolean restriction;

    /**
     * The interface method with this capitalized name returns the same field as
     * getFullCombinationId.
     */
    @Override
    public String FullCombinationId() {
        return fullCombinationId;
    }

    public int getActivityPrice() {
        return activityPrice;
    }

    public int getAkangGoodsId() {
        return akangGoodsId;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /** 负数视为不限购 */
    @Override
    public int getBuyMax() {
        // A negative stored maximum means no limit and is reported as 9999999: -1 gives 9999999,
        // while 0 stays 0 and 5 stays 5. getMaxNum and getMaximum repeat this rule, so any change
        // must be made in all three to keep them agreeing.
        if (maximum < 0)
            return 9999999;
        return maximum;
    }

    @Override
    public String getBuyPrice() {
        // Builds a new string by concatenation, so the result is the stored selling price text; it
        // is not formatted or turned into a number.
        return "" + sellingPrice;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    public int getCategory() {
        return category;
    }

    public int getChineseHerb() {
        return chineseHerb;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public int getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    @Override
    public String getDateTime() {
        // Answers the interface's date with the expiration date, the same field getExpirationDate
        // returns.
        return expirationDate;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public int getGift() {
        return gift;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    @Override
    public int getGoodsId() {
        // Reports the product id field, the same value as getId.
        return id;
    }

    public List<Integer> getGoodsLabel() {
        return goodsLabel;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getImg() {
        // The null check comes before the size check so an unset list does not throw. Example: a
        // null or empty list gives "", and a list of three images gives the first one's thumbnail,
        // which may itself be null.
        if (getList() != null && getList().size() > 0)
            return list.get(0).getThumbnail();
        return "";
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }

    public int getInitializeMinimum() {
        return initializeMinimum;
    }

    public double getInitializeSellingPrice() {
        return initializeSellingPrice;
    }

    public List<Integer> getLabel() {
        return label;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    @Override
    public int getMaxNum() {
        // Same negative-means-unlimited rule as getBuyMax: -3 gives 9999999.
        if (maximum < 0)
            return 9999999;
        return maximum;
    }

    public int getMaximum() {
        // Applies the same rule as getBuyMax even though it looks like a plain getter, so no
        // getter here ever hands back a negative maximum.
        if (maximum < 0)
            return 9999999;
        return maximum;
    }

    @Override
    public int getMiddleNum() {
        // Falls back to 1 when packages is 0 or negative, so the result is at least 1: 0 gives 1,
        // 10 gives 10.
        if (packages > 0)
            return packages;
        return 1;
    }

    @Override
    public int getMinNum() {
        // Unlike the maximum, the minimum gets no default, so a 0 or negative value reaches
        // callers unchanged.
        return minimum;
    }

    public int getMinimum() {
        return minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getNormalGoodsStatus() {
        return normalGoodsStatus;
    }

    public int getPackages() {
        return packages;
    }

    public int getPiece() {
        return piece;
    }

    @Override
    public int getPieceNum() {
        // Uses piece when positive, otherwise falls back to the middle-package count. Example:
        // piece 24 gives 24; piece 0 and packages 12 give 12; both 0 give 1. The result is
        // therefore at least 1.
        if (piece > 0)
            return piece;
        else
            return getMiddleNum();
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRelationId() {
        return relationId;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    /**
     * Returns the raw selling price text; getBuyPrice gives the same text through a new string.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getSpecialSaleGoodsStatus() {
        return specialSaleGoodsStatus;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public int getStockNum() {
        // Stock comes from quantity, the same field getQuantity returns; inVogueQuantity is
        // separate and is not used here.
        return quantity;
    }

    public List<?> getTieredPricingList() {
        return tieredPricingList;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getUnit() {
        return unit;
    }


    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public void setActivityPrice(int activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setAkangGoodsId(int akangGoodsId) {
        this.akangGoodsId = akangGoodsId;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChineseHerb(int chineseHerb) {
        this.chineseHerb = chineseHerb;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponDiscountPercent(int couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGoodsLabel(List<Integer> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    public void setInitializeMinimum(int initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public void setInitializeSellingPrice(double initializeSellingPrice) {
        this.initializeSellingPrice = initializeSellingPrice;
    }

    public void setLabel(List<Integer> label) {
        this.label = label;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    /**
     * Stores the reference; getImg reads whatever list is stored at call time, so a later setList
     * changes its result.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    /**
     * Stores any value, negatives included; the getters turn a negative into 9999999 only when it
     * is read.
     */
    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalGoodsStatus(int normalGoodsStatus) {
        this.normalGoodsStatus = normalGoodsStatus;
    }

    /**
     * Zero or negative here makes getMiddleNum report 1, and getPieceNum too when piece is not
     * positive.
     */
    public void setPackages(int packages) {
        this.packages = packages;
    }

    /**
     * A positive piece takes priority over packages in getPieceNum.
     */
    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Kept as text; both getSellingPrice and getBuyPrice return it.
     */
    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSpecialSaleGoodsStatus(int specialSaleGoodsStatus) {
        this.specialSaleGoodsStatus = specialSaleGoodsStatus;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * Element type is not declared, so callers must cast entries; the list reference is stored
     * without copying.
     */
    public void setTieredPricingList(List<?> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
