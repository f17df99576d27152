/*
 * Holds one promotional goods record as mutable fields with getters and setters, and presents it
 * through IGood by mapping those fields onto the interface's methods. Several IGood methods only
 * rename a field: quantity is reported as stock, expirationDate as the date time and id as the
 * goods id. A few clamp raw values so callers get usable bounds: piece and packages are raised to
 * at least 1, and a negative purchase cap is turned into a very large number. No method depends on
 * the order of calls, and every value is whatever was last stored.
 */
package com.jalvera.eyg.bean.goods;

public class ActivitGoods implements IGood{

    private String expirationDate;
    private String fullCombinationId;
    private int id;
    private String img;
    private String licenseNumber;
    private String manufacturerName;
    private int maxDiscount;
    private int minimum;
    private String name;
    private int piece;
    private double preferentialPercent;
    /**
     * Serves as the stock count, since getStockNum returns this same field; changing quantity
     * changes what IGood callers see as stock.
     */
    private int quantity;
    private double retailPrice;
    private double sellingPrice;
    private String specification;
    private int status;
    private String unit;
    private int cartBasketType;
    private String dosageForm;
    private int isInCart;
    /**
     * Raw purchase cap. getBuyMax passes it through unchanged, while getMaxNum replaces negative
     * values, so the two can disagree, e.g. -1 versus 999999999.
     */
    private int maxBuyNumber;
    private double couponAfterPrice;
    /**
     * Kept apart from the restriction flag: isRestriction reads only the boolean, so setting this
     * number alone does not mark the goods as restricted.
     */
    private int restrictNumber;
    private String marketingAuthorizationHolder;
    private String articleNumber;
    private String msg;
    /**
     * Read through getMiddleNum, which raises values below 1 to 1.
     */
    private int packages;
    private String serialNumber;
    private boolean priceEnable;
    private boolean restriction;

    @Override
    public String FullCombinationId(){
        return fullCombinationId;
    }
    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String license) {
        this.licenseNumber = license;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturer) {
        this.manufacturerName = manufacturer;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public double getPreferentialPercent() {
        return preferentialPercent;
    }

    public void setPreferentialPercent(double preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public int getMaxBuyNumber() {
        return maxBuyNumber;
    }
    @Override
    public int getBuyMax(){
        return maxBuyNumber;
    }

    @Override
    public int getPieceNum() {
        // Clamps to at least 1, e.g. piece 0 or -3 gives 1 and piece 12 gives 12, so callers never
        // receive zero or a negative piece count.
        return piece<1?1:piece;
    }

    public void setMaxBuyNumber(int maxBuyNumber) {
        this.maxBuyNumber = maxBuyNumber;
    }

    public double getCouponAfterPrice() {
        return couponAfterPrice;
    }

    public void setCouponAfterPrice(double couponAfterPrice) {
        this.couponAfterPrice = couponAfterPrice;
    }

    public int getRestrictNumber() {
        return restrictNumber;
    }

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    @Override
    public int getMaxNum() {
        // A negative cap is read as no limit and becomes 999999999. Zero and positive values pass
        // through, so a cap of 0 stays 0.
        return maxBuyNumber < 0?999999999:maxBuyNumber;
    }

    @Override
    public int getMiddleNum() {
        // Applies the same floor of 1 as getPieceNum, here to packages: packages 0 gives 1 and
        // packages 10 gives 10.
        return packages < 1?1:packages;
    }

    @Override
    public int getMinNum() {
        // Returns minimum without any clamp, so 0 or negative values reach callers as they are.
        return minimum;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public int getGoodsId() {
        return id;
    }

    @Override
    public String getBuyPrice() {
        // Formats the double through string concatenation, which uses Double.toString: 12.5 gives
        // "12.5", 10 gives "10.0", and values of ten million or more come out in exponent form
        // such as "1.0E7".
        return sellingPrice + "";
    }

    public void setRestrictNumber(int restrictNumber) {
        this.restrictNumber = restrictNumber;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }
}
