/*
 * Pairs one CombinationSaleInfoBean with a list of GoodsListBean entries, each read and written
 * through plain accessors. The nested info class repeats most of RelationBean's fields, but here
 * status and type are ints rather than Strings. Moving data between the two types therefore needs
 * conversion for those fields.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class RelationDetail {

    /**
     * Null until setCombinationSaleInfo runs; callers reading its fields must check for null
     * first.
     */
    private CombinationSaleInfoBean combinationSaleInfo;
    /**
     * Stored by reference, so edits to the returned list change this object's state.
     */
    private List<GoodsListBean> goodsList;

    public CombinationSaleInfoBean getCombinationSaleInfo() {
        return combinationSaleInfo;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setCombinationSaleInfo(CombinationSaleInfoBean combinationSaleInfo) {
        this.combinationSaleInfo = combinationSaleInfo;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested class, so instances need no enclosing RelationDetail; every field is private
     * and is reached only through its accessors.
     */
    public static class CombinationSaleInfoBean {

        private int id;
        private String name;
        /**
         * type and status are int codes that default to 0; this class defines no particular values
         * for them.
         */
        private int type;
        private int status;
        private String appCoverPictureUrl;
        private String appAdvertisementPictureUrl;
        private String webCoverPictureUrl;
        private String webAdvertisementPictureUrl;
        private String description;
        /**
         * startDate, endDate and systemCurrentTime share the long type, so they compare without
         * conversion. For example, endDate minus systemCurrentTime gives the remaining span in
         * whatever unit the values use; nothing here computes it.
         */
        private long startDate;
        private long endDate;
        private long systemCurrentTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getAppCoverPictureUrl() {
            return appCoverPictureUrl;
        }

        public String getAppAdvertisementPictureUrl() {
            return appAdvertisementPictureUrl;
        }

        public String getWebCoverPictureUrl() {
            return webCoverPictureUrl;
        }

        public String getWebAdvertisementPictureUrl() {
            return webAdvertisementPictureUrl;
        }

        public String getDescription() {
            return description;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setAppCoverPictureUrl(String appCoverPictureUrl) {
            this.appCoverPictureUrl = appCoverPictureUrl;
        }

        public void setAppAdvertisementPictureUrl(String appAdvertisementPictureUrl) {
            this.appAdvertisementPictureUrl = appAdvertisementPictureUrl;
        }

        public void setWebCoverPictureUrl(String webCoverPictureUrl) {
            this.webCoverPictureUrl = webCoverPictureUrl;
        }

        public void setWebAdvertisementPictureUrl(String webAdvertisementPictureUrl) {
            this.webAdvertisementPictureUrl = webAdvertisementPictureUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setSystemCurrentTime(long systemCurrentTime) {
            this.systemCurrentTime = systemCurrentTime;
        }
    }

}
