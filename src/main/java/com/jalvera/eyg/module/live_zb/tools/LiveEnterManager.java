/*
 * A single shared instance that loads a live room by id and opens playback. loadRoomAndEnter shows
 * the caller-supplied loading view and sends getLiveInfo. RoomInfoCallback then hides the loading
 * view and either calls enterRoom directly or calls it after a nickname popup. enterRoom hands the
 * room data to LivePlayManager before starting the playback screen.
 */
package com.jalvera.eyg.module.live_zb.tools;

import android.content.Context;
import android.view.View;

import app.api.ApiRequests;

import com.jalvera.eyg.base.loading.BaseLoadingView;
import com.jalvera.eyg.bean.live_bean.VideoDelBean;
import com.jalvera.eyg.module.live_zb.TLivePayActivity;

public class LiveEnterManager {
    private static LiveEnterManager instance;
    // 单例
    public static LiveEnterManager getInstance() {
        if (instance == null) {
            instance = new LiveEnterManager();
        }
        return instance;
    }

    // 统一 loading
    private BaseLoadingView loadingView;

    // 根据id获取房间信息
    public void loadRoomAndEnter(Context context, String id) {
        showLoading(); // 显示加载中
        ApiRequests.getLiveInfo(id)
                .submit(new RoomInfoCallback(this,context));
    }

    /**
     * The video bean and the auto-scroll flag are stored on LivePlayManager before the playback
     * activity starts, so that screen can read them from the shared manager.
     */
    final void enterRoom(Context context, VideoDelBean videoBean) {
        // 设置视频信息
        LivePlayManager.getInstance().setVideoBean(videoBean);
        // 设置自动滚动
        LivePlayManager.getInstance().setAutoScroll(true);
        // 进入播放页
        TLivePayActivity.start(context);
    }

    // 隐藏 loading
    public void hideLoading() {
        // Does nothing if no loading view has been set; the visibility check skips redundant
        // updates.
        if (loadingView != null) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The singleton keeps this view until another is set.
     */
    public void setLoadingView(BaseLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    // 显示 loading
    public void showLoading() {
        if (loadingView != null) {
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

}
