/*
 * Models a qualification payload: four lists of ItemBean read from and written to JSON under the
 * Chinese keys named in the fastjson @JSONField annotations, plus an AuthenticationBean, a
 * submit-button flag and a type string. Each ItemBean groups a type id, a count, a list of ImgItem
 * entries and a list of PictureItem entries. AuthenticationBean holds five PictureItem lists plus
 * state and type codes. No method transforms data; getters and setters store and return references
 * as given.
 */
package com.jalvera.eyg.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class QualificationBean {

    /**
     * Public mutable fields with no accessors; localMedia holds a picture-library LocalMedia
     * object alongside the url and water strings, and nothing here keeps them consistent with each
     * other.
     */
    public static class ImgItem {
        public int typeId;
        public String url;
        public String water;
        public LocalMedia localMedia;
        public int status;
    }

    public static class ItemBean {
        private int qualifyTypeId;
        private int number;
        /**
         * The only list in this file created eagerly, so getImgItems() returns an empty list
         * rather than null until setImgItems replaces it; passing null to the setter removes that
         * guarantee.
         */
        private List<ImgItem> imgItems = new ArrayList<>();

        private String qualifyTypeName;
        //详情集合
        private List<PictureItem> qualifyPicture;

        public List<ImgItem> getImgItems() {
            return imgItems;
        }

        public int getNumber() {
            return number;
        }

        public List<PictureItem> getQualifyPicture() {
            return qualifyPicture;
        }

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public void setImgItems(List<ImgItem> imgItems) {
            this.imgItems = imgItems;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setQualifyPicture(List<PictureItem> qualifyPicture) {
            this.qualifyPicture = qualifyPicture;
        }

        public void setQualifyTypeId(int qualifyTypeId) {
            this.qualifyTypeId = qualifyTypeId;
        }

        public void setQualifyTypeName(String qualifyTypeName) {
            this.qualifyTypeName = qualifyTypeName;
        }
    }

    /**
     * Used by ItemBean and AuthenticationBean as the element type of all their picture lists; both
     * fields are public and start as null.
     */
    public static class PictureItem {
        public String url;
        public String watermark;
    }

    /**
     * All five file lists start null and are replaced wholesale by their setters; authState,
     * authType and userType are plain int codes defaulting to 0.
     */
    public static class AuthenticationBean {
        private String authRefuseReason;
        private int authState;
        private int authType;
        private int userType;

        private List<PictureItem> authAgentBackFile;
        private List<PictureItem> authAgentEntrustFile;
        private List<PictureItem> authAgentHeadFile;
        private List<PictureItem> authLegalBackFile;
        private List<PictureItem> authLegalHeadFile;

        public List<PictureItem> getAuthAgentBackFile() {
            return authAgentBackFile;
        }

        public List<PictureItem> getAuthAgentEntrustFile() {
            return authAgentEntrustFile;
        }

        public List<PictureItem> getAuthAgentHeadFile() {
            return authAgentHeadFile;
        }

        public List<PictureItem> getAuthLegalBackFile() {
            return authLegalBackFile;
        }

        public List<PictureItem> getAuthLegalHeadFile() {
            return authLegalHeadFile;
        }

        public String getAuthRefuseReason() {
            return authRefuseReason;
        }

        public int getAuthState() {
            return authState;
        }

        public int getAuthType() {
            return authType;
        }

        public int getUserType() {
            return userType;
        }

        public void setAuthAgentBackFile(List<PictureItem> authAgentBackFile) {
            this.authAgentBackFile = authAgentBackFile;
        }

        public void setAuthAgentEntrustFile(List<PictureItem> authAgentEntrustFile) {
            this.authAgentEntrustFile = authAgentEntrustFile;
        }

        public void setAuthAgentHeadFile(List<PictureItem> authAgentHeadFile) {
            this.authAgentHeadFile = authAgentHeadFile;
        }

        public void setAuthLegalBackFile(List<PictureItem> authLegalBackFile) {
            this.authLegalBackFile = authLegalBackFile;
        }

        public void setAuthLegalHeadFile(List<PictureItem> authLegalHeadFile) {
            this.authLegalHeadFile = authLegalHeadFile;
        }

        public void setAuthRefuseReason(String authRefuseReason) {
            this.authRefuseReason = authRefuseReason;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

    }

    /**
     * Public as well as reachable through getAuthentication and setAuthentication, so writes
     * through either path change the same field.
     */
    public AuthenticationBean authentication;

    /**
     * fastjson maps this field to the JSON key given in name instead of the field name, on both
     * parse and output. Renaming the Java field leaves the key unchanged, while editing the
     * annotation changes which key is matched.
     */
    @JSONField(name = "商业公司")
    private List<ItemBean> business;

    @JSONField(name = "连锁公司")
    private List<ItemBean> chain;

    @JSONField(name = "诊所")
    private List<ItemBean> clinic;

    @JSONField(name = "药店")
    private List<ItemBean> pharmacy;

    //是否展示 提交按钮
    private boolean submitButton;

    //医馆 药店 类型
    private String type;

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public List<ItemBean> getBusiness() {
        return business;
    }

    public List<ItemBean> getChain() {
        return chain;
    }

    public List<ItemBean> getClinic() {
        return clinic;
    }

    public List<ItemBean> getPharmacy() {
        return pharmacy;
    }

    public boolean getSubmitButton() {
        return submitButton;
    }

    public String getType() {
        return type;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public void setBusiness(List<ItemBean> business) {
        this.business = business;
    }

    public void setChain(List<ItemBean> chain) {
        this.chain = chain;
    }

    public void setClinic(List<ItemBean> clinic) {
        this.clinic = clinic;
    }

    public void setPharmacy(List<ItemBean> pharmacy) {
        this.pharmacy = pharmacy;
    }

    public void setSubmitButton(boolean submitButton) {
        this.submitButton = submitButton;
    }

    public void setType(String type) {
        this.type = type;
    }

}
