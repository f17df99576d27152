package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) result callback.
 */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
