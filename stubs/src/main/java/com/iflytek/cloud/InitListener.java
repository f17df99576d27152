package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's (com.iflytek.cloud, not served) engine init callback; code 0 = success.
 */
public interface InitListener {
    void onInit(int code);
}
