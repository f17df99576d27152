/*
 * Models one goods item and implements IGood, so callers can read name, price, stock, limits and
 * pack sizes through one interface. Most members are plain get/set pairs. A few derive their
 * result: getImg takes the first Img of list, getBuyPrice turns the sellingPrice text into a
 * string, and getMaxNum, getMiddleNum and getPieceNum replace negative or non-positive values with
 * defaults. Img resolves each of its two image strings by falling back to the other. Some fields
 * are reachable under two names, such as id through getId and getGoodsId, and maximum through
 * getMaximum and getBuyMax.
 */
package com.jalvera.eyg.bean.goods;

import android.text.TextUtils;

import com.jalvera.eyg.bean.base.LadderPrice;

import java.io.Serializable;
import java.util.List;

public class Goods implements IGood, Serializable {
    private int category;
    private String cflb;
    /**
     * piece and packages hold the large and middle pack sizes raw. getPieceNum and getMiddleNum
     * turn them into sizes of at least 1.
     */
    private int piece;
    private String inVogueDesc;
    private int inVogueQuantity;
    private String specification;

    //爆款 - 关联商品 - 充值券bid
    private String combinationSaleDescription;

    /**
     * A plain int with no default, read and written only through its own getter and setter.
     */
    private int relationId;

    /*专区资料为is_bid*/
    private int is_bid;
    /*查询是否可见为is_trace*/
    private int is_trace;
    /*判断商品是否可以购买为fixed_buy*/
    private int fixed_buy;
    /*判断商品是否单品满减为single_reduce_info*/
    private String single_reduce_info;


    //爆款 - 关联商品
    private String combinationSaleName;
    /**
     * Read by both the IGood method FullCombinationId and getFullCombinationId, so both names
     * return this one field.
     */
    private String fullCombinationId;

    //是否是医保品种 1医保/0非医保
    private String yblx;

    /**
     * Label strings are kept as given. The getter returns this same list reference, which is null
     * when never set.
     */
    private List<String> label;
    private String name;
    private String description;
    /**
     * 到效期yyyy-MM-dd格式
     */
    private String expirationDate;
    private int goodsStatus;
    /**
     * The price is kept as text, unlike the double price fields. getSellingPrice returns it as is,
     * while getBuyPrice prefixes an empty string, which turns null into the text "null".
     */
    private String sellingPrice; //卖价
    //原来的价格
    private double oriPrice;
    private int combinationSaleId;

    private String combinationSaleStatus;
    private String giftDesc;
    private String giftRule;
    private int inVogueCoin;

    /**
     * 制造商名称
     */
    private String manufacturerName;
    private String manufacturerShortName;

    /**
     * 转销药企
     */
    private String marketingAuthorizationHolder;

    private String unit;
    /**
     * 商品所属购物车类型(1:普通 2：拼团 3VIP加购包)
     */
    private int cartBasketType;
    /**
     * 剂型
     */
    private String dosageForm;
    private int initializeMinimum;
    //是否存在视频
    private int hasVideo;
    private String brandName;
    //最小起订量
    private int minimum;
    //最大起订量
    private int maximum;

    private int packages;
    private int brandId;
    /**
     * Images for the item in list order. getImg reads only the entry at index 0.
     */
    private List<Img> list;

    //商品是否被当前用户收藏
    private int favoriteStatus;

    //品牌图片
    private String logo;

    private double franchisePrice;

    /**
     * Tiered prices as LadderPrice objects, kept as the caller's list reference without copying.
     */
    private List<LadderPrice> tieredPricingList;
    /**
     * The stock count is exposed twice, through getQuantity and through the IGood method
     * getStockNum.
     */
    private int quantity;

    //专柜零售指导价
    private Double retailPrice;
    //平台参考售价(在产品维护中维护的标记)
    private Double couponPrice;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCflb() {
        return cflb;
    }

    public void setCflb(String cflb) {
        this.cflb = cflb;
    }

    public double getFranchisePrice() {
        return franchisePrice;
    }

