/*
 * Describes one goods entry as placed in a cart or basket. It is a Serializable bean of private
 * fields whose plain getters and setters do no checking or computing. It nests GiftGoods for
 * attached gifts, and GiftGoods nests NumberRuleBean for purchase and giveaway quantity pairs, so
 * one PlaceGoods can carry a tree of lists. Each nested type is also Serializable, which Java
 * serialization needs to write the whole object graph. The runtime classes of the lists held in
 * the List fields must be serializable too.
 */
package com.jalvera.eyg.bean.goods;

import com.jalvera.eyg.bean.base.LadderPrice;
import com.jalvera.eyg.bean.common.GoodsLabelsBean;

import java.io.Serializable;
import java.util.List;

public class PlaceGoods implements Serializable {
    private int basketStatus;
    private int basketType;
    /**
     * The cartNumber and quantity fields have separate setters, and nothing here keeps them in
     * step.
     */
    private int cartNumber;
    private String expirationDate;
    /**
     * Gifts tied to this entry. The field has no initializer, so it is null until
     * setGiftGoodsViews is called.
     */
    private List<GiftGoods> giftGoodsViews;
    private List<GoodsLabelsBean> goodsLabels;
    private List<LadderPrice> goodsLadders;
    private int id;
    private int isUpdateNumber;
    private String manufacturerName;
    private int minimum;
    private String name;
    private int packages;
    private int piece;
    /**
     * The price is stored as a double, so amounts such as 0.1 are not exact, and sums over many
     * entries can pick up rounding error.
     */
    private double price;
    private int quantity;
    private int restrictBuyNumber;
    private String specification;
    private String thumbnail;

    public int getBasketStatus() {
        return basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public List<GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    /**
     * Returns the same list that setGoodsLadders stored, but typed with a wildcard element.
     * Elements set through the setter are still LadderPrice objects at runtime, so a caller
     * reading prices must cast each element.
     */
    public List<?> getGoodsLadders() {
        return goodsLadders;
    }

    public int getId() {
        return id;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public int getMinimum() {
        return minimum;
    }

    public String getName() {
        return name;
    }

    public int getPackages() {
        return packages;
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

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public String getSpecification() {
        return specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list also change this entry's
     * gifts.
     */
    public void setGiftGoodsViews(List<GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public void setGoodsLadders(List<LadderPrice> ladderPrices) {
        this.goodsLadders = ladderPrices;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(int packages) {
        this.packages = packages;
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

    public void setRestrictBuyNumber(int restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * This is a static nested class, so it can be built and deserialized without a PlaceGoods
     * instance. Its own purchaseQuantity and giveawayQuantity fields sit beside the numberRule
     * list of the same kind of pairs, and the shown code does not derive one from the other.
     */
    public static class GiftGoods implements Serializable {
        private double giftPrice;
        private int giveawayQuantity;
        private int id;
        private String name;
        /**
         * Each NumberRuleBean pairs a purchaseQuantity with a giveawayQuantity. The list is null
         * until setNumberRule is called, and it keeps the caller's order and any duplicates
         * exactly as given.
         */
        private List<NumberRuleBean> numberRule;
        private int offlineGifts;
        private int purchaseQuantity;
        private String remark;
        private String specification;
        private int type;

        public double getGiftPrice() {
            return giftPrice;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<NumberRuleBean> getNumberRule() {
            return numberRule;
        }

        public int getOfflineGifts() {
            return offlineGifts;
        }

        public int getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public String getRemark() {
            return remark;
        }

        public String getSpecification() {
            return specification;
        }

        public int getType() {
            return type;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setGiveawayQuantity(int giveawayQuantity) {
            this.giveawayQuantity = giveawayQuantity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumberRule(List<NumberRuleBean> numberRule) {
            this.numberRule = numberRule;
        }

        public void setOfflineGifts(int offlineGifts) {
            this.offlineGifts = offlineGifts;
        }

        public void setPurchaseQuantity(int purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Static and Serializable like its enclosing classes, so a serialized PlaceGoods can
         * include these rules. Both fields default to 0 when never set.
         */
        public static class NumberRuleBean implements Serializable {
            private int giveawayQuantity;
            private int purchaseQuantity;

            public int getGiveawayQuantity() {
                return giveawayQuantity;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public void setGiveawayQuantity(int giveawayQuantity) {
                this.giveawayQuantity = giveawayQuantity;
            }

            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }
        }
    }
}
