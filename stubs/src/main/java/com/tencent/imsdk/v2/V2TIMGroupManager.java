package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) group manager: member profiles of the
 * groups that V2TIMManager keeps in process (no mute API is called, so nobody is muted).
 */
public class V2TIMGroupManager {
    private final V2TIMManager manager;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        if (!manager.isMember(groupID)) {
            manager.post(() -> callback.onError(V2TIMManager.ERR_NOT_GROUP_MEMBER, "not a member of " + groupID));
            return;
        }
        List<V2TIMGroupMemberFullInfo> infos = new ArrayList<>();
        for (String userID : memberList) {
            V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
            info.userID = userID;
            infos.add(info);
        }
        manager.post(() -> callback.onSuccess(infos));
    }
}
