package com.talvatia.pay.lib.httplibrary.okhttp;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) file part of a multipart request: its form key and local path. */
public class HttpFile {

    private final String key;
    private final String filePath;

    public HttpFile(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }
}
