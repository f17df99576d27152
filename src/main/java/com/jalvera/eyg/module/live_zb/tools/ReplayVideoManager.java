/*
 * Shared holder for one replay video view. It is created lazily with the application context,
 * loops, and has setVisHP(false) applied. Its URL comes from the current VideoListBean, but only
 * while the view has no URL yet. attachTo moves that single view into whichever container is
 * showing the replay.
 */
package com.jalvera.eyg.module.live_zb.tools;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.gardevan.live.view.replay.NewVideoView;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.live_bean.VideoListBean;

import log.Logger;

public class ReplayVideoManager {
    private NewVideoView videoView;
    private com.jalvera.eyg.bean.live_bean.VideoListBean videoBean;
    private static ReplayVideoManager instance;

    // 静态方法获取单例实例
    public static ReplayVideoManager getInstance() {
        if (instance == null) {
            synchronized (ReplayVideoManager.class) {
                if (instance == null) {
					instance = new ReplayVideoManager();
					instance.initVideoView();
                }
            }
        }
        return instance;
    }


	/**
	 * Stops and releases the view and drops the bean; the next getVideoView builds a fresh view
	 * that has no URL until a bean is set.
	 */
	public void release() {
		if (videoView != null) {
			videoView.stopPlayback(false);
			videoView.release();
			videoView = null;
		}
		if (videoBean != null) {
			videoBean = null;
		}
	}


    public VideoListBean getVideoBean() {
        return videoBean;
    }

	public NewVideoView getVideoView() {
		initVideoView();
		return videoView;
	}

	/**
	 * The bean's URL is applied only when the view's url is empty. For example, once a view has
	 * loaded one bean's URL, setting another bean does not change what it plays until release
	 * resets the view.
	 */
	public void initVideoView() {
		if (videoView == null) {
			Logger.debug("mVideoView初始化");
			videoView = new NewVideoView(MyApp.getAppContext());
			videoView.setIsLoop(true);
			videoView.setVisHP(false);
		}

		if (videoView != null && TextUtils.isEmpty(videoView.url)) {
			if (videoBean != null) {
				if (!TextUtils.isEmpty(videoBean.url)) {
					videoView.setData(videoBean.url);
				}
			}
		}
	}

	public void detachFromParent(View view) {
		if (view == null) {
			return;
		}
		ViewParent viewParent = view.getParent();
		if (viewParent instanceof FrameLayout) {
			((FrameLayout) viewParent).removeView(view);
		}

	}

	/**
	 * Storing the bean immediately runs initVideoView so a fresh view picks up its URL.
	 */
	public void setVideoBean(VideoListBean videoBean) {
		this.videoBean = videoBean;
		initVideoView();
	}

	/**
	 * Does nothing until a bean is set. It then empties the container, unhooks the view from any
	 * FrameLayout parent and adds it, so the view ends up with one parent.
	 */
	public void attachTo(FrameLayout parent) {
		if (parent != null){
			if (getInstance().getVideoBean() != null) {
				parent.removeAllViews();
				getInstance().detachFromParent(getInstance().getVideoView());
				parent.addView(getInstance().getVideoView());
			}
		}
	}
}
