package com.jalvera.eyg.module.live_zb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gardevan.live.view.liveplay.LivePlayView;
import com.gardevan.live.view.red_rain.PlayRedyuView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoDelBean;
import com.jalvera.eyg.bean.live_bean.XMsgBean;
import com.jalvera.eyg.module.live_zb.pop.LiveRedKoulingPop;
import com.jalvera.eyg.module.live_zb.pop.LiveRedPtPop;
import com.jalvera.eyg.module.live_zb.pop.LiveRedYuPop;
import com.jalvera.eyg.module.live_zb.tools.LivePlayManager;
import com.jalvera.eyg.module.live_zb.view.LiveGiftView;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import java.util.Collections;

import app.im.IMManager;
import live.BarrageMessage;
import live.GiftMessage;
import live.LiveEvent;
import live.RedRainMessage;
import log.Logger;

/**
 * The live room screen's base: puts the room's video into the live layout, joins the room's IM group and turns its
 * messages into chat lines (onReceiveMsg) and room events (onSocketEvent, with IMManager's event codes).
 */
public abstract class TBaseLiveActivity extends AppCompatActivity implements OnViewChangeListener {

    /** How long a red-packet rain falls (s). */
    static final int RAIN_SECONDS = 10;

    // the live has begun once on this screen: later starts are reported as 101
    private boolean liveBegun;
    /**
     * Guards initSDK and login so they run once per screen, though startLive may run many times.
     */
    private boolean imStarted;

