package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) message: a custom (bytes) or text body,
 * the users it @-mentions, and after sending its id, sender and group.
 */
public class V2TIMMessage {
    byte[] customData;
    String text;
    final List<String> atUserList = new ArrayList<>();
    String msgID;
    String sender;
    String groupID;
    String userID;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getUserID() {
        return userID;
    }

    public List<String> getGroupAtUserList() {
        return atUserList;
    }
}