    public void setFranchisePrice(double franchisePrice) {
        this.franchisePrice = franchisePrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    /**
     * These fields back the IGood flags isPriceEnable and isRestriction. Both are false on a new
     * instance until set.
     */
    private boolean priceEnable;
    private boolean restriction;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<Img> getList() {
        return list;
    }

    public void setList(List<Img> list) {
        this.list = list;
    }

    @Override
    public String getImg() {
        // Returns the first image's thumbnail, which Img itself replaces with the watermark when
        // the thumbnail is empty. A null or empty list gives "", but a first Img whose two strings
        // are both null still yields null.
        if (list != null && list.size() > 0) return list.get(0).getThumbnail();
        return "";
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    @Override
    public String getBuyPrice() {
        // String concatenation turns the text price into its own value, so "12.50" gives "12.50".
        // A null sellingPrice gives the four-character string "null" rather than null.
        return "" + sellingPrice;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public String getSingle_reduce_info() {
        return single_reduce_info;
    }

    public void setSingle_reduce_info(String single_reduce_info) {
        this.single_reduce_info = single_reduce_info;
    }

    public int getStockNum() {  //库存
        return quantity;
    }

    public int getMaxNum() {  //购买上限
        // A negative maximum is treated as no limit and becomes 9999999, while zero and positive
        // values pass through unchanged. For example, -1 gives 9999999, 0 gives 0 and 50 gives 50.
        return maximum < 0 ? 9999999 : maximum;
    }

    public int getMiddleNum() {  //中包装
        // A packages value of 0 or below becomes 1, so callers always get a positive step. For
        // example, packages 0 gives 1 and packages 10 gives 10.
        return packages <= 0 ? 1 : packages;
    }

    public int getPieceNum() {  //大包装
        // Falls back to the middle pack size, which is itself at least 1. For example, piece 0
        // with packages 10 gives 10, piece 0 with packages 0 gives 1, and piece 50 gives 50.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public String FullCombinationId() {
        return fullCombinationId;
    }

    public int getMinNum() {
        // Returns minimum raw, with no default for zero or negative values, unlike getMaxNum and
        // the pack-size getters.
        return minimum;
    }

    @Override
    public String getDateTime() {
        // Returns the same expirationDate field as getExpirationDate, without parsing or
        // reformatting it.
        return expirationDate;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getYblx() {
        return yblx;
    }

    public void setYblx(String yblx) {
        this.yblx = yblx;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getGoodsId() {
        // Returns the same id field as getId. This is the name IGood callers use.
        return id;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    /**
     * Coupon values are primitive doubles, so they read 0.0 until set. couponMsg is text and stays
     * null until set.
     */
    private double couponDiscount;
    private double couponDiscountPercent;
    private String couponMsg;

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }

    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    //夜购
    private String startTime;
    /**
     * Timing fields for the night-purchase promotion are kept as raw strings, with no parsing or
     * ordering check between startTime and promotionPreTime.
     */
    private String promotionPreTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public void setPromotionPreTime(String promotionPreTime) {
        this.promotionPreTime = promotionPreTime;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Kept separate from sellingPrice and oriPrice. No method here combines these prices.
     */
    private double promotionPrice;

    public String getCombinationSaleStatus() {
        return combinationSaleStatus;
    }

    public void setCombinationSaleStatus(String combinationSaleStatus) {
        this.combinationSaleStatus = combinationSaleStatus;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public String getCombinationSaleDescription() {
        return combinationSaleDescription;
    }

    public void setCombinationSaleDescription(String combinationSaleDescription) {
        this.combinationSaleDescription = combinationSaleDescription;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    /**
     * This getter returns a boxed Double, so an unset value is null rather than 0.0. Unboxing the
     * result into a double without a null check throws NullPointerException.
     */
    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * The value is boxed like retailPrice, so it is null until set.
     */
    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public int getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(int initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(double oriPrice) {
        this.oriPrice = oriPrice;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public double getInitializeSellingPrice() {
        return initializeSellingPrice;
    }

    public void setInitializeSellingPrice(double initializeSellingPrice) {
        this.initializeSellingPrice = initializeSellingPrice;
    }

    private double initializeSellingPrice;

    /**
     * Holds two image strings, and each getter falls back to the other when its own value is null
     * or empty, since TextUtils.isEmpty treats both alike. With an empty thumbnail and a watermark
     * W, both getters return W.
     */
    public static class Img implements Serializable {
        private String thumbnail;
        public String getThumbnail() {
            // When both strings are empty, the result is the watermark exactly as stored, which
            // may be null or "".
            return TextUtils.isEmpty(thumbnail) ? watermark:thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getWatermark() {
            // Mirrors getThumbnail: an empty watermark yields the stored thumbnail, so the two
            // getters differ only when both strings are non-empty.
            return TextUtils.isEmpty(watermark)?  thumbnail:watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }

        private String watermark;
    }


    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    private double giftPrice;

    public int getIs_bid() {
        return is_bid;
    }

    public void setIs_bid(int is_bid) {
        this.is_bid = is_bid;
    }

    public int getIs_trace() {
        return is_trace;
    }

    public void setIs_trace(int is_trace) {
        this.is_trace = is_trace;
    }

    @Override
    public int getBuyMax() {
        // Returns maximum without the negative-to-9999999 mapping that getMaxNum applies, so a
        // maximum of -1 gives -1 here.
        return maximum;
    }
}
