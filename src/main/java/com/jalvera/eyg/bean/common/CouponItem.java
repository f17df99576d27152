/*
 * Holds one coupon's data as plain mutable fields. Each getter returns its field unchanged and
 * each setter overwrites it with no checks. Dates stay as text and amounts as doubles, so any
 * parsing, comparing or formatting happens in the code that reads them. The class is Serializable,
 * so an instance can go through Java serialization only if the elements held in restrictDistrict
 * are serializable too.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券数据
 */
public class CouponItem implements Serializable {
    /** 优惠券分类 */
    private int category;
    /** 优惠券面额 */
    private double denomination;
    /** 优惠券说明 */
    private String description;
    /** 优惠券主键id */
    private int id;
    /** 优惠券限领数量 */
    private int limitedQuantity;
    /** 优惠券名称 */
    private String name;
    /** 优惠券领取数量 */
    private int receive;
    /** 优惠券领取截止日期 */
    private String receiveEndDate;
    /** 优惠券开始领取日期 */
    private String receiveStartDate;
    /** 优惠券领取状态 */
    private int receiveStatus;
    /** 限制地区 */
    private List<?> restrictDistrict;
    /** 优惠券状态 */
    private int status;
    /** 优惠券主题 */
    private String title;
    /** 优惠券发行数量 */
    private int totalQuantity;
    /** 优惠券类型 */
    private int type;
    /** 优惠券使用门槛 */
    private double useCondition;
    /** 优惠券截止使用日期 */
    private String useEndDate;
    /** 优惠券开始使用日期 */
    private String useStartDate;

    public int getCategory() {
        return category;
    }

    /**
     * Kept as a double, so code that adds or compares face values works with floating-point
     * amounts, not exact decimals.
     */
    public double getDenomination() {
        return denomination;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * limitedQuantity, receive and totalQuantity are independent ints; nothing here compares them
     * or keeps receive within either limit.
     */
    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public String getName() {
        return name;
    }

    public int getReceive() {
        return receive;
    }

    /**
     * Returns the stored date text as is, or null if it was never set; no format is enforced.
     */
    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public String getReceiveStartDate() {
        return receiveStartDate;
    }

    /**
     * receiveStatus and status are separate ints with no link between them in this class; each
     * starts at 0 until set.
     */
    public int getReceiveStatus() {
        return receiveStatus;
    }

    /**
     * The list has no declared element type, so callers must check or cast each element; it is the
     * stored list itself, so edits made through it show in this object.
     */
    public List<?> getRestrictDistrict() {
        return restrictDistrict;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getType() {
        return type;
    }

    /**
     * Primitive double, so an item built without this value reports 0.0 rather than null.
     */
    public double getUseCondition() {
        return useCondition;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    public void setReceiveStartDate(String receiveStartDate) {
        this.receiveStartDate = receiveStartDate;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list are seen
     * here.
     */
    public void setRestrictDistrict(List<?> restrictDistrict) {
        this.restrictDistrict = restrictDistrict;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseCondition(double useCondition) {
        this.useCondition = useCondition;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }
}
