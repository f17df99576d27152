/*
 * Wraps the V2TIM instant messaging SDK in a lazily created singleton that starts the SDK once,
 * logs in, joins a group and turns SDK callbacks into numbered events on an OnViewChangeListener.
 * Every callback reports through getListener(), which falls back to a do-nothing listener when
 * none is set. Joining a group registers one shared group message listener that reads custom
 * message bytes as UTF-8 JSON into a LiveEvent and forwards each known type as its own event
 * number. quitGroup ends in logout whatever its result, and logout shuts the SDK down and clears
 * sdkConfig so initSDK can run again. The expected call order is OnIMStateListener, initSDK,
 * login, joinGroup.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.BeanConverter;
import live.BarrageMessage;
import live.BroadcastRoomMessage;
import live.CoverChangedMessage;
import live.ForbiddenMessage;
import live.GiftMessage;
import live.GoodsListEvent;
import live.GrabRedPacketMessage;
import live.LiveEvent;
import live.OnlineStatusMessage;
import live.RedPacketMessage;
import live.RedRainDelayMessage;
import live.RedRainMessage;

public class IMManager {
    /**
     * Also serves as the "already initialised" flag: initSDK sets it, and both logout callbacks
     * reset it to null.
     */
    private V2TIMSDKConfig sdkConfig;
    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static IMManager instance;
    /**
     * Set by OnIMStateListener and read only through getListener, which replaces a null value with
     * a do-nothing listener.
     */
    public OnViewChangeListener stateListener;
    /**
     * Stored by initSDK when the SDK is first started.
     */
    private Context appContext;

    //消息监听
    private V2TIMSimpleMsgListener msgListener;

    public static IMManager getInstance() {
        if (null == instance) {
            instance = new IMManager();
        }
        return instance;
    }
    /**
     * Replaces any earlier listener; passing null makes later events go to getListener's
     * do-nothing fallback.
     */
    public void OnIMStateListener(OnViewChangeListener imEventListener) {
        stateListener = imEventListener;
    }

    public void initSDK(Context context, int sdkAppId) {
        // A second call returns here until a logout callback clears sdkConfig, so the SDK listener
        // below is registered once per init/logout cycle.
        if (null != sdkConfig) {
            Log.e("拦住", "拦住");
            return;//初始化过后不在初始化
        }

        //initSDK初始化
        appContext = context;
        sdkConfig = new V2TIMSDKConfig();
        // Only error-level messages go to the SDK log.
        sdkConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_ERROR);

        // Connection results arrive asynchronously; connect failure and an expired user signature
        // both report event 4, then event 19 with a text, in that order.
        V2TIMManager.getInstance().initSDK(context, sdkAppId, sdkConfig, new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int i, String s) {
                getListener().onViewChange(4);
                getListener().onViewChange(19, "连接腾讯云服务器失败");
            }

            @Override
            public void onConnectSuccess() {
                getListener().onViewChange(3);
            }

            @Override
            public void onConnecting() {
                getListener().onViewChange(6);
            }

            @Override
            public void onKickedOffline() {
                getListener().onViewChange(5);
            }


            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo v2TIMUserFullInfo) {
                // Event 7 is also what joinGroup reports on success, so a listener cannot tell the
                // two apart by number alone.
                getListener().onViewChange(7);
                getListener().onViewChange(19,"当前用户的资料发生了更新");
            }

            @Override
            public void onUserSigExpired() {
                getListener().onViewChange(4);
                getListener().onViewChange(19,"票据已过期");
            }
        });
    }


    /**
     * The result arrives in the callback: failure reports event 16 with the SDK description and
     * then event 19, and success reports event 9.
     */
    public void login(String userId,String userSig) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.e("用户登录错误",code+"----"+desc);
                getListener().onViewChange(16, desc);
                getListener().onViewChange(19,"用户登录错误");
            }

            @Override
            public void onSuccess() {
                Log.e("用户登录成功","----");
                getListener().onViewChange(9);
            }
        });
    }
    public void joinGroup(String groupId) {
        // The second argument is the fixed request text sent with the join request.
        V2TIMManager.getInstance().joinGroup(groupId, "who care?", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                // This branch does the same work as onSuccess, so the listener gets event 7 with
                // the group id and the message listener is registered either way.
                if (i == 10013) {
                    getListener().onViewChange(7, groupId);
                    Log.e("群组", "加群成功");
                    addMsgListener();                                         //错误码10013也按加群成功处理
                } else {
                    // The text joins code and description with a colon and three spaces: code 123
                    // with description "err" gives "123:   err".
                    getListener().onViewChange(8, i + ":   " + s);
                    Log.e("群组", "加群失败");
                }
            }

            @Override
            public void onSuccess() {
                getListener().onViewChange(7, groupId);
                Log.e("群组", "加群成功");
                addMsgListener();
            }
        });
    }


    /**
     * Adds the shared group listener to the SDK; the instance is created only on the first call,
     * but the add call at the end runs on every successful join.
     */
    private void addMsgListener() {
        if (msgListener == null) {                                              //消息监听只创建一次
            msgListener = new V2TIMSimpleMsgListener() {
                @Override
                public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                    // Any exception thrown while decoding, parsing or reading a field inside a
                    // case is caught below and printed, so one bad message does not leave this
                    // callback.
                    try {
                        String json = new String(customData, "utf-8");
                        Log.e("萨达十大所大",json);
                        // This first pass reads the payload as a plain object, only to get the
                        // type and check that data is present.
                        LiveEvent<Object> liveEvent = BeanConverter.fromJson(json, LiveEvent.class);
                    // A message that parses to null, has null data or has an empty type is dropped
                    // without any event.
                    if(liveEvent != null ){
                        if(liveEvent.data != null){
                            if(!TextUtils.isEmpty(liveEvent.type)){
                                switch (liveEvent.type){
                                    case "TUIBarrage":{//普通弹幕消息
                                        // Each case parses the same JSON again with a TypeToken
                                        // naming the concrete payload class, so data becomes that
                                        // class instead of a generic map.
                                        LiveEvent<BarrageMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<BarrageMessage>>() {}.getType());
                                        // Reads data.content, so a barrage payload without this
                                        // field throws a NullPointerException here and ends in the
                                        // catch below, before event 22 is sent.
                                        Log.e("普通弹幕消息",tempLive.data.content);
                                        getListener().onViewChange(22, tempLive);
                                    }break;
                                    case "liveRoomRedPacket":{//红包消息
                                        LiveEvent<RedPacketMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<RedPacketMessage>>() {}.getType());
                                        getListener().onViewChange(23, tempLive);
                                    }break;
                                    case "liveRoomRedRain":{//红包雨消息
                                        Log.e("红包雨消息",json);
                                        LiveEvent<RedRainMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<RedRainMessage>>() {}.getType());
                                        getListener().onViewChange(37, tempLive);
                                    }break;
                                    case "updateOnline":{
                                        LiveEvent<OnlineStatusMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<OnlineStatusMessage>>() {}.getType());
                                        getListener().onViewChange(24, tempLive);
                                    }break;
                                    case "liveForbidden":{
                                        LiveEvent<ForbiddenMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<ForbiddenMessage>>() {}.getType());
                                        getListener().onViewChange(25, tempLive);
                                    }break;
                                    case "grabLiveRoomRedPacket":{//抢红包消息
                                        LiveEvent<GrabRedPacketMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<GrabRedPacketMessage>>() {}.getType());
                                        getListener().onViewChange(34, tempLive);
                                    }break;
                                    case "grabBuyGoods":{//抢购商品消息
                                        // Uses the same payload class as grabLiveRoomRedPacket but
                                        // reports event 33 instead of 34.
                                        LiveEvent<GrabRedPacketMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<GrabRedPacketMessage>>() {}.getType());
                                        getListener().onViewChange(33, tempLive);
                                    }break;
                                    case "liveRoomGoodsShelf":{//上下架商品
                                        LiveEvent<GoodsListEvent> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<GoodsListEvent>>() {}.getType());
                                        getListener().onViewChange(32, tempLive);
                                    }break;
                                    case "liveBroadcastRoom":{//直播间播报
                                        LiveEvent<BroadcastRoomMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<BroadcastRoomMessage>>() {}.getType());
                                        getListener().onViewChange(38, tempLive);
                                    }break;
                                    case "liveRoomRedRainDelay":{//红包雨延迟
                                        LiveEvent<RedRainDelayMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<RedRainDelayMessage>>() {}.getType());
                                        getListener().onViewChange(39, tempLive);
                                    }break;
                                    case "liveRoomGift":{//礼物消息
                                        LiveEvent<GiftMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<GiftMessage>>() {}.getType());
                                        getListener().onViewChange(40, tempLive);
                                    }break;
                                    case "liveRoomGoodsChanged":{//直播间商品变化
                                        // Sends event 41 with no payload; only the type and the
                                        // presence of data are checked for this case.
                                        getListener().onViewChange(41);
                                    }break;
                                    case "liveRoomCoverChanged":{//封面变化
                                        LiveEvent<CoverChangedMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<CoverChangedMessage>>() {}.getType());
                                        getListener().onViewChange(48, tempLive);
                                    }break;
                                    case "liveShopping":{//购物消息
                                        // Shopping messages use the barrage payload class and are
                                        // reported as event 49.
                                        LiveEvent<BarrageMessage> tempLive = BeanConverter.fromJson(json, new TypeToken<LiveEvent<BarrageMessage>>() {}.getType());
                                        getListener().onViewChange(49, tempLive);
                                    }break;
                                    // Unknown type values are ignored.
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                }

                @Override
                public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                    super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                }

                @Override
                public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData);
                }

                @Override
                public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                    super.onRecvC2CTextMessage(msgID, sender, text);
                }
            };
        }
        // Runs on every call, even when msgListener already existed and was added on an earlier
        // join.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);               //添加消息监听
    }


    /**
     * Both outcomes call logout, so a failed quit still shuts the IM session down.
     */
    public void quitGroup(String groupId) {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback(){
            @Override
            public void onError(int errorCode, String desc) {
                logout();
            }

            @Override
            public void onSuccess() {
                logout();
            }
        });
    }


    /**
     * Both callbacks do the same shutdown: stop the SDK, remove the group listener, clear
     * sdkConfig, then report events 17 and 20. A failed logout first reports event 18 with the SDK
     * description.
     */
    public void logout() {
        V2TIMManager.getInstance().logout(new V2TIMCallback(){
            @Override
            public void onError(int code, String desc) {
                getListener().onViewChange(18,desc);
                V2TIMManager.getInstance().unInitSDK();                                 //销毁SDK
                V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);        //清除系统消息监听
                // Clearing this lets a later initSDK call get past its early return and start the
                // SDK again.
                sdkConfig = null;
                getListener().onViewChange(17);
                getListener().onViewChange(20,"清除关闭IM");
            }

            @Override
            public void onSuccess() {                                                   //系统注销成功
                V2TIMManager.getInstance().unInitSDK();                                 //销毁SDK
                V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);        //清除系统消息监听
                sdkConfig = null;
                getListener().onViewChange(17);
                getListener().onViewChange(20,"清除关闭IM");
            }
        });
    }

    /**
     * Queries member info for the given ids, but only the first returned member decides the
     * result, reported as event 35 with "1" or "0".
     */
    public void checkMemberMuted(String groupId,List<String> ids){
        //获取群成员信息
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId,ids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // A null or empty result list reports nothing, not even a failure event.
                if(v2TIMGroupMemberFullInfos != null){
                    if(v2TIMGroupMemberFullInfos.size()>0){
                        // Only a mute time exactly equal to this constant gives "1"; any other
                        // value gives "0".
                        if(v2TIMGroupMemberFullInfos.get(0).getMuteUntil() == 4294967295L){
                            getListener().onViewChange(35,"1");
                        }else{
                            getListener().onViewChange(35,"0");
                        }
                        Log.e("获取资料","获取成员资料成功");
                    }
                }
            }
            @Override
            public void onError(int code, String desc) {
                // Query failure reports event 36 with the SDK description.
                getListener().onViewChange(36,desc);
                Log.e("获取资料","获取成员资料失败");
            }
        });

    }

    /**
     * When no listener is set, a new do-nothing listener is returned on each call, so events sent
     * before OnIMStateListener are discarded.
     */
    public OnViewChangeListener getListener() {
        if (stateListener != null) {
            return stateListener;
        } else {
            return new OnViewChangeListener() {
                @Override
                public void onViewChange(int event, Object... args) {
                }
            };
        }
    }

    /**
     * Serialises the LiveEvent to JSON with BeanConverter, encodes it as UTF-8 bytes and sends it
     * as a custom message; a null event sends nothing.
     */
    public void sendCustomMessage(String receiver, LiveEvent custom) {
        if(custom == null)
            return;
        V2TIMMessage v2TIMMessage = null;
        try {
            v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(BeanConverter.toJson(custom).getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reports event 2 with a fixed text when UTF-8 encoding fails.
            getListener().onViewChange(2,"模型转换失败");
        }

        // The single-user receiver is null and the receiver argument is passed in the group-id
        // position, with priority 0, delivery not limited to online users, and no offline push
        // info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, receiver, 0,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // On success the original LiveEvent is passed back as event 1, not the SDK
                        // message object.
                        getListener().onViewChange(1, custom);
                    }
                    @Override
                    public void onError(int code, String desc) {
                        getListener().onViewChange(2,desc);
                    }
                });
    }
    /**
     * Sends the event's JSON as the text of an @ message; success is only logged, and failure
     * reports event 2 with the SDK description.
     */
    public void sendAtMessage(String groupId,String receiver, LiveEvent custom) {
        if(custom == null)
            return;
        String str = BeanConverter.toJson(custom);
        List<String> mGroupAtUserList = new ArrayList<>();
        // The @ list holds the groupId argument as its only entry.
        mGroupAtUserList.add(groupId);

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextAtMessage(str, mGroupAtUserList);
        Log.e("萨达十大所大",str);
        Log.e("萨达十大所大",BeanConverter.toJson(mGroupAtUserList));
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, receiver, 0,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.e("萨达十大所大","发送成功");
                    }
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("萨达十大所大",desc);
                        getListener().onViewChange(2,desc);
                    }
                });
    }


}