    /**
     * A single listener instance lets releaseLive tell whether IMManager still holds this screen's
     * listener. Events arriving after finishing are dropped.
     */
    private final OnViewChangeListener imListener = new OnViewChangeListener() {
        @Override
        public void onViewChange(int what, Object... args) {
            if (!isFinishing()) {
                onSocketEvent(what, args);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the FrameLayout of getLiveLayoutId and the rain view of
        // getRedRainLayoutId.
        setContentView(getLayoutId());
    }

    /** Shows the room's video in the live layout and, once per screen, joins the room's IM group. */
    protected void startLive() {
        // The room must be set in LivePlayManager before startLive; its fields are read without a
        // null check.
        VideoDelBean room = LivePlayManager.getInstance().getVideoBean();
        // The shared play view is freed from the float window before it is moved here.
        LivePlayManager.getInstance().releaseFloatView();
        LivePlayView playView = LivePlayManager.getInstance().getPlayView();
        FrameLayout liveLayout = findViewById(getLiveLayoutId());
        // Re-parents only when needed, since a view can have one parent and addView throws while
        // it still has one.
        if (playView.getParent() != liveLayout) {
            LivePlayManager.getInstance().detachFromParent(playView);
            liveLayout.addView(playView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Registered on every start, so this screen takes the IM events back from any screen that
        // set its own listener.
        IMManager.getInstance().OnIMStateListener(imListener);
        if (!imStarted) {
            imStarted = true;
            IMManager.getInstance().initSDK(getApplicationContext(), room.im_appid);
            IMManager.getInstance().login(String.valueOf(room.uid), room.im_sig);
        }
        // The room counts as live only with status 1 and a flv play URL. The first such start
        // reports 100 and every later one 101; otherwise 102 is reported.
        if (room.status == 1 && room.url != null && !TextUtils.isEmpty(room.url.play_flv)) {
            onLiveStateChanged(liveBegun ? 101 : 100);
            liveBegun = true;
        } else {
            onLiveStateChanged(102);
        }
    }

    /** Leaves the room: frees the player and quits the IM group. */
    protected void releaseLive() {
        // Clears the listener only while it is still this screen's, so a newer screen that took
        // over keeps its events.
        if (IMManager.getInstance().stateListener == imListener) {
            IMManager.getInstance().OnIMStateListener(null);
        }
        LivePlayManager.getInstance().release();
    }

    /** Sends a chat line to the room; the IM group delivers it back to every member, this screen included. */
    protected void sendMsg(String text) {
        VideoDelBean room = LivePlayManager.getInstance().getVideoBean();
        // With empty text or no room, nothing is sent.
        if (TextUtils.isEmpty(text) || room == null) {
            return;
        }
        BarrageMessage barrage = new BarrageMessage();
        barrage.content = text;
        barrage.nick_name = room.user_nickname;
        barrage.real_name = room.real_name;
        LiveEvent<BarrageMessage> event = new LiveEvent<>();
        event.type = "TUIBarrage";
        event.data = barrage;
        IMManager.getInstance().sendCustomMessage(room.im_group, event);
    }

    /** The goods list was shown: the room's goods shelf is now seen. */
    protected void onShopListShown() {
        Logger.log("直播商品列表已展示");
    }

    /** A chat line of the room arrived; kept for the float window and the next visit. */
    public void onReceiveMsg(XMsgBean msgBean) {
        LivePlayManager.getInstance().addMessage(msgBean);
    }

    /** An IMManager event (see its codes) of the room. */
    public void onSocketEvent(int e, Object... data) {
        VideoDelBean room = LivePlayManager.getInstance().getVideoBean();
        switch (e) {
            case 9: // logged in
                // The group is joined only once the login event (9) arrives.
                IMManager.getInstance().joinGroup(room.im_group);
                break;
            case 7: // joined the group (or profile updated, without a group id)
                // Without a group id in data the event is the profile update, and no mute check is
                // made.
                if (data.length > 0) {
                    IMManager.getInstance().checkMemberMuted(room.im_group, Collections.singletonList(String.valueOf(room.uid)));
                }
                break;
            case 22: // chat line
            case 49: // someone put goods into the cart
                // Both events carry a BarrageMessage. For 49 its content is the goods name, and
                // the line gets type 1.
                LiveEvent<BarrageMessage> event = (LiveEvent<BarrageMessage>) data[0];
                XMsgBean msg = new XMsgBean();
                msg.nick_name = event.data.nick_name;
                msg.real_name = event.data.real_name;
                msg.msg = event.data.content;
                if (e == 49) {
                    msg.type = 1;
                    msg.goods_name = event.data.content;
                }
                onReceiveMsg(msg);
                break;
            case 40: // a gift sent into the room: the room's gift view shows it
                LiveGiftView giftView = findViewById(R.id.tlive_gift_view);
                if (giftView != null) {
                    // If the layout has no gift view, the gift is dropped.
                    giftView.addGift(((LiveEvent<GiftMessage>) data[0]).data);
                }
                break;
            case 37: // a red packet: plain, with a password, or a rain
                showRedPacket(((LiveEvent<RedRainMessage>) data[0]).data, room.id);
                break;
            case 8:
            case 16:
            case 19:
                Logger.log(data.length > 0 ? data[0] : e);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a red packet sent into the room: category 1 a plain one, 2 one with a password; else a rain of packets,
     * and when it has fallen, the pop that grabs as many as were tapped.
     */
    protected void showRedPacket(RedRainMessage rain, String roomId) {
        // Messages without a redRain body are ignored.
        if (rain == null || rain.redRain == null) {
            return;
        }
        if (rain.redRain.category == 1) {
            new LiveRedPtPop(this, rain, roomId).showPopupWindow();
        } else if (rain.redRain.category == 2) {
            new LiveRedKoulingPop(this, rain, roomId).showPopupWindow();
        } else {
            // Any category other than 1 or 2 is treated as a rain.
            PlayRedyuView rainView = findViewById(getRedRainLayoutId());
            rainView.setOnViewChangeListener(new OnViewChangeListener() {
                @Override
                public void onViewChange(int what, Object... args) {
                    if (what == 101 && !isFinishing()) { // the rain is over: args[0] packets tapped
                        // The tapped count from the rain view overwrites the message's count
                        // before the grab pop reads it.
                        rain.redRain.count = (int) args[0];
                        new LiveRedYuPop(TBaseLiveActivity.this, rain, roomId).showPopupWindow();
                    }
                }
            });
            rainView.setVis(true);
            rainView.getRedView().startRain();
            // The listener is set before the rain starts, so the end event (101) after
            // RAIN_SECONDS, 10 s, reaches it.
            rainView.getRedView().startCountdown(RAIN_SECONDS);
        }
    }

    /** 100: the live began, 101: it began again, 102: it is not (or no longer) live. */
    public abstract void onLiveStateChanged(int e, Object... data);

    protected abstract int getLayoutId();

    protected abstract int getLiveLayoutId();

    protected abstract int getRedRainLayoutId();
}
