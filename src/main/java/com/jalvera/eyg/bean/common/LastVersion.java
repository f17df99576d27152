/*
 * Holds an update check result: a description, a url, and the latest and minimum versions as
 * strings, with whole-number views of both versions.
 */
package com.jalvera.eyg.bean.common;

public class LastVersion {

    private String description;
    private String latestVersion;
    private String minimumVersion;
    private String url;

    public String getDescription() {
        return description;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * Parses minimumVersion with Long.parseLong. A null value or text such as "1.2" falls back to
     * 0, while "120" gives 120.
     */
    public long getMinVersion() {
        try {
            return Long.parseLong(minimumVersion);
        }catch (Exception e){
            return 0;
        }
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    /**
     * Parses latestVersion the same way as getMinVersion, so a non-numeric latest version reads as
     * 0.
     */
    public long getNewVersion() {
        try {
            return Long.parseLong(latestVersion);
        }catch (Exception e){
            return 0;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
