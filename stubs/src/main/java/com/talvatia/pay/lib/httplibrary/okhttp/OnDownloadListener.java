package com.talvatia.pay.lib.httplibrary.okhttp;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) download progress and outcome. */
public interface OnDownloadListener {

    void onDownloadProgress(int progress);

    void onDownloadCallback(boolean success, String msg);
}
