/*
 * Groups two static data holders with public fields and no methods; UpBean itself declares no
 * fields or methods.
 */
package com.jalvera.eyg.bean.common;

public class UpBean {

    public static class ApplyInfo {
        public String agentBackFile;
        public String agentEntrustFile;
        public String agentHeadFile;
        public String legalBackFile;
        public String legalHeadFile;
        public int type;
    }

    public static class ImgInfo {
        public String picture;
        public int typeId;
        public String watermarkPicture;
    }
}
