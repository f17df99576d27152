/*
 * Carries one goods item from a favorites listing as a plain data holder: each field has a private
 * slot with a matching getter and setter, and nothing is derived or validated on the way in or
 * out. The block comment above the fields is a sample record whose keys match the field names. A
 * boolean selection flag sits beside those fields, and the nested ListBean type describes the
 * entries kept in list. The getters and setters are independent of each other, so no call order is
 * required.
 */
package com.jalvera.eyg.bean.goods;

import java.util.List;

//收藏的商品
public class CollectionGoods {


    /**
     * favoriteStatus : 1
     * dosageForm : 胶囊剂
     * manufacturerShortName : old
     * id : 1088
     * chineseHerb : 0
     * pinyin : tes
     * hasVideo : 0
     * tieredPricingList : []
     * minimum : 1
     * articleNumber : 1234567
     * brandName : 飞鹤
     * category : 3
     * piece : 0
     * brandId : 33
     * marketingAuthorizationHolder :
     * expirationDate : 36
     * manufacturerName : 生产厂家
     * quantity : 0
     * retailPrice : 0
     * specification : 90片：贴
     * gift : 0
     * initializeSellingPrice : 0
     * licenseNumber : 0000123
     * specialSaleGoodsStatus : 0
     * initializeMinimum : 0
     * maximum : 9999
     * packages : 0
     * label : []
     * sellingPrice : 0
     * name : test
     * cartBasketType : 1
     * marketPrice : 0
     * type : 西药
     * serialNumber : 123456
     * unit : 贴
     * normalGoodsStatus : 0
     */
    private boolean checked;//本地加的内参

    /**
     * Status-like values such as favoriteStatus, chineseHerb, hasVideo and gift are plain ints
     * with no range check. The sample uses 0 and 1, and any other number is stored and returned
     * unchanged.
     */
    private int favoriteStatus;
    private String dosageForm;
    private String manufacturerShortName;
    private int id;
    private int chineseHerb;
    private String pinyin;
    private int hasVideo;
    private int minimum;
    /**
     * articleNumber is an int, so it holds the sample 1234567 but cannot hold anything above
     * 2147483647. GoodsList keeps a field of the same name as a String.
     */
    private int articleNumber;
    private String brandName;
    private int category;
    private int piece;
    private int brandId;
    private String marketingAuthorizationHolder;
    /**
     * expirationDate is text, and in the sample it is 36, a bare count rather than a calendar
     * date. Code reading it should not assume a date format.
     */
    private String expirationDate;
    private String manufacturerName;
    private int quantity;
    /**
     * Prices are primitive doubles, so a field that is never set reads as 0.0 and cannot be told
     * apart from a real zero price. All four price fields are 0 in the sample.
     */
    private double retailPrice;
    private String specification;
    private int gift;
    private double initializeSellingPrice;
    /**
     * licenseNumber is an int, so a value written as 0000123 is held as 123 and its leading zeros
     * are not kept.
     */
    private int licenseNumber;
    private int specialSaleGoodsStatus;
    private int initializeMinimum;
    /**
     * minimum and maximum are returned exactly as stored. Unlike Goods.getMaxNum, nothing here
     * replaces a negative maximum with a default. The sample limits are 1 and 9999.
     */
    private int maximum;
    /**
     * packages and piece stay raw, so a 0 stays 0 here. Goods maps such values to fallbacks
     * through getMiddleNum and getPieceNum.
     */
    private int packages;
    private double sellingPrice;
    private String name;
    private int cartBasketType;
    private double marketPrice;
    private String type;
    private String serialNumber;
    private String unit;
    private int normalGoodsStatus;
    /**
     * Both lists hold plain strings and are empty in the sample. Goods types its tiered price list
     * as LadderPrice, so the two lists cannot be shared without conversion.
     */
    private List<String> tieredPricingList;
    private List<String> label;
    /**
     * Media entries for the item, each a ListBean; the field stays null until setList is called.
     */
    private List<ListBean> list;

    public int getArticleNumber() {
        return articleNumber;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public int getCategory() {
        return category;
    }

    public int getChineseHerb() {
        return chineseHerb;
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

    public int getGift() {
        return gift;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public int getId() {
        return id;
    }

    public int getInitializeMinimum() {
        return initializeMinimum;
    }

    public double getInitializeSellingPrice() {
        return initializeSellingPrice;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object. The
     * result is null if setLabel was never called.
     */
    public List<String> getLabel() {
        return label;
    }

    public int getLicenseNumber() {
        return licenseNumber;
    }

    /**
     * Returns the stored reference rather than a copy, and null when the list was never set.
     */
    public List<ListBean> getList() {
        return list;
    }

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

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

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

    public String getPinyin() {
        return pinyin;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getSpecialSaleGoodsStatus() {
        return specialSaleGoodsStatus;
    }

    public String getSpecification() {
        return specification;
    }

    public List<String> getTieredPricingList() {
        return tieredPricingList;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Starts false on every new instance and changes only through setChecked. It has no key in the
     * sample record above.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setArticleNumber(int articleNumber) {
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

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChineseHerb(int chineseHerb) {
        this.chineseHerb = chineseHerb;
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

    public void setGift(int gift) {
        this.gift = gift;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitializeMinimum(int initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public void setInitializeSellingPrice(double initializeSellingPrice) {
        this.initializeSellingPrice = initializeSellingPrice;
    }

    /**
     * Stores the caller's list reference without copying, so later changes by the caller show
     * through getLabel.
     */
    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setLicenseNumber(int licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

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

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSellingPrice(double sellingPrice) {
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

    public void setTieredPricingList(List<String> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * One media entry of a favorited item, holding three strings (original, thumbnail, watermark)
     * plus relationId and type. In the sample, relationId is 1088, the same as the item's id, and
     * type is 3.
     */
    public static class ListBean {
        /**
         * relationId : 1088
         * type : 3
         */

        private String original;
        private int relationId;
        private int type;
        private String watermark;
        private String thumbnail;

        public String getOriginal() {
            return original;
        }

        public int getRelationId() {
            return relationId;
        }

        /**
         * Returns the thumbnail as stored, even when it is empty. Goods.Img is the variant that
         * falls back to the watermark instead.
         */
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
}
