package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) group member: the user id.
 */
public class V2TIMGroupMemberInfo {
    String userID;

    public String getUserID() {
        return userID;
    }
}
