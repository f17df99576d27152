package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) user profile: the user id.
 */
public class V2TIMUserInfo {
    String userID;

    public String getUserID() {
        return userID;
    }
}
