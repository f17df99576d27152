package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) full user profile.
 */
public class V2TIMUserFullInfo extends V2TIMUserInfo {
}
