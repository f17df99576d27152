/*
 * The IM state is kept in this process and callbacks are posted to the main looper; unlike Tencent
 * IM, nothing reaches a server, so a sent message also goes to this process's own listeners.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Tencent IM's V2TIMManager (com.tencent.imsdk.v2; its native code and cloud can't run here). It keeps
 * the SDK state in process: initialised, the logged-in user, the joined groups and the message listeners. A sent
 * message is delivered to every registered listener of this process (group messages when the group is joined), so
 * the app's own senders reach its own listeners. Callbacks arrive on the main thread, as with the SDK.
 */
public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private final List<V2TIMSimpleMsgListener> msgListeners = new ArrayList<>();
    private final Set<String> groups = new HashSet<>();
    private boolean initialized;
    private String loginUser;
    private long nextMsgId = 1;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    /**
     * The context, sdkAppID and config are ignored here, and the connection is reported as
     * successful without any network.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public void unInitSDK() {
        initialized = false;
        loginUser = null;
        groups.clear();
    }

    /**
     * The userSig is not checked here, unlike Tencent IM, whose server verifies it before login
     * succeeds.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        loginUser = userID;
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        groups.clear();
        post(callback::onSuccess);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        groups.add(groupID);
        post(callback::onSuccess);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (!groups.remove(groupID)) {
            post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "not a member of " + groupID));
            return;
        }
        post(callback::onSuccess);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !msgListeners.contains(listener)) {
            msgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    boolean isMember(String groupID) {
        return groups.contains(groupID);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Sends a message to a group (if joined) or to one user, delivering it to this process's listeners. */
    String send(V2TIMMessage message, String receiver, String groupID, V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null || loginUser == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, message == null ? "no message" : "not logged in"));
            return null;
        }
        if (groupID != null && !groups.contains(groupID)) {
            post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "not a member of " + groupID));
            return null;
        }
        message.msgID = loginUser + "-" + (nextMsgId++);
        message.sender = loginUser;
        message.groupID = groupID;
        message.userID = groupID == null ? receiver : null;
        List<V2TIMSimpleMsgListener> listeners = new ArrayList<>(msgListeners);
        post(() -> {
            callback.onSuccess(message);
            for (V2TIMSimpleMsgListener listener : listeners) {
                deliver(listener, message);
            }
        });
        return message.msgID;
    }

    private void deliver(V2TIMSimpleMsgListener listener, V2TIMMessage message) {
        if (message.groupID != null) {
            V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
            sender.userID = message.sender;
            if (message.customData != null) {
                listener.onRecvGroupCustomMessage(message.msgID, message.groupID, sender, message.customData);
            } else {
                listener.onRecvGroupTextMessage(message.msgID, message.groupID, sender, message.text);
            }
        } else {
            V2TIMUserInfo sender = new V2TIMUserInfo();
            sender.userID = message.sender;
            if (message.customData != null) {
                listener.onRecvC2CCustomMessage(message.msgID, sender, message.customData);
            } else {
                listener.onRecvC2CTextMessage(message.msgID, sender, message.text);
            }
        }
    }
}
