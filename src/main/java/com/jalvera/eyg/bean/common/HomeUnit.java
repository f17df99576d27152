/*
 * Describes one home unit or topic with display fields, two sets of paging counters and three
 * child lists: flash items, HomeItem entries and nested HomeUnit sub-topics, so units can form a
 * tree. All fields are private. They are reached only through getters and setters that store and
 * return values unchanged.
 */
package com.jalvera.eyg.bean.common;

import java.util.ArrayList;
import java.util.List;

public class HomeUnit {

    private String desc;
    private int id;
    private String img;
    private String title;
    private int newTab;
    private String icon;
    private int level;
    private String name;
    private int parentId;
    private String url;

    /**
     * Paging for the unit's items; page is a String while the sizes and counts are ints, so a
     * caller has to convert before comparing them.
     */
    private int pageSize;
    private int pageable;
    private int totalCount;
    private int totalPage;
    private String page;

    /**
     * A separate set of paging counters for sub-topics, set independently of the item paging
     * above.
     */
    private int topicPageSize;
    private int topicPageable;
    private int topicTotalCount;
    private int topicTotalPage;

    private String position;
    /**
     * All three lists start empty, so their getters return a non-null list unless a setter was
     * given null.
     */
    private List<SeckillItem.TypeResult> flashItems=new ArrayList<>();
    private List<HomeItem> items = new ArrayList<>();
    /**
     * Holds nested units of the same type, and this class puts no limit on the nesting depth.
     */
    private List<HomeUnit> subTopic = new ArrayList<>();

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the live list, so adding to it changes this unit.
     */
    public List<SeckillItem.TypeResult> getFlashItems() {
        return flashItems;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getNewTab() {
        return newTab;
    }

    public String getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageable() {
        return pageable;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPosition() {
        return position;
    }

    public List<HomeUnit> getSubTopic() {
        return subTopic;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicPageSize() {
        return topicPageSize;
    }

    public int getTopicPageable() {
        return topicPageable;
    }

    public int getTopicTotalCount() {
        return topicTotalCount;
    }

    public int getTopicTotalPage() {
        return topicTotalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Replaces the initial empty list with the caller's reference; passing null makes
     * getFlashItems return null.
     */
    public void setFlashItems(List<SeckillItem.TypeResult> flashItems) {
        this.flashItems = flashItems;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Follows the same replace-by-reference rule as setFlashItems.
     */
    public void setItems(List<HomeItem> items) {
        this.items = items;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTab(int newTab) {
        this.newTab = newTab;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageable(int pageable) {
        this.pageable = pageable;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Follows the same rule for subTopic; the earlier list is dropped, not merged.
     */
    public void setSubTopic(List<HomeUnit> subTopic) {
        this.subTopic = subTopic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicPageSize(int topicPageSize) {
        this.topicPageSize = topicPageSize;
    }

    public void setTopicPageable(int topicPageable) {
        this.topicPageable = topicPageable;
    }

    public void setTopicTotalCount(int topicTotalCount) {
        this.topicTotalCount = topicTotalCount;
    }

    public void setTopicTotalPage(int topicTotalPage) {
        this.topicTotalPage = topicTotalPage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
