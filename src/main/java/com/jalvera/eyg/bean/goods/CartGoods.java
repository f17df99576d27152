/*
 * Represents one shopping-cart line as a mutable bean that extends BaseBean and answers IGood,
 * adding quantity-based pricing on top of the plain stored fields. getNumPrice sorts goodsLadders
 * by threshold quantity through getOrderLadder and caches the sorted list in orderLadders. It then
 * returns the price of the highest threshold the quantity reaches, falling back to price.
 * getNewBasketType checks the same ladders to choose basket type 4. Several IGood methods return
 * fixed values rather than fields, and getCartTempNumber falls back to cartNumber until a
 * non-negative temporary count is set.
 */
package com.jalvera.eyg.bean.goods;

import com.jalvera.eyg.bean.base.LadderPrice;
import com.jalvera.eyg.bean.common.BaseBean;
import com.jalvera.eyg.bean.common.GoodsLabelsBean;
import com.jalvera.eyg.tools.xx_tool.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartGoods extends BaseBean implements IGood{

    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    private int basketStatus;
    private int restrictBuyNumber;
    private String name;
    private String thumbnail;
    private int quantity;
    private int cartNumber;
    private int selection;
    private String specification;
    private int isUpdateNumber;
    private int isDisplayPreviewPrice;
    private double previewPrice;
    /**
     * Returned by getNewBasketType only when no ladder threshold is reached; getCartBasketType
     * does not read it.
     */
    private int basketType;
    private int fixed_buy;
    private double originalPrice;
    private int minimum;
    private double price;
    private int is_trace;
    private int cartGoodsId;
    private String manufacturerName;
    private String marketingAuthorizationHolder;
    private String cflb;
    private String single_reduce_info;
    private String single_reduce_message;
    private String expirationDate;
    private String tag;
    /**
     * Plain strings; isGiftGoods does not look here, only at goodsLabels.
     */
    private List<String> label;
    private boolean checked;
    private int id;
    private boolean priceEnable;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public int getIs_bid() {
        return is_bid;
    }

    public void setIs_bid(int is_bid) {
        this.is_bid = is_bid;
    }

    private int is_bid;

    /**
     * Reads only the boolean flag; restrictBuyNumber has no effect on the result.
     */
    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    private boolean restriction;

    /**
     * Price ladders as received. getNumPrice passes this same list to getOrderLadder, which sorts
     * it in place, so after the first priced lookup its order is ascending by quantity.
     */
    private List<LadderPrice> goodsLadders;

    private List<GoodsLabelsBean> goodsLabels;
    /**
     * Cache of the sorted ladders, filled by getNumPrice only while it is null and reused
     * afterwards. Because the sort works in place, it refers to the same list object that
     * goodsLadders held at that moment.
     */
    private List<LadderPrice> orderLadders;
    private VogueRule vogueRule;
    private int packages;
    private int piece;
    private boolean couponEnabled;
    private List<PlaceGoods.GiftGoods> giftGoodsViews;


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public int getIs_trace() {
        return is_trace;
    }

    public void setIs_trace(int is_trace) {
        this.is_trace = is_trace;
    }

    /**
     * Returns true only when some label has type 4, and stops the scan at the first match. A null
     * or empty goodsLabels list, or a list holding only other types, gives false.
     */
    public boolean isGiftGoods(){
        if(goodsLabels == null)return false;
        if(ListUtils.isEmpty(goodsLabels))return false;
        for(GoodsLabelsBean bean : goodsLabels){
            if(bean.type == 4){
                return true;
            }
        }
        return false;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPreviewPrice() {
        return previewPrice;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
    }

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(int restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }


    public String getCflb() {
        return cflb;
    }

    public void setCflb(String cflb) {
        this.cflb = cflb;
    }

    public String getSingle_reduce_info() {
        return single_reduce_info;
    }

    public void setSingle_reduce_info(String single_reduce_info) {
        this.single_reduce_info = single_reduce_info;
    }

    public String getSingle_reduce_message() {
        return single_reduce_message;
    }

    public void setSingle_reduce_message(String single_reduce_message) {
        this.single_reduce_message = single_reduce_message;
    }


    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    private String fullCombinationId;

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    /**
     * @return 获取阶梯价格比较方便计算
     */
    public List<LadderPrice> getOrderLadder(List<LadderPrice> goodsLadders){
        // 价格阶梯按照数量对象排序
        Collections.sort(goodsLadders, new Comparator<LadderPrice>() {
            @Override
            public int compare(LadderPrice fristPrice, LadderPrice secondPrice) {
                // Returns the quantity difference, so lower thresholds sort first, e.g. 10 before
                // 50. Collections.sort is stable, so ladders with equal quantities keep their
                // relative order.
                return fristPrice.getQuantity() - secondPrice.getQuantity();
            }
        });
        // Reorders and returns the argument itself; no copy is made, so the caller's list changes
        // too.
        return goodsLadders;
    }

    /**
     * 根据数量计算阶梯价格
     */
    public double getNumPrice(int num) {
        // With no ladders, whether null or empty, the stored price is the answer for any quantity.
        if(goodsLadders != null && goodsLadders.size() >= 1){
            if(orderLadders == null) {
                orderLadders = getOrderLadder(goodsLadders);
            }
            // Walks from the largest threshold down and takes the first one that num meets. With
            // ladders of 10 at 9.5 and 50 at 9.0: num 60 gives 9.0, num 20 gives 9.5, and num 5
            // meets none and falls through to price.
            for (int i = orderLadders.size() - 1; i >= 0; i--) {
                if (num >= orderLadders.get(i).getQuantity()) {
                    return orderLadders.get(i).getPrice();
                }
            }
        }
        return price;
    }

    public int getNewBasketType(int num) {
        if(goodsLadders != null && goodsLadders.size() >= 1){
            // Any reached threshold yields 4, so the list order does not matter here; the test
            // amounts to num being at least the smallest ladder quantity. With thresholds 10 and
            // 50, num 10 gives 4, while num 5 gives basketType.
            for (int i = goodsLadders.size() - 1; i >= 0; i--) {
                if (num >= goodsLadders.get(i).getQuantity()) {
                    return 4;
                }
            }
        }
        return basketType;
    }

    @Override
    public String FullCombinationId() {
        // Returns the same field as getFullCombinationId, under the name that IGood declares.
        return fullCombinationId;
    }

    @Override
    public int getMaxNum() {
        // A negative restrictBuyNumber means no cap and becomes 9999999; 0 and positive values are
        // returned as stored.
        return restrictBuyNumber < 0?9999999:restrictBuyNumber;
    }

    @Override
    public int getMiddleNum() {
        // Floors packages at 1, so 0 or a negative value gives 1.
        return packages<1?1:packages;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public String getUnit() {
        // No unit is stored on cart lines, so this always returns null.
        return null;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getPieceNum() {
        // Falls back to the package count when piece is 0 or negative. For example, piece 0 with
        // packages 6 gives 6, and piece 0 with packages 0 gives 1 through getMiddleNum's floor.
        return piece<=0?getMiddleNum():piece;
    }

    @Override
    public int getGoodsId() {
        // The goods id is the id field, not cartGoodsId.
        return getId();
    }

    @Override
    public String getImg() {
        // The thumbnail doubles as the IGood image.
        return getThumbnail();
    }

    @Override
    public String getBuyPrice() {
        // Fixed empty string regardless of price; quantity-based pricing is available through
        // getNumPrice.
        return "";
    }

    @Override
    public int getCartBasketType() {
        // Fixed at 1 for every cart line, independent of the basketType field and of
        // getNewBasketType.
        return 1;
    }

    @Override
    public int getBuyMax() {
        // Fixed at 0; the purchase cap derived from restrictBuyNumber is reported by getMaxNum.
        return 0;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean point) {
        this.priceEnable = point;
    }
    /**
     * Holds rule data in five plain fields with getters and setters and no derived values.
     */
    public static class VogueRule {

        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }


    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public int getCartTempNumber() {
        // A negative value means no temporary count has been set, so the committed cartNumber is
        // returned. With the default -1 and cartNumber 3 this gives 3, after setCartTempNumber(5)
        // it gives 5, and a temporary 0 is returned as 0.
        return cartTempNumber < 0?cartNumber:cartTempNumber;
    }

    public void setCartTempNumber(int cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    /**
     * Starts at -1 so that getCartTempNumber reports cartNumber until a temporary count is set;
     * setting it back to any negative value restores that fallback.
     */
    private int cartTempNumber = -1;
    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }
}
