package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) group member with its mute deadline
 * (seconds; 0 = may speak).
 */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    long muteUntil;

    public long getMuteUntil() {
        return muteUntil;
    }
}
