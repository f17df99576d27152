package com.gardevan.live.view.liveplay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The live room's video surface; LivePlayManager keeps one and moves it between the room and the float window.
 */
public class LivePlayView extends FrameLayout {
    private TXCloudVideoView videoView;

    public LivePlayView(Context context) {
        super(context);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Frees the surface and takes the view off the screen. */
    public void release() {
        if (videoView != null) {
            videoView.onDestroy();
            removeView(videoView);
            videoView = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
