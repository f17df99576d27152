package com.tencent.rtmp;

/**
 * Stand-in for LiteAV's (com.tencent.rtmp, not a dependency here) on-demand player settings: the cache folder and size.
 */
public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public int getMaxCacheItems() {
        return maxCacheItems;
    }
}
