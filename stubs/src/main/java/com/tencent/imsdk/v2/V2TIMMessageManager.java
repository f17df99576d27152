package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) message manager: builds messages and hands
 * them to V2TIMManager, which delivers them in process.
 */
public class V2TIMMessageManager {
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage();
        message.customData = data;
        return message;
    }

    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage message = new V2TIMMessage();
        message.text = text;
        if (atUserList != null) {
            message.atUserList.addAll(atUserList);
        }
        return message;
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return manager.send(message, receiver, groupID, callback);
    }
}
