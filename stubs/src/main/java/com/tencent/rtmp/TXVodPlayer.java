package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for LiteAV's on-demand player (com.tencent.rtmp; its native decoder can't run here). It decodes nothing:
 * it keeps the play state (url, prepared, playing, paused) and the position, which advances with the clock while
 * playing, and reports the SDK's events (prepared, begin, progress each second while playing and on seek, end on
 * stop) to its listener on the main thread. The duration is unknown (nothing is decoded): progress carries none.
 */
public class TXVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private String url;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean playing;
    private int volume = 100;
    private int renderRotation;
    private int renderMode;
    private int bitrateIndex;
    private boolean hardwareDecode;
    /** Position in ms when playing last started or stopped, and the clock time it started. */
    private long positionMs;
    private long startedAt;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                reportProgress();
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setBitrateIndex(int index) {
        bitrateIndex = index;
    }

    /** Opens a url: reports it prepared, and begins playing at once when auto-play is on. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        positionMs = 0;
        playing = false;
        event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (url == null) {
            return -1;
        }
        pause();
        mainHandler.removeCallbacksAndMessages(null); // a stopped playback reports nothing more of itself
        url = null;
        positionMs = 0;
        if (clearLastFrame && playerView != null) {
            playerView.invalidate();
        }
        event(TXLiveConstants.PLAY_EVT_PLAY_END, null);
        return 0;
    }

    public void pause() {
        mainHandler.removeCallbacks(progress);
        if (playing) {
            positionMs = getPositionMs();
            playing = false;
        }
    }

    public void resume() {
        if (url == null || playing) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
        mainHandler.postDelayed(progress, 1000);
    }

    /** Moves to a position in seconds and reports the new position. */
    public void seek(int seconds) {
        positionMs = Math.max(0, seconds) * 1000L;
        startedAt = SystemClock.uptimeMillis();
        reportProgress();
    }

    private void reportProgress() {
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (getPositionMs() / 1000));
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) getPositionMs());
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
    }

    public boolean isPlaying() {
        return playing;
    }

    private long getPositionMs() {
        return playing ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
    }

    private void event(int event, Bundle param) {
        ITXVodPlayListener l = listener;
        if (l != null) {
            Bundle bundle = param != null ? param : new Bundle();
            mainHandler.post(() -> l.onPlayEvent(this, event, bundle));
        }
    }
}
