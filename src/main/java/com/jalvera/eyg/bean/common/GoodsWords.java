/*
 * Holds the filter and sort settings for one goods list query in public mutable fields, plus a
 * one-level snapshot kept in oldWords. saveInitValue copies the filter fields into a fresh
 * GoodsWords stored in oldWords. reset copies them back, and initOldData drops the snapshot, so
 * reset works only after saveInitValue and before initOldData. oldString is a separate string slot
 * kept beside the filters, and toString renders most query fields as text.
 */
package com.jalvera.eyg.bean.common;

/**
 *
 * 筛选组件
 * 参数联系自定义
 */
public class GoodsWords {
    public int columnType;//普通请求为0 其他有参数确定
    public int searchType;
    public String keyWords;
    /**
     * The snapshot methods neither save nor restore sortType or sortOrder, so a reset leaves the
     * current sort as it is.
     */
    public int sortType=0;
    public int sortOrder;
    public String brandId;
    public String manufacturer="";
    public int preferential=0;
    public String specification;
    public String dosageForm;
    public int containEphedra=0;
    public int pharmaCategoryId=-1;
    public int specialSale=0;
    public int label=-1;
    public int chineseHerb=-1;//中药饮片  1:选中 0：未选
    public String categoryLabel;
    public int customizedLabel=-1;
    public int clinicCategoryId=-1;
    public int medicDevCatalogId=-1;

    /**
     * cateParentId, spwName and title are also outside the snapshot; of the fields below, only
     * cateName is saved and restored.
     */
    public int cateParentId = 0;
    public String cateName = "";


    public String spwName="";//搜索关键字
    public String title;  //所属哪个列表


    /**
     * Read and written only through getOldString and setOldString; no other method here touches
     * it.
     */
    private String oldString;
    public String getOldString() {//判断是否需要滚动到顶部
        return oldString;
    }
    /**
     * Written by saveInitValue, and null until then and again after initOldData.
     */
    public GoodsWords oldWords;
    public void initOldData() {
        oldWords=null;
    }
    /**
     * Overwrites each saved filter field with the value from oldWords. It throws
     * NullPointerException when oldWords is null, so saveInitValue must run first. String fields
     * come back as shared references, which is harmless because String is immutable.
     */
    public void reset() {
        columnType=oldWords.columnType;
        searchType=oldWords.searchType;
        keyWords=oldWords.keyWords;
        brandId=oldWords.brandId;
        manufacturer=oldWords.manufacturer;
        preferential=oldWords.preferential;
        specification=oldWords.specification;
        dosageForm=oldWords.dosageForm;
        containEphedra=oldWords.containEphedra;
        pharmaCategoryId=oldWords.pharmaCategoryId;
        specialSale=oldWords.specialSale;
        label=oldWords.label;
        chineseHerb=oldWords.chineseHerb;
        categoryLabel=oldWords.categoryLabel;
        cateName =oldWords.cateName;
        customizedLabel=oldWords.customizedLabel;
        medicDevCatalogId=oldWords.medicDevCatalogId;
        clinicCategoryId=oldWords.clinicCategoryId;
    }
    /**
     * Builds a new snapshot on every call and replaces any earlier one, so two calls keep only the
     * latest state. The copy is field by field and shallow, and the snapshot's own oldWords stays
     * null.
     */
    public void saveInitValue(){
        GoodsWords tempWords=new GoodsWords();
        oldWords=tempWords;
        tempWords.columnType=columnType;
        tempWords.searchType=searchType;
        tempWords.keyWords=keyWords;
        tempWords.brandId=brandId;
        tempWords.manufacturer=manufacturer;
        tempWords.preferential=preferential;
        tempWords.specification=specification;
        tempWords.dosageForm=dosageForm;
        tempWords.containEphedra=containEphedra;
        tempWords.pharmaCategoryId=pharmaCategoryId;
        tempWords.specialSale=specialSale;
        tempWords.label=label;
        tempWords.chineseHerb=chineseHerb;
        tempWords.categoryLabel=categoryLabel;
        tempWords.cateName =cateName;
        tempWords.customizedLabel=customizedLabel;
        tempWords.medicDevCatalogId=medicDevCatalogId;
        tempWords.clinicCategoryId=clinicCategoryId;
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    /**
     * Covers the query fields only; cateParentId, cateName, spwName, title and oldString are left
     * out.
     */
    @Override
    public String toString() {
        return "GoodsWords{" +
                "columnType=" + columnType +
                ", searchType=" + searchType +
                ", keyWords='" + keyWords + '\'' +
                ", sortType=" + sortType +
                ", sortOrder=" + sortOrder +
                ", brandId='" + brandId + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", preferential=" + preferential +
                ", specification='" + specification + '\'' +
                ", dosageForm='" + dosageForm + '\'' +
                ", containEphedra=" + containEphedra +
                ", pharmaCategoryId=" + pharmaCategoryId +
                ", specialSale=" + specialSale +
                ", label=" + label +
                ", chineseHerb=" + chineseHerb +
                ", categoryLabel='" + categoryLabel + '\'' +
                ", customizedLabel='" + customizedLabel + '\'' +
                ", medicDevCatalogId='" + medicDevCatalogId + '\'' +
                ", clinicCategoryId='" + clinicCategoryId + '\'' +
                '}';
    }
}
