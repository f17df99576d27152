package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) offline push settings of a message; there is
 * no push service here, so it carries nothing.
 */
public class V2TIMOfflinePushInfo {
}
