/*
 * Process-wide holder for live playback state: the player view, a floating window that can host
 * it, the current room bean, the chat message list and a colour palette. The first getInstance
 * call creates the instance and runs initPlayer under a class lock. release tears down the player
 * and messages and leaves the room's IM group, or logs out of IM when no room is set. Afterwards
 * getPlayView or initPlayer build a new player on demand.
 */
package com.jalvera.eyg.module.live_zb.tools;

import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.gardevan.live.view.liveplay.LivePlayView;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.live_bean.VideoDelBean;
import com.jalvera.eyg.bean.live_bean.XMsgBean;
import com.jalvera.eyg.module.live_zb.view.FloatView;
import com.jalvera.eyg.tools.xx_tool.ListUtils;

import app.im.IMManager;

import log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LivePlayManager  {
    private LivePlayView playView;
    private VideoDelBean videoBean;
    private static LivePlayManager instance;

    // 静态方法获取单例实例
    public static LivePlayManager getInstance() {
        // Double-checked lazy creation; initPlayer runs inside the lock only for the call that
        // creates the instance.
        if (instance == null) {
            synchronized (LivePlayManager.class) {
                if (instance == null) {
					instance = new LivePlayManager();
					instance.initPlayer();
                }
            }
        }
        return instance;
    }


    // 聊天消息列表
    public List<XMsgBean> messages;
    // 滚动标志
    public boolean autoScroll = true;
    // 缓存color
    public List<String> colors;
    // 加载悬浮窗
    private FloatView floatView;

    private int intervalMs = 1000; // 1秒触发一次
    private int tickCount = 0;

    private Handler handler = new Handler();

    /**
     * Once posted to the handler, it re-posts itself before counting. It then runs about every
     * intervalMs (1000 ms) until it is removed from the handler.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // 再次提交自己，形成循环
            handler.postDelayed(this, intervalMs);

            tickCount++;
            Logger.debug("-------------- 第" + tickCount + "次执行 --------------");
        }
    };

    // 消息接口
    public void addMessage(XMsgBean xMsgBean) {
        // A new list replaces the field whenever ListUtils reports it empty.
        if (ListUtils.isEmpty(messages)) messages = new ArrayList<>();
        messages.add(xMsgBean);
        // 限制最多数量
        if (messages.size() > 100) {
            messages.remove(0);
        }
    }

    // 播放器已创建
    public boolean playerReady;

    /**
     * floatView, colors and videoBean are kept; only the player, the messages and the IM session
     * are torn down.
     */
    public void release() {
        if (playView != null) {
            playView.release();
            playView = null;
        }

        if (!ListUtils.isEmpty(messages)) {
            messages.clear();
            messages = null;
        }

        // With a room set, only that room's im_group is left; with none, the whole IM session is
        // logged out.
        if (getVideoBean() != null)
            IMManager.getInstance().quitGroup(getVideoBean().im_group);
        else
            IMManager.getInstance().logout();

        playerReady = false;
    }

    public VideoDelBean getVideoBean() {
        return videoBean;
    }

    public LivePlayView getPlayView() {
        // Rebuilds the player if release cleared it, so callers always get a view.
        initPlayer();
        return playView;
    }

    public List<XMsgBean> getMessages() {
        if (ListUtils.isEmpty(messages)) messages = new ArrayList<>();
        return messages;
    }

    public void releaseFloatView() {
        if (floatView != null) {
            floatView.clear();
            floatView.hide();
            floatView = null;
        }
    }

    public void initPlayer() {
        // The float view is created at position 0,0 with the application context, and only when
        // absent.
        if (floatView == null) floatView = new FloatView(MyApp.getAppContext(), 0, 0);

        if (playView == null) {
            Logger.debug("mVideoView初始化");
            playView = new LivePlayView(MyApp.getAppContext());
            playerReady = true;
        }

        // The palette is filled once with seven fixed colours and reused until the list is empty
        // again.
        if (ListUtils.isEmpty(colors)) {
            colors = new ArrayList<>();
            colors.add("#224b8f");
            colors.add("#f47920");
            colors.add("#1d953f");
            colors.add("#f05b72");
            colors.add("#6950a1");
            colors.add("#9d9087");
            colors.add("#aa2116");
        }
    }

    /**
     * Removes the view only when its parent is a FrameLayout; a view under any other parent stays
     * attached.
     */
    public void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(view);
        }

    }

    public void setVideoBean(VideoDelBean videoBean) {
        this.videoBean = videoBean;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Assumes floatView exists. After releaseFloatView, initPlayer or getPlayView must run before
     * this is called again.
     */
    public void showFloatView() {
        floatView.hide();
        floatView.setPlayView(playView);
        floatView.show();
    }

    /**
     * Returns the same list it stores, which allows inline use.
     */
    public List<XMsgBean> setMessages(List<XMsgBean> messages) {
        this.messages = messages;
        return messages;
    }
}
