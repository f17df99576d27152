/*
 * Describes a flash-sale listing as nested plain data holders: a SeckillItem carries session times
 * and statuses plus a list of TypeItem, each TypeItem pairs an int type with one TypeResult, and
 * each TypeResult carries session details plus a list of Goods. Every method reads or writes a
 * single field, with no checks or conversion. Fields keep Java defaults (null, 0, 0.0) until set,
 * except two status fields that start at -1.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.base.GoodsImg;

import java.util.List;

/**
 * @desc 抢购
 */

public class SeckillItem {
    private String endTime;
    /**
     * Starts at -1 rather than the int default of 0, so a reader can tell a session whose local
     * status was never set from one set to 0.
     */
    private int localStatus = -1;
    /**
     * Held as a long while startTime and endTime are strings; nothing in this class converts or
     * compares them.
     */
    private long now;
    private String startTime;
    private int status;
    private String time;
    /**
     * Null until setTypeList is called; goods are reached through this list, then each TypeItem's
     * result, then its goodsList.
     */
    private List<TypeItem> typeList;

    /**
     * One sale item; being static, it can be built without a SeckillItem, and it is reached
     * through TypeResult.goodsList.
     */
    public static class Goods {
        private long clickTime;
        private int flashSaleInfoId;
        private long goodsId;
        /**
         * Starts at -1 instead of 0, like localStatus, so an item whose going status was never set
         * differs from one set to 0.
         */
        private int goingStatus = -1;
        private long id;
        private int piece;
        private String picture;
        private int quantity;

        private int cartBasketType;
        private int cartBasketStatus;
        private String desc;
        private String expirationDate;
        private String expirationTime;
        private int legalityStatus;
        private String manufacturerName;
        private int maximum;
        private String name;
        /**
         * Both prices are doubles, so sums of them use binary floating point: 0.1 + 0.2 gives
         * 0.30000000000000004, not 0.3.
         */
        private double originalPrice;
        private int packages;
        private double price;
        private String specification;
        private String sumbitCode;
        private int total;
        private String url;
        /**
         * Image list for the item; null until setList is called, and getList hands back this same
         * list object.
         */
        private List<GoodsImg> list;

        public int getCartBasketStatus() {
            return cartBasketStatus;
        }

        public int getCartBasketType() {
            return cartBasketType;
        }

        public long getClickTime() {
            return clickTime;
        }

        public String getDesc() {
            return desc;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public int getFlashSaleInfoId() {
            return flashSaleInfoId;
        }

        public int getGoingStatus() {
            return goingStatus;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public long getId() {
            return id;
        }

        public int getLegalityStatus() {
            return legalityStatus;
        }

        public List<GoodsImg> getList() {
            return list;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public int getMaximum() {
            return maximum;
        }

        public String getName() {
            return name;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getPackages() {
            return packages;
        }

        public String getPicture() {
            return picture;
        }

        public int getPiece() {
            return piece;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSpecification() {
            return specification;
        }

        public String getSumbitCode() {
            return sumbitCode;
        }

        public int getTotal() {
            return total;
        }

        public String getUrl() {
            return url;
        }

        public void setCartBasketStatus(int cartBasketStatus) {
            this.cartBasketStatus = cartBasketStatus;
        }

        public void setCartBasketType(int cartBasketType) {
            this.cartBasketType = cartBasketType;
        }

        public void setClickTime(long clickTime) {
            this.clickTime = clickTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setFlashSaleInfoId(int flashSaleInfoId) {
            this.flashSaleInfoId = flashSaleInfoId;
        }

        public void setGoingStatus(int goingStatus) {
            this.goingStatus = goingStatus;
        }

        /**
         * Takes an int, which Java widens to long before storing; an int argument picks this
         * overload and a long picks the one below, and both leave the same value, e.g.
         * setGoodsId(42) and setGoodsId(42L) each store 42.
         */
        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLegalityStatus(int legalityStatus) {
            this.legalityStatus = legalityStatus;
        }

        public void setList(List<GoodsImg> list) {
            this.list = list;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackages(int packages) {
            this.packages = packages;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPiece(int piece) {
            this.piece = piece;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setSumbitCode(String sumbitCode) {
            this.sumbitCode = sumbitCode;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Long overload of setGoodsId; it accepts values beyond the int range, such as
         * 3000000000L, that the int overload cannot receive.
         */
        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public long getNow() {
        return now;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this SeckillItem.
     */
    public List<TypeItem> getTypeList() {
        return typeList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Accepts any int, including -1, so after setLocalStatus(-1) the field reads the same as one
     * never set.
     */
    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypeList(List<TypeItem> typeList) {
        this.typeList = typeList;
    }

    /**
     * One sale session with its goods; its fields are public, so code can use them directly or
     * through the accessors, which touch the same fields.
     */
    public static class TypeResult {
        public String desc;
        public String endTime;
        public int id;
        public int limitedQuantity;
        public String name;
        public long now;
        public String startTime;
        public String startTimeDisplay;
        public int status_;
        public int type;
        /**
         * Null until setGoodsList is called or the field is assigned directly.
         */
        public List<Goods> goodsList;

        public String getDesc() {
            return desc;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public int getId() {
            return id;
        }

        public int getLimitedQuantity() {
            return limitedQuantity;
        }

        public String getName() {
            return name;
        }

        public long getNow() {
            return now;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStartTimeDisplay() {
            return startTimeDisplay;
        }

        public int getStatus_() {
            return status_;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGoodsList(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitedQuantity(int limitedQuantity) {
            this.limitedQuantity = limitedQuantity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeDisplay(String startTimeDisplay) {
            this.startTimeDisplay = startTimeDisplay;
        }

        public void setStatus_(int status_) {
            this.status_ = status_;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Pairs an int type with one TypeResult; this type and TypeResult.type are separate fields,
     * and nothing here keeps them equal.
     */
    public static class TypeItem {

        public TypeResult result;
        public int type;

        public TypeResult getResult() {
            return result;
        }

        public int getType() {
            return type;
        }

        public void setResult(TypeResult result) {
            this.result = result;
        }

        public void setType(int type) {
            this.type = type;
        }


    }
}
